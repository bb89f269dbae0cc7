package com.obraren.vipgift.main.mycarts;

import com.obraren.vipgift.business.view.refreshlayout.VipgiftRefreshRecyclerView;
import com.obraren.vipgift.main.mycarts.adapter.ShoppingCardRecommendAdapter;
import com.obraren.vipgift.main.mycarts.bean.SaveMoneyProductInfo;

import java.util.List;

/**
 * The find-similar page's list as its presenter fills it: the first page replaces the rows, later
 * pages add to them.
 */
public class ShoppingCardRecommendView {

    private ShoppingCardRecommendAdapter adapter;
    private VipgiftRefreshRecyclerView refreshRecyclerView;

    public void setAdapter(ShoppingCardRecommendAdapter adapter) {
        this.adapter = adapter;
    }

    public void setRefreshRecyclerView(VipgiftRefreshRecyclerView refreshRecyclerView) {
        this.refreshRecyclerView = refreshRecyclerView;
    }

    void showPage(int page, List<SaveMoneyProductInfo> products) {
        if (products != null) {
            if (page == 1) {
                adapter.setList(products);
            } else {
                adapter.addData(products);
            }
        }
        refreshRecyclerView.loadComplete();
    }
}
