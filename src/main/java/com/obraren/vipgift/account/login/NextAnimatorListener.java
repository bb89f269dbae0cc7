package com.obraren.vipgift.account.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.util.function.Consumer;

/**
 * 手机号页与验证码页之间的切换动画：开始时显示要出现的一页，结束时隐藏消失的一页；动画中不响应返回与下一步
 */
class NextAnimatorListener extends AnimatorListenerAdapter {

    private final View[] mShown;
    private final View[] mHidden;
    private final Consumer<Boolean> mAniming;

    NextAnimatorListener(LoginActivity activity) {
        this(codePage(activity), phonePage(activity), animing -> activity.mIsAniming = animing);
    }

    NextAnimatorListener(View[] shown, View[] hidden, Consumer<Boolean> animing) {
        mShown = shown;
        mHidden = hidden;
        mAniming = animing;
    }

    static View[] phonePage(LoginActivity activity) {
        return new View[]{activity.mTvTipLogin, activity.mLayoutAgreement, activity.mBtnClearPhone, activity.mLinePhone, activity.mBtnNext};
    }

    static View[] codePage(LoginActivity activity) {
        return new View[]{activity.mTvTipCode, activity.mLayoutCode, activity.mBtnGetCode, activity.mBtnBack};
    }

    @Override
    public void onAnimationStart(Animator animation) {
        mAniming.accept(true);
        for (View view : mShown) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        mAniming.accept(false);
        for (View view : mHidden) {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
