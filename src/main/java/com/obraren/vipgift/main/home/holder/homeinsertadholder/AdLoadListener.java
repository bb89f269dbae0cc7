package com.obraren.vipgift.main.home.holder.homeinsertadholder;

import android.os.SystemClock;

import com.obraren.sceneadsdk.ad.listener.AdListener;
import com.obraren.vipgift.main.home.bean.ADModuleBean;

/**
 * The insert slot's ad: once loaded it is shown in the slot (if the slot still shows the same ad
 * module), else the slot collapses.
 */
class AdLoadListener extends AdListener {

    private final BaseInsertADHolder holder;
    private final ADModuleBean adModuleBean;

    AdLoadListener(BaseInsertADHolder holder, ADModuleBean adModuleBean) {
        this.holder = holder;
        this.adModuleBean = adModuleBean;
    }

    @Override
    public void onAdLoaded() {
        holder.isLoading = false;
        holder.lastUpdateTime = SystemClock.elapsedRealtime();
        if (holder.adContainer.getTag() == adModuleBean) {
            holder.show();
            holder.adWorker.show();
        }
    }

    @Override
    public void onAdFailed(String msg) {
        holder.isLoading = false;
        holder.hide();
    }
}
