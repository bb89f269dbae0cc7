package com.obraren.vipgift.main.classify;

import com.obraren.vipgift.business.layer.LayerManager;
import com.obraren.vipgift.business.layer.bean.LayerItemBean;

import java.util.List;

import unnamed.ThreadUtils;

/**
 * 这个 tab 的层叠数据到了：在界面线程放上左右角的图标
 */
class NewComerSpikeView implements LayerManager.LayerCallback {

    private final ClassifyFragment fragment;

    NewComerSpikeView(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIconList(List<LayerItemBean> iconList) {
        if (iconList == null || iconList.isEmpty()) {
            return;
        }
        ThreadUtils.runInUIThread(() -> {
            if (!fragment.isDestroy) {
                fragment.initIconView(iconList);
            }
        });
    }
}
