/*
 * Shows a prompt asking the user to log in, with a close button and a login button. The message
 * depends on whether the app config reports a zero-buy entrance. Close just finishes the page.
 * Login starts Taobao authorization with the current page title, then finishes without waiting for
 * the result.
 */
package com.obraren.vipgift.main.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.utils.AppInfoManager;
import com.obraren.vipgift.main.R;

import unnamed.AccountManager;

@Route(path = "/mall/OrderLoginGuideActivity")
public class OrderLoginGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_login_guide);
        init();
    }

    private void init() {
        TextView contentTv = findViewById(R.id.tv_content);
        // The config is read once here, so a later change does not update the text while the page
        // stays open.
        contentTv.setText(AppConfigManager.getInstance().isZeroBuyEntranceExist()
                ? R.string.order_success_login_guide_zero : R.string.order_success_login_guide);

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // finish follows right away, so this page never handles the authorization outcome.
                AccountManager.getInstance().getMallService().authorizationTaobao(AppInfoManager.getInstance().getCurrentPageTitle(), null);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
