/*
 * Requests the guide reward through RewardApi and reports completion to a RewardFinishListener
 * whether the request succeeds or fails. The lifecycle methods are empty, so claimReward is the
 * only working entry point.
 */
package com.quavafen.charge.module.dialog.guide.show;

import android.content.Context;

import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;

import unnamed.RewardApi;
import unnamed.PresenterLifecycle;

/**
 * @desc : 引导领取奖励presenter
 */
public class GuideRewardPresenter implements PresenterLifecycle {

    private RewardApi rewardApi;
    /**
     * May be null; results are then dropped.
     */
    private RewardFinishListener callback;

    public GuideRewardPresenter(Context context, RewardFinishListener callback) {
        rewardApi = new RewardApi(context);
        this.callback = callback;
    }

    public void claimReward() {
        if (rewardApi == null) {
            return;
        }

        // Success and failure both end the guide, so a network error never leaves the user stuck
        // on the reward screen.
        rewardApi.requestReward(new NetworkResultHelper<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (callback != null) {
                    callback.onGuideFinished();
                }
            }

            @Override
            public void onFail(CommonServerError commonServerError) {
                if (callback != null) {
                    callback.onGuideFinished();
                }
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void release() {

    }
}
