package com.quavafen.charge.module.main.dialog;

/**
 * 激励监听器
 */
public interface RewardListener {
    /**
     * 弹窗消失
     */
    void onDismiss();

    /**
     * 点击签到
     */
    void onSign();

    /**
     * 点击取消
     */
    void onCancel();
}
