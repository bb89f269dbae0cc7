/*
 * Drives one topic tab. It reads the category and sort options from its arguments, wires a
 * presenter, adapter and refreshable list, and refreshes the list whenever a sort option is
 * picked. A page-level sort bar appears while the user scrolls down, and a floating count view
 * follows the scroll offset. Red packet events from EventBus that match this tab's id open a
 * dialog, refresh the list or refill the adapter's red packet header. The first load waits for
 * lazyFetchData.
 */
package com.obraren.vipgift.main.base.topic;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.fragment.LayoutBaseFragment;
import com.obraren.vipgift.business.view.refreshlayout.SimpleEmptyView;
import com.obraren.vipgift.business.view.refreshlayout.VipgiftRefreshRecyclerView;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.home.bean.TBVulnerabilityTicketSortEnums;
import com.obraren.vipgift.main.home.view.AProductView;
import com.obraren.vipgift.main.pickcoupon.view.TBVulnerabilityTicketSortEnumsView;
import com.obraren.vipgift.main.red.RedpackDialog;
import com.obraren.vipgift.main.red.RedpackEvent;
import com.obraren.vipgift.main.red.RedpackManager;
import com.obraren.vipgift.main.view.CommonFlowNumView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AbstractBaseTopicFragment<V extends AProductView> extends LayoutBaseFragment {

    protected AbstractBaseTopicAdapter<V> abstractBaseTopicAdapter;
    protected TopicListPresenter<V> presenter;

    protected String categoryId;
    protected String categoryName;

    /**
     * These are the argument keys that newInstance writes and onViewCreated reads back.
     */
    protected static final String CATEGORY_NAME = "CATEGORY_NAME";
    protected static final String CATEGORY_ID = "CATEGORY_ID";
    protected static final String SORT_ENUMS_JSON = "SORT_ENUMS_JSON";

    @BindView(R2.id.page_sort_enums_view)
    protected TBVulnerabilityTicketSortEnumsView pageSortEnumsView;
    @BindView(R2.id.refresh_recycler_view)
    protected VipgiftRefreshRecyclerView refreshRecyclerView;
    @BindView(R2.id.layout_flow_num)
    protected CommonFlowNumView flowNumView;
    /**
     * This is the pixel offset used when scrolling after a sort click; a negative value turns that
     * scroll off.
     */
    protected int sorEnumHeight;
    protected TBVulnerabilityTicketSortEnums initSortEnums;
    //红包tabId
    protected String redpackTabId;

    /**
     * Fills in the arguments of the given fragment and returns that same instance. sortEnumsJson
     * must be a JSON array of sort options, because onViewCreated parses it as one.
     */
    public static AbstractBaseTopicFragment newInstance(AbstractBaseTopicFragment abstractBaseTopicFragment, String categoryName, String categoryId, String sortEnumsJson) {

        Bundle bundle = new Bundle();
        bundle.putString(CATEGORY_NAME, categoryName);
        bundle.putString(CATEGORY_ID, categoryId);
        bundle.putString(SORT_ENUMS_JSON, sortEnumsJson);
        abstractBaseTopicFragment.setArguments(bundle);
        return abstractBaseTopicFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens before any early return, so the unconditional unregister in
        // onDestroyView stays balanced.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        sorEnumHeight = sorEnumHeight();
        loadingDialog = createDialog();
        loadingDialog.setCancelable(false);
        redpackTabId = redpackTabId();
        categoryId = arguments.getString(CATEGORY_ID);
        categoryName = arguments.getString(CATEGORY_NAME);
        // A missing or empty sort list stops setup here, leaving the presenter and adapter unset,
        // so the list is never wired.
        List<TBVulnerabilityTicketSortEnums> viewList = JSON.parseArray(arguments.getString(SORT_ENUMS_JSON), TBVulnerabilityTicketSortEnums.class);
        if (viewList == null || viewList.isEmpty()) {
            return;
        }
        // The first option becomes the starting sort: it is selected in both directions and uses
        // its sortIdUp value.
        initSortEnums = viewList.get(0);
        initSortEnums.selectedUp = true;
        initSortEnums.selectedDown = true;
        initSortEnums.sortId = initSortEnums.sortIdUp;
        TopicListView<V> topicListView = abstractBaseTopicView();
        presenter = presenter(topicListView);
        refreshRecyclerView.setEmptyView(new SimpleEmptyView(getContext()));
        RecyclerView recyclerView = refreshRecyclerView.getRecyclerView();
        // On a sort click the fragment reports the option name, repositions the list, shows a
        // non-cancelable loading dialog, then refreshes with the clicked option's sort id.
        abstractBaseTopicAdapter = createListAdapter(viewList, view1 -> {
            uploadClickTabSensorsData(view1.sortName);
            // This only happens while the page-level bar is showing. Position 1, the first row
            // after BaseQuickAdapter's single header block, is placed sorEnumHeight pixels from
            // the top, just below that bar.
            if (pageSortEnumsView.getVisibility() == View.VISIBLE && sorEnumHeight >= 0) {
                RecyclerView.LayoutManager layoutManager = refreshRecyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(1, sorEnumHeight);
                }
            }
            showLoadingDialog();
            presenter.setSortId(view1.sortId);
            presenter.refreshList();
        });

        topicListView.setAdapter(abstractBaseTopicAdapter);
        topicListView.setRefreshRecyclerView(refreshRecyclerView);
        refreshRecyclerView.setAdapter(abstractBaseTopicAdapter);
        refreshRecyclerView.setOnVipgiftRefreshLoadMoreListener(new VipgiftRefreshRecyclerView.OnVipgiftRefreshLoadMoreListener() {

            @Override
            public void onPullUpToRefresh() {
                presenter.refreshList();
            }

            @Override
            public void onPushDownToLoadMore() {
                presenter.getMoreList();
            }
        });
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        flowNumView.setFlowNumListener(new CommonFlowNumView.FlowNumListener() {
            @Override
            public void returnToTop() {
                recyclerView.scrollToPosition(0);
            }
        });
        // Nothing happens while the fragment is hidden. The threshold is the larger of the count
        // and 6, times 100dp. For example, a count of 3 at density 2 gives 6 × 200 = 1200px, and
        // the count view shows only once the offset passes that.
        refreshRecyclerView.setUpdateFlowNumCallback(flowNum -> {
            if (!isFragmentVisible) {
                return;
            }
            int offset = refreshRecyclerView.getOffset();
            int max = Math.max(flowNum, 6);
            int flowNumViewHeight = max * ScreenUtils2.dip2px(100);
            if (offset > flowNumViewHeight) {
                int rawValue = offset - flowNumViewHeight;
                // Being more than 20px past the threshold switches the view to its raiders state
                // before the count is updated.
                if (rawValue > 20) {
                    flowNumView.showRaiders();
                } else if (rawValue < -20) {
                    flowNumView.showDecline();
                }
                flowNumView.updateFlowNum(flowNum);

            } else {
                flowNumView.hide();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The page-level bar shows only while refreshState is 0, the list can still scroll
                // down and the step is over 10px downward. A step of 10px or less, any upward step
                // or reaching the bottom hides it.
                if (refreshRecyclerView.getRefreshState() == 0 && refreshRecyclerView.canScrollVertically(1) && dy > 10) {
                    pageSortEnumsView.setVisibility(View.VISIBLE);
                } else {

                    pageSortEnumsView.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        // Nothing is fetched when onViewCreated stopped before setting initSortEnums and presenter.
        if (initSortEnums == null || presenter == null) {
            return;
        }
        uploadClickTabSensorsData(initSortEnums.sortName);
        refreshRecyclerView.showLoading();
        presenter.refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRebateRedpackEvent(RedpackEvent redpackEvent) {
        if (redpackEvent == null) {
            return;
        }
        if (!redpackEvent.equalsTabId(redpackTabId)) {
            return;
        }

        List<RebateRedpacksBean> rebateRedpacksBean = redpackEvent.rebateRedpacksBean;
        // Type 2 opens the red packet dialog for any list except an empty one, and only while the
        // manager reports pop data for this tab. That pop data is removed when the dialog actually
        // appears.
        if (redpackEvent.type == 2) {
            if (rebateRedpacksBean == null || rebateRedpacksBean.size() > 0) {
                if (RedpackManager.getInstance().getPopDataByTabId(redpackTabId)) {
                    // redpackTabId must be numeric here, since it is parsed as an int.
                    RedpackDialog redpackDialog = new RedpackDialog(getContext(), rebateRedpacksBean, Integer.parseInt(redpackTabId));
                    redpackDialog.setOnShowListener(dialog ->
                            RedpackManager.getInstance().removePopDataByTabId(redpackTabId));
                    redpackDialog.show();
                }
            }
        } else if (redpackEvent.type == 1) {
            if (redpackEvent.getReceiveBroadcastMode() == 3) {
                presenter.refreshList();
            } else {
                updateCanUsedReturnRedData(rebateRedpacksBean);
            }
        }
    }

    /**
     * A null list is ignored, while an empty list reaches the adapter and removes the header.
     */
    private void updateCanUsedReturnRedData(List<RebateRedpacksBean> rebateRedpacksBean) {
        if (rebateRedpacksBean == null) {
            return;
        }
        abstractBaseTopicAdapter.setCanUsedReturnRedData(rebateRedpacksBean);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // presenter stays null when setup stopped early, hence the check.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroyView();
    }

    /* *********************** abstract ***********************  **/

    protected abstract String redpackTabId();

    /**
     * Return the bar height used as the scroll offset after a sort click, or a negative value to
     * skip that scroll.
     */
    protected abstract int sorEnumHeight();

    /**
     * view
     */
    protected abstract TopicListView<V> abstractBaseTopicView();

    /**
     * adapter
     */
    protected abstract AbstractBaseTopicAdapter<V> createListAdapter(List<TBVulnerabilityTicketSortEnums> viewList, TBVulnerabilityTicketSortEnumsView.OnSortEnumsListener onSortEnumsListener);

    /**
     * presenter
     */
    protected abstract TopicListPresenter<V> presenter(TopicListView<V> topicListView);

    /**
     * This is called with the option name on each sort click and on the first load.
     */
    protected abstract void uploadClickTabSensorsData(String tabName);

}
