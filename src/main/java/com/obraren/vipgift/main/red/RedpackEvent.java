package com.obraren.vipgift.main.red;

import com.obraren.vipgift.business.bean.RebateRedpacksBean;

import java.util.List;

/**
 * 返利红包的消息：type 2 是某一页（tabId）要弹出的待领红包
 */
public class RedpackEvent {

    public final int type;
    public final String tabId;
    public final List<RebateRedpacksBean> rebateRedpacksBean;
    /** 只给标题是它的页面（null 为所有页面） */
    public String tag;

    public RedpackEvent(int type, String tabId, List<RebateRedpacksBean> rebateRedpacksBean) {
        this.type = type;
        this.tabId = tabId;
        this.rebateRedpacksBean = rebateRedpacksBean;
    }

    public boolean equalsTabId(String tabId) {
        return this.tabId != null && this.tabId.equals(tabId);
    }

    /** How a page takes this event: 3 asks it to load again, any other carries its list. */
    public int getReceiveBroadcastMode() {
        return type;
    }
}
