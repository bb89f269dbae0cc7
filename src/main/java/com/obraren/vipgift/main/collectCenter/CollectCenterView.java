package com.obraren.vipgift.main.collectCenter;

import com.obraren.vipgift.business.ad.bean.AdInfo;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.collectCenter.bean.CollectCenterBean;
import com.obraren.vipgift.main.home.bean.HomeDataBean;

import java.util.List;

/**
 * The collect tab as its presenter fills it: the collected products page by page, then the topic
 * module under them with its product pages and ads. A null list or bean means the load failed.
 */
public interface CollectCenterView {

    void updateCollectListView(CollectCenterBean collectCenterBean);

    void updateTopicIdModule(HomeDataBean homeDataBean);

    void updateProductList(List<ClassifyInfosBean> rows);

    void clearAdData();

    void updateAdData(List<AdInfo> adList);

    void showErrorView();
}
