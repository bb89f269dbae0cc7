/*
 * Shows a guess-you-like module inside the home feed as a row that stays collapsed until its bean
 * has a module id and products. Binding either shows the bean at once or collapses the row and
 * asks the presenter to load it. show and hide, the view interface given to the presenter, act
 * only for the bean currently bound. Whenever either one actually changes the row height,
 * formatStyle restyles the neighbouring feed items and refreshes them. Tapping the row or any
 * product records a click and navigates by the bean's more action.
 */
package com.obraren.vipgift.main.home.holder.guessulike;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.adapter.HomeRecycleAdapter;
import com.obraren.vipgift.main.home.bean.ShowPositionModuleBean;

import java.util.List;

import unnamed.ActionPathUtils;

public class HomeFlowInsertGuessULikeModuleHolder extends BaseViewHolder implements HomeFlowInsertGuessULikeModuleView {

    private final HomeFlowInsertGuessULikePresenter presenter;
    private final int dp9;
    private final int height;
    private final int width;
    private HomeFlowInsertGuessULikeModuleAdapter adapter;
    private ShowPositionModuleBean showPositionModuleBean;

    private List<ClassifyInfosBean> infosBeanList;
    private HomeRecycleAdapter homeRecycleAdapter;

    public HomeFlowInsertGuessULikeModuleHolder(View itemView) {
        super(itemView);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        presenter = new HomeFlowInsertGuessULikePresenter(this);

        dp9 = ScreenUtils2.dip2px(9);
        // The row spans the screen minus dp9 on each side, and its height keeps a 363 by 187
        // ratio. Example: a 1080 px screen with dp9 of 27 gives width 1026 and height 1026 * 187 /
        // 363 = 528 after integer division.
        width = ScreenUtils2.getScreenWidth() - dp9 * 2;
        height = width * 187 / 363;
        // The row starts collapsed until show runs for the bound bean.
        layoutParams.height = 0;
        itemView.setLayoutParams(layoutParams);
    }

    public static HomeFlowInsertGuessULikeModuleHolder newHomeFlowInsertGuessULikeModuleHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_holder_insert_guess_u_like_module, parent, false);
        return new HomeFlowInsertGuessULikeModuleHolder(view);
    }

    public void bindDataByClassifyInfosBean(HomeRecycleAdapter homeRecycleAdapter, List<ClassifyInfosBean> infosBeanList, ShowPositionModuleBean showPositionModuleBean) {
        this.homeRecycleAdapter = homeRecycleAdapter;
        this.infosBeanList = infosBeanList;
        this.showPositionModuleBean = showPositionModuleBean;
        // A missing module id counts as not loaded, even when products are present.
        if (showPositionModuleBean.moduleId == null || showPositionModuleBean.productList == null || showPositionModuleBean.productList.isEmpty()) {
            hide(showPositionModuleBean);
            presenter.getGuessULikeData(showPositionModuleBean);
        } else {
            show(showPositionModuleBean);
        }
        // This listener captures the bean passed to this bind and is replaced on every bind.
        itemView.setOnClickListener(view -> {
            jumpToPage(showPositionModuleBean);
        });
    }

    @Override
    public void hide(ShowPositionModuleBean showPositionModuleBean) {
        if (this.showPositionModuleBean == showPositionModuleBean) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            // The old height is kept so that formatStyle runs only when the row really goes from
            // shown to hidden.
            final int tempHeight = layoutParams.height;
            layoutParams.height = 0;
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
            itemView.setLayoutParams(layoutParams);
            if (tempHeight != layoutParams.height) {
                formatStyle(showPositionModuleBean);
            }
        }
    }


    /**
     * Restyles the feed items just before and after this module in infosBeanList, at
     * realFlowPosition minus and plus one, each only when that index exists, then refreshes the
     * adapter positions around layoutPosition. Example: realFlowPosition 4 restyles indexes 3 and
     * 5. A realFlowPosition of 0 or less changes nothing.
     */
    private void formatStyle(ShowPositionModuleBean showPositionModuleBean) {
        final int realFlowPosition = showPositionModuleBean.realFlowPosition;
        if (realFlowPosition > 0) {
            final int previousPosition = realFlowPosition - 1;
            final int nextPosition = realFlowPosition + 1;
            if (infosBeanList.size() > previousPosition) {
                HomeRecycleAdapter.formatStyle(infosBeanList, infosBeanList.size(), infosBeanList.get(previousPosition), previousPosition);
            }
            if (infosBeanList.size() > nextPosition) {
                HomeRecycleAdapter.formatStyle(infosBeanList, infosBeanList.size(), infosBeanList.get(nextPosition), nextPosition);
            }
            if (homeRecycleAdapter != null && homeRecycleAdapter.getRecyclerView() != null) {
                final int previous = showPositionModuleBean.layoutPosition - 1;
                final int next = showPositionModuleBean.layoutPosition + 1;
                // The notifications are posted to run later, outside the current layout or binding
                // pass, where RecyclerView does not accept change notifications.
                homeRecycleAdapter.getRecyclerView().post(() -> {
                    homeRecycleAdapter.notifyItemChanged(previous);
                    homeRecycleAdapter.notifyItemChanged(next);
                });
            }
        }
    }

    @Override
    public void show(ShowPositionModuleBean showPositionModuleBean) {
        if (this.showPositionModuleBean == showPositionModuleBean) {
            if (adapter == null) {
                adapter = new HomeFlowInsertGuessULikeModuleAdapter();
                final RecyclerView rlBottom = getView(R.id.rl_bottom);
                rlBottom.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
                rlBottom.setAdapter(adapter);
                // The listener reads the field rather than the parameter because it is set only
                // once, when the adapter is first built; a captured parameter would keep pointing
                // at the first bean.
                adapter.setOnItemClickListener((adapter, view, position) -> jumpToPage(this.showPositionModuleBean));
            }

            // Exposure is recorded on every show for the bound bean.
            showPositionModuleBean.uploadShowStatistics(itemView.getContext());
            adapter.replaceData(showPositionModuleBean.productList);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            final int tempHeight = layoutParams.height;
            layoutParams.height = height;
            layoutParams.leftMargin = dp9;
            layoutParams.rightMargin = dp9;
            layoutParams.topMargin = dp9;
            layoutParams.bottomMargin = dp9;
            itemView.setLayoutParams(layoutParams);
            // Same height check as hide: neighbours are restyled only on a real change, not on
            // repeated shows.
            if (tempHeight != layoutParams.height) {
                formatStyle(showPositionModuleBean);
            }

        }
    }

    /**
     * Records the click before navigating.
     */
    private void jumpToPage(ShowPositionModuleBean showPositionModuleBean) {
        ActionPathUtils.handleClick(itemView.getContext(), showPositionModuleBean);
        NavigationUtils.navigation(showPositionModuleBean.getMoreAction(), itemView.getContext());
    }
}
