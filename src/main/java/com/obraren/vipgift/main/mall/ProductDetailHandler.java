package com.obraren.vipgift.main.mall;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.obraren.vipgift.base.utils.ServiceTimeHelper;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.mall.adapter.ProductDetailAdapter;

import java.util.List;

/**
 * The product detail page's view work, by message: 1 product loaded, 2 ads, 3 error, 7 a
 * recommendation page (arg1 has more, arg2 page), 8 hide the buyer tip, 9 red-packet coupon,
 * 10 the activity count-down's tick, 13 the top recommendations.
 */
class ProductDetailHandler extends Handler {

    final ProductDetailActivity activity;

    ProductDetailHandler(ProductDetailActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.mHasDownloadProductDetailInfo = true;
                activity.updatePruductView();
                activity.updateReadProgressFirst();
                // A flash-sale product counts down to its activity's end.
                activity.mCountDownTime = activity.activityEndTime - ServiceTimeHelper.getInstance().getServiceTime();
                if (activity.activityProductType > 0 && activity.mCountDownTime > 0) {
                    removeMessages(10);
                    sendEmptyMessage(10);
                }
                break;
            case 2:
                activity.updateAdView();
                break;
            case 3:
                activity.showErrorView();
                break;
            case 7:
                activity.mAdapter.addRecommendList((List<ProductInfo>) msg.obj);
                activity.mNextRecommendPage = msg.arg2 + 1;
                activity.mAdapter.setLoadMoreState(msg.arg1 == 1 ? ProductDetailAdapter.LOAD_STATE_NORMAL : ProductDetailAdapter.LOAD_STATE_NO_MORE);
                activity.mTitleBar.setTabRecommendVisibility(View.VISIBLE);
                break;
            case 8:
                activity.mUserBuyBar.setVisibility(View.GONE);
                activity.mIsUserBuyTipHide = true;
                break;
            case 9:
                if (activity.mCouponInfo != null) {
                    activity.mAdapter.setCouponInfo(activity.mCouponInfo);
                    activity.mRedPacketRuleLayer.setData(activity.mCouponInfo);
                }
                break;
            case 10:
                activity.updateViewByTime();
                activity.mCountDownTime -= 1000;
                if (activity.mCountDownTime > 0) {
                    sendEmptyMessageDelayed(10, 1000);
                }
                break;
            case 13:
                activity.mAdapter.addRecommendationTopList((List<ProductInfo>) msg.obj);
                break;
            default:
                break;
        }
    }
}
