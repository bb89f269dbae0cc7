/*
 * Binds one zero-price-purchase topic card in the Mine page waterfall. The card has a title, a
 * three-column product grid fed to MineInsertTopicItemAdapter, and a more button. setData copies
 * the route, tag and topic id into fields, lets changeBg pick the background, button style and
 * title from the topic id, then reports an exposure. The more button and the whole card both
 * navigate to the same stored route, but each sends its own click event through SensorsDataAPI.
 * The card is hidden when the product list is null or empty.
 */
package com.obraren.vipgift.main.mine.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.view.textview.FakeBoldTextView;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.utils.PersonalUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.mine.adapter.MineInsertTopicItemAdapter;
import com.obraren.vipgift.main.mine.model.MineFlowDataByZeroBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的-瀑布流0元购模块入口holder
 *
 */

public class MineFlowInsertHolder extends RecyclerView.ViewHolder {
    /**
     * Written only by changeBg; when the tag is empty, the default branch leaves whatever text it
     * already had.
     */
    private FakeBoldTextView mTvTitle;

    private TextView mTvArrow;
    /**
     * Inner container whose background changeBg swaps for each topic.
     */
    private RelativeLayout mContent;
    private RecyclerView mRlBottom;
    /** 列表数据适配器 */
    private MineInsertTopicItemAdapter mAdapter;
    /** 路由地址 */
    String mRouterUrl;
    /** 运营位数据 */
    private long mTopicId;
    /**
     * Topic label from the bean, used as the fallback title and as the page name in both click
     * reports.
     */
    private String mTopicTag;
    /**推荐*/
    private final String TOPICID_RECOMMEND = "10001";
    /**日用百货*/
    private final String TOPICID_DAILY = "10002";
    /**化妆品*/
    private final String TOPICID_COSMETIC = "10003";
    /**电脑数码*/
    private final String TOPICID_MACHINE = "10004";
    /**食品*/
    private final String TOPICID_FOOD = "10005";
    /**女生*/
    private final String TOPICID_WOMEN = "10006";
    /**男生*/
    private final String TOPICID_MEN = "10007";

    /**
     * Builds the card once. Both click listeners read the fields when the click happens, so they
     * always use the values from the latest setData.
     */
    public MineFlowInsertHolder(View view) {
        super(view);
        mContent = view.findViewById(R.id.content);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvArrow = view.findViewById(R.id.tv_arrow);
        mRlBottom = view.findViewById(R.id.rl_bottom);

        // New LayoutParams replace any set at inflation: full width, wrap height, the page side
        // margins and a bottom gap.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = view.getResources().getDimensionPixelSize(R.dimen.cpt_9dp);
        lp.leftMargin = view.getResources().getDimensionPixelSize(R.dimen.me_page_item_margin_left_right);
        lp.rightMargin = view.getResources().getDimensionPixelSize(R.dimen.me_page_item_margin_left_right);
        view.setLayoutParams(lp);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRlBottom.setLayoutManager(gridLayoutManager);
        mAdapter = new MineInsertTopicItemAdapter(view.getContext());
        mRlBottom.setAdapter(mAdapter);
        mTvArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadClickMoreStatistics();
                // With an empty or null route the click is still reported, but nothing is opened.
                if (!TextUtils.isEmpty(mRouterUrl)) {
                    NavigationUtils.navigation(mRouterUrl, v.getContext());
                }
            }
        });

        // The grid gets its own touch listener, built from this holder and the item view.
        mRlBottom.setOnTouchListener(new BottomTouchListener(this, view));

        // A click anywhere else on the card reports the module click rather than the more click,
        // then opens the same route.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadClickStatistics();
                if (!TextUtils.isEmpty(mRouterUrl)) {
                    NavigationUtils.navigation(mRouterUrl, v.getContext());
                }
            }
        });
    }

    /**
     * Returns early in effect for an empty list by hiding the card. Otherwise it binds products,
     * stores fields, restyles and reports exposure, in that order.
     */
    public void setData(MineFlowDataByZeroBean bean) {


        List<ClassifyInfosBean> productInfoList = bean.getProductInfoList();
        if (productInfoList != null && productInfoList.size() > 0) {
            itemView.setVisibility(View.VISIBLE);
            mAdapter.setData(productInfoList);
            // Fields are set before changeBg and uploadShowStatistics because both read mTopicId
            // and mTopicTag, not the bean.
            mRouterUrl = bean.getRouterUrl();
            mTopicTag = bean.getTopicTag();
            mTopicId = bean.getTopicId();
            //更改背景
            changeBg(String.valueOf(mTopicId));
            //item曝光上报
            uploadShowStatistics();
        } else {
            // A hidden card keeps the route, tag and id from its previous bind.
            itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Reports exposure through HomeModuleBean with tab id 1002. The title stays unset when the tag
     * is empty, and the module id slot carries the topic id cast to int.
     */
    private void uploadShowStatistics() {
        HomeModuleBean bean = new HomeModuleBean();
        bean.setTabId(1002);
        bean.setTabTitle("我的-瀑布流0元购模块入口");
        if (!TextUtils.isEmpty(mTopicTag)) {
            bean.setTitle(mTopicTag);
        }
        //用模块来这里表示运营位Id
        bean.setModuleId((int) mTopicId);

        bean.uploadShowStatistics(itemView.getContext());
    }

    /**
     * 用户点击事件上报
     */
    final void uploadClickStatistics() {
        // Sends NEW_MOD_CLICK with module id 1002, the topic id and the tag. If the tag is null,
        // org.json's put removes that key instead of storing a null.
        JSONObject properties = new JSONObject();
        try {
            properties.put(StatisticsKeys.MOD_CLICK_ID, 1002);
            properties.put(StatisticsKeys.MOD_CLICK_MOD_NAME, "我的-瀑布流0元购模块入口");
            properties.put(StatisticsKeys.MOD_CLICK_TABID, mTopicId);
            properties.put(StatisticsKeys.MOD_CLICK_PAGE_NAME, mTopicTag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.NEW_MOD_CLICK, properties);
    }

    /**
     * 查看更多事件上报
     */
    final void uploadClickMoreStatistics() {
        JSONObject properties = new JSONObject();
        try {
            // Sent as a $AppClick event. A null tag still concatenates, giving the content
            // "null-查看更多".
            properties.put("$title", "我的");
            properties.put("$element_content", mTopicTag + "-查看更多");
            SensorsDataAPI.sharedInstance().track("$AppClick", properties);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches the decimal text of the topic id; for example, id 10003 becomes "10003" and hits the
     * cosmetic case. No case uses TOPICID_RECOMMEND, so 10001 and any unknown id fall to the
     * default branch.
     */
    private void changeBg(String topicId) {
        switch (topicId) {
            case TOPICID_DAILY:
                mContent.setBackgroundResource(R.drawable.corners_8_gradient_top_975ee5_bottom_e1ccff);
                mTvArrow.setBackgroundResource(R.drawable.corners_15_solid_975ee5);
                mTvTitle.setText("品质百货平价任选");
                break;
            case TOPICID_COSMETIC:
                mContent.setBackgroundResource(R.drawable.corners_8_gradient_top_ff5a42_bottom_ffdcd6);
                mTvArrow.setBackgroundResource(R.drawable.corners_15_solid_fc4a30);
                // The cosmetic title depends on the stored personal setting: PERSONAL_FEMALE gets
                // one title, and any other value gets the other.
                if (PersonalUtils.getPersonal(itemView.getContext()) == PersonalUtils.PERSONAL_FEMALE) {
                    mTvTitle.setText("美妆达人趋势尖货");
                }else{
                    mTvTitle.setText("个人护理口碑好物");
                }
                break;
            case TOPICID_MACHINE:
                mContent.setBackgroundResource(R.drawable.corners_8_gradient_top_4d9cff_bottom_d4e8ff);
                mTvArrow.setBackgroundResource(R.drawable.corners_15_solid_4e9cff);
                mTvTitle.setText("潮流数码玩趣生活");
                break;
            case TOPICID_FOOD:
                mContent.setBackgroundResource(R.drawable.corners_8_gradient_top_ff9216_bottom_ffe5cb);
                mTvArrow.setBackgroundResource(R.drawable.corners_15_solid_f77e06);
                mTvTitle.setText("健康好吃不长肉");
                break;
            case TOPICID_WOMEN:
                mContent.setBackgroundResource(R.drawable.corners_8_gradient_top_86cd44_bottom_c0f0a6);
                mTvArrow.setBackgroundResource(R.drawable.corners_15_solid_72b633);
                mTvTitle.setText("时尚穿搭魅力up");
                break;
            // Uses the same drawables as the TOPICID_WOMEN case; only the title differs.
            case TOPICID_MEN:
                mContent.setBackgroundResource(R.drawable.corners_8_gradient_top_86cd44_bottom_c0f0a6);
                mTvArrow.setBackgroundResource(R.drawable.corners_15_solid_72b633);
                mTvTitle.setText("热卖爆款男士馆");
                break;
            default:
                mContent.setBackgroundResource(R.drawable.corners_8_gradient_top_ff5a42_bottom_ffdcd6);
                mTvArrow.setBackgroundResource(R.drawable.corners_15_solid_fc4a30);
                // With an empty tag the title is left as it was, which on a reused holder may
                // still be the previous topic's title.
                if (!TextUtils.isEmpty(mTopicTag)) {
                    mTvTitle.setText(mTopicTag);
                }
                break;
        }
    }
}
