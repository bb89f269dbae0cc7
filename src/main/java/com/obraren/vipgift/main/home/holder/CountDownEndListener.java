package com.obraren.vipgift.main.home.holder;

import com.obraren.vipgift.main.home.view.ScareV2CountDownView;

/**
 * The flash sale ends: the module turns to its ended state.
 */
class CountDownEndListener implements ScareV2CountDownView.FinishListener {

    private final HomeScareBuyingV2Holder holder;

    CountDownEndListener(HomeScareBuyingV2Holder holder) {
        this.holder = holder;
    }

    @Override
    public void finished() {
        holder.updateCountDownView(holder.mModuleBean);
    }
}
