/*
 * Trampoline activity that hands the router-injected htmlUrl to an external app through a VIEW
 * intent and finishes inside onCreate, so it sets no layout of its own.
 */
package com.obraren.vipgift.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.vipgift.base.utils.MarketUtils;
import com.obraren.vipgift.business.activity.BaseActivity;

/**
 * 使用外部的浏览器去打开web页面
 */
@Route(path = "/web/CommonExternalWebViewActivity")
public class CommonExternalWebViewActivity extends BaseActivity {

    @Autowired(name = "htmlUrl")
    protected String mUrl;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        openExternalWeb();

        finish();
    }

    /**
     * 启动外部浏览器
     */
    private void openExternalWeb() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(mUrl));
        // NEW_TASK lets the target start in its own task, apart from this activity, which is
        // finishing.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MarketUtils.startActivitySafely(this, intent);
    }
}
