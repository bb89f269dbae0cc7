package com.obraren.vipgift.main.mall;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.obraren.vipgift.base.utils.AppUtils;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.mall.bean.ShopParams;

/**
 * 电商跳转中间页的计时：1 加载完就收起“即将进入”弹框（没加载完则等加载完），2 超时收起，3 跳转电商
 */
class JumpHandler extends Handler {
    final CommonMallJumpActivity activity;

    JumpHandler(CommonMallJumpActivity jumpActivity) {
        super(Looper.getMainLooper());
        activity = jumpActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.mIsDestory) {
            return;
        }
        switch (msg.what) {
            case 1:
                if (activity.mLoadSuccess || activity.mLoadError) {
                    hideDialog();
                } else {
                    activity.mWaitFinish = true;
                }
                break;
            case 2:
                hideDialog();
                break;
            case 3:
                jumpShop();
                break;
            default:
                break;
        }
    }

    /** 跳转时还没有链接：等商品取到后再跳 */
    boolean mWaitProduct;

    /**
     * 打开电商：淘宝/天猫经百川打开（在本页的 WebView 里），京东装了京东 App 时交给它，其余在本页打开
     */
    final void jumpShop() {
        ShopParams params = activity.mShopParamsBean;
        ProductInfo product = activity.mProductInfo;
        String url = params.getUrl();
        if (TextUtils.isEmpty(url) && product != null) {
            url = product.isHasCoupon() && !TextUtils.isEmpty(product.getCouponClickUrl()) ? product.getCouponClickUrl() : product.getClickUrl();
        }
        if (TextUtils.isEmpty(url)) {
            mWaitProduct = true;
            return;
        }
        mWaitProduct = false;
        if (activity.shopType == 0 && !params.isJumpH5Taobao()) {
            TaobaoAuthHelper.goTaobaoPage(activity, url, activity.mWebView, activity.mWebViewClient, activity.mWebChromeClient);
        } else if (activity.shopType == 1 && AppUtils.isAppInstall(activity, JD_PACKAGE)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage(JD_PACKAGE);
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.mWebView.loadUrl(url);
        }
    }

    static final String JD_PACKAGE = "com.jingdong.app.mall";

    final void hideDialog() {
        activity.mWaitFinish = false;
        activity.mProgressDialog.setVisibility(View.GONE);
        activity.mIvPlane.clearAnimation();
    }
}
