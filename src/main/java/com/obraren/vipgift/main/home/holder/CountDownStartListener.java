package com.obraren.vipgift.main.home.holder;

import com.obraren.vipgift.main.home.view.ScareV2CountDownView;

/**
 * The flash sale starts: the module turns to its running state.
 */
class CountDownStartListener implements ScareV2CountDownView.FinishListener {

    private final HomeScareBuyingV2Holder holder;

    CountDownStartListener(HomeScareBuyingV2Holder holder) {
        this.holder = holder;
    }

    @Override
    public void finished() {
        holder.updateCountDownView(holder.mModuleBean);
    }
}
