package com.obraren.vipgift.main.classify;

import com.obraren.vipgift.main.classify.bean.ClassifyBean;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 本分类的头部到了（界面线程）：子分类图标和横幅
 */
class UpdateClassifyTask implements Runnable {

    private final ClassifyPageFragment fragment;
    private final ArrayList<ClassifyBean> iconList;
    private final ArrayList<HomeItemBean> bannerList;

    UpdateClassifyTask(ClassifyPageFragment fragment, ArrayList<ClassifyBean> iconList,
                       List<ClassifyBean> classifyList, ArrayList<HomeItemBean> bannerList) {
        this.fragment = fragment;
        this.iconList = iconList;
        this.bannerList = bannerList;
    }

    @Override
    public void run() {
        if (fragment.isDestroy || fragment.mListAdapter == null) {
            return;
        }
        fragment.mListAdapter.setIconDataList(iconList);
        fragment.mListAdapter.setBannerDataList(bannerList);
    }
}
