package com.obraren.vipgift.main.mine;

import android.content.DialogInterface;

import com.obraren.vipgift.main.red.RedpackManager;

/**
 * 我的页面的返利红包弹窗一弹出，就把这一页待弹的红包数据去掉，不再重复弹
 */
class RedpackDialogShowListener implements DialogInterface.OnShowListener {

    final MineFragment fragment;

    RedpackDialogShowListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        RedpackManager.getInstance().removePopDataByTabId(fragment.mRedpackTabId);
    }
}
