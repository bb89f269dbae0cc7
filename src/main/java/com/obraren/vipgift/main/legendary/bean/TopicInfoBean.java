package com.obraren.vipgift.main.legendary.bean;

/**
 * 专题页的一个标签（AdvertisingModuleBean.topicInfoList）：按标签 id 翻商品流
 */
public class TopicInfoBean {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
