package com.obraren.vipgift.main.setting;

import com.obraren.vipgift.base.view.SelectDialog;
import com.obraren.vipgift.business.utils.PersonalUtils;

/**
 * 资料页选了性别：显示出来并记下，保存资料时随之提交
 */
class SexSelectListener implements SelectDialog.OnSelectListener {

    final PersonalProfileActivity$6 listener;

    SexSelectListener(PersonalProfileActivity$6 listener) {
        this.listener = listener;
    }

    @Override
    public void onSelect(int position, String value) {
        listener.activity.mSexTv.setText(value);
        PersonalUtils.setPersonal(listener.activity, "男".equals(value) ? PersonalUtils.PERSONAL_MALE : PersonalUtils.PERSONAL_FEMALE);
    }
}
