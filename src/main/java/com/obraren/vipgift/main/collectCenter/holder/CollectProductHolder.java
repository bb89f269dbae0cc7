/*
 * Rows of the favorited-products list: the constructor wires a delayed click and a long click,
 * bindData stores the ProductInfo and renders it, and changeCollectionStatus asks MallNetModel to
 * change the product's favorite state. mInfoBean is the shared state. bindData writes it, and the
 * click listener and changeCollectionStatus read it, so a row must be bound before either can act
 * on a product. A click builds an action string from the bean, tracks a Sensors click event, then
 * navigates to the resulting path.
 */
package com.obraren.vipgift.main.collectCenter.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.LogUtils2;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.home.holder.CommonNewProductHolder;
import com.obraren.vipgift.main.home.view.CommonProductSingleRowView2;
import com.obraren.vipgift.main.mall.MallNetModel;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionPathUtils;
import unnamed.DebugFlags;
import unnamed.NetworkUtils;

/**
 *收藏商品列表holder
 * */
public class CollectProductHolder extends CommonNewProductHolder<CommonProductSingleRowView2> {
    /**
     * Null until bindData runs, or after it runs with null; while null, clicks do nothing.
     */
    ProductInfo mInfoBean;
    private MallNetModel mMallNewModel;

    public CollectProductHolder(CommonProductSingleRowView2 view) {
        super(view);
        mMallNewModel = new MallNetModel(view.getContext());

        view.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                if (mInfoBean != null) {
                    // The product's own action is the base, and every parameter below is joined
                    // onto it with a leading "&".
                    StringBuffer action = new StringBuffer(mInfoBean.getAction());
                    // The source mall parameter is added only when the source type is non-empty.
                    if (!TextUtils.isEmpty(mInfoBean.getSourceType())) {
                        action.append("&productSourceMall=")
                                .append(mInfoBean.getSourceType());
                    }

                    // For position 3 this appends "&entranceSequence=3&proFatherSource=收藏",
                    // marking the favorites list as the source.
                    action.append("&entranceSequence=")
                            .append(String.valueOf(mInfoBean.getPosition()))
                            .append("&proFatherSource=")
                            .append("收藏");

                    JSONObject jsonObject = new JSONObject();
                    // If a put throws JSONException, the later keys are skipped, but the event is
                    // still tracked with the keys already added.
                    try {
                        jsonObject.put(StatisticsKeys.MOD_CLICK_ADID, mInfoBean.getSourceId());
                        jsonObject.put(StatisticsKeys.MOD_CLICK_AD_NAME, mInfoBean.getTitle());
                        jsonObject.put(StatisticsKeys.MOD_CLICK_TABID, mInfoBean.getPageId());
                        jsonObject.put(StatisticsKeys.MOD_CLICK_PAGE_NAME, mInfoBean.getPageTitleName());
                        jsonObject.put(StatisticsKeys.MOD_CLICK_MOD_SEQUENCE_ID, mInfoBean.getPosition());
                        jsonObject.put(StatisticsKeys.ACTIVITY_ID, mInfoBean.getBelong());
                        jsonObject.put(StatisticsKeys.PRO_FATHER_SOURCE, "收藏");
                        jsonObject.put(StatisticsKeys.PRO_FIRST_TYPE,mInfoBean.getCatRootName());
                        jsonObject.put(StatisticsKeys.PRO_SECOND_TYPE,mInfoBean.getCatLeafName());
                        jsonObject.put(StatisticsKeys.PRO_THIRD_TYPE,mInfoBean.getCatThirdName());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The click is tracked before navigation, using the same bean fields as the
                    // action string.
                    SensorsDataAPI.sharedInstance().track(StatisticsEvents.NEW_MOD_CLICK, jsonObject);
                    // The path id is the page id with a "T" prefix, so page id 12 gives "T12". The
                    // list order is then set from the row position.
                    String pathUrl = ActionPathUtils.setPathId(action.toString(), "T" + mInfoBean.getPageId());
                    pathUrl = ActionPathUtils.setSouceListOrder(pathUrl, mInfoBean.getPosition());
                    LogUtils2.cptLog("分类跳转="+pathUrl);
                    NavigationUtils.navigation(pathUrl, v.getContext());
                }
            }
        });
        view.setOnLongClickListener(new CollectLongClickListener(this));//商品长按
    }

    public void bindData(ProductInfo contentBean) {
        mInfoBean = contentBean;
        if (contentBean != null) {
            commonProductRowView.setCouponExpiredStr(contentBean);
            renderProductView(contentBean);
        }
        // Show statistics are uploaded even when contentBean is null and nothing was rendered.
        ActionPathUtils.uploadShowStatistics(itemView.getContext(), contentBean, null, "收藏");
    }

    /**
     * 改变收藏状态
     */
    final void changeCollectionStatus() {
        // When offline, a toast is shown and no request is sent.
        if (!NetworkUtils.isNetworkOK(itemView.getContext())) {
            ToastUtils.makeText(itemView.getContext(), "网络不太好哦", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Both listeners receive this holder. Any exception thrown here, including one from a
            // null mInfoBean, is printed and not passed on.
            mMallNewModel.changeCollectionStatus(mInfoBean.getSourceId(), new CollectSuccessListener(this), new CollectErrorListener(this), DebugFlags.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
