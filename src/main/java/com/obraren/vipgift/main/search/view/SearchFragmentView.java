package com.obraren.vipgift.main.search.view;

import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.HomeDataBean;

import java.util.List;

/**
 * 搜索 tab：页面数据（专题）、专题商品的一页、搜索框提示词、失败页
 */
public interface SearchFragmentView {
    void updateView(HomeDataBean homeDataBean);

    void updateFlowDataView(List<ClassifyInfosBean> list);

    void updateHintTextView(String hintText);

    void showErrorView();
}
