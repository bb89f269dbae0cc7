/*
 * Binds one product row for the product-detail browsing-record list and handles its click. The
 * click listener is set once in the constructor and reads the fields that bindData last stored, so
 * a recycled holder acts on the item it currently shows. A click sends a tracking event, builds an
 * action string that carries path and source-order parameters, navigates to it, and posts a
 * ViewRecordEvent on EventBus. bindData also sends one exposure statistic per ProductInfo.
 */
package com.obraren.vipgift.main.viewRecord.holder;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.home.holder.CommonNewProductHolder;
import com.obraren.vipgift.main.home.view.CommonProductSingleRowView;
import com.obraren.vipgift.main.home.view.CommonProductSingleRowView2;
import com.obraren.vipgift.main.viewRecord.ViewRecordEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionPathUtils;

/**
 * 大Item实现Item整体可点击即可
 */
public class ProductHolder extends CommonNewProductHolder<CommonProductSingleRowView> {

    /**
     * Null until the first bind, or after a bind with null; while null, clicks are ignored.
     */
    ProductInfo mInfoBean;
    String mProductId;
    String mPathId;

    public ProductHolder(CommonProductSingleRowView commonProductRowView) {
        super(commonProductRowView);
        commonProductRowView.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                if (mInfoBean != null) {
                    //商品商详浏览记录页点击成功率
                    JSONObject trackObject = new JSONObject();
                    // If any put fails, the exception is only printed and the event is still
                    // tracked with whatever fields were added before it.
                    try {
                        trackObject.put(StatisticsKeys.MOD_CLICK_TABID, mProductId);
                        trackObject.put(StatisticsKeys.MOD_CLICK_PAGE_NAME, "商品详情");
                        trackObject.put(StatisticsKeys.MOD_CLICK_ADID, mInfoBean.getSourceId());
                        trackObject.put(StatisticsKeys.MOD_CLICK_AD_NAME, mInfoBean.getTitle());
                        trackObject.put(StatisticsKeys.MOD_CLICK_MOD_SEQUENCE_ID, String.valueOf(mInfoBean.getPosition()));
                        trackObject.put(StatisticsKeys.MOD_CLICK_MORE_BOOL, false);

                        trackObject.put(StatisticsKeys.SOURCE_PATH, mPathId);
                        trackObject.put(StatisticsKeys.PRO_FATHER_SOURCE, "商详浏览记录");
                        trackObject.put(StatisticsKeys.PRO_FIRST_TYPE, mInfoBean.getCatRootName());
                        trackObject.put(StatisticsKeys.PRO_SECOND_TYPE, mInfoBean.getCatLeafName());
                        trackObject.put(StatisticsKeys.PRO_THIRD_TYPE, mInfoBean.getCatThirdName());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SensorsDataAPI.sharedInstance().track(StatisticsEvents.NEW_MOD_CLICK, trackObject);

                    // The path id joins the source product id and the item's source id, for
                    // example "GP1_GS2" for product P1 and source S2. The position appended here
                    // is the 1-based value stored by the adapter.
                    StringBuffer action = new StringBuffer(ActionPathUtils.setPathId(mInfoBean.getAction(), new StringBuilder("G").append(mProductId).append("_G").append(mInfoBean.getSourceId()).toString()))
                            .append("&proFatherSource=").append("商详浏览记录")
                            .append("&recordSouceProduceId=").append(mProductId)
                            //当前浏览记录所处位置
                            .append("&entranceSequence=").append(String.valueOf(mInfoBean.getPosition()));
                    NavigationUtils.navigation(ActionPathUtils.setSouceListOrder(action.toString(),
                            mInfoBean.getPosition()), v.getContext());
                    // Posted after navigation starts, so subscribers learn that a record item was
                    // opened.
                    EventBus.getDefault().post(new ViewRecordEvent(1));
                }
            }
        });
    }

    /**
     * Ids are stored even for a null info, but rendering and exposure are skipped, so the view
     * keeps its previous content.
     */
    public void bindData(ProductInfo info, String productId, String pathId) {
        mInfoBean = info;
        mProductId = productId;
        mPathId = pathId;
        if (info != null) {
            // Only the valid-item view type shows the coupon-expiry text; invalid items use
            // CommonProductSingleRowView1.
            if (commonProductRowView instanceof CommonProductSingleRowView2) {
                ((CommonProductSingleRowView2) commonProductRowView).setCouponExpiredStr(info);
            }
            renderProductView(info);
            uploadShowStatistics(info);
        }
    }

    private void uploadShowStatistics(ProductInfo productInfo) {
        // The flag lives on the bean, so rebinding the same ProductInfo while scrolling does not
        // upload the exposure again.
        if (productInfo.isHasShow()) {
            return;
        }
        productInfo.setHasShow(true);
        ActionPathUtils.uploadKeyExposureViewStatistics(itemView.getContext(), productInfo, "浏览记录", "商品详情", "商详浏览记录", null);
    }
}
