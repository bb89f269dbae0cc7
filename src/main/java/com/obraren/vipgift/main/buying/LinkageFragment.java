/*
 * Shows one module's list on a tabbed page, either products paged through LinkagePresenter or a
 * list of HomeItemBean passed in the arguments, and posts a countdown string over EventBus.
 * onCreate registers for EventBus. onViewCreated reads the arguments, starts or re-sends the
 * countdown, then initData builds the presenter and adapter and requests the first data. Results
 * come back through updatePageView, updateProductInfo or PanicBuyingEvent type 5, and each of
 * these advances mCurrentPage, which loadMore uses for the next request. mHour, mMinute and
 * mSecond are shared by startCountDown and computeTime, with myHandler holding the one-second
 * delay between ticks.
 */
package com.obraren.vipgift.main.buying;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.buying.bean.BuyingEventDataBean;
import com.obraren.vipgift.main.buying.event.PanicBuyingEvent;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.linkage.LinkageLayout;
import com.obraren.vipgift.main.linkage.ScrollTabHolderFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LinkagePresenter;
import unnamed.LinkageView;
import unnamed.ThreadUtils;

/**
 * <pre>
 *     @desc   : 联动Fragment
 * </pre>
 */
public class LinkageFragment extends ScrollTabHolderFragment implements LinkageView {

    //当前滚动的距离
    int currentScrollValue = 0;
    RecyclerView mRecyclerView;
    int mModuleId;
    LinkageListAdapter mListAdapter;
    /**
     * Page to request next, starting at 1. updateProductInfo treats 1 as the first page and sets
     * -1 once an empty page arrives.
     */
    int mCurrentPage = 1;
    private ArrayList<HomeItemBean> mBusinessesList;
    /**
     * 所在主页Tab Id
     */
    int mTabId;
    /**
     * 当前倒计时的时间
     */
    String time = "";
    /**
     * 主页Tab 名字
     */
    String mPageTitle;

    /**
     * LinearLayoutManager
     */
    LinearLayoutManager mLayoutManager;

    /**
     * 专场落地页Id
     */
    private int mTopicPageId;

    /**
     * 是否是秒杀页
     */
    private boolean mPageIsBuying;

    /**
     * Chooses between product paging through the presenter and the HomeItemBean list;
     * LinkageListAdapter gets the same flag.
     */
    private boolean mIsProductList;

    /**
     * Limits the visibility upload in setUserVisibleHint to once for a fragment whose tab id is
     * not 0.
     */
    private boolean isShow;

    private LinkagePresenter mPresenter;

    private View mRootView;
    /**
     * Remaining milliseconds from the arguments, which startCountDown splits into mHour, mMinute
     * and mSecond.
     */
    private long mCountDownMs;
    private String mStartTime;
    private String mEndTime;
    private String pathId;
    private int mSecond;
    private int mMinute;
    private int mHour;
    /**
     * Set on the first onViewCreated so a recreated view does not start a second chain of ticks.
     */
    private boolean mCountDownStarted;

    //倒计时handler
    private final int HANDLER_COUNT_DOWN = 1;

    /**
     * startCountDown and computeTime queue HANDLER_COUNT_DOWN on this handler with a one-second
     * delay, and onDetach removes it.
     */
    Handler myHandler = new CountDownHandler(this);

    int mDy = 0;
    //底部item曝光度
    float mMaxExposurePage = 1;
    //页面高度
    float mPageHeight = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        // Screen height minus the action bar, the status bar and
        // LinkageLayout.tabLayoutAndCountDownLayout.
        mPageHeight = ScreenUtils2.getScreenHeight() -
                getContext().getResources().getDimension(R.dimen.supper_action_bar_height)
                - StatusBarUtils2.getStatusBarHeight(getContext())
                - LinkageLayout.tabLayoutAndCountDownLayout;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and reused when the view is recreated.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_linkage, container, false);
        }
        // The reused view can still be attached to its old parent, and Android throws if a view
        // with a parent is added again, so it is detached first.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mBusinessesList = arguments.getParcelableArrayList("businessesList");
            mModuleId = arguments.getInt("moduleId");
            mTopicPageId = arguments.getInt("topicPageId");
            mPageIsBuying = arguments.getBoolean("isBuying");
            mIsProductList = arguments.getBoolean("isProductList");
            mCountDownMs = arguments.getLong("countDownMs");
            mStartTime = arguments.getString("startTime");
            mEndTime = arguments.getString("endTime");
            pathId = arguments.getString("pathId");
            mPageTitle = arguments.getString("title");
            mTabId = arguments.getInt("tabId");
        }
        // Runs before initData and always posts a first time string, an empty one when nothing is
        // left. A recreated view keeps the running countdown and gets its current string.
        if (!mCountDownStarted) {
            mCountDownStarted = true;
            startCountDown();
        } else {
            EventBus.getDefault().post(new PanicBuyingEvent(1, new PanicBuyingEvent.BuyingEventBean(getFragmentId(), time)));
        }

        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Tab 0 uploads from initData instead. Every other tab uploads once, with count 0, on its
        // first becoming visible.
        if (isVisibleToUser && !isShow && mTabId != 0) {
            isShow = true;
            uploadShowStatistics(0);
        }
        // Each time the fragment becomes visible, a DelayedStatisticsTask runs on a worker thread
        // 300 ms later.
        if (isVisibleToUser) {
            //触发曝光数据上报
            ThreadUtils.runInGlobalWorkThreadDelay(new DelayedStatisticsTask(this), 300);
        }
    }

    private void initData() {
        mPresenter = new LinkagePresenter(getContext(), this);
        mPresenter.setInfo(mTopicPageId, DateUtils.strToTime(mStartTime), DateUtils.strToTime(mEndTime));
        // Because mRootView is reused, the same RecyclerView is found again on recreation. The
        // decoration and the scroll listener are added only the first time so they are not
        // stacked, while the adapter and layout manager are rebuilt on every call.
        boolean firstBind = mRecyclerView == null;
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        if (firstBind) {
            mRecyclerView.addItemDecoration(new RecycleViewDivider());
        }
        mListAdapter = new LinkageListAdapter(mPageIsBuying, getFragmentId(), mStartTime, mModuleId, mIsProductList, pathId);
        mListAdapter.setPageTitle(mPageTitle);
        mListAdapter.setTabId(mTabId);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setAdapter(mListAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Product mode asks the presenter for page 1. Otherwise a list passed in the arguments is
        // tagged with the tab id and shown directly, and the page data is fetched by module id
        // only when no list was passed.
        if (mIsProductList) {
            mPresenter.getProductList(1);
        } else {
            if (mBusinessesList != null) {
                for (int i = 0; i < mBusinessesList.size(); i++) {
                    mBusinessesList.get(i).setPageId(mTabId);
                }
                mListAdapter.setData(mBusinessesList);
            } else {
                mPresenter.getPageData(mModuleId);
            }
        }
        if (mTabId == 0) {
            uploadShowStatistics(0);
        }

        if (firstBind) {
            mRecyclerView.addOnScrollListener(new ScrollListener(this));
        }
    }

    /**
     * 加载更多——统计埋点
     */
    final void loadMore() {
        // Requests page mCurrentPage, then switches the footer to loading. The load-more event is
        // tracked with a tab name made of the title followed by the module id, for example "Sale"
        // and 12 give "Sale12".
        if (mIsProductList) {
            mPresenter.getProductList(mCurrentPage);
        } else {
            mPresenter.loadMore(mModuleId, mCurrentPage);
        }

        mListAdapter.setLoadState(LinkageListAdapter.LOAD_STATE_LOADING);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mModuleId);
            jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mPageTitle + mModuleId);
            jsonObject.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_ID, mTabId);
            jsonObject.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_NAME, mPageTitle);
            jsonObject.put(StatisticsKeys.PAGE_NUMBER, mCurrentPage);
            jsonObject.put(StatisticsKeys.SOURCE_PATH, pathId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.LOAD_MORE, jsonObject);
    }

    @Override
    public void firstInit() {

    }

    @Override
    public void updatePageView(List<HomeItemBean> list) {
        // The list is applied on the UI thread through UpdatePageViewTask.
        ThreadUtils.runInUIThread(new UpdatePageViewTask(this, list));
    }

    @Override
    public void updateProductInfo(List<ProductInfo> listdata) {
        // For example, on page 1 the list replaces the data and the next page becomes 2. A later
        // non-empty page is appended, resets the footer to normal and advances the page. An empty
        // page shows "no more" and sets the page to -1. A null list shows "no more" and leaves the
        // page unchanged.
        if (listdata != null) {
            if (mCurrentPage == 1) {//第一页
                mListAdapter.setProductData(listdata);
                mCurrentPage++;
            } else if (listdata.size() > 0) {//有数据
                mListAdapter.addProductData(listdata);
                mListAdapter.setLoadState(LinkageListAdapter.LOAD_STATE_NORMAL);
                mCurrentPage++;
            } else {//没有了
                mListAdapter.setLoadState(LinkageListAdapter.LOAD_STATE_NO_MORE);
                mCurrentPage = -1;
            }
        } else {
            mListAdapter.setLoadState(LinkageListAdapter.LOAD_STATE_NO_MORE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePanicBuyingEvent(PanicBuyingEvent event) {
        // Events are ignored once isDestroy is set. Every fragment receives each event, so each
        // case checks the fragment id or module id before acting. The payload is cast to the class
        // expected for its type, and a different class would throw ClassCastException.
        if (event != null && !isDestroy) {
            int actionType = event.getWhat();
            switch (actionType) {
                case 2://点击通知
                    PanicBuyingEvent.BuyingRemindEventBean remindEventBean = (PanicBuyingEvent.BuyingRemindEventBean) event.getData();
                    if (remindEventBean.getFragmentId() == getFragmentId()) {
                        mPresenter.setRemind(mTabId, remindEventBean.getProductId(), mStartTime, remindEventBean.getRemind());
                    }
                    break;
                // Types 6 and 7 both end paging for the matching module.
                case 6:
                    BuyingEventDataBean successDataBean = (BuyingEventDataBean) event.getData();
                    if (successDataBean.getModuleId() == mModuleId) {
                        mListAdapter.setLoadState(LinkageListAdapter.LOAD_STATE_NO_MORE);
                    }
                    break;
                case 7:
                    BuyingEventDataBean failDataBean = (BuyingEventDataBean) event.getData();
                    if (failDataBean.getModuleId() == mModuleId) {
                        mListAdapter.setLoadState(LinkageListAdapter.LOAD_STATE_NO_MORE);
                    }
                    break;
                case 5:
                    //加载更多完成
                    BuyingEventDataBean dataBean = (BuyingEventDataBean) event.getData();
                    // With 10 rows loaded, getItemCount() is 12 because it counts the header and
                    // footer, so the first new item gets 11. addData then renumbers every item
                    // from 1.
                    if (dataBean.getModuleId() == mModuleId) {
                        for (int i = 0; i < dataBean.getInfoItemList().size(); i ++) {
                            HomeItemBean itemBean = (HomeItemBean) dataBean.getInfoItemList().get(i);
                            itemBean.setPageId(mTabId);
                            itemBean.setPosition(mListAdapter.getItemCount() - 1 + i);
                        }
                        mListAdapter.addData(dataBean.getInfoItemList());
                        mListAdapter.setLoadState(LinkageListAdapter.LOAD_STATE_NORMAL);
                        mCurrentPage++;
                    }
                    break;
                case 8:
                    //点击提醒成功
                    mListAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // For example, 3725000 ms is 3725 s. That gives second 5 and 62 minutes, so minute 2 and
        // hour 1, shown as "01:02:05". Hours are not capped, so 100 hours prints "100".
        long timeSecond = mCountDownMs / 1000;
        mSecond = (int) (timeSecond % 60);
        long minute = timeSecond / 60;
        mMinute = (int) (minute % 60);
        mHour = (int) (minute / 60);
        // A zero or negative value, or less than one second, posts an empty string and queues no
        // tick.
        if (mHour > 0 || mMinute > 0 || mSecond > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(mHour < 10 ? "0" + mHour : mHour + "");


            sb.append(":");
            sb.append(mMinute < 10 ? "0" + mMinute : mMinute + "");
            sb.append(":");
            sb.append(mSecond < 10 ? "0" + mSecond : mSecond + "");
            time = sb.toString();
            EventBus.getDefault().post(new PanicBuyingEvent(1, new PanicBuyingEvent.BuyingEventBean(getFragmentId(), time)));
            myHandler.sendEmptyMessageDelayed(HANDLER_COUNT_DOWN, 1000);
        } else {
            time = "";
            EventBus.getDefault().post(new PanicBuyingEvent(1, new PanicBuyingEvent.BuyingEventBean(getFragmentId(), time)));
        }
    }

    /**
     * 倒计时
     */
    final void computeTime() {
        // Borrows from minutes and then hours. For example, 01:00:00 becomes 00:59:59. The chain
        // stops at 00:00:00 by removing queued ticks and posting an empty string.
        mSecond--;
        if (mSecond < 0) {
            mMinute--;
            mSecond = 59;
            if (mMinute < 0) {
                mMinute = 59;
                mHour--;
            }
        }
        if (mHour == 0 && mMinute == 0 && mSecond == 0) {
            myHandler.removeMessages(HANDLER_COUNT_DOWN);
            time = "";
            EventBus.getDefault().post(new PanicBuyingEvent(1, new PanicBuyingEvent.BuyingEventBean(getFragmentId(), time)));
        } else {
            // The next tick is queued before the string is built, so each tick is one second after
            // the previous one.
            myHandler.sendEmptyMessageDelayed(HANDLER_COUNT_DOWN, 1000);
            StringBuilder sb = new StringBuilder();
            sb.append(mHour < 10 ? "0" + mHour : mHour + "");


            sb.append(":");
            sb.append(mMinute < 10 ? "0" + mMinute : mMinute + "");
            sb.append(":");
            sb.append(mSecond < 10 ? "0" + mSecond : mSecond + "");
            time = sb.toString();
            EventBus.getDefault().post(new PanicBuyingEvent(1, new PanicBuyingEvent.BuyingEventBean(getFragmentId(), time)));
        }
    }


    /**
     * @param currentScroll 滚动的距离
     * @param scrollHeight  需要滚动到的高度
     */
    @Override
    public void adjustScroll(int currentScroll, int scrollHeight) {
        //判断是否滚动到头部，如果滚动到头部的话，
        //要支持现在头部是非滚动状态，然后滑动下的时候会在上滑的距离中减去开始计算的头部距离

        //当前滚动的距离和位置一样证明滚动到头部了
        if (currentScroll == scrollHeight) {
            //此时当前滚动的距离小于距离，证明滚动在自己之下
            if (currentScrollValue < currentScroll) {
                //移动自己
                mRecyclerView.scrollBy(0, (currentScroll - currentScrollValue));
                currentScrollValue = currentScroll;
            }
        } else {
            // currentScrollValue holds the offset already applied, so only the difference is
            // scrolled. For example, 100 applied and 250 requested scrolls 150. At the header
            // position the list only moves down to catch up, never back.
            mRecyclerView.scrollBy(0, (currentScroll - currentScrollValue));
            currentScrollValue = currentScroll;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the countdown ticks and ends the EventBus registration made in onCreate.
        myHandler.removeMessages(HANDLER_COUNT_DOWN);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    /**
     * 上报显示次数
     */
    final void uploadShowStatistics() {
        // Reports an exposure count of 1.
        uploadShowStatistics(1);
    }

    /**
     * actCount is sent as both the act count and the exposed product count. mMaxExposurePage is
     * formatted with one decimal in the default locale, so 1 becomes "1.0".
     */
    private void uploadShowStatistics(int actCount) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mModuleId);
            jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mPageTitle + mModuleId);
            jsonObject.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_ID, mTabId);
            jsonObject.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_NAME, mPageTitle);
            jsonObject.put(StatisticsKeys.SOURCE_PATH, pathId);
            jsonObject.put(StatisticsKeys.EXPOSURE_PAGE, String.format("%.1f", mMaxExposurePage));
            jsonObject.put(StatisticsKeys.ACT_COUNT, actCount);
            jsonObject.put(StatisticsKeys.EXPOSURE_PRODUCT_COUNT, actCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.PAGE_EXPOSURE_FREQUENCY, jsonObject);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPresenter is null after this point.
        mPresenter.destroy();
        mPresenter = null;
    }
}
