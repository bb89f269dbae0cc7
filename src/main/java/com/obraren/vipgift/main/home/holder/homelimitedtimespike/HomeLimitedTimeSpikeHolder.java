/*
 * Home-feed row for a limited-time spike module that shows a background image and a horizontal
 * strip of products. bindData stores the module, requests its image at the row's computed size,
 * wires a click to the module's navigation and attaches the SpikePresenter, which received the
 * activity type at construction. Results come back through the NewComerSpikeView callbacks:
 * showNewComerSpikeData builds a fresh product adapter and sizes the row, and
 * getNewComerSpikeDataError collapses it. With more than three products a vertical "look more"
 * footer and pull-to-load-more listeners are added. Recycling the row destroys the presenter.
 */
package com.obraren.vipgift.main.home.holder.homelimitedtimespike;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.holder.BaseViewHolder;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeLimitedTimeSpikeBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

import java.util.List;

import unnamed.ActionPathUtils;

/**
 * 首页限时秒杀视图
 *
 */
public class HomeLimitedTimeSpikeHolder extends BaseViewHolder implements NewComerSpikeView {

    /**
     * Row width in pixels: screen width minus the left and right margins set in the constructor.
     */
    private final int width;
    /**
     * Height keeps a 363:212 width-to-height ratio and is used both for the image request and for
     * the visible row height.
     */
    private final int height;
    /**
     * 新人秒杀 返现模式类型
     */
    public final static int VIEW_TYPE_NEWCOMER_SPIKE_CASH_BACK_MODE = 13;

    private SpikePresenter homeLimitedTimeSpikePresenter = new SpikePresenter();
    private HomeModuleBean moduleBean;

    View.OnClickListener onClickListener;
    ViewGroup content;
    /**
     * 秒杀type，为13时是新人秒杀返现模式
     */
    private final Integer activityType;


    private HomeLimitedTimeSpikeHolder(View itemView, Integer activityType) {
        super(itemView);
        this.activityType = activityType;
        homeLimitedTimeSpikePresenter.setActivityType(this.activityType);
        content = getView(R.id.content);

        // Inflating with the parent gives the view the parent's layout params, which are cast here
        // to margin params; left, right and bottom margins become cpt_6dp.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        int margin = itemView.getResources().getDimensionPixelSize(R.dimen.cpt_6dp);
        params.leftMargin = margin;
        params.rightMargin = margin;
        params.bottomMargin = margin;
        itemView.setLayoutParams(params);

        width = ScreenUtils2.getScreenWidth() - 2 * margin;
        // Integer division truncates; for example a width of 700 gives 700*212/363 = 148400/363 =
        // 408.
        height = (width * 212) / 363;
    }

    public static HomeLimitedTimeSpikeHolder newHomeLimitedTimeSpikeHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_holder_limited_time_spike, parent, false);
        return new HomeLimitedTimeSpikeHolder(view, null);
    }

    /**
     * 新人秒杀 返现模式
     */
    public static HomeLimitedTimeSpikeHolder newHomeNewcomerSpikeCashBackHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_holder_limited_time_spike, parent, false);
        return new HomeLimitedTimeSpikeHolder(view, VIEW_TYPE_NEWCOMER_SPIKE_CASH_BACK_MODE);
    }

    public Integer getActivityType() {
        return activityType;
    }

    /**
     * 刷新
     */
    public void refreshData() {
        // Delegates reloading to the presenter; the holder only renders what arrives through the
        // NewComerSpikeView callbacks.
        homeLimitedTimeSpikePresenter.loadData();
    }

    public void bindData(HomeModuleBean moduleBean) {

        // Writes into the caller's bean, so the source label travels with it to the click handlers
        // and the product adapter.
        moduleBean.proFatherSource = "专题";

        this.moduleBean = moduleBean;
        String imgUrl = moduleBean.getBgImg();
        // The same URL is put on the content view and given to ImageLoadListener, which receives
        // the load result.
        content.setTag(imgUrl);
        // into(width, height) requests the image at the row's size rather than targeting a view; a
        // failed load uses corners_8_solid_ffffff.
        Glide.with(itemView.getContext())
                .load(imgUrl).error(R.drawable.corners_8_solid_ffffff)
                .listener(new ImageLoadListener(this, imgUrl))
                .into(width, height);

        // Kept in a field so the look-more footer built later triggers the same navigation and
        // click handling.
        onClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                ActionPathUtils.handleClickNavigation(view.getContext(), moduleBean);
                ActionPathUtils.handleClick(view.getContext(), moduleBean);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        itemView.setOnClickListener(onClickListener);
        // Attached on every bind; onViewRecycled destroys the presenter when the row is recycled.
        homeLimitedTimeSpikePresenter.attachView(this);
    }

    @Override
    public void onViewRecycled() {
        if (homeLimitedTimeSpikePresenter != null) {
            // The next bindData attaches this holder again after this destroy.
            homeLimitedTimeSpikePresenter.destroy();
        }
    }


    @Override
    public void showNewComerSpikeData(HomeLimitedTimeSpikeBean homeLimitedTimeSpikeBean) {
        if (itemView == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        List<ProductInfo> showProductInfoList = homeLimitedTimeSpikeBean.showProductInfoList;
        // With no products the row collapses to height 0 instead of being removed.
        if (showProductInfoList == null || showProductInfoList.isEmpty()) {
            layoutParams.height = 0;
        } else {
            layoutParams.height = height;

            RecyclerView recyclerView = getView(R.id.rl_prod_content);
            // A new adapter is built for each result and carries the module, the activity type and
            // the limit amount from the response.
            final HomeLimitedTimeSpikeHolderAdapter adapter = new HomeLimitedTimeSpikeHolderAdapter(moduleBean, activityType,
                    homeLimitedTimeSpikeBean.limitAmount);
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);

            SmartRefreshHorizontal smartRefreshHorizontal = getView(R.id.h_refresh_layout);
            // Only pulling past the end is active: refresh is off, load-more is on but never
            // automatic, overscroll is allowed, and the rebound takes 250 ms.
            smartRefreshHorizontal.setEnableRefresh(false);
            smartRefreshHorizontal.setEnableLoadMore(true);
            smartRefreshHorizontal.setEnableAutoLoadMore(false);
            smartRefreshHorizontal.setEnableOverScrollDrag(true);
            smartRefreshHorizontal.setReboundDuration(250);
            // The footer appears only for four or more products; for example, three products get
            // no footer and the pull listeners are cleared.
            if (showProductInfoList.size() > 3) {
                View lookMoreView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.home_limited_time_spike_item_look_more, recyclerView, false);
                lookMoreView.setOnClickListener(onClickListener);
                TextView tvDesc = lookMoreView.findViewById(R.id.tv_desc);
                lookMoreView.setTag(false);
                setLookMoreLeft(tvDesc);
                // Added at footer index 0 with horizontal orientation, so it sits after the last
                // product in the strip.
                adapter.addFooterView(lookMoreView, 0, LinearLayout.HORIZONTAL);
                // Both listeners receive tvDesc, the footer label that setLookMoreLeft and
                // setLookMoreRight rewrite.
                smartRefreshHorizontal.setOnLoadMoreListener(new LoadMoreListener(this, smartRefreshHorizontal, tvDesc));
                smartRefreshHorizontal.setOnMultiPurposeListener(new RefreshListener(this, tvDesc));
            } else {
                // Clears settings and listeners that an earlier bind may have installed on this
                // reused view.
                smartRefreshHorizontal.setEnableRefresh(false);
                smartRefreshHorizontal.setEnableLoadMore(false);
                smartRefreshHorizontal.setOnLoadMoreListener(null);
                smartRefreshHorizontal.setOnMultiPurposeListener(null);
            }
            // The footer is kept by the adapter apart from the data list, so setting the data
            // afterwards leaves it in place.
            adapter.setNewData(showProductInfoList);
        }
        // Applied in both branches so the height change takes effect.
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * 设置 查看更多的 箭头在左边
     */
    final void setLookMoreLeft(TextView tvDesc) {
        // Loaded once per holder and reused; setBounds is required because setCompoundDrawables
        // draws with the bounds exactly as given.
        if (lookMoreArrowLeft == null) {
            lookMoreArrowLeft = itemView.getResources().getDrawable(R.drawable.home_limited_time_spike_item_look_more_arrow_left);
            lookMoreArrowLeft.setBounds(0, 0, lookMoreArrowLeft.getMinimumWidth(), lookMoreArrowLeft.getMinimumHeight());
        }

        // One character per line gives vertical text in the narrow footer.
        tvDesc.setText("查\n看\n更\n多");
        tvDesc.setCompoundDrawables(lookMoreArrowLeft, null, null, null);
    }

    /**
     * Shows the release-state label and a right arrow, with the same lazy caching as
     * setLookMoreLeft; like that method it is package-private, so classes in this package can
     * switch the footer label.
     */
    final void setLookMoreRight(TextView tvDesc) {
        if (lookMoreArrowRight == null) {
            lookMoreArrowRight = itemView.getResources().getDrawable(R.drawable.home_limited_time_spike_item_look_more_arrow_right);
            lookMoreArrowRight.setBounds(0, 0, lookMoreArrowRight.getMinimumWidth(), lookMoreArrowRight.getMinimumHeight());
        }

        tvDesc.setText("松\n开\n查\n看");
        tvDesc.setCompoundDrawables(lookMoreArrowRight, null, null, null);
    }

    private Drawable lookMoreArrowLeft;
    private Drawable lookMoreArrowRight;

    @Override
    public void getNewComerSpikeDataError() {
        // A load failure collapses the row the same way an empty product list does.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height = 0;
        itemView.setLayoutParams(layoutParams);
    }
}
