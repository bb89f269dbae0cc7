/*
 * Hosts a single ShoppingCartFragment under the router path /mycarts/MyCartsActivity and lets that
 * fragment handle back presses first.
 */
package com.obraren.vipgift.main.mycarts;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.vipgift.business.activity.BaseLoadingActivity;
import com.obraren.vipgift.main.R;

@Route(path = "/mycarts/MyCartsActivity")
public class ShoppingCartActivity extends BaseLoadingActivity {

    private ShoppingCartFragment shoppingCartFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_for_single_fragment);
        // Only a fresh start creates the fragment, with a back button, tab value 2012 and an empty
        // source id. After recreation the fragment manager has already restored the fragment, so
        // it is found by container id instead of being added a second time.
        if (savedInstanceState == null) {
            shoppingCartFragment = ShoppingCartFragment.newInstance(true, 2012,"");
            getSupportFragmentManager().beginTransaction().add(R.id.container_view, shoppingCartFragment).commit();
        } else {
            shoppingCartFragment = (ShoppingCartFragment) getSupportFragmentManager().findFragmentById(R.id.container_view);
        }
    }

    @Override
    public void onBackPressed() {
        // A true result means the fragment handled the press, so the activity stays open.
        if (!shoppingCartFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
