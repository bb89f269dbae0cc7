package com.obraren.vipgift.main.viewRecord;

/**
 * 1：点了浏览记录里的商品，收起浏览记录面板
 */
public class ViewRecordEvent {
    private final int what;

    public ViewRecordEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
