/*
 * Binds one row of the "my browsing record" list: a product view plus an optional date header, and
 * opens the product on click. ViewRecordPageAdapter passes in whether the header should show.
 * bindData stores the bean that the constructor's click listener later reads to build a tracking
 * event and a navigation action. Each non-null bind also uploads a show statistic.
 */
package com.obraren.vipgift.main.viewRecord.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.holder.BaseViewHolder;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.view.CommonProductSingleRowView2;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionPathUtils;

public class ViewRecordProductHolder extends BaseViewHolder {

    /**
     * Looked up by id in the constructor. The layout must hold a CommonProductSingleRowView2 at
     * item_content, or the cast fails.
     */
    private CommonProductSingleRowView2 collectProductItemView;
    private TextView mDateTextView;
    private View mDateLayout;

    /**
     * Only set by a non-null bind. A null bind leaves the previous bean in place, so a click still
     * opens the earlier product.
     */
    ProductInfo mInfoBean;

    public ViewRecordProductHolder(View itemView) {
        super(itemView);
        collectProductItemView = (CommonProductSingleRowView2) getView(R.id.item_content);
        mDateLayout = getView(R.id.view_record_date_layout);
        mDateTextView = (TextView) getView(R.id.view_record_date_text);
        itemView.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                if (mInfoBean != null) {
                    //我的浏览记录商详点击成功率
                    JSONObject trackObject = new JSONObject();
                    try {
                        trackObject.put(StatisticsKeys.MOD_CLICK_ADID, mInfoBean.getSourceId());
                        trackObject.put(StatisticsKeys.MOD_CLICK_AD_NAME, mInfoBean.getTitle());

                        trackObject.put(StatisticsKeys.MOD_CLICK_TABID, mInfoBean.getPageId());
                        trackObject.put(StatisticsKeys.MOD_CLICK_PAGE_NAME, mInfoBean.getPageTitleName());

                        // Unlike ProductHolder, the position is put as a number rather than a
                        // string.
                        trackObject.put(StatisticsKeys.MOD_CLICK_MOD_SEQUENCE_ID, mInfoBean.getPosition());

                        trackObject.put(StatisticsKeys.ACTIVITY_ID, mInfoBean.getBelong());
                        trackObject.put(StatisticsKeys.PRO_FATHER_SOURCE, "我的浏览记录");
                        trackObject.put(StatisticsKeys.PRO_FIRST_TYPE, mInfoBean.getCatRootName());
                        trackObject.put(StatisticsKeys.PRO_SECOND_TYPE, mInfoBean.getCatLeafName());
                        trackObject.put(StatisticsKeys.PRO_THIRD_TYPE, mInfoBean.getCatThirdName());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SensorsDataAPI.sharedInstance().track(StatisticsEvents.NEW_MOD_CLICK, trackObject);
                    StringBuilder action = new StringBuilder(mInfoBean.getAction());
                    // The mall parameter is added only when the source type is non-empty, leaving
                    // the URL unchanged otherwise.
                    if (!TextUtils.isEmpty(mInfoBean.getSourceType())) {
                        action.append("&productSourceMall=").append(mInfoBean.getSourceType());
                    }
                    action.append("&entranceSequence=").append(String.valueOf(mInfoBean.getPosition())).append("&proFatherSource=").append("我的浏览记录");

                    // The path id ("T90016_G" followed by the source id) is applied first, and the
                    // source list order is applied to that result. The position used is the
                    // 1-based index set by ViewRecordPageAdapter.
                    NavigationUtils.navigation(ActionPathUtils.setSouceListOrder(ActionPathUtils.setPathId(action.toString(), "T90016_G" + mInfoBean.getSourceId()), mInfoBean.getPosition()), v.getContext());
                }
            }
        });
    }

    public void bindData(ProductInfo productInfo, boolean isShowDate) {
        if(productInfo==null){
            return;
        }
        mInfoBean = productInfo;
        // The coupon-expiry text is set before rendering, matching the order ProductHolder uses.
        collectProductItemView.setCouponExpiredStr(productInfo);
        collectProductItemView.renderProductView(productInfo);
        String dateStr = productInfo.getDateStr();
        // A header requested with an empty date is still hidden. GONE removes its space, so
        // consecutive same-date rows sit flush.
        if (isShowDate && !TextUtils.isEmpty(dateStr)){
            mDateLayout.setVisibility(View.VISIBLE);
            // Every hyphen becomes a middle dot for display; the bean's string itself is left
            // unchanged.
            mDateTextView.setText(dateStr.replace("-","·"));
        } else {
            mDateLayout.setVisibility(View.GONE);
        }
        // Called on every non-null bind, with no per-bean show flag as in ProductHolder.
        ActionPathUtils.uploadShowStatistics(itemView.getContext(), productInfo, null, "我的浏览记录");
    }
}
