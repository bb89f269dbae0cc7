/*
 * A routed screen that lists ranked products for one category. initView binds the views and checks
 * the injected categoryDto. It then links the presenter, the view implementation and the adapter,
 * wires refresh, load-more and back-to-top, and starts the first load. A main-thread EventBus
 * subscriber reacts to red-packet events for this screen's tab id: it shows a dialog, reloads the
 * list, or updates the adapter header. onDestroy unregisters from EventBus and destroys the
 * presenter.
 */
package com.obraren.vipgift.main.categorytopic;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.activity.BaseTitleBarActivity;
import com.obraren.vipgift.business.activity.TitleBarOptions;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.view.refreshlayout.VipgiftRefreshRecyclerView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.home.bean.CategoryTopicModuleBean;
import com.obraren.vipgift.main.red.RedpackDialog;
import com.obraren.vipgift.main.red.RedpackEvent;
import com.obraren.vipgift.main.view.CommonFlowNumView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.TitleBarUtils;

/**
 * 分类专题榜单
 */
@Route(path = "/main/CategoryTopicRankingActivity")
public class CategoryTopicRankingActivity extends BaseTitleBarActivity {

    /**
     * Filled by ARouter from the JSON string extra "categoryDto". initView treats null as a failed
     * navigation.
     */
    @Autowired(name = "categoryDto")
    CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto categoryDto;

    @BindView(R2.id.rl_title_bar)
    ViewGroup rlTitleBar;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_arrow)
    View ivArrow;
    @BindView(R2.id.refresh_recycler_view)
    VipgiftRefreshRecyclerView refreshRecyclerView;
    @BindView(R2.id.layout_flow_num)
    CommonFlowNumView flowNumView;

    /**
     * Created when the field is initialised, before initView runs. It receives the recycler view
     * and the adapter later, in initView.
     */
    private ICategoryTopicRankingView iView = new CategoryTopicRankingViewImpl(this);
    CategoryTopicRankingPresenter presenter;

    private CategoryTopicRankingAdapter categoryTopicRankingAdapter;
    /**
     * Set to "2010" in initView. It is used to filter RedpackEvents, and it is passed to the
     * presenter and to RedpackDialog as an int.
     */
    String redpackTabId;

    @Override
    protected int layoutResID() {
        return R.layout.activity_category_topic_ranking;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        TitleBarUtils.topMargin(this, rlTitleBar);

        // Registration happens before the null check, so the unconditional unregister in onDestroy
        // stays paired with it even when the screen closes early.
        EventBus.getDefault().register(this);
        // With no category there is nothing to load. The early return skips creating the
        // presenter, which is why onDestroy checks presenter for null.
        if (categoryDto == null) {
            ToastUtils.showSingleToast(this, "跳转错误");
            onBackPressed();
            return;
        }
        redpackTabId = String.valueOf(2010);

        if (!TextUtils.isEmpty(categoryDto.categoryName)) {
            tvTitle.setText(categoryDto.categoryName);
        }

        // Besides closing the screen, the click is reported to SensorsData click tracking.
        ivArrow.setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        categoryTopicRankingAdapter = new CategoryTopicRankingAdapter();

        // The presenter talks to the screen through iView, so iView must get the recycler view and
        // the adapter before the first refreshList call.
        presenter = new CategoryTopicRankingPresenter(iView, categoryDto, redpackTabId);
        iView.setRefreshRecyclerView(refreshRecyclerView);
        iView.setAdapter(categoryTopicRankingAdapter);
        refreshRecyclerView.setAdapter(categoryTopicRankingAdapter);
        refreshRecyclerView.setOnVipgiftRefreshLoadMoreListener(new RankingRefreshLoadMoreListener(this));
        // Back-to-top jumps straight to position 0 with no smooth scrolling.
        flowNumView.setFlowNumListener(new CommonFlowNumView.FlowNumListener() {
            @Override
            public void returnToTop() {
                refreshRecyclerView.getRecyclerView().scrollToPosition(0);
            }
        });
        refreshRecyclerView.setUpdateFlowNumCallback(new NewComerSpikeView(this));

        // The loading state is shown first, and refreshList then requests the first page through
        // the presenter.
        refreshRecyclerView.showLoading();
        presenter.refreshList();
    }

    @Override
    protected int backgroundColor() {
        return R.color.color_f6f6f6;
    }

    @Override
    protected int statusBarMColor() {
        return statusBarColor();
    }

    /**
     * The status bar colour is fully transparent. Together with isFitsSystemWindows returning
     * false, the content reaches under the status bar, and TitleBarUtils.topMargin is applied to
     * rl_title_bar in initView.
     */
    @Override
    protected int statusBarColor() {
        return R.color.color_00000000;
    }

    @Override
    protected boolean isFitsSystemWindows() {
        return false;
    }

    /**
     * Returning null gives no title bar options. The visible title bar here is rl_title_bar from
     * this screen's own layout.
     */
    @Nullable
    @Override
    protected TitleBarOptions titleBarOptions() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.destroy();
        }
    }

    /**
     * 处理返利红包事件：弹出红包弹窗或更新可用返利红包
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRebateRedpackEvent(RedpackEvent redpackEvent) {
        // Events for other tab ids are ignored, so red-packet events for other tabs do not affect
        // this screen.
        if (redpackEvent == null) {
            return;
        }
        if (!redpackEvent.equalsTabId(redpackTabId)) {
            return;
        }
        List<RebateRedpacksBean> rebateRedpacksBean = redpackEvent.rebateRedpacksBean;
        // Type 2 opens the red-packet dialog. Type 1 either reloads the whole list (receive mode
        // 3) or updates the header in the adapter. Other types are ignored.
        if (redpackEvent.type == 2) {
            // Only a non-null empty list is skipped. A null list still reaches the dialog.
            if (rebateRedpacksBean != null && rebateRedpacksBean.size() <= 0) {
                return;
            }
            // redpackTabId is "2010" here, so parseInt gives 2010.
            RedpackDialog redpackDialog = new RedpackDialog(this, rebateRedpacksBean, Integer.parseInt(redpackTabId));
            redpackDialog.setOnShowListener(new SpikePresenter(this));
            redpackDialog.show();
        } else if (redpackEvent.type == 1) {
            if (redpackEvent.getReceiveBroadcastMode() == 3) {
                presenter.refreshList();
                return;
            }
            updateCanUsedReturnRedData(rebateRedpacksBean);
        }
    }

    /**
     * A null list changes nothing. An empty list reaches the adapter, which then removes its
     * header.
     */
    private void updateCanUsedReturnRedData(List<RebateRedpacksBean> rebateRedpacksBeanList) {
        if (rebateRedpacksBeanList == null) {
            return;
        }
        categoryTopicRankingAdapter.setCanUsedReturnRedData(rebateRedpacksBeanList);
    }
}
