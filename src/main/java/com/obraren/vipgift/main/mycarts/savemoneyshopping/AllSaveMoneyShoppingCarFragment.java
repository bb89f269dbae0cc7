/*
 * Fragment for the shopping-cart tab of type 0, named "购物车-全部". It keeps the base class's default
 * presenter and only sets the page type and name in onCreate.
 */
package com.obraren.vipgift.main.mycarts.savemoneyshopping;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class AllSaveMoneyShoppingCarFragment extends BaseSaveMoneyShoppingCarFragment {

    public static final int TYPE = 0;

    public static AllSaveMoneyShoppingCarFragment newInstance() {
        return new AllSaveMoneyShoppingCarFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageType = TYPE;
        pageName = "购物车-" + "全部";
    }
}
