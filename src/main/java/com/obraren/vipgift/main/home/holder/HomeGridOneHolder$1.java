/*
 * Click handler for the single-product card: when the clicked view carries a tag, it is cast to
 * HomeItemBean and passed to ActionPathUtils.handleClick; an untagged view does nothing.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;

import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

import unnamed.ActionPathUtils;

class HomeGridOneHolder$1 extends DelayClickListener {
    final HomeGridOneHolder this$0;

    HomeGridOneHolder$1(HomeGridOneHolder holder) {
        this.this$0 = holder;
    }

    @Override
    public void onDelayClick(View v) {
        if (v.getTag() != null) {
            HomeItemBean item = (HomeItemBean) v.getTag();
            ActionPathUtils.handleClick(v.getContext(), item);
        }
    }
}
