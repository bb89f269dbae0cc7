package com.obraren.vipgift.main.search;

import com.obraren.vipgift.business.layer.LayerManager;
import com.obraren.vipgift.business.layer.bean.LayerItemBean;

import java.util.List;

class TabLayerCallback implements LayerManager.LayerCallback {
    final SearchFragment fragment;

    TabLayerCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIconList(List<LayerItemBean> iconList) {
        if (!fragment.isDestroy()) {
            fragment.initIconView(iconList);
        }
    }
}
