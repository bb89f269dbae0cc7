/*
 * Generic list module on the Mine page in which the item view is itself a RecyclerView with a
 * vertical LinearLayoutManager and a MineListCommonAdapter. setData tags each HomeItemBean for
 * statistics the same way the icon module does, and hides the view when there are no items.
 */
package com.obraren.vipgift.main.mine.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.mine.adapter.MineListCommonAdapter;

import java.util.List;

/**
 * <p>
 * 列表类型通用类型ViewHolder
 */

public class MineListCommonHolder extends RecyclerView.ViewHolder {
    /**
     * Field initializers run after super(view), so itemView is already set when this context is
     * read. The constructor below depends on that.
     */
    private final Context mContext = itemView.getContext();
    private MineListCommonAdapter mAdapter;

    public MineListCommonHolder(RecyclerView view) {
        super(view);
        // Background and margins are set in code, replacing any from inflation.
        view.setBackground(mContext.getResources().getDrawable(R.drawable.mine_holder_common_bg));

        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        lp.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.me_page_item_margin_top);
        lp.leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.me_page_item_margin_left_right);
        lp.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen.me_page_item_margin_left_right);

        view.setLayoutParams(lp);
        view.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MineListCommonAdapter();
        view.setAdapter(mAdapter);
    }

    public void setData(HomeModuleBean bean) {
        List<HomeItemBean> data = bean.getItems();
        // A null or empty list hides the view and leaves the adapter showing its previous rows.
        if (data != null && data.size() > 0) {
            itemView.setVisibility(View.VISIBLE);
            // Each item is tagged with page 1002, the module title and id, and a one-based
            // position, so the first row gets 1. Items are changed in place before the adapter
            // sees them.
            for (int i = 0; i < data.size(); i++) {
                HomeItemBean item = data.get(i);
                item.setPageId(1002);
                item.setPageName("我的");
                item.setModuleName(bean.getTitle());
                item.setModuleId(bean.getModuleId());
                item.setPosition(i + 1);
            }
            mAdapter.setData(data);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }
}
