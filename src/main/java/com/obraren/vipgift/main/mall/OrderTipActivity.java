/*
 * Shows a tip popup for route /mall/OrderTipActivity with three buttons, and reports each display
 * and each button press to the Sensors analytics SDK. init first fixes popTitle and pageTitle,
 * choosing pageTitle by isZero. Every event sends both titles, and click events also send a
 * pop_button_element label. Two buttons only close the popup, the third opens the order list
 * before closing, and the back key also sends a click event.
 */
package com.obraren.vipgift.main.mall;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AgreementUrlProvider;

@Route(path = "/mall/OrderTipActivity")
public class OrderTipActivity extends BaseActivity {

    @Autowired
    protected boolean fromProductDetail;
    @Autowired
    protected boolean isZero;
    /**
     * These are set at the start of init, before any listener or event reads them. onBackPressed
     * reads them too, so init must keep running in onCreate.
     */
    String popTitle;
    String pageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_tip);
        init();
    }

    private void init() {
        popTitle = "淘宝返回引导下单";
        // isZero picks one of two fixed page-title labels, and whichever is chosen goes into every
        // event this popup sends.
        pageTitle = isZero ? "0元购商详" : "普通商详";
        // Each listener here builds a fresh JSON object, tracks POP_CLICK with its own fixed
        // button label, and then finishes.
        findViewById(R.id.btn_continue).setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                try {
                    JSONObject pJsonObject = new JSONObject();
                    pJsonObject.put("pop_title", popTitle);
                    pJsonObject.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, pageTitle);
                    pJsonObject.put("pop_button_element", "继续逛逛");
                    SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_CLICK,pJsonObject);
                }catch (JSONException e){
                    e.printStackTrace();
                }
                finish();
            }
        });
        findViewById(R.id.btn_close).setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                try {
                    JSONObject pJsonObject = new JSONObject();
                    pJsonObject.put("pop_title", popTitle);
                    pJsonObject.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, pageTitle);
                    pJsonObject.put("pop_button_element", "点击关闭按钮");
                    SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_CLICK,pJsonObject);
                }catch (JSONException e){
                    e.printStackTrace();
                }
                finish();
            }
        });

        //下划线
        TextView tvContinue = findViewById(R.id.btn_continue);
        tvContinue.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        findViewById(R.id.btn_ordered).setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                try {
                    JSONObject pJsonObject = new JSONObject();
                    pJsonObject.put("pop_title",popTitle);
                    pJsonObject.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, pageTitle);
                    pJsonObject.put("pop_button_element", "我已下单");
                    SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_CLICK,pJsonObject);
                }catch (JSONException e){
                    e.printStackTrace();
                }
                // Navigates using the clicked view's context, and only then finishes this popup.
                NavigationUtils.navigation(AgreementUrlProvider.getOrderList(), v.getContext());
                finish();
            }
        });
        // The show event carries no button label and is sent once per init, which means once each
        // time the activity is created.
        try {
            JSONObject pJsonObject = new JSONObject();
            pJsonObject.put("pop_title",popTitle);
            pJsonObject.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, pageTitle);
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_SHOW,pJsonObject);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Closing starts before the event is tracked, but the tracking still runs in this method
        // and uses the titles set in init.
        super.onBackPressed();
        try {
            JSONObject pJsonObject = new JSONObject();
            pJsonObject.put("pop_title",popTitle);
            pJsonObject.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, pageTitle);
            pJsonObject.put("pop_button_element", "点击返回");
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_CLICK,pJsonObject);
        }catch (JSONException e){
            e.printStackTrace();
        }

    }
}
