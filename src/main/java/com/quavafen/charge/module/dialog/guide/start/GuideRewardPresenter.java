/*
 * Fetches user info through SettingRepository and passes a successful result to a GuideRewardView;
 * failures are dropped, and the start, stop and release hooks do nothing.
 */
package com.quavafen.charge.module.dialog.guide.start;

import android.content.Context;

import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;

import unnamed.PresenterLifecycle;
import unnamed.SettingRepository;

public class GuideRewardPresenter implements PresenterLifecycle {

    private SettingRepository api;
    private GuideRewardView view;

    public GuideRewardPresenter(Context context, GuideRewardView view) {
        api = new SettingRepository(context);
        this.view = view;
    }

    public void loadUserInfo() {
        if (api == null) {
            return;
        }

        // The first argument is passed as null. On success the data reaches the view only while
        // the view is non-null. On failure the view is never called, so the caller keeps whatever
        // it had before.
        api.requestUserInfo(null, new NetworkResultHelper<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                notifyUserInfo(data);
            }

            @Override
            public void onFail(CommonServerError error) {

            }

            public void notifyUserInfo(UserInfo data) {
                if (view != null) {
                    view.onUserInfoLoaded(data);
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
