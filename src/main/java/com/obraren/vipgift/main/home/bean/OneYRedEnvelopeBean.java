package com.obraren.vipgift.main.home.bean;

/**
 * The one-yuan red envelope row of the classify flow: its title, icon and how many took it.
 */
public class OneYRedEnvelopeBean {

    public String title;
    public String iconUrl;
    public String heat;
}
