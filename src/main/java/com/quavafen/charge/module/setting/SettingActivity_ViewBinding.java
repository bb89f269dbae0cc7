/*
 * Binds the settings screen's views and back button to SettingActivity fields, and undoes that
 * binding on unbind. The constructor looks up each required view in the source hierarchy and fails
 * if any view is absent or of the wrong type. It also wires a debounced listener on the back image
 * to SettingActivity.back. unbind may be called only once; it clears the target fields and
 * detaches the listener.
 */
package com.quavafen.charge.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.charge.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    private View imgBackView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // The description strings appear only in the error raised when a view is missing or has
        // the wrong type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mActivitySettingDebugInfo = Utils.findRequiredViewAsType(source, R.id.activity_setting_debug_info, "field 'mActivitySettingDebugInfo'", RelativeLayout.class);
        target.mActivitySettingOutsideAd = Utils.findRequiredViewAsType(source, R.id.activity_setting_outside_ad, "field 'mActivitySettingOutsideAd'", RelativeLayout.class);
        target.mActivitySettingEye = Utils.findRequiredViewAsType(source, R.id.activity_setting_eye, "field 'mActivitySettingEye'", RelativeLayout.class);
        target.mLogoutBtn = Utils.findRequiredViewAsType(source, R.id.rl_logout, "field 'mLogoutBtn'", RelativeLayout.class);
        target.tvWechatLogin = Utils.findRequiredViewAsType(source, R.id.tv_wechat_login, "field 'tvWechatLogin'", TextView.class);
        target.ivNotificationSwitch = Utils.findRequiredViewAsType(source, R.id.iv_notification_switch, "field 'ivNotificationSwitch'", ImageView.class);
        target.tvSwitchNotification = Utils.findRequiredViewAsType(source, R.id.tv_switch_notification, "field 'tvSwitchNotification'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
        imgBackView = view;
        // The debouncing listener ignores a second click that arrives before the first is
        // dispatched, so rapid taps call back only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // Nulling target below makes a second unbind fail fast with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mActivitySettingDebugInfo = null;
        target.mActivitySettingOutsideAd = null;
        target.mActivitySettingEye = null;
        target.mLogoutBtn = null;
        target.tvWechatLogin = null;
        target.ivNotificationSwitch = null;
        target.tvSwitchNotification = null;

        // Detaching the listener drops its reference to the activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
