/*
 * Presenter for the settings screen that reads and writes the notification-switch preference and
 * runs the WeChat unbind request, reporting back through SettingView. After release, network
 * callbacks skip the view. The unbind's stored-state reset and event post still happen after
 * release.
 */
package com.quavafen.charge.module.setting;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.charge.application.StepGiftApplication;
import com.quavafen.stepaward.business.event.UserStateEvent;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.WechatAccountHelper;
import unnamed.SettingRepository;
import unnamed.PresenterLifecycle;

public class SettingPresenter implements PresenterLifecycle {
    private SettingView view;
    private SettingRepository repository;
    /**
     * Set by release; callbacks check it because view is null afterwards.
     */
    private boolean isDestroyed;


    public SettingPresenter(Context context, SettingView view) {
        this.view = view;
        repository = new SettingRepository(context);
    }

    @Override
    public void release() {
        isDestroyed = true;
        view = null;
    }

    @Override
    public void start() {
        // do nothing
    }

    @Override
    public void stop() {
        // do nothing
    }

    /**
     * 取消绑定微信
     */
    public void logoutWechat() {
        repository.unbindWechat(new JSONObject(), new NetworkResultHelper<Object>() {
            @Override
            public void onSuccess(Object o) {
                // Runs whether or not isDestroyed is set, so the saved account info and event
                // subscribers update even after the screen is gone.
                WechatAccountHelper.saveWechatInfo(StepGiftApplication.getAppContext(), "");
                EventBus.getDefault().post(new UserStateEvent(4));
                if (!isDestroyed) {
                    view.onUnbindSuccess();
                }
            }

            @Override
            public void onFail(CommonServerError error) {
                if (!isDestroyed) {
                    // Uses the server's message when present; a null or empty message falls back
                    // to the fixed text.
                    view.showToast(TextUtils.isEmpty(error.getMsg()) ? "取消绑定失败，请稍后再试" : error.getMsg());
                }
            }
        });
    }

    /**
     * 通知栏通知是否开启
     */
    public boolean isNotificationEnabled() {
        // An absent key counts as enabled.
        return SpUtils.getBoolean("key_notification_switch", true);
    }

    public void setNotificationEnabled(boolean enabled) {
        SpUtils.putBoolean("key_notification_switch", enabled);
    }
}
