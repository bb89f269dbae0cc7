package com.obraren.vipgift.main.search.view;

import com.obraren.vipgift.main.search.data.KeyBean;

import java.util.List;

/**
 * 搜索页的词：热词、历史、联想词、默认提示词
 */
public interface SearchView {
    void updateHotView(List<KeyBean> hotKeys);

    void updateHistoryView(List<String> historyKeys);

    void updateRelevanceView(String key, List<KeyBean> relevanceKeys);

    void updateHintTextView(String titleHot);

    void updateBroadcastText(String key, String broadCastText);
}
