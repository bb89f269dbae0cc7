package com.obraren.vipgift.main.mall.self;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.mall.self.adapter.SelfProductDetailAdapter;

import java.util.List;

/**
 * The self-operated page's view work, by message: 1 product loaded, 3 error, 4 go on buying,
 * 7 a recommendation page (arg1 has more, arg2 page), 13 the top recommendations.
 */
class SelfProductDetailHandler extends Handler {

    final SelfProductDetailActivity activity;

    SelfProductDetailHandler(SelfProductDetailActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.mHasDownloadProductDetailInfo = true;
                activity.updateProductView();
                activity.setChooseSpecKey(activity.isShowChooseSpecUi(), null);
                activity.updateReadProgressFirst();
                break;
            case 3:
                activity.showErrorView();
                break;
            case 4:
                activity.gotoBuy();
                break;
            case 7:
                activity.mAdapter.addRecommendList((List<ProductInfo>) msg.obj);
                activity.mNextRecommendPage = msg.arg2 + 1;
                activity.mAdapter.setLoadMoreState(msg.arg1 == 1 ? SelfProductDetailAdapter.LOAD_STATE_NORMAL : SelfProductDetailAdapter.LOAD_STATE_NO_MORE);
                activity.mTitleBar.setTabRecommendVisibility(View.VISIBLE);
                break;
            case 13:
                activity.mAdapter.addRecommendationTopList((List<ProductInfo>) msg.obj);
                break;
            default:
                break;
        }
    }
}
