/*
 * Shows a two-level category screen: a narrow first-level list whose highlight follows the scroll
 * position of a second-level list, with pull-to-refresh, an error view and a loading animation.
 * The presenter is created with this fragment, and the overridden callbacks updateList and
 * showErrorView display its results or a failure. Picking a first-level entry smooth-scrolls the
 * second list to it, and computeCurrentCategoryLv1 maps the second list's scroll position back to
 * a first-level highlight. The fragment also listens on EventBus, reloading on personal events and
 * showing a rebate red packet dialog for its own tab id. All views are looked up in firstInit,
 * which must run before any other method touches them.
 */
package com.obraren.vipgift.main.category;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.fragment.BaseFragment;
import com.obraren.vipgift.business.utils.PersonalEvent;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.QuanLinearLayoutManager;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.category.adapter.CategoryLv1Adapter;
import com.obraren.vipgift.main.category.adapter.CategoryLv2Adapter;
import com.obraren.vipgift.main.category.scroller.SlowSmoothScroller;
import com.obraren.vipgift.main.category.scroller.TopSmoothScroller;
import com.obraren.vipgift.main.classify.bean.ClassifyBean;
import com.obraren.vipgift.main.red.RedpackDialog;
import com.obraren.vipgift.main.red.RedpackEvent;
import com.obraren.vipgift.main.red.RedpackManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CategoryPresenter;
import unnamed.TabSelectable;

public class CategoryFragment extends BaseFragment implements OnRefreshListener, TabSelectable{

    private QuanLinearLayoutManager mLayoutManagerLv1;
    private RecyclerView mRecyclerViewLv1;
    private CategoryLv1Adapter mAdapterLv1;

    private QuanLinearLayoutManager mLayoutManagerLv2;
    private RecyclerView mRecyclerViewLv2;
    private CategoryLv2Adapter mAdapterLv2;

    /**
     * Package-private, like mSearchHintView, mErrorView and mWaitRefreshHint, so the click
     * listener classes in this package can reach it directly.
     */
    CategoryPresenter mPresenter;

    TextView mSearchHintView;
    boolean mIsHandScroll = false;
    /**
     * Set by the search-bar click and consumed once in onResume, so the hint is reloaded only
     * after returning from search.
     */
    boolean mWaitRefreshHint = false;

    CommonErrorView mErrorView;

    private View mLoadingLayout;
    private View mProgressView;

    /**
     * Index of the first-level entry last selected or scrolled to; scrollCategoryLv1InScreen
     * compares against it to skip repeated scrolls.
     */
    private int mCurrentPositionLv1;
    private View mView;
    private SwipeToLoadLayout mSwipeLayoutLv2;

    /**
     * The same tab id requests the rebate red packet popup, filters incoming RedpackEvents and,
     * parsed to an Integer, is passed to the dialog.
     */
    String mRedpackTabId = String.valueOf(2010);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout attributes on the root are not applied against
        // the container.
        mView = inflater.inflate(R.layout.main_fragment_category, null);
        firstInit();
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initLayout();
    }

    @Override
    public void firstInit() {
        // Registered here and unregistered only in onDestroy, so a recreated view keeps the
        // existing registration.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        mPresenter = new CategoryPresenter(getContext(), this);
        mErrorView = mView.findViewById(R.id.layout_error);
        // Sizes the spacer view to the status bar height, which pairs with the translucent status
        // bar set in onSelected.
        mView.findViewById(R.id.empty_view).getLayoutParams().height = StatusBarUtils2.getStatusBarHeight(getContext());
        mSearchHintView = mView.findViewById(R.id.tv_search_default);

        mRecyclerViewLv1 = mView.findViewById(R.id.list_category_lv1);
        mLayoutManagerLv1 = new QuanLinearLayoutManager(getContext());
        mRecyclerViewLv1.setLayoutManager(mLayoutManagerLv1);
        mRecyclerViewLv1.setItemAnimator(null);
        mAdapterLv1 = new CategoryLv1Adapter(this);
        mRecyclerViewLv1.setAdapter(mAdapterLv1);

        mRecyclerViewLv2 = mView.findViewById(R.id.swipe_target);
        mLayoutManagerLv2 = new QuanLinearLayoutManager(getContext());
        mRecyclerViewLv2.setLayoutManager(mLayoutManagerLv2);
        mRecyclerViewLv2.setItemAnimator(null);
        mAdapterLv2 = new CategoryLv2Adapter();
        mRecyclerViewLv2.setAdapter(mAdapterLv2);

        mSwipeLayoutLv2 = mView.findViewById(R.id.swipe_layout_category_lv2);
        // 设置触发下拉刷新监听器
        mSwipeLayoutLv2.setOnRefreshListener(this);
        mLoadingLayout = mView.findViewById(R.id.loading_layout);
        mProgressView = mView.findViewById(R.id.animationView);

        initListener();
        // The loading animation starts at once and is stopped by updateList or showErrorView.
        showLoadingView();
    }

    private void initListener(){
        mErrorView.setRefrshBtClickListner(new CategoryFragment$1(this));

        // 滚动状态监听
        mRecyclerViewLv2.addOnScrollListener(new CategoryScrollListener(this));
        mView.findViewById(R.id.search_layout).setOnClickListener(new CategoryFragment$3(this));
    }

    private void initLayout(){
        int width = Math.min(ScreenUtils2.getScreenWidth(), ScreenUtils2.getScreenHeight());
        // The first-level list gets 165/750 of the shorter screen side, e.g. a 1080 px wide
        // portrait screen gives 1080 * 165 / 750 = 237 px, because integer division drops the .6.
        int lv1ListWidth = width * 165 / 750;
        mRecyclerViewLv1.getLayoutParams().width = lv1ListWidth;
    }

    @Override
    public void onSelected() {
        super.onSelected();
        StatusBarUtils.setTranslate(getActivity(), true);

        // Data is requested each time the tab is selected, along with the red packet popup for
        // this tab's id.
        mPresenter.initData();
        RedpackManager.getInstance().getRebateRedpackPop(mRedpackTabId);
    }

    private void hideFreshHead() {
        if (mSwipeLayoutLv2 != null && mSwipeLayoutLv2.isRefreshing()) {
            mSwipeLayoutLv2.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // The refresh header is hidden at once, before the reload completes, not when the data
        // arrives.
        hideFreshHead();

        // 请求网络数据
        mPresenter.loadNetData();
    }

    @Override
    public void updateList(List<ClassifyBean> list) {
        mErrorView.hide();
        hideLoadingView();
        mAdapterLv1.setData(list);
        // A new second-level adapter is created and attached on every update, replacing the one
        // set up in firstInit. Both lists receive the same list, so their positions line up.
        mAdapterLv2 = new CategoryLv2Adapter();
        mRecyclerViewLv2.setAdapter(mAdapterLv2);
        mAdapterLv2.setData(list);
        mRecyclerViewLv1.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorView() {
        hideLoadingView();
        mErrorView.show();
    }

    @Override
    public void selectCategoryLv1(int position) {
        // Storing the position first means a later scrollCategoryLv1InScreen for the same index
        // returns early instead of scrolling the first list again.
        mCurrentPositionLv1 = position;
        mAdapterLv1.setSelectedPosition(position);

        // Scrolls the second-level list to the same index, which works because both adapters hold
        // the same category list.
        TopSmoothScroller smoothScroller = new TopSmoothScroller(getActivity());
        smoothScroller.setTargetPosition(position);
        mLayoutManagerLv2.startSmoothScroll(smoothScroller);
    }

    @Override
    public void updateHintTextView(String hint) {
        if (!TextUtils.isEmpty(hint)) {
            mSearchHintView.setText(hint);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.resume();
        if (mWaitRefreshHint) {
            updateHintTextView(mPresenter.getCurrentSearchHint());
            mWaitRefreshHint = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(!hasInit){
            return;
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

        if (mErrorView != null) {
            mErrorView.clean();
        }

        if (mAdapterLv1 != null) {
            mAdapterLv1.clean();
            mAdapterLv1 = null;
        }

        if (mPresenter != null) {
            mPresenter.destroy();
            mPresenter = null;
        }

        if (mProgressView != null) {
            mProgressView.clearAnimation();
        }
    }

    final void computeCurrentCategoryLv1() {
        // Despite the variable names, these are the first and last partly visible positions of the
        // second list.
        int firstCompletelyPosition = mLayoutManagerLv2.findFirstVisibleItemPosition();
        int lastCompletePosition = mLayoutManagerLv2.findLastVisibleItemPosition();

        int currentPosition = firstCompletelyPosition;
        for (int position = firstCompletelyPosition; position <= lastCompletePosition; position++) {
            View view = mLayoutManagerLv2.findViewByPosition(position);
            if (view != null) {
                // Picks the first visible item that is either the top item still within 15 dp of
                // the top edge, or whose bottom lies below half the list height. For example, in a
                // 1000 px list an item ending at 520 px is chosen over one ending at 480 px. If
                // none qualifies, the first visible position stays.
                if (position == 0 && view.getTop() > -ScreenUtils2.dip2px(15.0F)
                        || view.getBottom() > mRecyclerViewLv2.getHeight() / 2) {
                    currentPosition = position;
                    break;
                }
            }
        }

        // 到底的情况
        if (lastCompletePosition == mAdapterLv2.getItemCount() - 1) {
            View view = mLayoutManagerLv2.findViewByPosition(lastCompletePosition);
            if (view.getBottom() < mRecyclerViewLv2.getHeight() + ScreenUtils2.dip2px(15.0F)) {
                currentPosition = lastCompletePosition;
            }
        }

        mAdapterLv1.setSelectedPosition(currentPosition);
        scrollCategoryLv1InScreen(currentPosition);
    }

    private void scrollCategoryLv1InScreen(int position) {
        // Returns early for the position already current, so a stream of scroll events does not
        // keep restarting the first list's scroller.
        if (position == mCurrentPositionLv1) {
            return;
        }
        mCurrentPositionLv1 = position;

        int firstCompletelyPosition = mLayoutManagerLv1.findFirstCompletelyVisibleItemPosition();
        int lastCompletePosition = mLayoutManagerLv1.findLastCompletelyVisibleItemPosition();
        // The first list scrolls only when the target entry is not fully visible.
        if (position < firstCompletelyPosition || position > lastCompletePosition) {
            SlowSmoothScroller smoothScroller = new SlowSmoothScroller(getActivity());
            smoothScroller.setTargetPosition(position);
            mLayoutManagerLv1.startSmoothScroll(smoothScroller);
        }
    }

    private void showLoadingView() {
        mLoadingLayout.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), com.obraren.vipgift.business.R.anim.business_loading_dialog_anim);
        mProgressView.startAnimation(animation);
    }

    private void hideLoadingView() {
        mProgressView.clearAnimation();
        // INVISIBLE keeps the loading layout's space in the layout while hiding it.
        mLoadingLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onBackPressed(){
        // Returning false leaves back handling to the caller.
        return false;
    }

    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void handlePersonalEvent(PersonalEvent event) {
        if (event == null) {
            return;
        }
        // Events arriving after destruction are dropped; otherwise any personal event triggers the
        // same reload as pull-to-refresh.
        if (isDestroy) {
            return;
        }
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(RedpackEvent event) {
        if (event == null) {
            return;
        }
        if (!event.equalsTabId(mRedpackTabId)) {
            return;
        }
        // Only type 2 events for this tab open the dialog; other types are ignored.
        if (event.type == 2){

            List<RebateRedpacksBean> redpacks = event.rebateRedpacksBean;
            // An empty list returns early, but a null list still goes on to the dialog.
            if (redpacks != null && redpacks.size() <= 0){
                return;
            }
            RedpackDialog redpackDialog = new RedpackDialog(getContext(),redpacks, Integer.valueOf(mRedpackTabId));
            redpackDialog.setOnShowListener(new RedpackShowListener(this));
            redpackDialog.show();
        }
    }
}
