/*
 * Uses the item view itself as a five-column grid of icons and passes each bound module's items
 * and display limit to the grid adapter.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.view.WrapHeightGridView;
import com.obraren.vipgift.main.home.adapter.HomeIconGridAdapter;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

public class HomeIconOnePageHolder extends RecyclerView.ViewHolder {

    WrapHeightGridView mGridView;
    HomeIconGridAdapter mAdapter;

    public HomeIconOnePageHolder(View itemView) {
        super(itemView);
        // The cast requires the layout's root view to be a WrapHeightGridView.
        mGridView = (WrapHeightGridView) itemView;
        mGridView.setNumColumns(5);
        mAdapter = new HomeIconGridAdapter(itemView.getContext());
        mGridView.setAdapter(mAdapter);
    }

    public void bindIconData(HomeModuleBean item) {
        // A null show number falls back to 10, that is two full rows of five columns.
        int showNumber = item.getShowNumber() != null ? item.getShowNumber() : 10;
        mAdapter.setData(item.getItems(), showNumber);
        mAdapter.notifyDataSetChanged();
    }
}
