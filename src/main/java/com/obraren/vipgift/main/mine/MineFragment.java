/*
 * Shows the "mine" tab page: a RecyclerView filled by MineAdapter with page modules, user info and
 * a paged item feed, under a title bar that fades in as the list scrolls. Requests go through
 * MinePresenter, and results come back through the MineView callbacks, which post to the UI thread
 * before touching the adapter. Paging state (mPageNo, mPageSize, mHasZeroBuy, mTopicId) is reset
 * by updateFlowState. After a reset, the first feed page is requested when page data arrives, and
 * later pages are requested when the list stops at its last item. EventBus handlers, registered in
 * onCreate and unregistered in onDestroy, reload data or reset paging on login, push, task, mall,
 * personal and global events.
 */
package com.obraren.vipgift.main.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.utils.NotificationUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.fragment.BaseInitFragment;
import com.obraren.vipgift.business.layer.CommonCoverLayerDialog;
import com.obraren.vipgift.business.layer.LayerManager;
import com.obraren.vipgift.business.layer.bean.LayerItemBean;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.utils.PersonalEvent;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.business.view.CommonIconView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.HomeDataBean;
import com.obraren.vipgift.main.mine.adapter.MineAdapter;
import com.obraren.vipgift.main.mine.model.MineFlowDataByZeroBean;
import com.obraren.vipgift.main.mine.model.MinePageDataBean;
import com.obraren.vipgift.main.red.RedpackDialog;
import com.obraren.vipgift.main.red.RedpackEvent;
import com.obraren.vipgift.main.red.RedpackManager;
import com.obraren.vipgift.main.view.CommonFlowNumView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountService;
import unnamed.CheckingSwitchEvent;
import unnamed.GlobalEvent;
import unnamed.LoginEvent;
import unnamed.MallEvent;
import unnamed.MePageEvent;
import unnamed.PushEvent;
import unnamed.TaskEvent;
import unnamed.ThreadUtils;
import unnamed.TreasureBoxEvent;

public class MineFragment extends BaseInitFragment implements MineView {
    /**
     * Distinct codes for the treasure-box display; this class itself only assigns
     * BOX_STATE_HIDE_ALL and BOX_STATE_SHOW_SIGN_UP.
     */
    public static final int BOX_STATE_HIDE_ALL = 993;              // 隐藏所有
    public static final int BOX_STATE_SHOW_SIGNED_UP = 989;        // 显示已报名
    public static final int BOX_STATE_SHOW_SIGN_UP = 990;          // 显示报名
    public static final int BOX_STATE_SHOW_OPEN_TREASURE = 991;    // 显示开宝箱
    public static final int BOX_STATE_SHOW_WAIT_TREASURE = 992;    // 显示等待宝箱
    /**
     * Static, so the box state is shared by every instance. Login and task events change it and
     * then broadcast a TreasureBoxEvent.
     */
    public static int BOX_STATE = BOX_STATE_HIDE_ALL;

    /**
     * Static, and reassigned in every initView call, so the instance initialized most recently
     * supplies both helpers.
     */
    public static PreferenceHelper mPreferencesManager;
    public static PreferenceHelper mDefaultPreferencesManager;

    RecyclerView mRecyclerView;
    MineAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    private View mMineEmptyView;
    View mTitleBar;
    TextView mTvUserName;

    private ViewStub mCommonIconViewStub;
    private CommonIconView mCommonIconView;

    private MinePresenter mPresenter;
    /**
     * True between onSelected and onUnSelected; onResume and handlePersonalEvent reload data only
     * while it is set.
     */
    private boolean isGetData = false;

    private ImageView mIvSetting;

    private CommonFlowNumView mFlowNumView;
    private CommonCoverLayerDialog mCoverLayerDialog;

    /**
     * Read from the "key_tab_net" argument; when false, no tab layer data is loaded, and resume or
     * personal events do not reload.
     */
    private boolean mIsTabNet;

    /**
     * When non-empty, shown as a single toast each time the tab is selected after init.
     */
    String mToastContent;

    /**
     * Page size and number for the feed; mPageNo 0 means no page has been requested since the last
     * updateFlowState.
     */
    private int mPageSize;
    int mPageNo;
    boolean mHasZeroBuy;
    String mTopicId;
    /**
     * Read once when the fragment is constructed and handed to the MineAdapter constructor.
     */
    private final boolean mIsWalkMode = AppConfigManager.getInstance().isWalkMode();
    public static boolean isOpenNotificationing = false;  //点击开启推送

    /**
     * Running sum of every vertical dy reported by onScrolled; values from 0 to 200 px map to
     * title bar opacity.
     */
    int mAllScrollY = 0;
    /**
     * Default tab id, replaced in onCreateView by the "key_tab_value" argument.
     */
    int mTabId = 1002;
    /**
     * Evaluated when the object is constructed, while mTabId still holds 1002; later changes to
     * mTabId do not update it.
     */
    String mRedpackTabId = String.valueOf(mTabId);//用于打开红包面板对应的tabId
    String mTitleName = "我的页面";
    boolean isLoadDataAfter = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflter, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needs a non-null arguments Bundle; a missing key reads as false or 0 through Bundle's
        // defaults.
        mIsTabNet = getArguments().getBoolean("key_tab_net");
        mTabId = getArguments().getInt("key_tab_value");
        return super.onCreateView(inflter, container, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must pair with the unregister in onDestroy, so every @Subscribe handler below stops when
        // the fragment is destroyed.
        EventBus.getDefault().register(this);

        //----神策统计代码START----
        JSONObject jsonObject = new JSONObject();
        try {
            // Reports a page-reach "start" event with this page's title each time the fragment is
            // created.
            jsonObject.put(StatisticsKeys.PAGE_REACH_STATUS, "start");
            jsonObject.put(StatisticsKeys.PAGE_REACH_TITLE, mTitleName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.PAGE_REACH, jsonObject);
        //----神策统计代码END----
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The 300 ms delay runs after the visibility change, so the activity and adapter are
            // checked again here; either may not exist yet.
            ThreadUtils.runInUIThreadDelay(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        StatusBarUtils.setTranslate(getActivity(), true);
                    }
                    if(mAdapter != null) {
                        mAdapter.notifyDataSetChangedCheckingSwitch();
                    }
                }
            }, 300L);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered before the cover dialog is cleaned, so no event handler can run against a
        // cleaned dialog.
        EventBus.getDefault().unregister(this);
        if (mCoverLayerDialog != null){
            mCoverLayerDialog.clean();
            mCoverLayerDialog = null;
        }
    }

    /**
     * 界面布局
     */
    @Override
    protected View inflaterRootView() {
        // Inflated without a parent, so the returned view is the layout's own root.
        return LayoutInflater.from(getActivity()).inflate(R.layout.main_fragment_mine, null);
    }

    /**
     * 初始化自定义view
     */
    @Override
    protected void initView() {
        // Sets the paging fields from the current zero-buy qualification before any data is
        // loaded.
        updateFlowState(false);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        mMineEmptyView = mRootView.findViewById(R.id.mine_empty_view);
        mTitleBar = mRootView.findViewById(R.id.title_bar);
        mTvUserName = mRootView.findViewById(R.id.tv_user_name);
        mCommonIconViewStub = mRootView.findViewById(R.id.commonIconViewStub);
        mIvSetting = mRootView.findViewById(R.id.iv_setting);
        // Tapping the settings icon opens the settings screen through MineFragment$2.
        mIvSetting.setOnClickListener(new MineFragment$2(this));
        mFlowNumView = mRootView.findViewById(R.id.layout_flow_num);
        mFlowNumView.setFlowNumListener(new CommonFlowNumView.FlowNumListener() {
            @Override
            public void onFinish() {
                // The bubble restarts only if the list is idle, so it stays hidden when the user
                // starts scrolling again as it finishes.
                if(mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {//防止停止滑动时用户又快速滑动
                    mFlowNumView.reStartBubble();
                }
            }
        });
        mPreferencesManager = PreferenceHelper.getMinePageHotPointPrivatePreference(getContext());
        mDefaultPreferencesManager = PreferenceHelper.getDefaultSharedPreference(getContext());

        mCoverLayerDialog = new CommonCoverLayerDialog(getContext());
        mCoverLayerDialog.setTabId(mTabId);
        mCoverLayerDialog.setPageTitle(mTitleName);

        // The empty view is given the status bar's height so the title area sits below the
        // translucent status bar.
        mMineEmptyView.getLayoutParams().height = StatusBarUtils2.getStatusBarHeight(getContext());
        // 头部显示透明
        setTitleBarAlpha(0);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated before the dy check, so upward scrolls lower the total without changing
                // opacity; after 100 px down (alpha 0.5) and 60 px up, the total is 40 but the
                // alpha stays 0.5 until the next downward scroll.
                mAllScrollY += dy;
                // 将下滑距离 转为 透明度
                float translationAlpha = (float) mAllScrollY / 200;
                // 下滑为负时不变
                if (dy <= 0) {
                    return;
                }

                // 当滑动距离 大于 头部高度时 完全显示
                if (mAllScrollY >= 200) {
                    // Clamped to 1 once the total reaches 200, so scrolling further down never
                    // passes full opacity.
                    setTitleBarAlpha(1);
                    return;
                }

                setTitleBarAlpha(translationAlpha);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 结束滑动后
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // dy 0 selects the count display rather than the pull hint in updateFlowNum.
                    updateFlowNum(0);
                    // 滑到底部时加载下一页
                    if (mLayoutManager.findLastVisibleItemPosition() == mAdapter.getItemCount() - 1) {
                        getMineFlowDataByLoadMore();
                    }
                    // 自动吸顶
                    if (mAllScrollY > 0 && mAllScrollY < 200 && mRecyclerView.canScrollVertically(1)) {
                        // Snaps a partly revealed header to fully shown. At 120 px it scrolls (200
                        // - 120) * 2 = 160 px. The total is updated by onScrolled as it scrolls;
                        // at the list's end there is nothing left to snap.
                        float minutes = 2;
                        mRecyclerView.smoothScrollBy(0, (int) ((200 - mAllScrollY) * minutes));
                    }
                } else {
                    // Any non-idle state (dragging or settling) hides the floating count.
                    mFlowNumView.hide();
                }
            }
        });
    }

    /**
     * 设置头部透明度
     */
    final void setTitleBarAlpha(float alpha) {
        mTvUserName.setAlpha(alpha);
        mTitleBar.setAlpha(alpha);
        mMineEmptyView.setAlpha(alpha);
        // The bar takes clicks only when fully opaque, so a faded bar lets touches pass to the
        // list below.
        mTitleBar.setClickable(alpha >= 1);
    }

    /**
     * Shows how many feed items have come into view. Example: title at 10, last visible at 16,
     * total 30 gives showTotal 6, which is above 3, so the count is min(getFlowTrueCount(6), 30)
     * out of 30.
     */
    final void updateFlowNum(int dy) {
        int lastVisible = mLayoutManager.findLastVisibleItemPosition();   //列表最后可见的item位置
        int flowTitle = mAdapter.getFlowTitlePosition();   //列表'底部大额优惠券'标题位置
        int nDataTotal = mAdapter.getFlowDataTotal();//'底部大额优惠券'数据总条数
        int showTotal = lastVisible - flowTitle; //'底部大额优惠券'中露出的条数

        // Feeds of 7 items or fewer, or with 3 or fewer rows shown, get no floating count.
        if (nDataTotal <= 7 || showTotal <= 3) {
            //数据不超过7条或露出不超过3条，不悬浮显示条数
            mFlowNumView.hide();
        } else {
            if (dy < 0) {
                mFlowNumView.showPull();
            } else {
                showTotal = mAdapter.getFlowTrueCount(showTotal);
                // Caps the count at the total, so it never reads more than the total.
                int showNum = Math.min(showTotal, nDataTotal);//露出条数超过总条数时，用总条数
                mFlowNumView.showNum(showNum, nDataTotal);
            }
        }
    }

    /**
     * 数据初始化
     */
    @Override
    protected void initData() {
        // Layer data is requested before the adapter and presenter exist.
        handleLayer();

        mAdapter = new MineAdapter(mIsWalkMode);
        mAdapter.updateCheckingSwitch();
        mAdapter.setPageTitle("我的");
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The presenter is created last; loadData and both paging methods need it and mAdapter, so
        // they must not run before initData.
        mPresenter = new MinePresenter(getContext(), this);
        mPresenter.setTabId(mTabId);
    }

    /**
     * 获取数据
     */
    private void loadData() {
        // Two requests; their results return through updateMineDataView and
        // updateMineUserInfoView.
        mPresenter.getMineData();
        mPresenter.getMineUserInfo();
    }

    private void getMineFlowDataByCommon() {
        // Only the first page is sent here; repeated page-data updates do nothing until
        // updateFlowState sets mPageNo back to 0.
        if (mPageNo == 0) {
            mPageNo++;
            if (mHasZeroBuy) {
                mPresenter.getMineFlowDataByZero(mTopicId, mPageNo, mPageSize);
            } else {
                mPresenter.getMineFlowData(mPageNo, mPageSize);
            }
        }
    }

    private void getMineFlowDataByLoadMore() {
        // canLoadMore gates the request; the adapter is put into its loading state before the page
        // number advances.
        if (mAdapter.canLoadMore()) {
            mAdapter.setLoadState();
            mPageNo++;
            if (mHasZeroBuy) {
                mPresenter.getMineFlowDataByZero(mTopicId, mPageNo, mPageSize);
            } else {
                mPresenter.getMineFlowData(mPageNo, mPageSize);
            }
        }
    }

    private void handleLayer() {
        if (mIsTabNet) {
            // The callback holds this fragment so the loaded layer items can be applied to it.
            LayerManager.getInstance(getContext()).loadTabDataForNet(mTabId, new TabLayerCallback(this));
        }
    }

    final void initIconView(List<LayerItemBean> netResultList) {
        // A ViewStub can be inflated only once, so the inflated view is kept and reused on later
        // calls.
        if (mCommonIconView == null){
            mCommonIconView = (CommonIconView) mCommonIconViewStub.inflate();
            mCommonIconView.setPageId(mTabId);
        }

        for (LayerItemBean layerItemBean : netResultList) {
            // Icon type 0 goes to the left slot and 1 to the right; any other type is skipped.
            if (layerItemBean.getIconType() == 0){
                mCommonIconView.setLeftIconAndClick(layerItemBean);
            }else if (layerItemBean.getIconType() == 1){
                mCommonIconView.setRightIconAndClick(layerItemBean);
            }
        }
    }

    @Override
    public void onSelected() {
        super.onSelected();
        // hasInit comes from the base class; before init, none of the steps below run.
        if (!hasInit) {
            return;
        }
        loadData();
        if (!TextUtils.isEmpty(mToastContent)) {
            ToastUtils.showSingleToast(getContext(), mToastContent);
        }
        // Marks the tab as selected so onResume and personal events may reload.
        isGetData = true;
        StatusBarUtils.setTranslate(getActivity(), true);
        if (mCoverLayerDialog != null){
            mCoverLayerDialog.start(false);
        }
        // handleEvent only accepts redpack events carrying this same tab id.
        RedpackManager.getInstance().getRebateRedpackPop(mRedpackTabId);
    }

    @Override
    public void onUnSelected() {
        super.onUnSelected();
        isGetData = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload on resume happens only for tabs backed by network data while the tab is selected.
        if (mIsTabNet && isGetData) {
            loadData();
        }
        // The static flag is cleared before reporting, so one flag setting yields one tracked
        // result with the real notification permission.
        if (isOpenNotificationing){
            isOpenNotificationing = false;
            JSONObject pushOpenResultJson = new JSONObject();
            try {
                boolean isEnable = NotificationUtils.isNotificationEnabled(getContext());
                pushOpenResultJson.put("is_open",isEnable);
                pushOpenResultJson.put("push_in_entrance_source", "我的页面");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track("click_push_switch_result", pushOpenResultJson);
        }
    }

    @Override
    public void updateMineDataView(final HomeDataBean homeDataBean) {
        // Applied on the UI thread, because the adapter is a view component.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // The sub-module count is passed to the adapter before the new data so the update
                // can use it.
                mAdapter.setDelaySubModuleNum(mPresenter.getSubModuleNum());
                mAdapter.updateData(homeDataBean);
                // The first flow page is requested for zero-buy or common items.
                getMineFlowDataByCommon();
            }
        });
    }

    @Override
    public void updateMineUserInfoView(final MinePageDataBean minePageDataBean) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.updateUserInfo(minePageDataBean);
            }
        });
    }

    @Override
    public void updateFlowData(final List<ClassifyInfosBean> data, final int pageNo, final boolean hasMoreData) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.updateFlowData(data, pageNo, hasMoreData);
            }
        });
    }

    @Override
    public void updateFlowDataByZero(final List<MineFlowDataByZeroBean> data, final int pageNo, final boolean hasMoreData) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.updateFlowDataByZero(data, pageNo, hasMoreData);
            }
        });
    }

    private void updateUserInfoData() {
        // mPresenter is null until initData, so earlier calls do nothing.
        if (mPresenter != null) {
            loadData();
        }
    }

    /**
     * 登录相关事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(LoginEvent loginEvent) {
        if (loginEvent == null || isDestroy) {
            return;
        }

        // Codes 1 and 2 are ignored, 3 reloads and resets paging, 6 only reloads.
        switch (loginEvent.getWhat()) {
            case 1:
            case 2:
                break;
            case 3:
                updateUserInfoData();
                // Resetting mPageNo to 0 lets the next page-data update fetch page 1 again under
                // the possibly changed zero-buy qualification.
                updateFlowState(true);
                break;
            case 4:
                // Event 4 clears the displayed name, resets paging, hides the box and tells
                // listeners with TreasureBoxEvent(4).
                mTvUserName.setText("");
                updateUserInfoData();
                updateFlowState(true);
                BOX_STATE = BOX_STATE_HIDE_ALL;
                EventBus.getDefault().post(new TreasureBoxEvent(4));
                break;
            case 6:
                updateUserInfoData();
                break;
            default:
                break;
        }
    }

    /**
     * 任务相关事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTaskEvent(TaskEvent taskEvent) {
        if (taskEvent == null || isDestroy) {
            return;
        }

        switch (taskEvent.getWhat()) {
            case 3: {
                // Task event 3 switches the shared box state to sign-up and broadcasts
                // TreasureBoxEvent(1).
                BOX_STATE = BOX_STATE_SHOW_SIGN_UP;
                EventBus.getDefault().post(new TreasureBoxEvent(1));
                break;
            }
            default:
                break;
        }
    }

    /**
     * 处理推送相关事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePushEvent(PushEvent pushEvent) {
        if (pushEvent == null || isDestroy) {
            return;
        }

        // For type 16 the data must be a JSON string; a "taskType" of 1 reloads, and a missing key
        // reads as -1 and does nothing.
        Object data = pushEvent.getData();
        switch (pushEvent.getWhat()) {
            case 4:
                if (mAdapter != null) {
                    // Type 4 asks the adapter to mark new messages.
                    mAdapter.notifyDataSetChangedNewPush("消息");
                }
                break;
            case 16:
                try {
                    JSONObject jsonObject = new JSONObject((String) data);
                    int pushType = jsonObject.optInt("taskType", -1);
                    if (pushType == 1) {
                        updateUserInfoData();
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed; nothing reloads.
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 处理MePage相关事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMePageEvent(MePageEvent mePageEvent) {
        if (mePageEvent == null || isDestroy) {
            return;
        }

        switch (mePageEvent.getWhat()) {
            // Page event 1 reloads page data and user info.
            case 1: {
                updateUserInfoData();
            }
            break;
        }
    }

    /**
     * 处理全局相关事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGlobalEvent(GlobalEvent globalEvent) {
        if (globalEvent == null || isDestroy || mAdapter == null) {
            return;
        }

        // Events 2 and 3 are handled the same way: the user info is cleared only when no account
        // is logged in. Events before initData creates the adapter are ignored.
        switch (globalEvent.getWhat()) {
            case 2: {
                // The account service is looked up through ARouter by path on each event.
                if (!((AccountService) ARouter.getInstance().build("/account/provider/AccountServiceImp").navigation())
                        .isLogined(getContext().getApplicationContext())) {
                    mAdapter.updateUserInfo(null);
                }
                break;
            }
            case 3: {
                if (!((AccountService) ARouter.getInstance().build("/account/provider/AccountServiceImp").navigation())
                        .isLogined(getContext().getApplicationContext())) {
                    mAdapter.updateUserInfo(null);
                }
                break;
            }
        }
    }

    /**
     * 处理个人相关事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePersonalEvent(PersonalEvent event) {
        if (event == null || isDestroy) {
            return;
        }
        // Reloads only for network tabs while selected, but the paging reset below always runs.
        if (mIsTabNet && isGetData) {  //tab网络数据才走此模式
            loadData();
        }
        updateFlowState(true);
    }

    /**
     * 处理红包相关事件(消息分发处理)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(RedpackEvent event) {
        if (event == null) {
            return;
        }

        // Events meant for other tabs are dropped here.
        if (!event.equalsTabId(mRedpackTabId)) {
            return;
        }

        // Only type 2 (rebate redpacks) is handled; a null or empty list shows no dialog.
        switch (event.type) {
            case 2:
                List<RebateRedpacksBean> beans = event.rebateRedpacksBean;
                //处理返利红包
                if (beans != null && beans.size() > 0) {
                    //弹出弹窗显示红包列表
                    RedpackDialog redpackDialog = new RedpackDialog(getContext(), beans, Integer.valueOf(mRedpackTabId));
                    // The show listener holds this fragment.
                    redpackDialog.setOnShowListener(new RedpackDialogShowListener(this));
                    redpackDialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 商城相关事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMallEvent(MallEvent mallEvent) {
        if (mallEvent == null || isDestroy) {
            return;
        }

        // Mall event 10 resets paging so the next page-data update refetches the feed from page 1.
        if (mallEvent.getWhat() == 10) {
            updateFlowState(true);
        }
    }

    /**
     * Re-reads the zero-buy qualification, sets topic "0", page 0 and a page size of 40 for
     * zero-buy or 20 otherwise; it sends no request itself.
     */
    private void updateFlowState(boolean isNeedInit) {
        mHasZeroBuy = AppConfigManager.getInstance().hasZeroBuyNewUserQualifications();
        mTopicId = "0";
        mPageNo = 0;
        mPageSize = mHasZeroBuy ? 40 : 20;//零元购40 通用20
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCheckingSwitchEvent(CheckingSwitchEvent checkingSwitchEvent) {
        if (checkingSwitchEvent == null || isDestroy) {
            return;
        }

        // Check event 1 refreshes the adapter's switch state once the adapter exists.
        switch (checkingSwitchEvent.getWhat()) {
            case 1:
                if(mAdapter != null) {
                    mAdapter.updateCheckingSwitch();
                }
                break;
            default:
                break;
        }
    }
}
