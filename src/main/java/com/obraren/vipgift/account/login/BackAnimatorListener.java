package com.obraren.vipgift.account.login;

/**
 * 从验证码页回到手机号页的动画
 */
class BackAnimatorListener extends NextAnimatorListener {

    BackAnimatorListener(LoginActivity activity) {
        super(phonePage(activity), codePage(activity), animing -> activity.mIsAniming = animing);
    }
}
