package com.obraren.vipgift.main.classify.adapter;

import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;

/** The products a classify page's list adapter holds, for the classify tests. */
public final class ClassifyListData {

    public static ClassifyInfosBean product(ClassifyListAdapter adapter, int index) {
        return adapter.mDataList.get(index);
    }
}
