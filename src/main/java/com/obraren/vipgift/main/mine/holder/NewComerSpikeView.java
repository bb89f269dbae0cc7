package com.obraren.vipgift.main.mine.holder;

import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.mine.model.CollectingDebrisBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 集碎片模块的点击上报（工作线程），按钮文字说明是新玩家还是老玩家
 */
class NewComerSpikeView implements Runnable {

    final MineCollectingDebrisHolder holder;
    final HomeModuleBean bean;
    final CollectingDebrisBean debris;

    NewComerSpikeView(MineCollectingDebrisHolder holder, HomeModuleBean bean, CollectingDebrisBean debris) {
        this.holder = holder;
        this.bean = bean;
        this.debris = debris;
    }

    @Override
    public void run() {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StatisticsKeys.MOD_CLICK_ID, bean.getModuleId());
            properties.put(StatisticsKeys.MOD_CLICK_MOD_NAME, debris.getSpreadhead());
            properties.put(StatisticsKeys.MOD_CLICK_TABID, 1002);
            properties.put(StatisticsKeys.MOD_CLICK_PAGE_NAME, holder.getBtnMsg(debris));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.NEW_MOD_CLICK, properties);
    }
}
