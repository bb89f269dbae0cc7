/*
 * Shows the browsing-history product list with pull-to-refresh and paging. initView binds the
 * views and wires the refresh listener and LoadMoreScrollListener, then loadData creates the
 * adapter and presenter and requests page 1. The presenter reports back through
 * updateViewByRefresh or updateViewByMore, and updateList handles both. mCurrentPage is the shared
 * paging state: 1 means the next result replaces the list, larger values mean it is appended, and
 * -1 means no further page is expected.
 */
package com.obraren.vipgift.main.viewRecord;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.obraren.vipgift.business.activity.BaseTitleBarActivity;
import com.obraren.vipgift.business.activity.TitleBarOptions;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.CommonLoadingLayout;
import com.obraren.vipgift.business.view.QuanLinearLayoutManager;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.viewRecord.adapter.ViewRecordPageAdapter;

import java.util.List;

import unnamed.ViewRecordPresenter;

/**
 * 浏览记录
 */
@Route(path = "/viewRecord/ViewRecordActivity")
public class ViewRecordActivity extends BaseTitleBarActivity implements OnRefreshListener, ViewRecordCallback {

    @BindView(R2.id.swipe_layout)
    SwipeToLoadLayout mRefreshLayout;
    @BindView(R2.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R2.id.error_view)
    CommonErrorView mErrorView;
    @BindView(R2.id.common_loading_view)
    CommonLoadingLayout mLoadingLayout;

    /**
     * Number of the next page to request, or -1 once the last page has arrived.
     */
    int mCurrentPage = 1;

    ViewRecordPresenter mPresenter;
    ViewRecordPageAdapter mAdapter;


    @Nullable
    @Override
    protected TitleBarOptions titleBarOptions() {
        TitleBarOptions options = TitleBarOptions.newTitleBar("浏览记录");
        return options;
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_view_record;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mRefreshLayout.setOnRefreshListener(this);

        final QuanLinearLayoutManager layoutManager = new QuanLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new LoadMoreScrollListener(this,layoutManager));

        loadData();
    }

    private void loadData() {
        mLoadingLayout.show();
        mAdapter = new ViewRecordPageAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mPresenter = new ViewRecordPresenter(this,this);
        mPresenter.loadData(1);

        // A retry from the error view restarts at page 1, so its result replaces whatever the
        // adapter held.
        mErrorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorView.startLoading();
                mCurrentPage = 1;
                mPresenter.loadData(1);
            }
        });
    }

    @Override
    public void updateViewByRefresh(boolean isSuccess, List<ProductInfo> dataList) {
        updateList(isSuccess,dataList);
    }

    @Override
    public void updateViewByMore(boolean isSuccess, List<ProductInfo> dataList) {
        updateList(isSuccess,dataList);
    }

    private void updateList(boolean isSuccess, List<ProductInfo> dataList) {
        // isDestroy is inherited; presenter callbacks that arrive after the activity is destroyed
        // are dropped here.
        if (isDestroy) {
            return;
        }
        mLoadingLayout.hide();
        hideErrorView();
        hindFreshHead();
        // Loading, error and refresh indicators are all cleared before branching, so a failure
        // leaves only the error view showing.
        if (!isSuccess) {
            mErrorView.show();
            return;
        }
        if (mRecyclerView.getVisibility() != View.VISIBLE) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        // Worked example with a page size of 20: page 1 returning 20 items sets the list and moves
        // to page 2; page 2 returning 7 appends them, bumps to 3, then, since 7 < 20, sets -1 and
        // load state 3. An empty later page also ends with -1 and state 3.
        if ((dataList == null || dataList.isEmpty()) && mCurrentPage == 1) {
            mAdapter.setList(null);
        } else if (dataList != null &&dataList.size() > 0) {
            if (mCurrentPage == 1) {
                mAdapter.setList(dataList);
            } else {
                mAdapter.addList(dataList);
            }
            mAdapter.setLoadState(1);
            ++mCurrentPage;
            // mPresenter is nulled in onDestroy, hence the null check before reading the page
            // size.
            if (mPresenter != null && dataList.size() < mPresenter.getPageSize()) {
                mCurrentPage = -1;
                mAdapter.setLoadState(3);
            }
        } else {
            mCurrentPage = -1;
            mAdapter.setLoadState(3);
        }
    }

    private void hideErrorView() {
        if (mErrorView != null) {
            mErrorView.hide();
        }
    }

    private void hindFreshHead() {
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh also goes back to page 1, so the response replaces the list.
        mCurrentPage = 1;
        mPresenter.loadData(mCurrentPage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released and nulled; updateList's page-size check then skips it.
        if (mPresenter != null) {
            mPresenter.destroy();
            mPresenter = null;
        }
    }
}
