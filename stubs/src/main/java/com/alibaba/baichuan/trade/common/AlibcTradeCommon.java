package com.alibaba.baichuan.trade.common;

/**
 * Stand-in for the Baichuan trade SDK (Taobao hand-off, a shop and sign-in service that no registry
 * serves): its debug log switch, which only logs here.
 */
public class AlibcTradeCommon {

    private static boolean debug;

    public static void turnOnDebug() {
        debug = true;
    }

    public static boolean isDebug() {
        return debug;
    }
}
