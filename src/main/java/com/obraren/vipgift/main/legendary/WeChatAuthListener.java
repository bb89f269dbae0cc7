package com.obraren.vipgift.main.legendary;

import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.net.WeixinBindHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 红包转入余额前的微信授权：授权到了就绑定微信，绑定成功再转入
 */
class WeChatAuthListener implements UMAuthListener {

    private final LegendaryCouponFragment fragment;
    private final WeixinBindHelper helper;

    WeChatAuthListener(LegendaryCouponFragment fragment, WeixinBindHelper helper) {
        this.fragment = fragment;
        this.helper = helper;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        helper.bind(data, success -> {
            if (success && fragment.mPresenter != null) {
                fragment.mPresenter.sendRedEnvelopeToBalanceEvent();
            }
        });
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        ToastUtils.showSingleToast(fragment.getContext(), "微信授权失败", false);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        ToastUtils.showSingleToast(fragment.getContext(), "微信授权已取消", false);
    }
}
