/*
 * Row holder for a product in the claimed-coupons list. bindData stores the ProductInfo, draws it
 * through the inherited product-row rendering, adds the coupon expiry text and reports an exposure
 * statistic. A click listener installed in the constructor reads the stored item at click time. It
 * sends a Sensors click event, then builds an action string tagged with this list as the source
 * and navigates to it. Clicks before the first bindData do nothing.
 */
package com.obraren.vipgift.main.withcoupon.holder;

import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.home.holder.CommonNewProductHolder;
import com.obraren.vipgift.main.home.view.CommonProductSingleRowView2;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionPathUtils;

/**
 * 作用:带优惠券的商品item
 */

public class WithCouponProductHolder extends CommonNewProductHolder<CommonProductSingleRowView2>{

    /**
     * Written only by bindData and read by the click listener, so a click always acts on the item
     * most recently bound to this recycled row.
     */
    ProductInfo mInfoBean;

    public WithCouponProductHolder(CommonProductSingleRowView2 itemView) {
        super(itemView);
        // DelayClickListener wraps the click, and onDelayClick carries the handling. The listener
        // is created once per holder and reused across every item later bound to it.
        itemView.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View view) {
                // Stays null until the first non-null bindData, so early clicks are ignored.
                if (mInfoBean != null) {
                    JSONObject data = new JSONObject();
                    try {
                        data.put(StatisticsKeys.MOD_CLICK_ADID, mInfoBean.getSourceId());
                        data.put(StatisticsKeys.MOD_CLICK_AD_NAME, mInfoBean.getTitle());
                        data.put(StatisticsKeys.MOD_CLICK_TABID, mInfoBean.getPageId());
                        data.put(StatisticsKeys.MOD_CLICK_PAGE_NAME, mInfoBean.getPageTitleName());
                        data.put(StatisticsKeys.MOD_CLICK_MOD_SEQUENCE_ID, mInfoBean.getPosition());
                        data.put(StatisticsKeys.ACTIVITY_ID, mInfoBean.getBelong());
                        // The same source label is used in the event, the action query and the
                        // exposure call, so all three report the same list.
                        data.put(StatisticsKeys.PRO_FATHER_SOURCE, "我的已领优惠券");
                        data.put(StatisticsKeys.PRO_FIRST_TYPE, mInfoBean.getCatRootName());
                        data.put(StatisticsKeys.PRO_SECOND_TYPE, mInfoBean.getCatLeafName());
                        data.put(StatisticsKeys.PRO_THIRD_TYPE, mInfoBean.getCatThirdName());
                    } catch (JSONException e) {
                        // If a put fails, the event below is still tracked with the keys added
                        // before the failure.
                        e.printStackTrace();
                    }
                    SensorsDataAPI.sharedInstance().track(StatisticsEvents.NEW_MOD_CLICK, data);
                    StringBuilder action = new StringBuilder(mInfoBean.getAction());
                    if(!TextUtils.isEmpty(mInfoBean.getSourceType())){
                        // The mall parameter is added only when a source type exists. The sequence
                        // and source parameters are always appended.
                        action.append("&productSourceMall=").append(mInfoBean.getSourceType());
                    }
                    action.append("&entranceSequence=").append(String.valueOf(mInfoBean.getPosition()));
                    action.append("&proFatherSource=").append("我的已领优惠券");
                    // Example: action "A", source type "tb", position 3 and source id 42 give
                    // "A&productSourceMall=tb&entranceSequence=3&proFatherSource=…". setPathId
                    // then adds the path id "T90015_G42", and setSouceListOrder adds position 3.
                    NavigationUtils.navigation(ActionPathUtils.setSouceListOrder(ActionPathUtils.setPathId(action.toString(), "T90015_G" + mInfoBean.getSourceId()), mInfoBean.getPosition()),view.getContext());
                }
            }
        });
    }

    public void bindData(ProductInfo beanItem) {
        // A null item returns early and leaves the holder's previous item and rendering as they
        // were.
        if (beanItem == null) return;
        // Must be set before setCouponExpiredStr, which receives mInfoBean rather than the
        // parameter.
        mInfoBean = beanItem;
        renderProductView(beanItem);
        commonProductRowView.setCouponExpiredStr(mInfoBean);
        // Called on each bind, so a row that is rebound while scrolling reports another exposure.
        ActionPathUtils.uploadShowStatistics(itemView.getContext(), beanItem, null, "我的已领优惠券");
    }

}
