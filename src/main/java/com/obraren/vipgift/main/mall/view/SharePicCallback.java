package com.obraren.vipgift.main.mall.view;

import com.obraren.vipgift.base.utils.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Result of a shared poster: success closes the share choices, failure says so.
 */
class SharePicCallback implements UMShareListener {

    final ProductShareLayer layer;

    SharePicCallback(ProductShareLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtils.showSingleToast(layer.getContext(), "分享成功");
        layer.hideShareSelectionLayout();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ToastUtils.showSingleToast(layer.getContext(), "分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }
}
