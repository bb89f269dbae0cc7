package com.obraren.vipgift.main.main.view;

import android.content.Context;

import com.obraren.vipgift.business.dialog.AnimationDialog;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.main.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新人 0 元购活动页的返回拦截：提醒特权还没用；“稍后看看”离开页面，“立即使用”留下
 */
public class ZeroBuyPrivilegeDialog extends AnimationDialog {

    public ZeroBuyPrivilegeDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.main_dialog_zero_buy_privilege;
    }

    @Override
    protected void init() {
        findViewById(R.id.btn_close).setOnClickListener(new ZeroBuyPrivilegeDialog$1(this));
        findViewById(R.id.btn_use).setOnClickListener(new ZeroBuyPrivilegeDialog$2(this));
        try {
            JSONObject properties = new JSONObject();
            properties.put("pop_title", "0元购活动页返回拦截弹窗");
            properties.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, "新人0元购");
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_SHOW, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
