package com.obraren.vipgift.main.main.view;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.vipgift.business.dialog.AnimationDialog;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 再来一单 0 元购弹窗（ZeroBuyAgainDialog）：服务端允许再进 0 元购时弹出，领取去 0 元购页
 */
public class MainZeroAgainDialog extends AnimationDialog {

    String popTitle = "再次0元购弹窗";

    public MainZeroAgainDialog(Context context) {
        super(context);
    }

    /**
     * 服务端允许再进 0 元购时才弹
     */
    public void showDialog() {
        if (AppConfigManager.getInstance().isJumpZeroShopAgain()) {
            show();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.main_dialog_zero_again;
    }

    @Override
    protected void init() {
        findViewById(R.id.btn_close).setOnClickListener(new MainZeroAgainDialog$1(this));
        findViewById(R.id.btn_get).setOnClickListener(new MainZeroAgainDialog$2(this));
        try {
            JSONObject properties = new JSONObject();
            properties.put("pop_title", popTitle);
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_SHOW, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    final void receiveNow() {
        dismiss();
        String url = AppConfigManager.getInstance().getKeyZeroRoutUrl(popTitle);
        if (!TextUtils.isEmpty(url)) {
            NavigationUtils.navigation(url, getContext());
        }
    }
}
