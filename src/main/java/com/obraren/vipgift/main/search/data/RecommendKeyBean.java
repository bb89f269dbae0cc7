package com.obraren.vipgift.main.search.data;

import java.util.List;

/**
 * 插在搜索结果里的“大家都在搜”：第 insertPosition 个商品之后的一组词；isConnect 为 1 时点词和当前搜索词连起来搜
 */
public class RecommendKeyBean {
    public String recommendId;
    public int isConnect;
    private int insertPosition;
    private List<String> keywords;

    public int getInsertPosition() {
        return insertPosition;
    }

    public void setInsertPosition(int insertPosition) {
        this.insertPosition = insertPosition;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }
}
