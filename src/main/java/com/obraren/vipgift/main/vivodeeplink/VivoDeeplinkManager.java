package com.obraren.vipgift.main.vivodeeplink;

/**
 * 从 vivo 渠道的深链接进入时的“返回”按钮状态
 */
public class VivoDeeplinkManager {

    /** 已经点过“返回”回到了来源应用 */
    public static boolean HAS_BACK_BACKGROUND = false;
}
