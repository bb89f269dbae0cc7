package com.obraren.vipgift.main.search.data;

/**
 * 一个搜索词：热词（hot 时带热标）或联想词
 */
public class KeyBean {
    private String keyword;
    private boolean hot;

    public KeyBean() {
    }

    public KeyBean(String keyword, boolean hot) {
        this.keyword = keyword;
        this.hot = hot;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }
}
