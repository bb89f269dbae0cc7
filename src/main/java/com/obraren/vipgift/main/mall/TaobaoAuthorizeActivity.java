package com.obraren.vipgift.main.mall;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.activity.BaseActivity;

import unnamed.AccountManager;

/**
 * 淘宝授权页：打开即做淘宝授权（同订单页、购物车），有结果就关闭；失败时提示
 */
@Route(path = "/mall/TaobaoAuthorizeActivity")
public class TaobaoAuthorizeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountManager.getInstance().getMallService().authorizationTaobao("淘宝授权页", success -> {
            if (!success) {
                ToastUtils.showSingleToast(this, "淘宝授权失败");
            }
            finish();
        });
    }
}
