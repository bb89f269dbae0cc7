package com.obraren.vipgift.main.home.bean;

/**
 * An ad slot inserted into a feed: the ad SDK position to load.
 */
public class ADModuleBean {

    public String adPosition;
}
