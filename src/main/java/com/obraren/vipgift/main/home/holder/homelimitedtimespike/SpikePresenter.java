package com.obraren.vipgift.main.home.holder.homelimitedtimespike;

import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.main.home.bean.HomeLimitedTimeSpikeBean;

import unnamed.AppInfoLoader;

/**
 * Loads the newcomer spike (in the mode of its activity type) for the attached view.
 */
public class SpikePresenter {

    private Integer activityType;
    private NewComerSpikeView view;

    public void setActivityType(Integer activityType) {
        this.activityType = activityType;
    }

    public void attachView(NewComerSpikeView view) {
        this.view = view;
    }

    public void loadData() {
        new AppInfoLoader(AppContextHolder.getApplicationContext()).getNewComerSpike(activityType, response -> {
            if (view != null) {
                view.showNewComerSpikeData(JSON.parseObject(response.toString(), HomeLimitedTimeSpikeBean.class));
            }
        }, error -> {
            if (view != null) {
                view.getNewComerSpikeDataError();
            }
        });
    }

    public void destroy() {
        view = null;
    }
}
