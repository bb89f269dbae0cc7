/*
 * A slide-up overlay panel that lists the products the user has viewed, in a RecyclerView with
 * pull-to-refresh. show() stores the source id and name and, on first display, asks the presenter
 * for page 1. The presenter answers through updateViewByRefresh and updateViewByMore, which
 * replace or extend productList, move pageState forward and switch between the list, loading and
 * error states. A loading flag is set before each first-page request and cleared in the refresh
 * callback, so refresh and retry never overlap. The view is registered on EventBus only while
 * attached, and it destroys its presenter on detach.
 */
package com.obraren.vipgift.main.viewRecord;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.view.CommonSwipeHeaderView;
import com.obraren.vipgift.business.view.QuanLinearLayoutManager;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.viewRecord.adapter.ViewRecordAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ThreadUtils;
import unnamed.ViewRecordPresenter;

public class ViewRecordListView extends FrameLayout implements OnRefreshListener, ViewRecordCallback {

    /**
     * Page number sent with every first-page load; a successful refresh then sets pageState to 2,
     * the page after it.
     */
    public static final int FIRST_PAGE_NUM = 1;

    /**
     * Set by show() and handed to the adapter together with each data set.
     */
    String sourceId;
    String sourceName;
    /**
     * 下一页页码；首页无数据时为0，没有更多数据时为-1
     */
    int pageState;

    @BindView(R2.id.home_swipe_layout)
    SwipeToLoadLayout mSwipeLayout;
    @BindView(R2.id.swipe_refresh_header)
    CommonSwipeHeaderView mSwipeHeader;
    @BindView(R2.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R2.id.loading_layout)
    RelativeLayout mLoadingView;
    @BindView(R2.id.animationView)
    ImageView mLoadingAnimView;
    @BindView(R2.id.layout_error)
    LinearLayout mErrorLayout;
    @BindView(R2.id.tv_error)
    TextView mErrorDescTv;
    @BindView(R2.id.btn_error)
    FrameLayout mBtnError;
    @BindView(R2.id.btn_error_tv)
    TextView mBtnErrorTv;
    @BindView(R2.id.btn_error_loading)
    ImageView mBtnErrorLoading;
    @BindView(R2.id.anim_view)
    ViewGroup mTranAnimView;

    /**
     * Null until the first non-empty refresh; later pages are appended to this same list, and the
     * adapter is given it again each time.
     */
    private List<ProductInfo> productList;
    ViewRecordAdapter adapter;
    QuanLinearLayoutManager layoutManager;
    ViewRecordPresenter presenter;

    public ViewRecordListView(@NonNull Context context) {
        super(context);
    }

    public ViewRecordListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewRecordListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    /**
     * Called from onFinishInflate because the bound child views exist only once inflation is done;
     * binding earlier would not find them.
     */
    private void init() {
        ButterKnife.bind(this);

        presenter = new ViewRecordPresenter(getContext(), this);
        adapter = new ViewRecordAdapter();
        layoutManager = new QuanLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // With no item animator, rows are not animated when the adapter's data changes.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setAdapter(adapter);
        mSwipeLayout.setOnRefreshListener(this);

        mRecyclerView.addOnScrollListener(new ViewRecordScrollListener((this)));

        // Any tap that reaches the frame itself, rather than being handled by a child, closes the
        // panel with the hide animation.
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                hide();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    /**
     * Handles the first-page result. An empty or failed result shows the empty hint or the network
     * error only when nothing is listed yet, so an earlier list stays visible after a failed
     * pull-to-refresh. Whatever the outcome, the spinner, the loading overlay and the loading flag
     * are reset, which lets onRefresh and the retry button send requests again.
     */
    @Override
    public void updateViewByRefresh(boolean success, List<ProductInfo> productList) {
        if (success) {
            if (productList != null && productList.size() > 0) {
                this.productList = productList;
                adapter.setData(this.productList, sourceId, sourceName);
                // Page 1 is loaded, so the next page to request is 2.
                pageState = 2;
                showRecyclerView();
                hideError();

            } else {
                if (this.productList == null || this.productList.size() <= 0) {
                    showError(false);
                }
                pageState = 0;
            }
        } else {
            if (this.productList == null || this.productList.size() <= 0) {
                showError(true);
            }

        }
        stopRefresh();
        hideLoading();
        loading = false;
    }

    /**
     * Handles a later page. It appends to productList, so it relies on a successful refresh having
     * set that list first. Example: with pageState 2, a non-empty page moves it to 3, and an empty
     * page sets it to -1. The loading flag is not touched here.
     */
    @Override
    public void updateViewByMore(boolean success, List<ProductInfo> productList) {
        if (success) {
            if (productList != null && productList.size() > 0) {
                this.productList.addAll(productList);
                adapter.setData(this.productList, sourceId, sourceName);
                adapter.setLoadMoreState(1);
                pageState = pageState + 1;

            } else {
                pageState = -1;
                adapter.setLoadMoreState(3);
            }
        } else {
            // A failed page resets the footer to state 1, the same as after a successful page,
            // rather than to the end state 3.
            adapter.setLoadMoreState(1);
        }
    }


    /**
     * Pairs with the register in onAttachedToWindow. The presenter is destroyed and nulled;
     * onRefresh and the retry click check for null, but show() uses the presenter directly, so it
     * must not be called after detachment.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        destroyed = true;
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    boolean destroyed = false;
    /**
     * True from the moment a first-page request is sent until updateViewByRefresh runs.
     */
    boolean loading = false;

    @Override
    public void onRefresh() {
        // A refresh while a request is in flight, or after detachment, sends nothing and stops the
        // header at once so it does not keep spinning.
        if (presenter != null && !loading) {
            loading = true;
            presenter.loadData(FIRST_PAGE_NUM);
        } else {
            stopRefresh();
        }
    }


    private void stopRefresh() {
        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
    }

    private void hideError() {
        mBtnErrorLoading.clearAnimation();
        mErrorLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * true shows the load-failure text with the retry button; false shows the empty-list hint and
     * hides the button. Either way the retry label comes back and its spinner stops, which undoes
     * startErrorRefresh.
     */
    private void showError(boolean isLoadError) {
        mErrorLayout.setVisibility(View.VISIBLE);
        mErrorDescTv.setText(isLoadError ? "网络加载失败" : "您浏览过的商品都出现在这里哦~");
        mBtnError.setVisibility(isLoadError ? View.VISIBLE : View.GONE);
        mBtnErrorTv.setVisibility(View.VISIBLE);
        mBtnErrorLoading.setVisibility(View.INVISIBLE);
        mBtnErrorLoading.clearAnimation();
    }

    private void showRecyclerView() {
        if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }


    private void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingAnimView.startAnimation(AnimationUtils.loadAnimation(getContext(), com.obraren.vipgift.business.R.anim.business_loading_dialog_anim));
    }

    private void hideLoading() {
        mLoadingAnimView.clearAnimation();
        mLoadingView.setVisibility(View.INVISIBLE);
    }

    @OnClick({R2.id.btn_error_tv})
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.btn_error_tv) {
            // The button spinner starts even when a request is already running; the next showError
            // or hideError stops it.
            startErrorRefresh();
            if (presenter != null && !loading) {
                loading = true;
                presenter.loadData(FIRST_PAGE_NUM);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void startErrorRefresh() {
        mBtnErrorTv.setVisibility(View.INVISIBLE);
        mBtnErrorLoading.setVisibility(View.VISIBLE);
        mBtnErrorLoading.startAnimation(AnimationUtils.loadAnimation(getContext(), com.obraren.vipgift.business.R.anim.business_loading_dialog_anim));
    }

    /**
     * Loads only when no list has been fetched yet, so reopening the panel reuses the rows it
     * already has; the source id reaches the presenter only in that case.
     */
    public void show(String sourceId, String sourceName) {
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        if (productList == null) {
            presenter.setSourceId(sourceId);
            showLoading();
            loading = true;
            presenter.loadData(FIRST_PAGE_NUM);
        }
        // Slides the panel up from one panel-height below into place over 400 ms, while the whole
        // view fades in over 300 ms. If the panel has not been laid out yet, its height is 0 and
        // it fades in without sliding.
        TranslateAnimation animation = new TranslateAnimation(0, 0, mTranAnimView.getHeight(), 0);
        this.setVisibility(View.VISIBLE);
        animation.setDuration(400);
        mTranAnimView.startAnimation(animation);

        AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
        alphaAnim.setDuration(300);
        startAnimation(alphaAnim);
    }

    public void hide() {
        // Reverse of show: it slides down by the panel's height and fades out, both over 300 ms.
        // Visibility is not changed here; the listener built with this view is told when the slide
        // starts and ends.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, mTranAnimView.getHeight());
        animation.setAnimationListener(new TranAnimListener(this));
        animation.setDuration(300);
        mTranAnimView.startAnimation(animation);

        AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);
        alphaAnim.setDuration(300);
        startAnimation(alphaAnim);
    }

    public void hideNoAnim() {
        // Clears both animations first so none is left playing on the hidden view.
        mTranAnimView.clearAnimation();
        this.clearAnimation();
        this.setVisibility(View.INVISIBLE);
    }

    /**
     * Delivered on the main thread. Only what == 1 acts: it schedules a SpikePresenter built on
     * this view to run 300 ms later. A null event or any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(ViewRecordEvent event) {
        if (event == null) {
            return;
        }
        if (event.getWhat() == 1) {
            ThreadUtils.runInUIThreadDelay(new SpikePresenter(this), 300L);
        }
    }

}
