package com.obraren.vipgift.main.mall;

import com.obraren.vipgift.base.utils.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 好友助力的分享结果
 */
class SuperRedpacket11Dialog implements UMShareListener {
    final OrderRedpacketDetailActivity activity;
    final String unionId;

    SuperRedpacket11Dialog(OrderRedpacketDetailActivity detailActivity, String weChatUnionId) {
        activity = detailActivity;
        unionId = weChatUnionId;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtils.showSingleToast(activity, "分享成功，等好友来助力吧");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ToastUtils.showSingleToast(activity, "分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }
}
