package com.obraren.vipgift.main.mycarts;

import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.mall.AuthorizationCallBack;

/**
 * Taobao authorisation from the cart's prompt: once granted the cart loads, else the user is told.
 */
final class TaobaoAuthorizeCallback implements AuthorizationCallBack {

    private final TaobaoShoppingCartFragment fragment;

    TaobaoAuthorizeCallback(TaobaoShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callBack(boolean success) {
        if (fragment.isDestroy) {
            return;
        }
        if (success) {
            fragment.refreshLayout.autoRefresh();
        } else {
            ToastUtils.showSingleToast(fragment.getContext(), "淘宝授权失败");
        }
    }
}
