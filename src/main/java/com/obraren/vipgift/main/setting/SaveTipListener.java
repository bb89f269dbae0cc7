package com.obraren.vipgift.main.setting;

import com.obraren.vipgift.main.setting.dialog.SaveDialog;

/**
 * 未保存提示的选择：保存就提交资料，不保存就离开
 */
class SaveTipListener implements SaveDialog.Callback {

    final PersonalProfileActivity activity;

    SaveTipListener(PersonalProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(boolean save) {
        if (save) {
            activity.save();
        } else {
            activity.finish();
        }
    }
}
