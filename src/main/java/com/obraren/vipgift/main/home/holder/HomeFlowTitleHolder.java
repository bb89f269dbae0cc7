/*
 * Binds a module header row: the item view itself is the HomeHolderTitleBar, which receives the
 * module bean and has its line hidden on every bind.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.view.HomeHolderTitleBar;

/**
 * 首页 每个模块标题 item 布局
 */
public class HomeFlowTitleHolder extends RecyclerView.ViewHolder {
    HomeHolderTitleBar mTitleView;

    public HomeFlowTitleHolder(View itemView) {
        super(itemView);

        mTitleView = (HomeHolderTitleBar) itemView;
    }

    public void bindData(HomeModuleBean homeModuleBean) {
        mTitleView.setData(homeModuleBean);
        mTitleView.hideLine();
    }
}
