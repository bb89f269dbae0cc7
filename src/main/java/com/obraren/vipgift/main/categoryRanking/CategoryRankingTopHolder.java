/*
 * Shows the first three entries of a category ranking in one RecyclerView row, each slot with an
 * image, title, sales count and price, and opens an entry's destination when its slot is tapped.
 * ButterKnife.bind in the constructor fills the view fields. bindData then copies up to three
 * ClassifyInfosBean items into the slots, stores each bean as its slot's tag and reports an
 * exposure event once per bean. onClick reads the bean back from the tapped slot's tag and uses
 * the page and path ids saved by bindData to build the navigation path and a click analytics
 * event, so bindData must run before a tap can navigate.
 */
package com.obraren.vipgift.main.categoryRanking;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.view.PriceTextView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionPathUtils;
import unnamed.PresaleUtils;

/**
 * The holder is the click listener for all three slot layouts and tells the slots apart only by
 * the bean stored in each layout's tag.
 */
public class CategoryRankingTopHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Slot one has six views; slots two and three repeat them under the _two and _three ids, and
     * all eighteen are assigned during construction.
     */
    @BindView(R.id.item_layout_one)
    RelativeLayout mItemLayoutOne;
    @BindView(R.id.iv_img_one)
    ImageView mIvImgOne;
    @BindView(R.id.tv_sell_num_one)
    TextView mTvSellNumOne;
    @BindView(R.id.tv_title_one)
    TextView mTvTitleOne;
    @BindView(R.id.tv_price_one)
    PriceTextView mTvPriceOne;
    @BindView(R.id.tv_price_origin_one)
    TextView mTvPriceOriginOne;
    @BindView(R.id.item_layout_two)
    RelativeLayout mItemLayoutTwo;
    @BindView(R.id.iv_img_two)
    ImageView mIvImgTwo;
    @BindView(R.id.tv_sell_num_two)
    TextView mTvSellNumTwo;
    @BindView(R.id.tv_title_two)
    TextView mTvTitleTwo;
    @BindView(R.id.tv_price_two)
    PriceTextView mTvPriceTwo;
    @BindView(R.id.tv_price_origin_two)
    TextView mTvPriceOriginTwo;
    @BindView(R.id.item_layout_three)
    RelativeLayout mItemLayoutThree;
    @BindView(R.id.iv_img_three)
    ImageView mIvImgThree;
    @BindView(R.id.tv_sell_num_three)
    TextView mTvSellNumThree;
    @BindView(R.id.tv_title_three)
    TextView mTvTitleThree;
    @BindView(R.id.tv_price_three)
    PriceTextView mTvPriceThree;
    @BindView(R.id.tv_price_origin_three)
    TextView mTvPriceOriginThree;
    /**
     * Saved by bindData and read by onClick, where it goes into the navigation path and is sent as
     * the source path in click analytics.
     */
    private String mPathId;
    /**
     * Saved by bindData and joined with the bean's source id in onClick; page 5 and source 77 give
     * "TP5_G77".
     */
    private int mPageId;

    public CategoryRankingTopHolder(View itemView) {
        super(itemView);
        // This must run before the listeners are set, because it assigns the three layout fields
        // that would otherwise still be null.
        ButterKnife.bind(this, itemView);
        mItemLayoutOne.setOnClickListener(this);
        mItemLayoutTwo.setOnClickListener(this);
        mItemLayoutThree.setOnClickListener(this);
    }

    /**
     * Fills the slots by list index. Index 0 goes to slot one, 1 to slot two and 2 to slot three.
     * The ids are stored for later clicks before any slot is touched.
     */
    public void bindData(List<ClassifyInfosBean> infos, int pageId, String pathId) {
        mPageId = pageId;
        mPathId = pathId;
        // A list shorter than three leaves the remaining slots with whatever they were last bound
        // to. An empty list only updates the stored ids.
        for (int i = 0; i < infos.size(); i++) {
            // The loop reaches at most the first four beans, and each gets this red-packet tab id
            // before the index check. onClick later appends it to the navigation URL.
            infos.get(i).setRedpackTabId(String.valueOf(90018));
            if (i == 0) {
                ClassifyInfosBean classifyInfosBean = infos.get(i);
                // The tag is the only link between the tapped layout and its bean in onClick.
                mItemLayoutOne.setTag(classifyInfosBean);
                // A null sell amount becomes an empty string, which formatNumber shows as zero
                // buyers.
                mTvSellNumOne.setText(formatNumber(classifyInfosBean.getSellAmounts() == null ? "" : String.valueOf(classifyInfosBean.getSellAmounts())));
                Glide.with(mIvImgOne.getContext())
                        .load(classifyInfosBean.getImg())
                        .placeholder(R.drawable.default_img_product)
                        .centerCrop()
                        .into(mIvImgOne);
                mTvTitleOne.setText(classifyInfosBean.getTitle());
                Double price = classifyInfosBean.getFinalPrice();
                // With a valid coupon, the presale reduction is taken off the coupon price. A
                // coupon price of 50 and a reduction of 10 show 40, with the struck price "¥60.0"
                // when the final price is 60.0. A result of 0 or less falls back to the plain
                // final price.
                if (classifyInfosBean.isValid() && classifyInfosBean.isHasCoupon()) {
                    double couponFinalPrice = classifyInfosBean.getCouponFinalPrice() - PresaleUtils.getPresaleReducePrice(classifyInfosBean);
                    mTvPriceOne.setPrice("", couponFinalPrice > 0 ? couponFinalPrice : price);
                    mTvPriceOriginOne.setVisibility(View.VISIBLE);
                    mTvPriceOriginOne.setText("¥" + price);
                } else {
                    mTvPriceOne.setPrice("", price);
                    // INVISIBLE rather than GONE keeps the space the original price takes, so the
                    // slot layout stays the same with or without a coupon.
                    mTvPriceOriginOne.setVisibility(View.INVISIBLE);
                }
                // This call is repeated on every bind, but uploadShowStatistics reports each bean
                // object only once.
                uploadShowStatistics(classifyInfosBean);
            } else if (i == 1) {
                // Slot two repeats slot one's steps on its own views.
                ClassifyInfosBean classifyInfosBean = infos.get(i);
                mItemLayoutTwo.setTag(classifyInfosBean);
                mTvSellNumTwo.setText(formatNumber(classifyInfosBean.getSellAmounts() == null ? "" : String.valueOf(classifyInfosBean.getSellAmounts())));
                Glide.with(mIvImgTwo.getContext())
                        .load(classifyInfosBean.getImg())
                        .placeholder(R.drawable.default_img_product)
                        .centerCrop()
                        .into(mIvImgTwo);
                mTvTitleTwo.setText(classifyInfosBean.getTitle());
                Double price = classifyInfosBean.getFinalPrice();
                if (classifyInfosBean.isValid() && classifyInfosBean.isHasCoupon()) {
                    double couponFinalPrice = classifyInfosBean.getCouponFinalPrice() - PresaleUtils.getPresaleReducePrice(classifyInfosBean);
                    mTvPriceTwo.setPrice("", couponFinalPrice > 0 ? couponFinalPrice : price);
                    mTvPriceOriginTwo.setVisibility(View.VISIBLE);
                    mTvPriceOriginTwo.setText("¥" + price);
                } else {
                    mTvPriceTwo.setPrice("", price);
                    mTvPriceOriginTwo.setVisibility(View.INVISIBLE);
                }
                uploadShowStatistics(classifyInfosBean);
            } else if (i == 2) {
                // Slot three repeats slot one's steps on its own views.
                ClassifyInfosBean classifyInfosBean = infos.get(i);
                mItemLayoutThree.setTag(classifyInfosBean);
                mTvSellNumThree.setText(formatNumber(classifyInfosBean.getSellAmounts() == null ? "" : String.valueOf(classifyInfosBean.getSellAmounts())));
                Glide.with(mIvImgThree.getContext())
                        .load(classifyInfosBean.getImg())
                        .placeholder(R.drawable.default_img_product)
                        .centerCrop()
                        .into(mIvImgThree);
                mTvTitleThree.setText(classifyInfosBean.getTitle());
                Double price = classifyInfosBean.getFinalPrice();
                if (classifyInfosBean.isValid() && classifyInfosBean.isHasCoupon()) {
                    double couponFinalPrice = classifyInfosBean.getCouponFinalPrice() - PresaleUtils.getPresaleReducePrice(classifyInfosBean);
                    mTvPriceThree.setPrice("", couponFinalPrice > 0 ? couponFinalPrice : price);
                    mTvPriceOriginThree.setVisibility(View.VISIBLE);
                    mTvPriceOriginThree.setText("¥" + price);
                } else {
                    mTvPriceThree.setPrice("", price);
                    mTvPriceOriginThree.setVisibility(View.INVISIBLE);
                }
                uploadShowStatistics(classifyInfosBean);
            } else {
                // Reached at the fourth item; only three slots exist, so the rest of the list is
                // ignored.
                return;
            }
        }
    }

    /**
     * Turns a buyer count string into the displayed text. An empty or null string gives "0人已买",
     * and the input must otherwise parse as an int.
     */
    private String formatNumber(String shareNum) {
        if (TextUtils.isEmpty(shareNum)) {
            return "0人已买";
        }
        int tempShareNum = Integer.parseInt(shareNum);
        // 12345 becomes 1.2345, which "%.1f" renders as "1.2万人已买". 9999 stays below the threshold
        // and gives "9999人已买".
        if (tempShareNum >= 10000) {
            return String.format("%.1f万", (tempShareNum / 10000.0)) + "人已买";
        }
        return String.valueOf(tempShareNum) + "人已买";
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // A slot that has never been bound has no tag, so the tap does no navigation and sends no
        // click event.
        if (view.getTag() != null) {
            ClassifyInfosBean classifyInfosBean = (ClassifyInfosBean) view.getTag();
            // The path is passed through two path-id updates, one with the row's path id and one
            // with the page and source id tag, and then gets the bean's list position as its
            // order.
            String path = ActionPathUtils.setPathId(classifyInfosBean.getAction(), mPathId);
            path = ActionPathUtils.setPathId(path, "TP" + mPageId + "_G" + classifyInfosBean.getSourceId());
            path = ActionPathUtils.setSouceListOrder(path, classifyInfosBean.getPosition());
            // The red-packet tab id set in bindData travels with the destination as an extra query
            // parameter.
            String secondRedPkd = "&redpackTabId=" + classifyInfosBean.getRedpackTabId();
            NavigationUtils.navigation(path + secondRedPkd, view.getContext());
            // The click event records the bean's page, ad, sequence and category fields, with the
            // fixed source label "专题".
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StatisticsKeys.MOD_CLICK_PAGE_NAME, classifyInfosBean.getPageTitle());
                jsonObject.put(StatisticsKeys.MOD_CLICK_ADID, classifyInfosBean.getSourceId());
                jsonObject.put(StatisticsKeys.MOD_CLICK_AD_NAME, classifyInfosBean.getTitle());
                jsonObject.put(StatisticsKeys.MOD_CLICK_MOD_SEQUENCE_ID, classifyInfosBean.getPosition());
                jsonObject.put(StatisticsKeys.ACTIVITY_ID, classifyInfosBean.getBelong());
                jsonObject.put(StatisticsKeys.SOURCE_PATH, mPathId);
                jsonObject.put(StatisticsKeys.PRO_FATHER_SOURCE, "专题");
                jsonObject.put(StatisticsKeys.PRO_FIRST_TYPE, classifyInfosBean.getCatRootName());
                jsonObject.put(StatisticsKeys.PRO_SECOND_TYPE, classifyInfosBean.getCatLeafName());
                jsonObject.put(StatisticsKeys.PRO_THIRD_TYPE, classifyInfosBean.getCatThirdName());
            } catch (JSONException e) {
                // A failed put is only logged, and the event below is still sent with the fields
                // added so far.
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.NEW_MOD_CLICK, jsonObject);
        }
        // The auto-track call runs for every click, whether the slot had a bean or not.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 统计：关键曝光
     */
    private void uploadShowStatistics(ClassifyInfosBean bean) {
        // The flag lives on the bean, so rebinding the same bean object, for example after
        // scrolling, sends no second exposure.
        if (bean.isHasShow()) {
            return;
        }
        bean.setHasShow(true);
        ActionPathUtils.uploadKeyExposureViewStatistics(itemView.getContext(), bean, "专题");
    }
}
