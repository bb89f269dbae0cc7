package com.quavafen.charge.module.dialog.guide.show;

/**
 * Callback that a reward presenter fires when the guide reward step ends.
 */
public interface RewardFinishListener {

    /**
     * 引导完成回调
     */
    void onGuideFinished();
}
