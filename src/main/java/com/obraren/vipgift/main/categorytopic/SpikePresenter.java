package com.obraren.vipgift.main.categorytopic;

import android.content.DialogInterface;

import com.obraren.vipgift.main.red.RedpackManager;

/**
 * 榜单页的返利红包弹窗一弹出，就把这一页待弹的红包数据去掉，不再重复弹
 */
class SpikePresenter implements DialogInterface.OnShowListener {

    final CategoryTopicRankingActivity activity;

    SpikePresenter(CategoryTopicRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        RedpackManager.getInstance().removePopDataByTabId(activity.redpackTabId);
    }
}
