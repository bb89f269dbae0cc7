/*
 * Shows a ranked product list with one extra footer row that displays the load-more state.
 * getItemCount adds one to the product count, getItemViewType marks the last position as the
 * footer, and onBindViewHolder hands products to ProductHolder2 and the current mLoadMoreState to
 * the footer. Each product row shows a medal animation for ranks 1–3, a rank number for ranks 4–10
 * and neither beyond that, plus a progress bar whose value comes from mPercentList at the same
 * position. Tapping a row builds a navigation URL carrying path, ordering and statistics
 * parameters, navigates to it, then sends an analytics click event.
 */
package com.obraren.vipgift.main.saleRanking.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.classify.holder.FooterHolder;
import com.obraren.vipgift.main.home.holder.CommonProductHolder;
import com.obraren.vipgift.main.mall.bean.StatisticsBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import unnamed.ActionPathUtils;

public class SaleRankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ClassifyInfosBean> mList = new ArrayList<>();
    /**
     * Shares the value 0x001 with LOAD_STATE_NORMAL, but one is a view type and the other a footer
     * state, so they are never compared with each other.
     */
    private final int TYPE_PRODUCT = 0x001;
    public static final int LOAD_STATE_NORMAL = 0x001;  //默认加载状态
    public static final int LOAD_STATE_LOADING = 0x002;  //loading状态
    public static final int LOAD_STATE_NO_MORE = 0x003; //没有更多状态
    String mPathId;   //来源路径
    int mPageId; //当前页面id
    /**
     * Must differ from TYPE_PRODUCT so getItemViewType and onCreateViewHolder can tell the footer
     * apart.
     */
    private int FOOTER_VIEW = 0x3EC;
    private int mLoadMoreState = LOAD_STATE_NORMAL;
    /**
     * Indexed by row position in bindData, so it needs at least as many entries as mList; addData
     * does not extend it.
     */
    List<Integer> mPercentList;

    public SaleRankingAdapter(int pageId,String path,List<Integer> percentList){
        mPageId = pageId;
        mPathId = path;
        mPercentList = percentList;
    }

    /**
     * The list is kept by reference, so later addData calls append into the caller's list; it must
     * not be null because getItemCount calls size on it.
     */
    public void setData(List<ClassifyInfosBean> list){
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Appends and then rebinds every row rather than notifying only the inserted range.
     */
    public void addData(List<ClassifyInfosBean> list){
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 数据数量
     */
    public int getInfoListCount() {
        // Counts products only, without the footer row that getItemCount adds.
        return mList.size();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Full width and content height, applied only to the footer row.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (viewType == FOOTER_VIEW) {
            // Inflated without a parent, so the layout's root parameters are not kept and are set
            // explicitly below.
            view = inflater.inflate(R.layout.business_common_footer_layout, null);
            viewHolder = new FooterHolder(view);
            viewHolder.itemView.setLayoutParams(params);
        }else {

            view = inflater.inflate(R.layout.activity_sale_ranking_product_item, null);
            viewHolder = new SaleRankingAdapter.ProductHolder2(view);
            // With no parent during inflation the root has no layout params, so the fallback of
            // content width and 140dp height is what gets applied.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                        ScreenUtils2.dip2px(140.0f));
            }
            viewHolder.itemView.setLayoutParams(layoutParams);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SaleRankingAdapter.ProductHolder2) {
            // Positions outside the product list are skipped and left unbound.
            if (mList != null && position < mList.size()) {
                ((ProductHolder2) holder).bindData( mList.get(position),position);
            }
        } else if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).setState(mLoadMoreState);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer; an empty list still yields one row, the footer at
        // position 0.
        return mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 products the count is 6, so position 5 is the footer and positions 0–4 are
        // products.
        if (position == getItemCount() - 1) {
            return FOOTER_VIEW;
        }
        return TYPE_PRODUCT;
    }


    class ProductHolder2 extends CommonProductHolder {
        TextView rankText;
        TextView sellNumText;
        GifImageView medalImage;
        ProgressBar progressBar;
        public ProductHolder2(View itemView) {
            super(itemView);
             rankText = (TextView) itemView.findViewById(R.id.tv_medal);
             sellNumText = (TextView) itemView.findViewById(R.id.tv_sell_num);
             medalImage = (GifImageView) itemView.findViewById(R.id.iv_medal);
             progressBar = itemView.findViewById(R.id.progress_sell_num);
             itemView.setOnClickListener(new DelayClickListener() {
                 @Override
                 public void onDelayClick(View v) {
                     // The tag is set in bindData, so a row that was never bound ignores clicks.
                     if(v.getTag()== null){
                         return;
                     }
                        ClassifyInfosBean bean = (ClassifyInfosBean) v.getTag();
                     String action = bean.getAction();
                     // The path is written twice: first the source path, then a composed id, e.g.
                     // page 12 and source id 345 give "TP12_G345".
                     action = ActionPathUtils.setPathId(action,mPathId);
                         String commodityId = "TP" + mPageId + "_G" +  bean.getSourceId();
                         action = ActionPathUtils.setPathId(action,commodityId);
                     // Uses the position stored in the bean, not the adapter position of the row.
                     action = ActionPathUtils.setSouceListOrder(action, bean.getPosition());
                     StringBuilder url = new StringBuilder(action);
                     // Extra parameters start with "&", joining them onto the query the action
                     // already carries.
                     url.append("&entranceSequence=").append(String.valueOf(bean.getPosition()));

                     StatisticsBean statisticsBean = new StatisticsBean();
                     statisticsBean.setModuleId(String.valueOf(bean.getModuleId()));
                     statisticsBean.setModuleName(bean.getModuleName());
                     statisticsBean.setPageId(String.valueOf(bean.getTabId()));
                     statisticsBean.setPageName(bean.getPageTitle());
                     statisticsBean.setAdId(bean.getSourceId());
                     statisticsBean.setAdName(bean.getTitle());

                     // The statistics object is serialized with fastjson and URI-encoded so it
                     // travels as a single query value.
                     url.append("&statisticsBean=").append(Uri.encode(JSON.toJSONString(statisticsBean)));
                     NavigationUtils.navigation(url.toString(), v.getContext());
                     JSONObject jsonObject = new JSONObject();
                     // A JSONException is only printed; the event below is still tracked with
                     // whatever keys were already added.
                     try {
                         jsonObject.put(StatisticsKeys.MOD_CLICK_TABID, bean.getTabId());
                         jsonObject.put(StatisticsKeys.MOD_CLICK_PAGE_NAME, bean.getPageTitle());
                         jsonObject.put(StatisticsKeys.MOD_CLICK_ADID, bean.getSourceId());
                         jsonObject.put(StatisticsKeys.MOD_CLICK_AD_NAME, bean.getTitle());
                         jsonObject.put(StatisticsKeys.MOD_CLICK_MOD_SEQUENCE_ID, bean.getPosition());
                         jsonObject.put(StatisticsKeys.ACTIVITY_ID, bean.getBelong());
                         jsonObject.put(StatisticsKeys.SOURCE_PATH, mPathId);
                         jsonObject.put(StatisticsKeys.PRO_FATHER_SOURCE, "专题");
                         jsonObject.put(StatisticsKeys.PRO_FIRST_TYPE, bean.getCatRootName());
                         jsonObject.put(StatisticsKeys.PRO_SECOND_TYPE, bean.getCatLeafName());
                         jsonObject.put(StatisticsKeys.PRO_THIRD_TYPE, bean.getCatThirdName());

                     } catch (JSONException e) {
                         e.printStackTrace();
                     }
                     SensorsDataAPI.sharedInstance().track(StatisticsEvents.NEW_MOD_CLICK, jsonObject);
                 }
             });
        }
        public void bindData(ClassifyInfosBean itemInfoBean,int position) {
            itemView.setTag(itemInfoBean);
            renderProductView(itemInfoBean);
            mTvTitle.setText(itemInfoBean.getTitle());
            sellNumText.setText("已售"+itemInfoBean.getSellAmounts()+"件");
            // Progress comes from the percent list at the same position, not from the bean.
            progressBar.setProgress(mPercentList.get(position));
            // Rank by position: 0–2 get a medal, 3–9 show position+1 (position 4 shows "5"), and
            // 10 or more show neither.
            if(position<3){
                rankText.setVisibility(View.INVISIBLE);
                medalImage.setVisibility(View.VISIBLE);
                if(position == 0){
                    medalImage.setImageResource(R.drawable.ranking_first);
                }else if(position == 1){
                    medalImage.setImageResource(R.drawable.ranking_second);
                }else if(position == 2){
                    medalImage.setImageResource(R.drawable.ranking_three);
                }
                // Assumes the medal resource is loaded as a GifDrawable; its loop count is set and
                // it plays at half speed.
                GifDrawable gifDrawable = ((GifDrawable) medalImage.getDrawable());
                gifDrawable.setLoopCount(65535);
                gifDrawable.setSpeed(0.5f);
            }else if(position<10){
                rankText.setVisibility(View.VISIBLE);
                medalImage.setVisibility(View.INVISIBLE);
                rankText.setText(String.valueOf(position+1));
            }else{
                rankText.setVisibility(View.INVISIBLE);
                medalImage.setVisibility(View.INVISIBLE);
            }
            TextStyleUtils.setTextMedium(rankText);
        }
    }

    public void setLoadState(int loadState) {
        // Rebinds only when the state actually changes, avoiding redundant full refreshes.
        if (mLoadMoreState != loadState) {
            mLoadMoreState = loadState;
            notifyDataSetChanged();
        }
    }


    public boolean isLoading() {
        // True only while the footer is in LOAD_STATE_LOADING.
        return mLoadMoreState == LOAD_STATE_LOADING;
    }

}
