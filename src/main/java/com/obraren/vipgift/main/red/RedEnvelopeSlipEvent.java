package com.obraren.vipgift.main.red;

/**
 * 让首页瀑布流滑到红包位置（EventBus）；forcibly 时不管当前位置都滑
 */
public class RedEnvelopeSlipEvent {

    public boolean forcibly;

    /**
     * 要滑动的首页 tab
     */
    public int tabId;
}
