package com.obraren.vipgift.main.mall;

import android.view.View;

import com.obraren.vipgift.business.mall.AuthorizationCallBack;

/**
 * 淘宝订单页的授权结果：授权成功后收起授权页并拉起订单页
 */
class TaobaoAuthorizeCallback implements AuthorizationCallBack {
    final TaobaoOrderListActivity activity;

    TaobaoAuthorizeCallback(TaobaoOrderListActivity orderListActivity) {
        activity = orderListActivity;
    }

    @Override
    public void callBack(boolean success) {
        if (success && !activity.isFinishing()) {
            activity.mAuthorizeLayout.setVisibility(View.GONE);
            activity.loadOrderList();
        }
    }
}
