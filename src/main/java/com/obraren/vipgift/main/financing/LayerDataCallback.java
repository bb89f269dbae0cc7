package com.obraren.vipgift.main.financing;

import com.obraren.vipgift.business.layer.LayerManager;
import com.obraren.vipgift.business.layer.bean.LayerItemBean;

import java.util.List;

class LayerDataCallback implements LayerManager.LayerCallback {
    final DefaultFragment fragment;

    LayerDataCallback(DefaultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIconList(List<LayerItemBean> iconList) {
        if (!fragment.isDestroy()) {
            fragment.initIconView(iconList);
        }
    }

    /** The tab was chosen before its cover layers came: they show now. */
    @Override
    public void onDialogLayers() {
        if (!fragment.isDestroy() && fragment.hasSelect()) {
            fragment.showCommonCoverDialog();
        }
    }
}
