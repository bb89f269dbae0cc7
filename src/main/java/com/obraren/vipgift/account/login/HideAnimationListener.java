package com.obraren.vipgift.account.login;

/**
 * 绑定手机号页：从验证码页回到手机号页的动画
 */
class HideAnimationListener extends NextAnimatorListener {

    HideAnimationListener(BindPhoneActivity activity) {
        super(ShowAnimationListener.phonePage(activity), ShowAnimationListener.codePage(activity), animing -> activity.mIsAniming = animing);
    }
}
