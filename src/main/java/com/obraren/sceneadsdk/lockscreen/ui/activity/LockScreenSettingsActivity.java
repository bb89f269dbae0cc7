/*
 * Settings screen with a single lock screen on/off switch. It opens showing the controller's
 * current state, and each time it is created it uploads an entry event.
 */
package com.obraren.sceneadsdk.lockscreen.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.BaseActivity;
import com.obraren.sceneadsdk.lockscreen.ui.view.SettingItemView;
import com.obraren.sceneadsdk.view.CommonActionBar;
import com.obraren.sceneadsdk.view.RippleView;

import unnamed.LockScreenManager;

public class LockScreenSettingsActivity extends BaseActivity {

    private SettingItemView settingItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lockersdk_activity_lock_screen_settings);

        CommonActionBar commonActionBar = (CommonActionBar) findViewById(R.id.actionbar);
        commonActionBar.setTitle(getString(R.string.lock_screen_setting));
        commonActionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        settingItem = (SettingItemView) findViewById(R.id.setting_lock_screen);
        settingItem.setChecked(LockScreenManager.getController().isLockScreenSwitchOn());
        settingItem.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onRippleComplete(RippleView rippleView) {
                // The new value is the controller's stored state inverted, not the view's, so view
                // and storage are brought back in step on every tap.
                boolean checked = !LockScreenManager.getController().isLockScreenSwitchOn();
                LockScreenManager.getController().setLockScreenSwitchOn(checked);
                settingItem.setChecked(checked);
            }
        });

        LockScreenManager.getStatistics().event("进入锁屏设置").autoOpen(false).upload();
    }
}
