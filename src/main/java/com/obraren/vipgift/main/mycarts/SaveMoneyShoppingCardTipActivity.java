package com.obraren.vipgift.main.mycarts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.main.R;

/**
 * The "?" page of the save-money cart: what the cart does, closed by any tap.
 */
public class SaveMoneyShoppingCardTipActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SaveMoneyShoppingCardTipActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_money_shopping_card_tip);
        findViewById(R.id.tv_tip_close).setOnClickListener(v -> finish());
    }
}
