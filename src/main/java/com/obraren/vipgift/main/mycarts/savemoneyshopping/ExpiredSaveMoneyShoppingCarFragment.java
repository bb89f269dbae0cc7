/*
 * Tab of type 2, named "购物车-已过期", using the base class's default presenter. onCreate sets the type
 * and name that initData later passes to presenter.initId.
 */
package com.obraren.vipgift.main.mycarts.savemoneyshopping;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class ExpiredSaveMoneyShoppingCarFragment extends BaseSaveMoneyShoppingCarFragment {

    public static final int TYPE = 2;

    public static ExpiredSaveMoneyShoppingCarFragment newInstance() {
        return new ExpiredSaveMoneyShoppingCarFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageType = TYPE;
        pageName = "购物车-" + "已过期";
    }
}
