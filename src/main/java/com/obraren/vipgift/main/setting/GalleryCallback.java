package com.obraren.vipgift.main.setting;

import com.obraren.vipgift.business.view.PicModeSelectView;

/**
 * 头像选择里的“从相册选择”
 */
class GalleryCallback implements PicModeSelectView.ClickCallback {

    final PersonalProfileActivity activity;

    GalleryCallback(PersonalProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.gotoGallery();
    }
}
