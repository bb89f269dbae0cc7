/*
 * Holds one home tab's parsed data, which fastjson fills from the server JSON: a list of fixed
 * modules, one information-flow module whose items grow page by page, and ads that wait to be
 * spliced into that flow. After parsing, the tab id, tab title and path id are pushed down onto
 * every module, item and product, so statistics and click actions carry them. Paging appends items
 * with 1-based positions that continue from mTotalFlowCount. Appending HomeItemBean pages and
 * changing the ad list both retry merging the pending ads. Most paging and stamping methods lock
 * on the bean itself.
 */
package com.obraren.vipgift.main.home.bean;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.base.utils.ServiceTimeHelper;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.ad.bean.AdInfo;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.legendary.bean.AdvertisingModuleBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AccountService;
import unnamed.ActionPathUtils;

public class HomeDataBean {

    private String bgImg;
    private List<HomeModuleBean> mMaskModuleDtoList;
    private List<HomeModuleBean> mModuleList;
    private HomeModuleBean mInfoFlowList;
    @JSONField(name = "advert")
    public ADModuleDataBean adModuleDataBean;


    @JSONField(name = "showPositionCategoryDtoList")
    public List<CategoryTopicModuleBean.ShowPositionCategoryDto> showPositionCategoryDtoList;

    /**
     * CopyOnWriteArrayList lets readers iterate over a snapshot while other code adds or removes
     * entries, without a ConcurrentModificationException.
     */
    @JSONField(name = "showPositionModuleDtoList")
    public CopyOnWriteArrayList<ShowPositionModuleBean> showPositionModuleDtoList;

    public List<ShowPositionModuleBean> readyPreloadCategoryList;
    /**
     * Ads still waiting for the flow to reach their position. setAdList and addFlowData pass this
     * list to mergeAdData, which removes each ad once it is inserted, so an ad is placed only
     * once.
     */
    private List<AdInfo> mAdList;

    private int tabId;

    /**
     * Count of flow items numbered so far; the next appended item gets position mTotalFlowCount +
     * 1. mergeAdData does not update it.
     */
    private int mTotalFlowCount;

    private AdvertisingModuleBean topicModuleDto;

    private String tabTitle;

    @JSONField(name = "maskModuleDtoList")
    public List<HomeModuleBean> getmMaskModuleDtoList() {
        return mMaskModuleDtoList;
    }

    @JSONField(name = "maskModuleDtoList")
    public void setmMaskModuleDtoList(List<HomeModuleBean> mMaskModuleDtoList) {
        this.mMaskModuleDtoList = mMaskModuleDtoList;
    }

    @JSONField(name = "moduleDtoList")
    public List<HomeModuleBean> getModuleList() {
        return mModuleList;
    }

    @JSONField(name = "moduleDtoList")
    public void setModuleList(List<HomeModuleBean> moduleList) {
        mModuleList = moduleList;
    }

    @JSONField(name = "advertisingModuleDto")
    public HomeModuleBean getInfoFlowList() {
        return mInfoFlowList;
    }

    @JSONField(name = "advertisingModuleDto")
    public void setInfoFlowList(HomeModuleBean infoFlowList) {
        mInfoFlowList = infoFlowList;
    }

    @JSONField(name = "bgImg")
    public String getBgImg() {
        return bgImg;
    }

    @JSONField(name = "bgImg")
    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    /**
     * Throws if mModuleList is null or pos is outside 0..getModuleNum()-1.
     */
    public HomeModuleBean getModuleBean(int pos) {
        return mModuleList.get(pos);
    }


    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public int getTotalFlowCount() {
        return mTotalFlowCount;
    }

    public AdvertisingModuleBean getTopicModuleDto() {
        return topicModuleDto;
    }

    /**
     * Returns 0 when no topic module was parsed.
     */
    public int getTopicModuleId() {
        return topicModuleDto != null ? topicModuleDto.getModuleId() : 0;
    }

    public void setTopicModuleDto(AdvertisingModuleBean topicModuleDto) {
        this.topicModuleDto = topicModuleDto;
    }

    private String pathId;

    public String getPathId() {
        return pathId;
    }

    /**
     * 获取实际模块个数
     *
     * @return
     */
    public int getModuleNum() {

        int num = 0;
        if (mModuleList != null) {
            num += mModuleList.size();
        }

        return num;
    }

    /**
     * 获取动态信息流个数
     *
     * @return
     */
    public int getFlowNum() {
        if (mInfoFlowList != null && mInfoFlowList.getItems() != null) {
            return mInfoFlowList.getItems().size();
        }
        return 0;
    }

    /**
     * 获取我的动态个数
     *
     * @return
     */
    public int getMeFlowNum() {
        // getFlowNum() > 0 guarantees that the flow module and its item list exist before the
        // first item is read.
        if (getFlowNum() > 0) {
            // Only the first item's show type decides. If it is 6, the whole flow size counts;
            // otherwise the result is 0, even if later items have type 6.
            if (mInfoFlowList.getItems().get(0).getAdvShowType() != 6) {
                return 0;
            }
            return mInfoFlowList.getItems().size();
        }
        return 0;
    }

    public boolean isFlowTitleEmpty() {
        if (mInfoFlowList != null) return mInfoFlowList.isTitleEmpty();
        return true;
    }

    public boolean isClassifyTitleEmpty() {
        if (topicModuleDto != null) return topicModuleDto.isTitleEmpty();
        return true;
    }

    public void addFlowData(HomeModuleBean bean) {

        // Replaces the whole flow module, renumbers its items from 1, then splices in pending ads.
        // The order matters because mergeFlowData resets mTotalFlowCount to the item count before
        // any ads are inserted.
        mInfoFlowList = bean;
        mergeFlowData();
        mergeAdData(mAdList);
    }

    public void addFlowData(List<HomeItemBean> list) {
        synchronized (this) {
            // An empty page is ignored. mInfoFlowList must already be set, because it is
            // dereferenced directly.
            if (list.size() > 0) {
                if (mInfoFlowList.getItems() == null) {
                    mInfoFlowList.setItems(new ArrayList<>());
                }
                if (mInfoFlowList.getItems().size() > 0) {
                    HomeItemBean last = mInfoFlowList.getItems().get(mInfoFlowList.getItems().size() - 1);
                    HomeItemBean bean = list.get(0);
                    // If the last stored item's page number is at or beyond the page of the
                    // incoming first item, the batch is a repeat or an older page and is dropped
                    // whole. For example, last page 3 and incoming page 3 means nothing is added.
                    if (last.getPageNum() >= bean.getPageNum()) { //页码后退  返回
                        return;
                    }
                }
                // Positions continue the running count. With 10 items already numbered and a
                // 5-item page, the new items get positions 11 to 15 and the count becomes 15.
                int pos = mTotalFlowCount + 1;
                mTotalFlowCount += list.size();
                for (HomeItemBean homeItemBean : list) {
                    homeItemBean.setPageId(tabId);
                    homeItemBean.setModuleId(mInfoFlowList.getModuleId());
                    homeItemBean.setModuleName(mInfoFlowList.getTitle());
                    // Each new item's action gets the current pathId, because setPathId only
                    // rewrites the items present when it ran.
                    homeItemBean.setAction(ActionPathUtils.setPathId(homeItemBean.getAction(), pathId));
                    homeItemBean.setPosition(pos);
                    homeItemBean.setPageName(tabTitle);
                    mInfoFlowList.getItems().add(homeItemBean);
                    pos++;
                }

                // A longer flow may now reach the positions of ads that were too far out before.
                mergeAdData(mAdList);
            }
        }
    }

    /**
     * 设置分类信息流数据
     *
     * @param list 新的分类信息流
     */
    public void addFlowData(List<ClassifyInfosBean> list, int pageNum) {
        synchronized (this) {
            if (list.size() > 0) {
                //处理信息流模块信息为空NPE问题
                if (mInfoFlowList.getItems() == null) {
                    mInfoFlowList.setItems(new ArrayList<>());
                }
                if (mInfoFlowList.getItems().size() > 0) {
                    HomeItemBean last = mInfoFlowList.getItems().get(mInfoFlowList.getItems().size() - 1);
                    // Here the page number comes from the caller rather than from the items. The
                    // same guard drops any page that is not greater than the last stored item's
                    // page.
                    if (last.getPageNum() >= pageNum) { //页码后退  返回
                        return;
                    }
                }
                int pos = mTotalFlowCount + 1;
                mTotalFlowCount += list.size();
                for (ClassifyInfosBean classifyInfosBean : list) {
                    classifyInfosBean.setPageTitle(tabTitle);
                    // Each classify entry is wrapped in a new HomeItemBean carrying the given page
                    // number and show type 6, the value that getMeFlowNum, getFlowPosition and
                    // mergeAdData test for.
                    HomeItemBean homeItemBean = new HomeItemBean();
                    homeItemBean.acceptClassInfosBean(classifyInfosBean);
                    homeItemBean.setPageNum(pageNum);
                    homeItemBean.setAdvShowType(6);
                    homeItemBean.setPageId(tabId);
                    homeItemBean.setModuleId(mInfoFlowList.getModuleId());
                    homeItemBean.setModuleName(mInfoFlowList.getTitle());
                    homeItemBean.setPosition(pos);
                    homeItemBean.setAction(ActionPathUtils.setPathId(homeItemBean.getAction(), pathId));
                    mInfoFlowList.getItems().add(homeItemBean);
                    pos++;
                }

            }
        }
    }

    public void mergeFlowData() {
        synchronized (this) {
            // Resets the running count to the current flow size, then numbers the items 1..n and
            // stamps tab and module data on them. With no flow items, the count becomes 0.
            mTotalFlowCount = getFlowNum();
            if (getFlowNum() > 0) {
                int pos = 1;
                for (HomeItemBean homeItemBean : mInfoFlowList.getItems()) {
                    homeItemBean.setPageId(tabId);
                    homeItemBean.setModuleId(mInfoFlowList.getModuleId());
                    homeItemBean.setModuleName(mInfoFlowList.getTitle());
                    homeItemBean.setPosition(pos++);
                }
            }
        }
    }

    /**
     * Stamps tab id, module id, module title and a 1-based position onto the items of every fixed
     * module, numbering each module separately. Products get the tab id and their own positions.
     * Items keep the tabId held at call time, so call this after setTabId.
     */
    public void mergeStatiscsId() {
        synchronized (this) {
            if (mModuleList != null) {
                for (HomeModuleBean moduleBean : mModuleList) {
                    moduleBean.setTabId(tabId);
                    if (!moduleBean.isItemEmpty()) {
                        int pos = 1;
                        for (HomeItemBean homeItemBean : moduleBean.getItems()) {
                            homeItemBean.setPageId(tabId);
                            homeItemBean.setModuleId(moduleBean.getModuleId());
                            homeItemBean.setModuleName(moduleBean.getTitle());
                            homeItemBean.setPosition(pos++);
                        }
                    }
                    if (moduleBean.getProductInfoList() != null) {
                        if (moduleBean.getProductInfoList().size() > 0) {
                            int pos = 1;
                            for (ProductInfo productInfo : moduleBean.getProductInfoList()) {
                                productInfo.setPageId(tabId);
                                productInfo.setPosition(pos++);
                            }
                        }
                    }
                }
            }
            // Flow positions restart at 1 here and include any ads already spliced in.
            // mTotalFlowCount is left unchanged.
            if (getFlowNum() > 0) {
                mInfoFlowList.setTabId(tabId);
                int pos = 1;
                for (HomeItemBean homeItemBean : mInfoFlowList.getItems()) {
                    homeItemBean.setPageId(tabId);
                    homeItemBean.setModuleId(mInfoFlowList.getModuleId());
                    homeItemBean.setModuleName(mInfoFlowList.getTitle());
                    homeItemBean.setPosition(pos++);
                }
            }
        }
    }

    /**
     * 打印输出
     */
    public void log() {
        // Writes one Android log line per fixed module and one for the flow module.
        if (mModuleList != null) {
            for (HomeModuleBean bean : mModuleList) {
                Log.i("cjm", bean.getTitle() + "  " + bean.getTitleImg() + "  " + bean.getShowNumber() + "  " + bean.getItems().size());
            }
        }
        if (mInfoFlowList != null) {
            Log.i("cjm", mInfoFlowList.getTitle() + "  " + mInfoFlowList.getItems().size());
        }
    }

    /**
     * Positions above the module count belong to the flow. For example, with 3 modules, pos 4 and
     * up return true.
     */
    public boolean isFlowData(int pos) {
        if (pos > getModuleNum()) {
            return true;
        }
        return false;
    }

    public int getFlowPosition(int pos) {
        int flowpos = 0;
        // pos minus the module count minus 1 is the zero-based index of the last flow item to
        // include. Each item up to it adds 2 if its show type is 6, else 1. Example: 3 modules,
        // pos 5 gives index 1; items of types 6 and 5 then give 3.
        pos = pos - getModuleNum() - 1;
        for (int i = 0; i <= pos; i++) {
            HomeItemBean bean = mInfoFlowList.getItems().get(i);
            // A null entry ends the count early and returns the total so far.
            if (bean == null) return flowpos;
            if (bean.getAdvShowType() == 6) {
                flowpos += 2;
            } else {
                flowpos++;
            }
        }

        return flowpos;
    }

    public List<AdInfo> getAdList() {
        return mAdList;
    }

    public void setAdList(List<AdInfo> adList) {
        // Storing the list immediately tries to splice its ads into the current flow; the ads that
        // get placed are removed from the stored list.
        mAdList = adList;
        mergeAdData(mAdList);
    }


    /**
     * Inserts each ad whose module id equals the flow module's id at index adInfo.getPosition(),
     * provided the flow already has at least that many items. Ads are handled in list order and
     * size grows after each insert, so earlier inserts shift later ones. Example: 10 items with
     * ads at 3 and 12; the first goes in at index 3 (size becomes 11) and the second waits for a
     * later page.
     */
    public void mergeAdData(List<AdInfo> adList) {
        // Nothing happens unless there are ads and a non-empty flow.
        if (adList != null && adList.size() > 0 && mInfoFlowList != null && mInfoFlowList.getItems().size() > 0) {
            List<AdInfo> removeAdList = new ArrayList<>();
            HomeItemBean meBean = null;
            // An inserted ad takes show type 6 when the flow's first item has type 6, else 5, so
            // it matches the rest of the flow.
            if (mInfoFlowList.getItems().get(0).getAdvShowType() == 6) {
                meBean = mInfoFlowList.getItems().get(0);
            }
            int size = mInfoFlowList.getItems().size();
            for (AdInfo adInfo : adList) {
                //处理广告
                if (adInfo.getModuleId() == mInfoFlowList.getModuleId().intValue()) { //模块id对应的模块
                    if (size >= adInfo.getPosition()) {
                        // Placed ads are collected here and removed only after the loop, because
                        // removing from adList while the for-each walks it would break the
                        // iteration.
                        removeAdList.add(adInfo);
                        HomeItemBean tranBean = HomeItemBean.tranAdToItem(adInfo);
                        tranBean.setPageId(tabId);
                        tranBean.setModuleId(mInfoFlowList.getModuleId());

                        if (meBean != null) {
                            tranBean.setAdvShowType(6);
                        } else {
                            tranBean.setAdvShowType(5);
                        }
                        mInfoFlowList.getItems().add(adInfo.getPosition(), tranBean);
                        size++;
                    }
                }
            }
            //处理移除的数据
            for (AdInfo adInfo : removeAdList) {
                adList.remove(adInfo);
            }
        }
    }

    /**
     * Handles only the first type-33 module. On the first visit, it stores the current server time
     * and keeps the module. Later, it removes the module once more than 24 hours of server time
     * have passed and saves a false show flag, or removes it at once if that flag is already
     * false.
     */
    public void checkNewUserGuide(Context context) {
        // A positive module count also means mModuleList is non-null.
        if (getModuleNum() <= 0) return;
        for (HomeModuleBean bean : mModuleList) {
            if (bean.getType() == 33) {
                PreferenceHelper preferenceHelper = PreferenceHelper.getDefaultSharedPreference(context);
                if (preferenceHelper == null) return;
                boolean isShow = preferenceHelper.getBoolean("home_new_user_guide_show", true);
                if (!isShow) {
                    mModuleList.remove(bean);
                } else {
                    long hasTime = preferenceHelper.getLong("home_new_user_guide_scroll_time", -1);
                    long curentTime = ServiceTimeHelper.getInstance().getServiceTime();
                    if (hasTime != -1) {
                        // 1000 * 60 * 60 * 24 = 86,400,000 ms, which is one day.
                        if (curentTime - hasTime > 1000 * 60 * 60 * 24) {
                            mModuleList.remove(bean);
                            preferenceHelper.putBoolean("home_new_user_guide_show", false);
                            preferenceHelper.commit();
                        }
                    } else {
                        //设置时间
                        preferenceHelper.putLong("home_new_user_guide_scroll_time", curentTime);
                        preferenceHelper.commit();
                    }
                }
                // Breaking right after a possible remove keeps the for-each from touching the
                // changed list.
                break;
            }
        }
    }

    /**
     * In every type-34 module, removes the first item with the survey title when
     * isNeedQuestionSurvey says the survey is not needed.
     */
    public void checkQuestionSurvey(Context context) {
        if (getModuleNum() <= 0) return;
        for (HomeModuleBean bean : mModuleList) {
            if (bean.getType() == 34) {
                //类型34的模块中，不需要调查问卷时移除调查问卷入口
                if (!bean.isItemEmpty()) {
                    for (HomeItemBean homeItemBean : bean.getItems()) {
                        if ("调查问卷".equals(homeItemBean.getTitle())) {
                            if (!isNeedQuestionSurvey(context)) {
                                bean.getItems().remove(homeItemBean);
                                // The break stops iterating the item list right after removing
                                // from it.
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 用户注册时间在15天内，且未进入过商品详情和调查问卷时需要调查问卷
     */
    public boolean isNeedQuestionSurvey(Context context) {
        // Looks up the account service through its ARouter path.
        AccountService account = (AccountService) ARouter.getInstance().build("/account/provider/AccountServiceImp").navigation();
        UserInfoBean userInfo = account.getUserInfo(context);
        boolean needQuestionSurvey = false;
        if (userInfo != null) {
            String createTime = userInfo.getCreateTime();
            // Gives true only for a user with a non-empty creation time at most 15 days before
            // now, as counted by DateUtils, who has set neither of the two account-private flags.
            // Every other case gives false.
            if (!TextUtils.isEmpty(createTime) && DateUtils.differentDaysByMillisecond(DateUtils.strToDate(createTime), new Date()) <= 15) {
                boolean enterProductDetail;
                boolean enterQuestionSurvey;
                PreferenceHelper userPrivateHelper = PreferenceHelper.getAccountPrivatePreference(context);
                enterProductDetail = userPrivateHelper.getBoolean("has_enter_product_detail", false);
                enterQuestionSurvey = userPrivateHelper.getBoolean("has_enter_question_survey", false);
                needQuestionSurvey = !enterProductDetail && !enterQuestionSurvey;
            }
        }
        return needQuestionSurvey;
    }

    public void setPathId(String pathId) {
        // An empty pathId is ignored and the previous one is kept.
        if (TextUtils.isEmpty(pathId)) {
            return;
        }
        this.pathId = pathId;

        // Rewrites the action of every fixed-module item and every flow item. Items appended later
        // get the stored pathId inside addFlowData.
        synchronized (this) {
            if (mModuleList != null) {

                for (HomeModuleBean bean : mModuleList) {
                    if (!bean.isItemEmpty()) {

                        for (HomeItemBean homeItemBean : bean.getItems()) {
                            homeItemBean.setAction(ActionPathUtils.setPathId(homeItemBean.getAction(), pathId));
                        }
                    }
                }

            }

            if (getFlowNum() > 0) {
                for (HomeItemBean item : mInfoFlowList.getItems()) {
                    item.setAction(ActionPathUtils.setPathId(item.getAction(), pathId));
                }
            }
        }
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public void setTabTitle(String tabTitle) {
        // Unlike setPathId, a null or empty title is still stored and pushed down. The title goes
        // to each module, its items and products, and to the flow module and its items.
        this.tabTitle = tabTitle;

        synchronized (this) {
            if (mModuleList != null) {
                for (HomeModuleBean moduleBean : mModuleList) {
                    moduleBean.setTabTitle(tabTitle);
                    if (!moduleBean.isItemEmpty()) {
                        for (HomeItemBean homeItemBean : moduleBean.getItems()) {
                            homeItemBean.setPageName(tabTitle);
                        }
                    }
                    if (moduleBean.getProductInfoList() != null) {
                        if (moduleBean.getProductInfoList().size() > 0) {
                            for (ProductInfo productInfo : moduleBean.getProductInfoList()) {
                                productInfo.setPageTitleName(tabTitle);
                            }
                        }
                    }
                }
            }
            if (getFlowNum() > 0) {
                mInfoFlowList.setTabTitle(tabTitle);
                for (HomeItemBean homeItemBean : mInfoFlowList.getItems()) {
                    homeItemBean.setPageName(tabTitle);
                }
            }
        }
    }
}
