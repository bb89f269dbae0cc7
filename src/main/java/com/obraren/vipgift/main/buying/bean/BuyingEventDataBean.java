package com.obraren.vipgift.main.buying.bean;

import java.util.List;

/**
 * 抢购页加载更多的结果（PanicBuyingEvent 5/6/7 的 data）：哪个模块，加载到的条目
 */
public class BuyingEventDataBean {

    private final int moduleId;
    private final List infoItemList;

    public BuyingEventDataBean(int moduleId, List infoItemList) {
        this.moduleId = moduleId;
        this.infoItemList = infoItemList;
    }

    public int getModuleId() {
        return moduleId;
    }

    public List getInfoItemList() {
        return infoItemList;
    }
}
