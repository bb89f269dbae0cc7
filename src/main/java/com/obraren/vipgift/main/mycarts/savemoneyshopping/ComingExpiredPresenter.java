package com.obraren.vipgift.main.mycarts.savemoneyshopping;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * The coming-expired tab's loader: the same requests, for the coupons the server finds expiring.
 */
public class ComingExpiredPresenter extends CouponCountLoader {

    public ComingExpiredPresenter(Fragment fragment, Activity activity, SaveMoneyView view) {
        super(activity.getApplication(), view);
    }
}
