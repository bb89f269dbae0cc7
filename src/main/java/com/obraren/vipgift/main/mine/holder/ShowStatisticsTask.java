package com.obraren.vipgift.main.mine.holder;

import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.mine.model.CollectingDebrisBean;

/**
 * 集碎片模块曝光一次就上报（工作线程）：模块以活动的主标题为名
 */
class ShowStatisticsTask implements Runnable {

    final MineCollectingDebrisHolder holder;
    final HomeModuleBean bean;
    final CollectingDebrisBean debris;

    ShowStatisticsTask(MineCollectingDebrisHolder holder, HomeModuleBean bean, CollectingDebrisBean debris) {
        this.holder = holder;
        this.bean = bean;
        this.debris = debris;
    }

    @Override
    public void run() {
        bean.setTabId(1002);
        bean.setTabTitle("我的页面");
        bean.setTitle(debris.getSpreadhead());
        // 上报前清掉刚设的已曝光标记，上报后再设回
        bean.setHasShow(false);
        bean.uploadShowStatistics(holder.itemView.getContext());
        bean.setHasShow(true);
    }
}
