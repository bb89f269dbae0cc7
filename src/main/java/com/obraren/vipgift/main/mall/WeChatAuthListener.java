package com.obraren.vipgift.main.mall;

import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.net.BindWeChatController;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import unnamed.AccountManager;
import unnamed.AccountService;

/**
 * 助力分享前的微信授权：拿到微信账号后绑定到用户，记下 unionId 再去分享
 */
class WeChatAuthListener implements UMAuthListener {
    final OrderRedpacketDetailActivity activity;
    final BindWeChatController controller;

    WeChatAuthListener(OrderRedpacketDetailActivity detailActivity, BindWeChatController bindController) {
        activity = detailActivity;
        controller = bindController;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        try {
            controller.bindWeChat(data, response -> {
                AccountService account = AccountManager.getInstance().getAccountProvider();
                UserInfoBean user = account.getUserInfo(activity);
                if (user != null) {
                    user.setUnionId(data.get("unionid"));
                    account.saveUserInfo(user);
                }
                if (!activity.isFinishing()) {
                    activity.redpacketHelpShare();
                }
            }, error -> ToastUtils.showSingleToast(activity, "绑定微信失败：" + error.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        ToastUtils.showSingleToast(activity, "微信授权失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
    }
}
