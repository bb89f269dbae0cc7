package com.obraren.vipgift.main.home.bean;

import java.util.List;

/**
 * The feed's ad slot ("advert"): the ad SDK position and the flow positions it is inserted at.
 */
public class ADModuleDataBean extends ADModuleBean {

    public List<Integer> locations;
}
