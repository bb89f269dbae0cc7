package com.obraren.vipgift.main.financing;

import android.content.DialogInterface;

/**
 * 弹窗关闭：还没选照片的老式回调收到取消
 */
class PhotoDialogDismissListener implements DialogInterface.OnDismissListener {
    final DefaultFragment fragment;

    PhotoDialogDismissListener(DefaultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.mIsGotoChasePic = false;
        if (fragment.mUploadMsg != null) {
            fragment.mUploadMsg.onReceiveValue(null);
        }
    }
}
