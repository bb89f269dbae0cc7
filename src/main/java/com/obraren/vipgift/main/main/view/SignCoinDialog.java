package com.obraren.vipgift.main.main.view;

import android.content.Context;
import android.widget.TextView;

import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.dialog.AnimationDialog;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.main.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager;

/**
 * 退出挽留弹窗（ExitSignInTipDialog）：有余额的用户劝去提现，否则劝去签到领现金豆；
 * 另一个按钮确定离开并关掉主页
 */
public class SignCoinDialog extends AnimationDialog {

    String title;
    String belongPageTitle = "首页";
    boolean isWithdraw;

    public SignCoinDialog(Context context) {
        super(context);
        UserInfoBean user = AccountManager.getInstance().getAccountProvider().getUserInfo(context);
        isWithdraw = user != null && user.getBalance() != null && user.getBalance() > 0;
        title = isWithdraw ? "退出提现挽留弹窗" : "退出签到挽留弹窗";
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.main_dialog_exit_sign_in_tip;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_exit_tip)).setText(isWithdraw ? R.string.main_exit_tip_withdraw : R.string.main_exit_tip_sign_in);
        TextView leave = findViewById(R.id.btn_exit_leave);
        leave.setText(isWithdraw ? "确定离开" : "放弃领取");
        leave.setOnClickListener(new ExitSignInTipDialog$1(this));
        TextView stay = findViewById(R.id.btn_exit_stay);
        stay.setText(isWithdraw ? "去提现" : "签到领取");
        stay.setOnClickListener(new ExitSignInTipDialog$2(this));
        try {
            JSONObject object = new JSONObject();
            object.put("pop_title", title);
            object.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, belongPageTitle);
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_SHOW, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
