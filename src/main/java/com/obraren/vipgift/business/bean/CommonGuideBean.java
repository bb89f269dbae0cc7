package com.obraren.vipgift.business.bean;

/**
 * 通用引导弹层：引导图和点击后的跳转
 */
public class CommonGuideBean {

    public int type;
    public String img;
    public String action;
}
