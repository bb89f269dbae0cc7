package com.obraren.vipgift.main.mine;

import com.obraren.vipgift.business.layer.LayerManager;
import com.obraren.vipgift.business.layer.bean.LayerItemBean;

import java.util.List;

/**
 * 我的页面这一 tab 的左右浮标拿到后，放到页面上
 */
class TabLayerCallback implements LayerManager.LayerCallback {

    final MineFragment fragment;

    TabLayerCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIconList(List<LayerItemBean> iconList) {
        if (iconList != null && !iconList.isEmpty() && !fragment.isDestroy) {
            fragment.initIconView(iconList);
        }
    }
}
