package com.obraren.vipgift.main.home.holder.homelimitedtimespike;

import android.widget.TextView;

import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Pulling the spike list past its "look more" cell opens the whole spike page, as a tap does.
 */
class LoadMoreListener implements OnLoadMoreListener {

    private final HomeLimitedTimeSpikeHolder holder;
    private final SmartRefreshHorizontal refreshLayout;
    private final TextView tvDesc;

    LoadMoreListener(HomeLimitedTimeSpikeHolder holder, SmartRefreshHorizontal refreshLayout, TextView tvDesc) {
        this.holder = holder;
        this.refreshLayout = refreshLayout;
        this.tvDesc = tvDesc;
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        refreshLayout.finishLoadMore();
        holder.setLookMoreLeft(tvDesc);
        holder.onClickListener.onClick(holder.itemView);
    }
}
