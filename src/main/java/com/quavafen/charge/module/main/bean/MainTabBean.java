package com.quavafen.charge.module.main.bean;

/**
 * One tab of the main page, as the tab list request gives it.
 */
public class MainTabBean {

    private int id;
    private String title;
    private int type;
    private String url;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
