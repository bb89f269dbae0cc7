package com.obraren.vipgift.main.financing;

import android.content.DialogInterface;

/**
 * 去选图片
 */
class PhotoDialogShowListener implements DialogInterface.OnShowListener {
    final DefaultFragment fragment;

    PhotoDialogShowListener(DefaultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        fragment.mIsGotoChasePic = true;
    }
}
