/*
 * Shows the personal-page ad slot as a two-column grid. The holder's item view is itself a
 * RecyclerView, which the constructor styles and wires to one MineAdAdapter. setData stamps
 * tracking fields onto each item before passing the list to that adapter, and hides the slot when
 * there is nothing to show.
 */
package com.obraren.vipgift.main.mine.holder;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.mine.adapter.MineAdAdapter;

import java.util.List;

/**
 * <p>
 * 描述：我的页面广告位Holder
 */
public class MineAdHolder extends RecyclerView.ViewHolder {
    /**
     * Created once in the constructor and reused on every bind, so setData only swaps the
     * adapter's list.
     */
    private MineAdAdapter mAdapter;

    public MineAdHolder(RecyclerView itemView) {
        super(itemView);
        // The padding is set on the list itself, so the grid cells stop 20dp above the bottom edge
        // of the card background set below.
        itemView.setPadding(0, 0, 0, itemView.getResources().getDimensionPixelSize(R.dimen.cpt_20dp));
        RecyclerView.LayoutParams layoutParams1 = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        layoutParams1.topMargin = itemView.getResources().getDimensionPixelSize(R.dimen.me_page_item_margin_top);
        layoutParams1.leftMargin = itemView.getResources().getDimensionPixelSize(R.dimen.me_page_item_margin_left_right);
        layoutParams1.rightMargin = itemView.getResources().getDimensionPixelSize(R.dimen.me_page_item_margin_left_right);
        itemView.setLayoutParams(layoutParams1);
        itemView.setBackgroundResource(R.drawable.mine_holder_common_bg);
        // Two spans in a vertical grid: for example, four items fill two rows of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        itemView.setLayoutManager(gridLayoutManager);
        mAdapter = new MineAdAdapter();
        itemView.setAdapter(mAdapter);
    }

    public void setData(HomeModuleBean data) {
        List<HomeItemBean> homeItemBeans = data.getItems();
        // A null or empty item list collapses the slot with GONE, so it takes no space.
        if (homeItemBeans != null && homeItemBeans.size() > 0) {
            itemView.setVisibility(View.VISIBLE);
            for (int i = 0; i < homeItemBeans.size(); i++) {
                HomeItemBean homeItemBean = homeItemBeans.get(i);
                //我的页面（个人中心）
                homeItemBean.setPageId(1002);
                homeItemBean.setPageName("我的");
                homeItemBean.setModuleName(data.getTitle());
                homeItemBean.setModuleId(data.getModuleId());
                // Positions are 1-based, so the first item gets 1.
                homeItemBean.setPosition(i + 1);
            }
            mAdapter.setData(homeItemBeans);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }
}
