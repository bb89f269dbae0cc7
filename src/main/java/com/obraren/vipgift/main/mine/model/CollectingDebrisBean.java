package com.obraren.vipgift.main.mine.model;

/**
 * The collect-the-pieces activity of a module (turntableActivityVo): progress, texts and the
 * button's link.
 */
public class CollectingDebrisBean {

    /** 0 new player, else an old player collecting */
    private int type;
    private int current;
    private int total;
    private String imageUrl;
    private String spreadhead;
    private String subheading;
    private String btnMsg;
    private String btnUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSpreadhead() {
        return spreadhead;
    }

    public void setSpreadhead(String spreadhead) {
        this.spreadhead = spreadhead;
    }

    public String getSubheading() {
        return subheading;
    }

    public void setSubheading(String subheading) {
        this.subheading = subheading;
    }

    public String getBtnMsg() {
        return btnMsg;
    }

    public void setBtnMsg(String btnMsg) {
        this.btnMsg = btnMsg;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    public void setBtnUrl(String btnUrl) {
        this.btnUrl = btnUrl;
    }
}
