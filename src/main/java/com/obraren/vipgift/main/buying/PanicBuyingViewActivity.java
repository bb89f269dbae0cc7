/*
 * Shows a panic-buying page with a banner, two featured product cards, a sliding tab layout linked
 * to fragment pages, and a countdown in the title area. onCreate tracks a page-view event, binds
 * views in initView, then initData creates the presenter and requests page data and the remind
 * list. Presenter results come back through the PanicBuyingView callbacks, which run their view
 * work through ThreadUtils.runInUIThread. PanicBuyingEvent messages on EventBus drive the
 * countdown text and trigger refreshes. The static mRemindProductBeanList is shared with other
 * code and is refilled whenever the remind list loads.
 */
package com.obraren.vipgift.main.buying;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.base.view.banner.BannerView;
import com.obraren.vipgift.business.activity.BaseLoadingActivity;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AppInfoManager;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.buying.bean.PanicBuyingDataBean;
import com.obraren.vipgift.main.buying.bean.RemindProductBean;
import com.obraren.vipgift.main.buying.event.PanicBuyingEvent;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.linkage.LinkageLayout;
import com.obraren.vipgift.main.linkage.PageSlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionPathUtils;
import unnamed.NetworkUtils;
import unnamed.PanicBuyingPresenter;
import unnamed.PanicBuyingView;
import unnamed.ThreadUtils;

@Route(path = "/main/buying/PanicBuyingActivity")
public class PanicBuyingViewActivity extends BaseLoadingActivity implements OnRefreshListener, PanicBuyingView {
    SwipeToLoadLayout mRefreshLayout;
    /**
     * Created in initData and set to null in onDestroy, so any callback that uses it after
     * destruction would find null.
     */
    PanicBuyingPresenter mPresenter;
    CommonErrorView mErrorView;

    PageSlidingTabLayout mTabLayout;
    LinkageLayout mLinkageLayout;
    BannerView mBannerView;

    View mTopLayout;
    private View mTmpLayout;
    RelativeLayout.LayoutParams mTmpLayoutLayoutP;
    View mIvTopLayoutBg;
    TextView mTitleOne;
    TextView mTagOne;
    TextView mPriceOne;
    ImageView mIvImgOne;
    TextView mTitleTwo;
    TextView mTagTwo;
    TextView mPriceTwo;
    ImageView mIvImgTwo;
    View mProductLayoutOne;
    View mProductLayoutTwo;

    /**
     * 倒计时
     */
    TextView mCountDownDesc;
    TextView mCountDownTv;
    private SuperCommonActionbar mTitleBar;
    @Autowired
    protected int pushId;
    @Autowired
    protected String title;
    @Autowired
    protected int tabId;

    @Autowired
    protected double pushTaskPoint;
    @Autowired
    protected int pushTaskLimitTime;
    @Autowired
    protected int coinId;

    /**
     * 当前的页码
     */
    int currentSelectPosition = 0;
    ConstraintLayout mEndTimeLayout;
    /**
     * 是否是第一次初始化数据
     */
    boolean isFirstInit = true;

    /**
     * Holds the last countdown string for each page, indexed by page position; an entry is
     * replaced only if the list already reaches that index.
     */
    ArrayList<String> pageLastTimeList = new ArrayList<>();
    ArrayList<Boolean> pageStatusList = new ArrayList<>();

    @Autowired
    protected String pathId;
    /**
     * 对用户点击提醒的记录
     */
    public static List<RemindProductBean> mRemindProductBeanList = new ArrayList<>();

    private int mScreenWidth;
    private int mBannerHeight;
    /**
     * Multiplying before dividing keeps integer precision; on a 1080-pixel-wide screen this gives
     * 1080*135/375 = 388 pixels.
     */
    int mBannerSrollValue = ScreenUtils2.getScreenWidth() * 135 / 375;
    /**
     * A fixed 95dp is added on top of the banner scroll value; with the 388-pixel example this is
     * dip2px(95) + 388.
     */
    int mBannerHeadHeight = ScreenUtils2.dip2px(95.0F) + mBannerSrollValue;
    int mTopLayoutSrollValue = ScreenUtils2.dip2px(200.0F);
    int mTopLayoutHeadHeight = ScreenUtils2.dip2px(95.0F) + mTopLayoutSrollValue;
    boolean mIsProductList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslate(this, false);
        setContentView(R.layout.activity_panic_buying);
        // Paired with the unregister call in onDestroy; handlePanicBuyingEvent only runs while the
        // activity is registered.
        EventBus.getDefault().register(this);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.SOURCE_PAGE_TITLE, AppInfoManager.getInstance().getCurrentPageTitle());
            jsonObject.put(StatisticsKeys.SOURCE_PAGE_URL, AppInfoManager.getInstance().getCurrentPageUrl());
            jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_ID, tabId);
            jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, title);
            jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_TYPE, "专题");
            // True when a non-empty access token exists, so the event records whether the user was
            // logged in.
            jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_LOGIN_BOOL, !TextUtils.isEmpty(AccountTokenHelper.getAccessToken()));
            jsonObject.put(StatisticsKeys.IS_FISRT_TAB, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.VIEW_PAGE_HOME_SUBJEST, jsonObject);

        mScreenWidth = ScreenUtils2.getScreenWidth();
        // The banner height equals the scroll value and is later used as the Glide override height
        // for each banner image.
        mBannerHeight = mBannerSrollValue;

        initView();

        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // Assumes initData ran in onCreate, because mPresenter is only assigned there.
        mPresenter.destroy();
        mPresenter = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(getApplicationContext(), "panic_buying_entrance_click");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initView() {
        mTitleBar = findViewById(R.id.title_bar);
        mTitleBar.getBackImage().setOnClickListener(v -> finish());
        if (!TextUtils.isEmpty(title)) {
            mTitleBar.setTitleText(title);
        }
        mEndTimeLayout = findViewById(R.id.end_time_layout);
        mCountDownTv = findViewById(R.id.title_right);

        mCountDownDesc = findViewById(R.id.title_left);

        mRefreshLayout = findViewById(R.id.shop_swipe_layout);
        mRefreshLayout.setOnRefreshListener(this);
        mErrorView = findViewById(R.id.error_view);

        // A retry only reloads page data, not the remind list, and it shows the error view's own
        // loading state instead of the dialog.
        mErrorView.setRefrshBtClickListner(v -> {
            mErrorView.startLoading();
            mPresenter.getPageData(tabId);
        });

        mBannerView = findViewById(R.id.banner_view);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBannerView.getLayoutParams();

        // The banner height comes from LinkageLayout's static srollValue, not from mBannerHeight.
        layoutParams.height = LinkageLayout.srollValue;
        mBannerView.setLayoutParams(layoutParams);

        mTopLayout = findViewById(R.id.top_layout);
        mIvTopLayoutBg = findViewById(R.id.iv_top_layout_bg);

        mTmpLayout = findViewById(R.id.tmp_layout);
        mTmpLayoutLayoutP = (RelativeLayout.LayoutParams) mTmpLayout.getLayoutParams();

        mTitleOne = findViewById(R.id.title_one);
        mTagOne = findViewById(R.id.tag_one);
        mPriceOne = findViewById(R.id.price_one);
        mIvImgOne = findViewById(R.id.iv_img_one);

        mTitleTwo = findViewById(R.id.title_two);
        mTagTwo = findViewById(R.id.tag_two);
        mPriceTwo = findViewById(R.id.price_two);
        mIvImgTwo = findViewById(R.id.iv_img_two);

        mProductLayoutOne = findViewById(R.id.product_layout_one);
        mProductLayoutTwo = findViewById(R.id.product_layout_two);

        // The click casts the view's tag to HomeItemBean at click time, so the tag must be set
        // before the card can be tapped.
        mProductLayoutOne.setOnClickListener(v -> NavigationUtils.navigation(((HomeItemBean) mProductLayoutOne.getTag()).getAction(), this));
        mProductLayoutTwo.setOnClickListener(v -> NavigationUtils.navigation(((HomeItemBean) mProductLayoutTwo.getTag()).getAction(), this));


        mTabLayout = findViewById(R.id.tab_layout);
        mLinkageLayout = findViewById(R.id.swipe_target);

    }

    private void initData() {
        mBannerView.setViewFactory(new BannerViewFactory());

        mLinkageLayout.setFragmentManager(getSupportFragmentManager());

        mLinkageLayout.setOnShouldRefreshListener(new LinkageRefreshListener(this));

        mPresenter = new PanicBuyingPresenter(this, this);
        // Page data and the remind list are requested together, and the loading dialog is shown
        // after both requests have been issued.
        mPresenter.getPageData(tabId);
        mPresenter.getRemindList();

        showLoadingDialog();
    }

    @Override
    public void updatePageView(PanicBuyingDataBean panicBuyingDataBean) {
        // The path id is attached to the data bean before the view update is queued to the UI
        // thread.
        panicBuyingDataBean.setPathId(tabId, pathId);
        ThreadUtils.runInUIThread(new UpdatePageViewTask(this, panicBuyingDataBean));
    }

    @Override
    public void updateRemindList(List<RemindProductBean> remindList) {
        //通知刷新Tab页的数据
        mRemindProductBeanList.clear();
        // clear followed by addAll keeps the same list object; the event with code 8 tells
        // listeners that the remind data has changed.
        mRemindProductBeanList.addAll(remindList);
        EventBus.getDefault().post(new PanicBuyingEvent(8));
    }

    @Override
    public void showErrorView() {
        ThreadUtils.runInUIThread(new ShowErrorViewTask(this));
    }


    @Override
    public void onRefresh() {
        // Without a network connection nothing is requested; the pull-to-refresh header is closed
        // and a network error toast is shown.
        if (NetworkUtils.isNetworkOK(this)) {
            mPresenter.getPageData(tabId);
            mPresenter.getRemindList();
            showLoadingDialog();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_ID, tabId);
                jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, title);
                jsonObject.put(StatisticsKeys.SOURCE_PATH, pathId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.DROP_DOWN_REFRESH, jsonObject);
        } else {
            hindFreshHead();
            ToastUtils.showSingleToast(this, "网络异常");
        }
    }

    /**
     * Resets the header only while it is refreshing, so calling this when idle does nothing.
     */
    public void hindFreshHead() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePanicBuyingEvent(PanicBuyingEvent event) {
        // Events that arrive after the activity is marked destroyed are dropped.
        if (event == null || isDestroy) {
            return;
        }
        int what = event.getWhat();
        if (what == 1) {
            PanicBuyingEvent.BuyingEventBean buyingEventBean = (PanicBuyingEvent.BuyingEventBean) event.getData();
            if (buyingEventBean == null) {
                return;
            }
            // An empty time string is taken to mean the sale has started or ended, so a refresh
            // runs whichever tab sent the event.
            if (TextUtils.isEmpty(buyingEventBean.getTime())) {
                //认为开了或者结束了，不管是哪个tab页，都要去刷新数据
                onRefresh();
            }

            //只刷新当前的tab数据
            if (buyingEventBean.getFragmentId() != currentSelectPosition) {
                return;
            }
            if (!TextUtils.isEmpty(buyingEventBean.getTime())) {

                // Five consecutive tick values around ten minutes are matched, so the refresh
                // still happens if one tick is skipped; for example, "00:09:59" matches.
                if (buyingEventBean.getTime().equals("00:10:02")
                        || buyingEventBean.getTime().equals("00:10:01")
                        || buyingEventBean.getTime().equals("00:10:00")
                        || buyingEventBean.getTime().equals("00:09:59")
                        || buyingEventBean.getTime().equals("00:09:58")
                ) {
                    //倒计时约剩十分钟时刷新数据
                    onRefresh();
                }

                mCountDownTv.setText(buyingEventBean.getTime());

                int size = pageLastTimeList.size();
                // The size check keeps set from throwing when the selected position has no entry
                // yet.
                if (size > currentSelectPosition) {
                    pageLastTimeList.set(currentSelectPosition, buyingEventBean.getTime());
                }
            } else {
                //认为开了或者结束了
                onRefresh();
            }
        } else if (what == 9) {
            // Code 9 reloads the remind list, and updateRemindList then posts code 8.
            mPresenter.getRemindList();
        }
    }

    /**
     * Builds one ImageView per banner item; its click opens the item's action with a path id
     * added.
     */
    class BannerViewFactory implements BannerView.ViewFactory<HomeItemBean> {

        private BannerViewFactory() {
        }

        @Override
        public View create(HomeItemBean bean, int index, ViewGroup parent) {
            Context context = parent.getContext();
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            imageView.setOnClickListener(v -> {
                // For example, pageId 3 and id 17 give "T3_E17".
                String currentPageUrl = "T" + bean.getPageId() + "_E" + bean.getId();
                String action = ActionPathUtils.setPathId(bean.getAction(), currentPageUrl);
                // If the action is empty after the path id is added, the click does nothing.
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                NavigationUtils.navigation(action, context);
            });

            // Images are loaded at the screen width and banner height set in onCreate, then
            // stretched to the view with FIT_XY.
            Glide.with(context)
                    .load(bean.getImg())
                    .override(mScreenWidth, mBannerHeight)
                    .into(imageView);

            return imageView;
        }
    }
}
