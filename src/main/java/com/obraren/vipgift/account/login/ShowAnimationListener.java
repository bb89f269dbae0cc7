package com.obraren.vipgift.account.login;

import android.view.View;

/**
 * 绑定手机号页：从手机号页到验证码页的动画
 */
class ShowAnimationListener extends NextAnimatorListener {

    ShowAnimationListener(BindPhoneActivity activity) {
        super(codePage(activity), phonePage(activity), animing -> activity.mIsAniming = animing);
    }

    static View[] phonePage(BindPhoneActivity activity) {
        return new View[]{activity.mTvTipLogin, activity.mLayoutAgreement, activity.mBtnClearPhone, activity.mLinePhone, activity.mBtnNext};
    }

    static View[] codePage(BindPhoneActivity activity) {
        return new View[]{activity.mTvTipCode, activity.mLayoutCode, activity.mBtnGetCode, activity.mBtnBack};
    }
}
