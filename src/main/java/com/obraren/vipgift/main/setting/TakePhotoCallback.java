package com.obraren.vipgift.main.setting;

import com.obraren.vipgift.business.view.PicModeSelectView;

/**
 * 头像选择里的“拍照”
 */
class TakePhotoCallback implements PicModeSelectView.ClickCallback {

    final PersonalProfileActivity activity;

    TakePhotoCallback(PersonalProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.gotoTakePhoto();
    }
}
