package com.obraren.vipgift.main.setting;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 第一次点昵称时把光标移到末尾，方便接着改
 */
class NickNameTouchListener implements View.OnTouchListener {

    final PersonalProfileActivity activity;

    NickNameTouchListener(PersonalProfileActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && activity.mIsFirstTouchEditName) {
            activity.mIsFirstTouchEditName = false;
            v.post(() -> activity.mEditNickName.setSelection(activity.mEditNickName.getText().length()));
        }
        return false;
    }
}
