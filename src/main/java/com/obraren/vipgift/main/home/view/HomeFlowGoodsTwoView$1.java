/*
 * Click listener for HomeFlowGoodsTwoView that passes the view's bound item and its four stored
 * touch coordinates to ActionPathUtils.handleClick.
 */
package com.obraren.vipgift.main.home.view;

import android.view.View;

import com.obraren.vipgift.business.view.DelayClickListener;

import unnamed.ActionPathUtils;

class HomeFlowGoodsTwoView$1 extends DelayClickListener {
    HomeFlowGoodsTwoView$1(HomeFlowGoodsTwoView view) {
        owner = view;
    }

    final HomeFlowGoodsTwoView owner;

    @Override
    public void onDelayClick(View v) {
        // With no item bound, the click does nothing.
        if(owner.homeItem != null){
            ActionPathUtils.handleClick(v.getContext(), owner.homeItem,owner. mDownX,owner. mDownY, owner.mUpX,owner. mUpY);
        }
    }
}
