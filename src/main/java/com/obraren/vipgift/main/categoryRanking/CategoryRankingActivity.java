/*
 * Shows category ranking pages in a ViewPager under a tab strip and is opened through a route,
 * with title, ids and showTotal read into its @Autowired fields. onCreate binds views, registers
 * for EventBus and calls init, which wires the pager, title bar, loading animation and retry
 * button before the first loadData. With showTotal, loadData requests the category list through
 * MallNetModel; otherwise it builds only the overall page. updateTabView gives each category its
 * own page and puts an overall page first. EventBus events switch pages and drive red-packet
 * dialogs or a layer, filtered by mRedpackTabId, and onDestroy releases the model and the
 * registration.
 */
package com.obraren.vipgift.main.categoryRanking;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.view.PagerSlidingTabStrip;
import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.classify.ClassifyBaseFragment;
import com.obraren.vipgift.main.classify.adapter.ClassifyPageAdapter;
import com.obraren.vipgift.main.classify.bean.ClassifyBean;
import com.obraren.vipgift.main.mall.MallNetModel;
import com.obraren.vipgift.main.red.RedpackDialog;
import com.obraren.vipgift.main.red.RedpackEvent;
import com.obraren.vipgift.main.red.RedpackManager;
import com.obraren.vipgift.main.red.view.CanUsedReturnRedLayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CategoryRankingEvent;

@Route(path = "/main/categoryRanking/categoryRankingActivity")
public class CategoryRankingActivity extends BaseActivity{

    @Autowired
    protected String title;

    @Autowired
    protected int topicId;

    @Autowired
    protected boolean showTotal;

    @Autowired
    protected String pathId;

    @Autowired
    protected String recommendId;

    @Autowired
    protected int classifyId;

    @BindView(R2.id.tabStrip)
    PagerSlidingTabStrip mTabStrip;
    @BindView(R2.id.first_tab_bottom_line)
    View mFirstTabBottomLine;
    @BindView(R2.id.first_tab_layout)
    RelativeLayout mFirstTabLayout;
    @BindView(R2.id.first_tab_tx)
    TextView mFirstTabTx;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;
    @BindView(R2.id.tab_strip_layout)
    RelativeLayout mTabStripLayout;
    @BindView(R2.id.title_bar)
    SuperCommonActionbar mTitleBar;
    @BindView(R2.id.animationView)
    View mProgressView;
    @BindView(R2.id.error_view)
    CommonErrorView mErrorView;
    @BindView(R2.id.loading_layout)
    View mLoadingLayout;
    @BindView(R2.id.can_used_return_red_layer)
    CanUsedReturnRedLayer mCanUsedReturnRedLayer;
    /**
     * Key for every RedpackManager call and for filtering RedpackEvent; onDestroy clears the
     * manager's data stored under it.
     */
    String mRedpackTabId = String.valueOf(90018);

    private MallNetModel mMallNetModel;
    private ClassifyPageAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslate(this, false);
        setContentView(R.layout.activity_category_ranking);
        ButterKnife.bind(this);
        // Registered before init, so events triggered by the first load can arrive; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RedpackManager.getInstance().removeListDataByTabId(mRedpackTabId);
        EventBus.getDefault().unregister(this);
        mProgressView.getAnimation().cancel();
        // loadData and getTabList both use the model, so neither may run after this point.
        mMallNetModel.destroy();
        mMallNetModel = null;
    }

    private void init() {
        mTabStrip.setIndicatorIsRoundRect(true);
        mTabStrip.setSelectedTextColor(0xff333333);
        mTabStrip.setTextColor(0xff666666);
        // The adapter gets the tab strip as well as the fragment manager, and setViewPager is
        // called only after the pager has its adapter.
        mPagerAdapter = new ClassifyPageAdapter(getSupportFragmentManager(), mTabStrip);
        mViewPager.setAdapter(mPagerAdapter);
        mTabStrip.setViewPager(mViewPager);

        mTitleBar.getUnderLine().setVisibility(View.INVISIBLE);
        mTitleBar.getTitleTextView().setText(title);
        mTitleBar.getBackImage().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mProgressView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.business_loading_dialog_anim));
        mProgressView.getAnimation().start();
        mErrorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mErrorView.startLoading();
                loadData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Page 0 is always the overall page that updateTabView inserts first.
        mFirstTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mViewPager.setCurrentItem(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mViewPager.addOnPageChangeListener(new PageChangeListener(this));
        // Created before loadData, because getTabList calls into it.
        mMallNetModel = new MallNetModel(this);
        loadData();
    }

    /**
     * Called on first start, on retry and on a red-packet event with broadcast mode 3. Each call
     * starts a fresh load and a fresh red-packet popup request.
     */
    final void loadData() {
        if (showTotal) {
            getTabList();
        } else {
            mTabStripLayout.setVisibility(View.GONE);
            // A new ArrayList is passed because updateTabView inserts into the list it receives;
            // the result is a single overall page.
            updateTabView(new ArrayList<ClassifyBean>());
        }
        RedpackManager.getInstance().getRebateRedpackPop(mRedpackTabId);
    }

    public void getTabList() {
        showLoading();
        try {
            mMallNetModel.getAllCategory(new CategoryListSuccessCallback(this),
                    new CategoryListFailureCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            showErrorView();
        }
    }

    /**
     * 更新tab列表
     */
    final void updateTabView(List<ClassifyBean> originList) {
        hideLoading();
        // Fragments are built in the same order as originList, so after the overall page is put in
        // front of both, index i of one matches index i of the other.
        List<ClassifyBaseFragment> fragmentList = new ArrayList<>();

        //全部分类
        for (int i = 0; i < originList.size(); i++) {
            CategoryRankingPageFragment categoryRankingPageFragment = new CategoryRankingPageFragment();

            Bundle bundle = new Bundle();
            bundle.putInt("topicId", originList.get(i).getTopicId());
            bundle.putString("categoryName", originList.get(i).getCategoryName());
            // Each page gets the name and pager index of the next page, wrapping from the last
            // category back to the overall page. With categories A, B and C, A sits at 1 and
            // points to B at 2, B points to C at 3, and C points to "总榜" at 0.
            bundle.putString("nextCategoryName", i == originList.size() - 1 ? "总榜" : originList.get(i + 1).getCategoryName());
            bundle.putInt("nextCategoryIndex", i == originList.size() - 1 ? 0 : (i + 2));
            // i + 1, because the overall page will take index 0.
            bundle.putInt("currentPosition", i + 1);
            bundle.putString("pageTitle", title);
            bundle.putString("pathId", pathId);
            categoryRankingPageFragment.setArguments(bundle);
            fragmentList.add(categoryRankingPageFragment);
        }
        CategoryRankingPageFragment categoryRankingPageFragment = new CategoryRankingPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("topicId", topicId);
        bundle.putString("categoryName", "总榜");
        bundle.putInt("currentPosition", 0);
        bundle.putString("pageTitle", title);
        // With no categories, the overall page gets no next-page arguments.
        if (originList.size() > 0) {
            bundle.putString("nextCategoryName", originList.get(0).getCategoryName());
            bundle.putInt("nextCategoryIndex", 1);
        }
        bundle.putString("pathId", pathId);
        bundle.putString("recommendId", recommendId);
        bundle.putInt("classifyId", classifyId);
        categoryRankingPageFragment.setArguments(bundle);
        fragmentList.add(0, categoryRankingPageFragment);
        // A ClassifyBean built with true goes in at index 0, so the tab list lines up with the
        // fragment list.
        originList.add(0, new ClassifyBean(true));
        mPagerAdapter.setDataList(originList, fragmentList);
        RedpackManager.getInstance().checkRebateRedpackList(mRedpackTabId);
    }

    private void showLoading() {
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A null layout is skipped rather than dereferenced.
     */
    private void hideLoading() {
        if (mLoadingLayout == null) {
            return;
        }
        mLoadingLayout.setVisibility(View.GONE);
        mLoadingLayout.setBackgroundColor(0x00ffffff);
    }

    final void showErrorView() {
        // Loading is hidden only if it is showing, before the error view appears.
        if (mLoadingLayout != null && mLoadingLayout.getVisibility() == View.VISIBLE) {
            hideLoading();
        }
        if (mErrorView != null) {
            mErrorView
                    .show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCategoryRankingEvent(CategoryRankingEvent event) {
        if (event == null) {
            return;
        }
        // Events delivered after the activity is destroyed are ignored.
        if (isDestroyed()) {
            return;
        }
        if (event.getWhat() == 1) {
            // For what 1, the event data must be an Integer page index; any other type fails the
            // cast.
            mViewPager.setCurrentItem((Integer)event.getData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(RedpackEvent event) {
        if (event == null) {
            return;
        }

        // Red-packet events for other tab ids are ignored, so only events carrying mRedpackTabId
        // act here.
        if (!event.equalsTabId(mRedpackTabId)) {
            return;
        }
        List<RebateRedpacksBean> rebateRedpacksBean = event.rebateRedpacksBean;
        if (event.type == 2) {

            // An empty list shows no dialog.
            if (rebateRedpacksBean != null && rebateRedpacksBean.size() <= 0) {
                return;
            }
            // The tab id string is turned back into an int for the dialog.
            RedpackDialog redpackDialog = new RedpackDialog(this, rebateRedpacksBean, Integer.valueOf(mRedpackTabId));
            redpackDialog.setOnShowListener(new RedpackShowListener(this));
            redpackDialog.show();

        } else if (event.type == 1) {

            // Broadcast mode 3 reloads the whole page instead of updating the layer.
            if (event.getReceiveBroadcastMode() == 3 && mCanUsedReturnRedLayer != null) {
                loadData();
                return;
            }
            updateCanUsedReturnRedData(rebateRedpacksBean);
        }
    }

    /**
     * 可以返现红包
     */
    private void updateCanUsedReturnRedData(List<RebateRedpacksBean> rebateRedpacksBean) {
        if (rebateRedpacksBean == null) {
            return;
        }
        // A non-empty list fills and shows the layer, an empty list hides it if it is visible, and
        // null leaves it unchanged.
        if (rebateRedpacksBean.size() > 0) {
            mCanUsedReturnRedLayer.setRebateRedpacksData(rebateRedpacksBean);
            mCanUsedReturnRedLayer.setVisibility(View.VISIBLE);
        } else {
            if (mCanUsedReturnRedLayer.getVisibility() == View.VISIBLE) {
                mCanUsedReturnRedLayer.setVisibility(View.GONE);
            }
        }
    }
}
