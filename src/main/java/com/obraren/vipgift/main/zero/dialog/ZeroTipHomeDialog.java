package com.obraren.vipgift.main.zero.dialog;

import android.content.Context;
import android.widget.TextView;

import com.obraren.vipgift.business.dialog.AnimationDialog;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.main.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新客从签到页返回时的 0 元购弹窗：立即领取去 0 元购，关闭留在页面
 */
public class ZeroTipHomeDialog extends AnimationDialog {

    String title = "新客签到页返回";
    String pageTitle;

    public ZeroTipHomeDialog(Context context, String pageTitle) {
        super(context);
        this.pageTitle = pageTitle;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.zero_dialog_tip;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.zero_tip_home_title);
        ((TextView) findViewById(R.id.tv_desc)).setText(R.string.zero_tip_home_desc);
        ((TextView) findViewById(R.id.btn_get)).setText(R.string.main_welfare_get);
        findViewById(R.id.btn_get).setOnClickListener(new ZeroTipHomeDialog$1(this));
        findViewById(R.id.btn_close).setOnClickListener(new ZeroTipHomeDialog$2(this));
        trackShow(title, pageTitle);
    }

    static void trackShow(String title, String pageTitle) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("pop_title", title);
            properties.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, pageTitle);
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_SHOW, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
