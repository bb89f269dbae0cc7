/*
 * Contract a main page view implements so a caller can drive its tab bar, popups, guide-reward
 * floating button and redraw without knowing the concrete view. Every method returns nothing, so
 * data flows only one way, from the caller into the view.
 */
package com.quavafen.charge.module.main.view;

import com.quavafen.charge.module.main.bean.MainPageConfig;
import com.quavafen.charge.module.main.bean.MainTabBean;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;

import java.util.List;

public interface MainPageView {

    /**
     * 设置自定义tab
     */
    void setTabs(List<MainTabBean> lists, boolean willAnim);

    /**
     * 展示指定tab
     */
    void showTab(int position);

    /**
     * 展示弹窗活动弹窗
     */
    void showPopup(MainPageConfig mainPageInfo);

    /**
     * 金币引导悬浮按钮提示
     */
    void showGuideReward(GuideRewardInfo guideRewardInfo);

    /**
     * 隐藏悬浮框
     */
    void hideGuide();

    /**
     * 刷新view
     */
    void refreshView();
}
