package com.obraren.vipgift.main.category;

import android.content.DialogInterface;

import com.obraren.vipgift.main.red.RedpackManager;

/**
 * 分类页的返利红包弹窗一弹出，就把这一页待弹的红包数据去掉，不再重复弹
 */
class RedpackShowListener implements DialogInterface.OnShowListener {

    final CategoryFragment fragment;

    RedpackShowListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        RedpackManager.getInstance().removePopDataByTabId(fragment.mRedpackTabId);
    }
}
