package com.obraren.vipgift.main.classify.bean;

/**
 * 分类页的一个排序标签：id 即排序 id，name 为显示的名称
 */
public class ClassifyTabBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
