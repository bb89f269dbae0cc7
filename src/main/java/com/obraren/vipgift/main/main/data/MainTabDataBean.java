package com.obraren.vipgift.main.main.data;

import java.util.List;

/**
 * 主页 tab 数据：tab 列表和 tab 栏背景图
 */
public class MainTabDataBean {

    private List<MainTabBean> tabList;
    private String tabThemeBgImg;

    public List<MainTabBean> getTabList() {
        return tabList;
    }

    public void setTabList(List<MainTabBean> tabList) {
        this.tabList = tabList;
    }

    public String getTabThemeBgImg() {
        return tabThemeBgImg;
    }

    public void setTabThemeBgImg(String tabThemeBgImg) {
        this.tabThemeBgImg = tabThemeBgImg;
    }
}
