/*
 * Tab of type 1, named "购物车-即将过期". Besides setting type and name in onCreate, it swaps in
 * ComingExpiredPresenter, which the base class creates through createPresenter on the first lazy
 * fetch.
 */
package com.obraren.vipgift.main.mycarts.savemoneyshopping;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class ComingExpiredSaveMoneyShoppingCarFragment extends BaseSaveMoneyShoppingCarFragment {

    public static final int TYPE = 1;

    public static ComingExpiredSaveMoneyShoppingCarFragment newInstance() {
        return new ComingExpiredSaveMoneyShoppingCarFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageType = TYPE;
        pageName = "购物车-" + "即将过期";
    }

    @Override
    protected void createPresenter() {
        presenter = new ComingExpiredPresenter(this, getActivity(), this);
    }
}
