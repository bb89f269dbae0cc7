package com.obraren.vipgift.main.home.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The article section: its tag tabs and the articles of the selected tab.
 */
public class ArticleDataBean {

    private List<ArticleBean> articleList = new ArrayList<>();
    private List<ArticleTagBean> tagList = new ArrayList<>();

    public List<ArticleBean> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<ArticleBean> articleList) {
        this.articleList = articleList == null ? new ArrayList<>() : articleList;
    }

    public List<ArticleTagBean> getTagList() {
        return tagList;
    }

    public void setTagList(List<ArticleTagBean> tagList) {
        this.tagList = tagList == null ? new ArrayList<>() : tagList;
    }

    public int getFlowNum() {
        return articleList.size();
    }

    public int getTagNum() {
        return tagList.size();
    }
}
