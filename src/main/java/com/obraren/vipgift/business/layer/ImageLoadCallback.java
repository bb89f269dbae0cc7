package com.obraren.vipgift.business.layer;

import com.obraren.vipgift.business.utils.ImageLoader;

import unnamed.AccountManager;

/**
 * 弹窗图片加载好后展示弹窗；加载失败或页面已销毁时放开弹窗层
 */
class ImageLoadCallback implements ImageLoader.LoadListener {
    final CommonCoverLayerDialog dialog;

    ImageLoadCallback(CommonCoverLayerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLoaded(boolean success) {
        if (success && !dialog.isActivityDestroyed()) {
            dialog.show();
        } else {
            AccountManager.getInstance().getMallService().setDialogLayreVisible(false);
        }
    }
}
