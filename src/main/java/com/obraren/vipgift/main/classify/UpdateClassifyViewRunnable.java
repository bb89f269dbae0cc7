package com.obraren.vipgift.main.classify;

import android.os.Bundle;
import android.view.View;

import com.obraren.vipgift.main.classify.bean.ClassifyBean;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.legendary.LegendaryCouponFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类到了（界面线程）：首个 tab（今日推荐，精选券页）加上每个分类一页 ClassifyPageFragment，
 * 建好后交给 ViewPager；已有分类页时只在性别变了（强制刷新）时重建
 */
class UpdateClassifyViewRunnable implements Runnable {

    private final ClassifyFragment fragment;
    private final List<ClassifyBean> classifyList;

    UpdateClassifyViewRunnable(ClassifyFragment fragment, List<ClassifyBean> classifyList,
                               ArrayList<ClassifyBean> classifyGridList, ArrayList<HomeItemBean> bannerList) {
        this.fragment = fragment;
        // 全部分类浮层与标签条一致（由 initFragmentPage 设置），横幅由每一页自己取
        this.classifyList = classifyList;
    }

    @Override
    public void run() {
        if (fragment.isDestroy || fragment.getContext() == null) {
            return;
        }
        fragment.twoLevelHeaderSmartRefreshLayout.finishRefresh();
        if (fragment.mFragmentList != null && !fragment.mForceRefreshData) {
            return;
        }
        fragment.mForceRefreshData = false;
        fragment.mErrorView.hide();
        List<ClassifyBean> tabs = new ArrayList<>();
        List<ClassifyBaseFragment> pages = new ArrayList<>();
        ClassifyBaseFragment firstPage = fragment.isShowFirstTab ? firstTabPage() : null;
        if (firstPage != null) {
            ClassifyBean first = new ClassifyBean(true);
            first.setId(fragment.FIRST_TAB_ID);
            first.setCategoryName(ClassifyFragment.FIRST_TAB_NAME);
            tabs.add(first);
            pages.add(firstPage);
        }
        fragment.mFirstTabLayout.setVisibility(firstPage != null ? View.VISIBLE : View.GONE);
        for (ClassifyBean bean : classifyList) {
            ClassifyPageFragment page = new ClassifyPageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("classifyId", bean.getId());
            bundle.putInt("topicId", bean.getTopicId());
            bundle.putString("topicTitleImg", fragment.mTopicTitleImg);
            bundle.putInt("position", pages.size());
            bundle.putString("pageTitle", bean.getCategoryName());
            bundle.putInt("sourcePageTabId", fragment.mTabId);
            bundle.putString("sourcePageTabName", fragment.mTabName);
            bundle.putString("pathId", "T" + fragment.mTabId + "_C" + bean.getId());
            bundle.putBoolean("isMultipleLevel", fragment.isMultipleLevel);
            // 没有首个 tab 时第一页一建好就取数据
            bundle.putBoolean("canLoadData", pages.isEmpty());
            page.setArguments(bundle);
            tabs.add(bean);
            pages.add(page);
        }
        fragment.mFirstClassifyList = tabs;
        fragment.mFragmentList = pages;
        fragment.initFragmentPage();
    }

    /**
     * 精选券页随它自己的部分编进来；还没有时不显示首个 tab
     */
    /** 今日推荐页：精选券页，tab 1000 */
    private ClassifyBaseFragment firstTabPage() {
        LegendaryCouponFragment page = new LegendaryCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_tab_value", fragment.FIRST_TAB_ID);
        bundle.putString("title", ClassifyFragment.FIRST_TAB_NAME);
        // 今日推荐 loads itself (tab 1000, sign-in icon) when first shown, as a full page does
        bundle.putBoolean("key_is_full_screen", true);
        bundle.putInt("sourcePageTabId", fragment.mTabId);
        bundle.putString("sourcePageTabName", fragment.mTabName);
        page.setArguments(bundle);
        return page;
    }
}
