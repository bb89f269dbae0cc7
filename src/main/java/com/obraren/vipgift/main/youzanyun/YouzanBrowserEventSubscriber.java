package com.obraren.vipgift.main.youzanyun;

import android.content.Context;
import android.view.View;

import com.youzan.androidsdk.event.AbsStateEvent;

/**
 * 有赞页面准备好了：收起加载页
 */
class YouzanBrowserEventSubscriber extends AbsStateEvent {
    final YouzanActivity activity;

    YouzanBrowserEventSubscriber(YouzanActivity youzanActivity) {
        activity = youzanActivity;
    }

    @Override
    public void call(Context context) {
        activity.pageLoading.setVisibility(View.GONE);
    }
}
