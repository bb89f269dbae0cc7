package com.obraren.vipgift.main.classify.bean;

import java.util.List;

/**
 * 一个商品分类：id、名称、图标，和它的下一级分类
 */
public class ClassifyBean {

    private int id;
    private String categoryName;
    private String img;
    private List<ClassifyBean> subCategoryList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<ClassifyBean> getSubCategoryList() {
        return subCategoryList;
    }

    public void setSubCategoryList(List<ClassifyBean> subCategoryList) {
        this.subCategoryList = subCategoryList;
    }
}
