package com.obraren.vipgift.main.categoryRanking.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.view.CommonProductSingleRowView;

/**
 * 榜单里的一行商品：单列商品卡，左上角多一个名次（tv_ranking_index，由列表的 holder 绑定）
 */
public class CategoryRankingListItemView extends CommonProductSingleRowView {

    public CategoryRankingListItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.category_ranking_list_item_view;
    }
}
