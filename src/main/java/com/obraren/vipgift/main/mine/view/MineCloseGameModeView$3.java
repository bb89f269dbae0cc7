/*
 * Click handler for the clear-cache row: wipes the cache, resets the outer view's size label and
 * confirms with a toast.
 */
package com.obraren.vipgift.main.mine.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ToastUtils;

import unnamed.CacheUtils;

class MineCloseGameModeView$3 implements View.OnClickListener {
    final MineCloseGameModeView closeGameModeView;

    MineCloseGameModeView$3(MineCloseGameModeView closeGameModeView) {
        this.closeGameModeView = closeGameModeView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        //清除缓存
        CacheUtils.clearAllCache(closeGameModeView.context);
        // Written as a constant rather than measured again after clearing; it is the
        // package-private label field of MineCloseGameModeView.
        closeGameModeView.cacheSizeText.setText("0MB");
        ToastUtils.showSingleToast(closeGameModeView.context, "缓存清理完成");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
