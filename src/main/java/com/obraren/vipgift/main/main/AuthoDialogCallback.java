package com.obraren.vipgift.main.main;

import com.obraren.vipgift.main.main.view.MainAuthoDialog;

import unnamed.AccountManager;

/**
 * 授权弹窗关掉后：恢复剪贴板搜索检查（弹窗显示期间关着）
 */
class AuthoDialogCallback implements MainAuthoDialog.DismissCallback {

    final MainActivity activity;

    AuthoDialogCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dismissCall() {
        AccountManager.getInstance().getSearchService().checkClipboardText(activity);
        AccountManager.getInstance().getSearchService().setCheckSearchRecommend(true);
    }
}
