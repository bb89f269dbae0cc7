package com.obraren.vipgift.main.financing;

import com.obraren.vipgift.business.layer.LayerManager;

/**
 * tab 回到前台：重新取该页的运营图标
 */
class FinancingResumeTask implements Runnable {
    final DefaultFragment fragment;

    FinancingResumeTask(DefaultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isDestroy() && fragment.getContext() != null) {
            LayerManager.getInstance(fragment.getContext()).loadTabDataForNet(fragment.mDialogTabId, new LayerDataCallback(fragment));
        }
    }
}
