package com.obraren.vipgift.main.main.view;

import android.content.Context;

import com.obraren.vipgift.business.dialog.AnimationDialog;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.scenead.SceneAdLauncher;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 授权后的新人福利弹窗：每台设备弹一次，领取去签到页
 */
public class MainWelfareDialog extends AnimationDialog {

    static final String KEY_SHOWN = "main_welfare_dialog_shown";

    String popTitle = "新人福利弹窗";

    public MainWelfareDialog(Context context) {
        super(context);
    }

    /**
     * 还没弹过就弹
     */
    public static void checkWelfareDialog(Context context) {
        PreferenceHelper preference = PreferenceHelper.getDefaultSharedPreference(context);
        if (preference.getBoolean(KEY_SHOWN, false)) {
            return;
        }
        preference.putBoolean(KEY_SHOWN, true);
        preference.commit();
        new MainWelfareDialog(context).show();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.main_dialog_welfare;
    }

    @Override
    protected void init() {
        findViewById(R.id.btn_close).setOnClickListener(new MainWelfareDialog$2(this));
        findViewById(R.id.btn_get).setOnClickListener(new MainWelfareDialog$3(this));
        try {
            JSONObject properties = new JSONObject();
            properties.put("pop_title", popTitle);
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_SHOW, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    final void claimReward() {
        dismiss();
        SceneAdLauncher.jumpSignInSdk("新人福利弹窗");
    }
}
