/*
 * Callbacks the settings presenter uses to report results to its screen.
 */
package com.quavafen.charge.module.setting;

public interface SettingView {
    /**
     * 显示消息提示
     */
    void showToast(String msg);

    /**
     * 取消绑定微信成功
     */
    void onUnbindSuccess();

}
