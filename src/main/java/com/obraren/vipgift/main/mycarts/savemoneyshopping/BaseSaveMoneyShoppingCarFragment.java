/*
 * Runs a shopping-cart list page that loads coupons first, then a topic module, then paged
 * products with ads spliced in, all into one RecyclerView adapter. A presenter made in
 * createPresenter does the fetching and reports back through the SaveMoneyView callbacks. Those
 * callbacks advance the page counters and the adapter's load state, and a counter of -1 marks that
 * list as finished. reloadLoad restarts the chain from coupon page 1. It is triggered by the error
 * view's retry button, by LoginEvent and GlobalEvent codes, and by red-packet events. EventBus
 * registration in onViewCreated is paired with unregistration in onDestroy.
 */
package com.obraren.vipgift.main.mycarts.savemoneyshopping;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.business.ad.bean.AdInfo;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.fragment.LayoutBaseFragment;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.QuanLinearLayoutManager;
import com.obraren.vipgift.business.view.refreshlayout.VipgiftRefreshLayout;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.HomeDataBean;
import com.obraren.vipgift.main.legendary.bean.AdvertisingModuleBean;
import com.obraren.vipgift.main.main.MainActivity;
import com.obraren.vipgift.main.mycarts.adapter.SaveMoneyShoppingCartAdapter;
import com.obraren.vipgift.main.mycarts.bean.SaveMoneyProductInfo;
import com.obraren.vipgift.main.mycarts.view.SaveMoneyShoppingCartTopView;
import com.obraren.vipgift.main.red.RedpackEvent;
import com.obraren.vipgift.main.red.RedpackManager;
import com.obraren.vipgift.main.view.CommonFlowNumView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.GlobalEvent;
import unnamed.LoginEvent;
import com.obraren.vipgift.main.mycarts.savemoneyshopping.SaveMoneyEventFactory;

/**
 * Subclasses set pageType and pageName in onCreate. Both must be in place before the first lazy
 * fetch, because initData passes them to presenter.initId.
 */
public abstract class BaseSaveMoneyShoppingCarFragment extends LayoutBaseFragment implements SaveMoneyView {

    @BindView(R2.id.swipe_target)
    RecyclerView swipeTarget;

    @BindView(R2.id.swipe_layout)
    VipgiftRefreshLayout swipeLayout;

    @BindView(R2.id.layout_flow_num)
    CommonFlowNumView flowNumView;

    @BindView(R2.id.error_view)
    CommonErrorView errorView;

    /**
     * 当前券列表加载到第N页（缓存变量）
     */
    int couponCurrentPage = 1;
    /**
     * 当前产品列表加载到第N页（缓存变量）
     */
    int productCurrentPage = 1;
    QuanLinearLayoutManager layoutManager;

    /**
     * 记录页面曝光最大的屏（缓存变量）
     */
    float maxExposurePage = 1;

    int dy;

    private int tabId;
    private String titleName;

    /**
     * Created in initData together with the presenter. handleEvent returns early while it is still
     * null.
     */
    SaveMoneyShoppingCartAdapter adapter;
    /**
     * Assigned only in createPresenter, so it stays null until the first lazy fetch.
     * checkReloadLoad and reloadLoad return early in that window.
     */
    protected CouponCountLoader presenter;
    protected int pageType;
    /**
     * 指定广告模块topicId
     */
    private AdvertisingModuleBean adModuleDto;
    /**
     * 广告数据
     */
    private List<AdInfo> adList;

    /**
     * Red-packet tab key. RedpackEvents for other keys are ignored, rebate red packets are fetched
     * under this key after each coupon page, and its cached data is removed in onDestroy.
     */
    private String mRedpackTabId = String.valueOf(2012);

    protected String pageName;

    /**
     * Visible list height in pixels, set in onViewCreated. It is 0 before that.
     */
    float pageHeight = 0;

    /**
     * Stores the tab value and title under the keys initData reads. Without these arguments,
     * initData skips attaching the adapter, layout manager and listeners to the views.
     */
    public static <T extends BaseSaveMoneyShoppingCarFragment> T newInstance(T fragment, int value, String title) {

        Bundle bundle = new Bundle();
        bundle.putInt("key_tab_value", value);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int layoutResID() {
        return R.layout.fragment_save_money_shopping_cart;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated can run again when the view is recreated while the fragment lives, and
        // EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Resources resources = getContext().getResources();

        float mainTabHeight = 0;

        // The main tab bar height is subtracted only when the host is MainActivity.
        if (getActivity() instanceof MainActivity) {
            mainTabHeight = resources.getDimension(R.dimen.main_tab_height);
        }

        // Example: a 1920px screen with a 150px main tab, a 120px action bar and a 60px status bar
        // gives 1920 - 150 - 120 - 60 = 1590.
        pageHeight = ScreenUtils2.getScreenHeight() - mainTabHeight - resources.getDimension(R.dimen.supper_action_bar_height) - StatusBarUtils2.getStatusBarHeight(getContext());
    }

    /**
     * The first fetch wires up the list and starts loading, then reports an exposure with act
     * count 0. Later reports through uploadShowStatistics() send 1.
     */
    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        initData();
        uploadShowStatistics(0);
    }

    private void initData() {
        // The presenter must exist first, because initId, the listeners and reloadLoad all call
        // into it.
        createPresenter();
        adapter = new SaveMoneyShoppingCartAdapter();

        Bundle mBundle = getArguments();
        if (null != mBundle) {
            tabId = mBundle.getInt("key_tab_value");
            titleName = mBundle.getString("title", "");
            presenter.initId(tabId, pageType, pageName);
            adapter.setTabId(tabId);
            adapter.setPageTitle(titleName);

            layoutManager = new QuanLinearLayoutManager(getContext());
            swipeTarget.setLayoutManager(layoutManager);
            swipeTarget.setAdapter(adapter);
            swipeLayout.setOnRefreshListener(new SwipeRefreshListener(this));
            errorView.setRefrshBtClickListner(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The error view shows its loading state before the chain restarts from coupon
                    // page 1.
                    errorView.startLoading();
                    reloadLoad();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            flowNumView.setFlowNumListener(new FlowNumListener(this));
            swipeTarget.addOnScrollListener(new ScrollListener(this));
        }

        reloadLoad();
    }

    /**
     * Overridable factory that is called once per initData. A subclass may assign any
     * CouponCountLoader subtype here.
     */
    protected void createPresenter() {
        presenter = new CouponCountLoader(getActivity().getApplication(), this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAccountEvent(LoginEvent event) {
        // Reloads only for LoginEvent codes 3 or 4. isDestroy stops reloads after teardown.
        if (event == null || isDestroy) return;

        int what = event.getWhat();

        if (what == 3 || what == 4) {
            reloadLoad();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAccountEvent(GlobalEvent event) {
        if (event == null || isDestroy) return;

        int what = event.getWhat();

        if (what == 3) {
            reloadLoad();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(RedpackEvent event) {
        if (event == null) {
            return;
        }

        if (adapter == null) {
            return;
        }

        // Only events for this fragment's red-packet key matter. Broadcast mode 3 restarts the
        // whole load; any other mode pushes the event's rebate list to the adapter.
        if (!event.equalsTabId(mRedpackTabId)) {
            return;
        }

        if (event.getReceiveBroadcastMode() == 3 && adapter != null) {
            reloadLoad();
            return;
        }

        updateCanUsedReturnRedData(event.rebateRedpacksBean);
    }

    private void updateCanUsedReturnRedData(List<RebateRedpacksBean> bean) {
        // A null rebate list leaves the adapter's current red-packet data untouched.
        if (bean == null) {
            return;
        }

        adapter.setCanUsedReturnRedData(bean);
    }

    final void uploadShowStatistics() {
        // Exposure report with act count 1, for the reports after the initial one.
        uploadShowStatistics(1);
    }

    private void uploadShowStatistics(int type) {
        // Sends tab id, title, productCurrentPage (which can be -1 after the last product page)
        // and the furthest exposed screen to one decimal, so 1.5 becomes "1.5". If a put throws,
        // the event is still tracked with the fields added so far.
        JSONObject param = new JSONObject();
        try {
            param.put(StatisticsKeys.VIEW_PAGE_TAB_ID, tabId);
            param.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, titleName);
            param.put(StatisticsKeys.PAGE_NUMBER, productCurrentPage);
            param.put(StatisticsKeys.EXPOSURE_PAGE, String.format("%.1f", maxExposurePage));
            param.put(StatisticsKeys.EXPOSURE_PRODUCT_COUNT, "");
            param.put(StatisticsKeys.ACT_COUNT, type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.PAGE_EXPOSURE_FREQUENCY, param);
    }

    /**
     * 更新懒加载气泡显示
     *
     * @param dy 小于0时显示上拉提示，否则显示已加载数量
     */
    final void updateFlowNum(int dy) {
        // A negative dy shows the pull hint. Otherwise the bubble shows how many items have been
        // reached out of all coupons plus products loaded.
        if (dy < 0) {
            flowNumView.showPull();
        } else {
            // This is the adapter position of the lowest row at least partly on screen, not a
            // count of items.
            int lastFullyVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            int couponNum = adapter.getTrueCouponListNum();
            int productCount = adapter.getProductListSize();
            int totalNum = couponNum + productCount;
            if (totalNum > 0) {
                // Past the coupon module each row is a box of two products, so the position
                // becomes an item count. With 10 coupons, a module capacity of 3 and position 5,
                // this gives 10 + (5 - 3) * 2 = 14.
                if (productCount > 0 && lastFullyVisibleItemPosition >= adapter.getCouponListModuleCapacity()) {
                    /** 商品列表已经滑动时
                     * 将优惠券折算成商品，用于懒加载气泡的计算
                     * 每一个盒子装两个商品 */
                    lastFullyVisibleItemPosition = couponNum + (lastFullyVisibleItemPosition - adapter.getCouponListModuleCapacity()) * 2;
                }

                /**
                 * lastFullyVisibleItemPosition最大只能到totalNum
                 */
                lastFullyVisibleItemPosition = Math.min(lastFullyVisibleItemPosition, totalNum);

                flowNumView.showNum(lastFullyVisibleItemPosition, totalNum);
            } else {
                // With nothing loaded there is nothing to count, so the bubble is hidden.
                flowNumView.hide();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops presenter work and adapter timers, drops this tab's red-packet cache and
        // unregisters from EventBus before the base teardown.
        if (presenter != null) {
            presenter.destroy();
        }

        if (adapter != null) {
            adapter.cancelAllTimers();
        }

        // 移除该页签的红包数据
        RedpackManager.getInstance().removeListDataByTabId(mRedpackTabId);

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 检查是否需要刷新列表
     */
    public void checkReloadLoad() {
        // The presenter decides whether a reload is due. This does nothing before the first lazy
        // fetch has created it.
        if (presenter != null) {
            presenter.checkReloadLoad();
        }
    }

    public void reloadLoad() {
        if (presenter == null) {
            return;
        }
        // Restarts from scratch. Both counters go back to 1, products are cleared, the coupon area
        // shows loading at state 0, in-flight requests are cancelled, and then coupon page 1 is
        // requested.
        couponCurrentPage = 1;
        productCurrentPage = 1;
        adapter.setProductList(null);
        adapter.loadingCoupon();
        adapter.setLoadState(0);
        presenter.cancelAllCall();
        presenter.getCouponList(couponCurrentPage);
    }

    /**
     * 重新加载所有优惠券列表
     */
    @Override
    public void reloadCouponListView(SaveMoneyShoppingCartTopView.TopViewData topViewData, List<SaveMoneyProductInfo> couponList) {
        // Unlike reloadLoad, the data is already in hand. The counters reset, pending calls are
        // cancelled, and the list is passed as page 1 so it replaces the coupons instead of
        // appending.
        couponCurrentPage = 1;
        productCurrentPage = 1;
        presenter.cancelAllCall();
        updateCouponListView(1, topViewData, couponList);
    }


    /**
     * 加载下一页优惠券列表（只加载优惠券列表）
     *
     * @param page       要加载的分页ID（已加载的最大页）
     * @param couponList 当前第[page]页的最新数据
     */
    @Override
    public void updateCouponListView(int page, SaveMoneyShoppingCartTopView.TopViewData topViewData, List<SaveMoneyProductInfo> couponList) {

        // page is the page these results belong to. After a non-empty result it moves on to the
        // next page to request, and after an empty one it becomes -1.
        couponCurrentPage = page;

        // A null list means the request failed. An empty non-null list means the coupons are
        // exhausted.
        if (couponList != null) {
            int size = couponList.size();
            if (couponCurrentPage == 1) {
                adapter.setCouponList(couponList);
            } else {
                adapter.addCouponList(couponList);
            }

            // Top-view data is broadcast for every successful response, including an empty page.
            EventBus.getDefault().post(SaveMoneyEventFactory.newSaveMoneyShoppingCartTopDataEvent(topViewData));

            if (couponCurrentPage == 1) {
                swipeTarget.scrollToPosition(0);
            }

            if (size > 0) {
                /**
                 * 已拉取的数据需要动态显示在悬浮按钮上，
                 * 拉取成功后，加载更多时展示
                 */
                if (flowNumView.getVisibility() == View.VISIBLE) {
                    updateFlowNum(1);
                }

                /**
                 * 还有更多的数据，页码加一
                 */
                couponCurrentPage++;
                /**
                 * 超过8张优惠券才更换为点击加载更多
                 * 不超过8张优惠券继续加载下一页优惠券列表
                 */
                if (adapter.getTrueCouponListNum() <= 8) {
                    // Automatic paging continues while the adapter holds 8 coupons or fewer. With
                    // pages of 5 it requests again at 5, stops at 10, and sets state 1.
                    adapter.setLoadState(2);
                    presenter.getCouponList(couponCurrentPage);
                } else {
                    /**
                     * 优惠券列表加载完成，改为点击加载更多
                     */
                    adapter.setLoadState(1);
                }
            } else {
                /**
                 * 已显示全部优惠券，继续加载主题活动模块
                 */
                couponCurrentPage = -1;
                // Coupons are done, so the chain moves to the topic module, whose result arrives
                // in updateTopicIdModule.
                adapter.setLoadState(2);
                presenter.getTopicId();
            }

            // Runs after every successful response, whether the page was empty or not.
            hindFreshHead();
            hideErrorView();
            /** 优惠券加载完成，加载返利红包 **/
            RedpackManager.getInstance().getRebateRedpackList(mRedpackTabId);

        } else {
            hindFreshHead();
            // A failure on page 1 swaps in the error view. A failure on a later page keeps what is
            // shown, sets state 4 and shows a toast.
            if (couponCurrentPage == 1) {
                /**
                 * 第一页加载失败，展示错误页
                 */
                adapter.setLoadState(2);
                showErrorView();
            } else {
                /**
                 * 加载更多失败，提示”网络错误“
                 */
                adapter.setLoadState(4);
                ToastUtils.showSingleToast(getContext(), "网络错误", false);
            }
        }
    }

    @Override
    public void updateTopicIdModule(HomeDataBean homeDataBean) {
        // The presenter must pass a non-null bean here, since it is read without a check.
        adModuleDto = homeDataBean.getTopicModuleDto();
        // With a topic module, its page id goes to both presenter and adapter and product page 1
        // is requested. Without one, the page ends after the coupons with state 3 and
        // productCurrentPage at -1.
        if (adModuleDto != null) {
            /**
             * 记录是否指定了广告模块ID
             */
            presenter.setTopicId(adModuleDto.getTopicPageId());

            /**
             * 继续加载产品列表
             */
            productCurrentPage = 1;
            presenter.getProductList(productCurrentPage);

            adapter.setTopicId(adModuleDto.getTopicPageId());
            adapter.setTopicName(adModuleDto.getTitle());

        } else {
            /**
             * 优惠券加载完毕，主题活动模块加载完毕，不再加载
             */
            productCurrentPage = -1;
            adapter.setLoadState(3);
            hideErrorView();
            hindFreshHead();
        }
    }

    @Override
    public void showErrorView() {
        if (errorView != null) {
            // The refresh header is stopped too, because the error view replaces the
            // pull-to-refresh result.
            hindFreshHead();
            errorView.show();
        }
    }

    private void hideErrorView() {
        if (errorView != null) {
            errorView.hide();
        }
    }

    @Override
    public void clearAdData() {
        // Drops pending ads and clears the list returned by getProductList in place.
        adList = null;
        if (adapter.getProductList() != null) {
            adapter.getProductList().clear();
        }
    }

    /**
     * 更新广告数据
     *
     * @param ads 广告数据
     */
    @Override
    public void updateAdData(List<AdInfo> ads) {
        // Ads are kept until products exist. If none are loaded yet, the next updateProductList
        // merges them.
        adList = ads;
        /**
         * 产品列表已有数据时才插入广告
         */
        if (adapter.getProductListSize() > 0) {
            mergeAdData();
        }
    }

    @Override
    public void updateProductList(List<ClassifyInfosBean> productList) {
        // A null list (failure) and an empty list both end paging with productCurrentPage at -1
        // and state 3. A non-empty page 1 replaces the list, and later pages append to it.
        if (productList != null) {
            if (productList.size() > 0) {
                if (productCurrentPage == 1) {
                    adapter.setProductList(productList);
                } else {
                    adapter.addProductList(productList);
                }
                // Merging runs on every page, so ads whose position was beyond the earlier product
                // count get placed once enough products have arrived.
                mergeAdData();

                /**
                 * 已拉取的数据需要动态显示在悬浮按钮上，
                 * 拉取成功后，加载更多时展示
                 */
                if (flowNumView.getVisibility() == View.VISIBLE) {
                    updateFlowNum(1);
                }

                /**
                 * 还有更多的数据，页码加一
                 */
                productCurrentPage++;
                adapter.setLoadState(1);
            } else {
                /**
                 * 已显示全部，展示已到最后一页
                 */
                productCurrentPage = -1;
                adapter.setLoadState(3);
            }
        } else {
            /**
             * 加载失败
             */
            productCurrentPage = -1;
            adapter.setLoadState(3);
        }
        hideErrorView();
        hindFreshHead();
    }

    final void hindFreshHead() {
        // Ends the pull-to-refresh animation. It is called on the success, empty and failure paths
        // alike.
        swipeLayout.finishRefresh();
    }

    /**
     * 在产品列表中插入广告
     */
    public void mergeAdData() {
        if (adList != null && adList.size() > 0) {
            if (adapter.getProductListSize() <= 0) {
                return;
            }
            List<AdInfo> adList_remove = new ArrayList<>();
            for (AdInfo info : adList) {
                // When a topic module is known, ads for any other module id are skipped and stay
                // pending.
                if (adModuleDto != null && info.getModuleId() != adModuleDto.getModuleId()) {
                    continue;
                }
                // An ad whose position is past the current product count waits. With 20 products,
                // an ad at position 25 is kept for a later page.
                if (adapter.getProductListSize() < info.getPosition()) {
                    continue;
                }
                adList_remove.add(info);
                ClassifyInfosBean temp = ClassifyInfosBean.tranAdToItem(info);
                temp.setTabId(tabId);
                temp.setPageTitle(titleName);
                temp.setModuleId(adModuleDto.getModuleId());
                temp.setModuleName(adModuleDto.getTitle());
                temp.setHomeFlow(false);
                temp.setPosition(info.getPosition());
                // Positions are 1-based, so position 3 goes in at index 2, and 0 or below is
                // clamped to index 0. Ads are inserted in list order, so a later ad's position
                // counts the ads already inserted.
                adapter.getProductList().add(Math.max(info.getPosition() - 1, 0), temp);
            }
            // One full refresh after all inserts, instead of one per ad.
            adapter.notifyDataSetChanged();

            // Placed ads are removed after the loop, because removing from adList inside the
            // for-each would throw ConcurrentModificationException. The rest are retried on the
            // next merge.
            for (AdInfo info : adList_remove) {
                adList.remove(info);
            }
        }
    }

    public void listScrollTop() {
        if (adapter != null) {
            // Jumps straight to the first row without animation. It does nothing before initData
            // has created the adapter.
            layoutManager.scrollToPosition(0);
        }
    }
}
