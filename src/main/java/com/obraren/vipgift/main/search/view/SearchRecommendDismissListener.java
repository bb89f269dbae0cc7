package com.obraren.vipgift.main.search.view;

import android.content.DialogInterface;

import com.obraren.vipgift.main.main.FloatingViewManager;

/**
 * 弹窗关了：主页的浮层不再占着（显示时设为占着）
 */
class SearchRecommendDismissListener implements DialogInterface.OnDismissListener {
    final SearchRecommendDialog dialog;

    SearchRecommendDismissListener(SearchRecommendDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        FloatingViewManager.getInstance().setVisible(false);
    }
}
