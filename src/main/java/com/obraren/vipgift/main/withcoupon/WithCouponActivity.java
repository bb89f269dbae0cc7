/*
 * Shows a paged, pull-to-refresh list of products fetched by CollectListPresenter. The presenter
 * reports back through the CouponListView callbacks updateProductList and showErrorView.
 * mCouponCurrentPage decides whether a result replaces the adapter's list or is appended to it. It
 * also marks when no further pages remain. Loading, error and refresh-header views are hidden or
 * shown around each result so that only one state is visible at a time.
 */
package com.obraren.vipgift.main.withcoupon;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.all.R;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.business.activity.BaseLoadingActivity;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.CommonLoadingLayout;
import com.obraren.vipgift.business.view.QuanLinearLayoutManager;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.withcoupon.adapter.WithCouponAdapter;

import java.util.List;

import unnamed.CollectListPresenter;

@Route(path = "/withcoupon/WithCouponActivity")
public class WithCouponActivity extends BaseLoadingActivity implements OnRefreshListener, CouponListView {
    WithCouponAdapter mAdapter;
    @BindView(R.id.error_view)
    CommonErrorView mErrorView;
    @BindView(R.id.common_loading_view)
    CommonLoadingLayout mLoadingLayout;
    CollectListPresenter mPresenter;
    @BindView(2131429675)
    RecyclerView mRecyclerView;
    @BindView(2131429671)
    SwipeToLoadLayout mRefreshLayout;
    @BindView(2131429753)
    SuperCommonActionbar mTitleBar;
    /**
     * Page the next result belongs to. It is 1 at start and after a refresh, and goes up by one
     * after each non-empty page. It becomes -1 once an empty page, or one shorter than the page
     * size, shows there is no more data.
     */
    int mCouponCurrentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslate(this, false);
        setContentView(com.obraren.vipgift.main.R.layout.activity_with_coupon);
        // Binding must follow setContentView and come before initView and loadData, because both
        // of those use the bound views.
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    private void initView() {
        // INVISIBLE, so the underline keeps its space in the bar.
        this.mTitleBar.getUnderLine().setVisibility(View.INVISIBLE);
        this.mTitleBar.getBackImage().setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            @SensorsDataInstrumented
            public void onClick(View v) {
                WithCouponActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.mRefreshLayout.setOnRefreshListener(this);
        QuanLinearLayoutManager lm = new QuanLinearLayoutManager(this);
        this.mRecyclerView.setLayoutManager(lm);
        this.mRecyclerView.addOnScrollListener(new WithCouponScrollListener(this, lm));
    }

    private void loadData() {
        // The adapter is attached before the first request, so a presenter callback always finds
        // mAdapter set.
        this.mLoadingLayout.show();
        this.mAdapter = new WithCouponAdapter();
        this.mRecyclerView.setAdapter(this.mAdapter);
        this.mPresenter = new CollectListPresenter(this, this);
        this.mPresenter.getCollectList(1);
        // Retry always asks for page 1 and shows the error view's own loading state while it
        // waits.
        this.mErrorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            @SensorsDataInstrumented
            public void onClick(View v) {
                WithCouponActivity.this.mErrorView.startLoading();
                WithCouponActivity.this.mPresenter.getCollectList(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override // com.obraren.vipgift.main.withcoupon.CouponListView
    public void updateProductList(List<ProductInfo> list) {
        // Once the activity is destroyed, results are ignored so that no views are touched.
        if (this.isDestroy) {
            return;
        }
        this.mLoadingLayout.hide();
        hideErrorView();
        hindFreshHead();
        if (this.mRecyclerView.getVisibility() != View.VISIBLE) {
            this.mRecyclerView.setVisibility(View.VISIBLE);
        }
        // Example: on page 1 an empty or null list skips this block and clears the adapter, so its
        // no-data row shows. On any other page, an empty list instead sets the counter to -1 and
        // the footer to state 3.
        if ((list != null && !list.isEmpty()) || this.mCouponCurrentPage != 1) {
            if (list != null && list.size() > 0) {
                if (this.mCouponCurrentPage == 1) {
                    this.mAdapter.setList(list);
                } else {
                    this.mAdapter.addList(list);
                }
                this.mAdapter.setLoadState(1);
                // Example with a page size of 20: 20 items on page 1 set the counter to 2 and keep
                // state 1. Seven items set the counter to -1 and the state to 3. The presenter
                // null check covers a result that arrives after onDestroy has cleared it.
                this.mCouponCurrentPage++;
                CollectListPresenter collectListPresenter = this.mPresenter;
                if (collectListPresenter != null && list.size() < collectListPresenter.getPageSize()) {
                    this.mCouponCurrentPage = -1;
                    this.mAdapter.setLoadState(3);
                }
            } else {
                this.mCouponCurrentPage = -1;
                this.mAdapter.setLoadState(3);
            }
            return;
        }
        // Reached only on page 1 with a null or empty result.
        this.mAdapter.setList(null);
    }

    @Override // com.obraren.vipgift.main.withcoupon.CouponListView
    public void showErrorView() {
        if (this.isDestroy) {
            return;
        }
        // The null check guards against a callback arriving before the binding has run.
        CommonErrorView commonErrorView = this.mErrorView;
        if (commonErrorView != null) {
            this.mLoadingLayout.hide();
            hindFreshHead();
            commonErrorView.show();
        }
    }

    private void hideErrorView() {
        CommonErrorView commonErrorView = this.mErrorView;
        if (commonErrorView != null) {
            commonErrorView.hide();
        }
    }

    /**
     * The header is turned off only if it is currently refreshing, so calls made after a plain
     * load are harmless.
     */
    private void hindFreshHead() {
        SwipeToLoadLayout swipeToLoadLayout = this.mRefreshLayout;
        if (swipeToLoadLayout != null && swipeToLoadLayout.isRefreshing()) {
            this.mRefreshLayout.setRefreshing(false);
        }
    }

    @Override // com.aspsine.swipetoloadlayout.OnRefreshListener
    public void onRefresh() {
        // Resetting to 1 makes the next updateProductList replace the list rather than append to
        // it.
        this.mCouponCurrentPage = 1;
        this.mPresenter.getCollectList(this.mCouponCurrentPage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed and cleared so that it is torn down only once.
        CollectListPresenter collectListPresenter = this.mPresenter;
        if (collectListPresenter != null) {
            collectListPresenter.destroy();
            this.mPresenter = null;
        }
    }
}
