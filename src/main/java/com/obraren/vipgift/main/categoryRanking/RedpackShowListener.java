package com.obraren.vipgift.main.categoryRanking;

import android.content.DialogInterface;

import com.obraren.vipgift.main.red.RedpackManager;

/**
 * 红包弹窗弹出后，这个 tab 待弹的红包就弹过了
 */
class RedpackShowListener implements DialogInterface.OnShowListener {

    private final CategoryRankingActivity mActivity;

    RedpackShowListener(CategoryRankingActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        RedpackManager.getInstance().removePopDataByTabId(mActivity.mRedpackTabId);
    }
}
