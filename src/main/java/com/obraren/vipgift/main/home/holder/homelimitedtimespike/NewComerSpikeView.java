package com.obraren.vipgift.main.home.holder.homelimitedtimespike;

import com.obraren.vipgift.main.home.bean.HomeLimitedTimeSpikeBean;

/**
 * What shows the newcomer spike.
 */
public interface NewComerSpikeView {

    void showNewComerSpikeData(HomeLimitedTimeSpikeBean homeLimitedTimeSpikeBean);

    void getNewComerSpikeDataError();
}
