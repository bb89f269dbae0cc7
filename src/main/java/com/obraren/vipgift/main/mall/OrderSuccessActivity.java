/*
 * Shows the order-success screen for route /mall/OrderSuccessActivity, with youzanOrderId,
 * pageFrom and needSensors filled from the launching Intent. Its three buttons either go back,
 * open the order list for youzanOrderId, or jump to the main page and finish. When pageFrom is 1,
 * leaving through back or through the order button also jumps to the main page first. It is
 * registered with EventBus from onCreate to onDestroy, and an OrderRedpacketRebateBase event
 * posted in that window makes it run its own back handling on the main thread.
 */
package com.obraren.vipgift.main.mall;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.business.statistics.OperationStatistics;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AgreementUrlProvider;
import unnamed.TuneUpHelper;

@Route(path = "/mall/OrderSuccessActivity")
public class OrderSuccessActivity extends BaseActivity {
    public static final String YOUZAN_ORDER_ID = "youzanOrderId";
    @Autowired(name = YOUZAN_ORDER_ID)
    String youzanOrderId;
    @Autowired(name= "pageFrom")
    int pageFrom;
    @Autowired(name= "needSensors")
    boolean needSensors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_order_success);
        // Registration pairs with the unregister in onDestroy, which keeps the subscription tied
        // to this activity's lifetime.
        EventBus.getDefault().register(this);
        init();

        // Tracking happens only when the launcher passed needSensors as true. Without that extra
        // the field stays false.
        if (needSensors) {
            OperationStatistics.trackOperatedGoodsNotOrderSuccess(TuneUpHelper.newTuneUp());
        }
    }

    private void init() {
        TextStyleUtils.setTextBold(findViewById(R.id.tv_title), Typeface.BOLD);

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        findViewById(R.id.btn_go_order).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // With pageFrom 1, the main page jump is issued before the order list navigation,
                // the same jump onBackPressed would make. Any other value opens only the order
                // list.
                if (pageFrom == 1) {
                    AgreementUrlProvider.jumpMainPage(1999, 0);
                }

                NavigationUtils.navigation(AgreementUrlProvider.getOrderList(youzanOrderId), OrderSuccessActivity.this);
                // Skips this activity's onBackPressed, the main page jump was already handled above
                OrderSuccessActivity.super.onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        findViewById(R.id.btn_go_home).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Unlike the back path, this jump happens for every pageFrom value, and finish()
                // closes the page without going through onBackPressed.
                AgreementUrlProvider.jumpMainPage(1999, 0);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // The system back key, the close button and the EventBus handler all pass through here, so
        // each of them gets the main page jump when pageFrom is 1.
        if (pageFrom == 1) {
            AgreementUrlProvider.jumpMainPage(1999, 0);
        }

        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void needShowOrderSuccessPage(OrderRedpacketRebateActivity.OrderRedpacketRebateBase pOrderRebateBase) {
        onBackPressed();
    }
}
