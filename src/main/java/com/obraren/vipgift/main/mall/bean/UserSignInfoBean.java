package com.obraren.vipgift.main.mall.bean;

/**
 * 新人浏览任务的进度：已完成的天数
 */
public class UserSignInfoBean {

    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }


}
