package com.obraren.vipgift.main.zero.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.obraren.vipgift.base.utils.ServiceTimeHelper;
import com.obraren.vipgift.business.dialog.AnimationDialog;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.main.R;

/**
 * 0 元购开团倒计时弹窗（IMallService.showZeroCountdownDialog）：距开团或距结束的倒计时；
 * 还有 0 元购资格的新人可以领取，否则提示已领取
 */
public class ZeroCountdownDialog extends AnimationDialog {

    boolean canReceive;
    private final long targetMillisecond;
    private final boolean isOnStart;
    private CountDownTimer timer;

    /**
     * @param startMillisecond 倒计时的终点（开团或结束的时间戳）
     * @param isOnStart        是否是开团前的倒计时，否则是结束前的
     */
    public ZeroCountdownDialog(Context context, long startMillisecond, boolean isOnStart) {
        super(context);
        this.targetMillisecond = startMillisecond;
        this.isOnStart = isOnStart;
        canReceive = AppConfigManager.getInstance().hasZeroBuyNewUserQualifications(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.zero_dialog_tip;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.zero_countdown_title);
        ((TextView) findViewById(R.id.btn_get)).setText(R.string.main_welfare_get);
        TextView desc = findViewById(R.id.tv_desc);
        findViewById(R.id.btn_get).setOnClickListener(new ZeroCountdownDialog$1(this));
        findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
        long left = Math.max(0, targetMillisecond - ServiceTimeHelper.getInstance().getServiceTime());
        showLeft(desc, left);
        timer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showLeft(desc, millisUntilFinished);
            }

            @Override
            public void onFinish() {
                showLeft(desc, 0);
            }
        }.start();
        ZeroTipHomeDialog.trackShow("0元购返现预付弹窗", "首页");
    }

    private void showLeft(TextView desc, long millis) {
        long s = millis / 1000;
        String time = String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        desc.setText(getContext().getString(isOnStart ? R.string.zero_countdown_start : R.string.zero_countdown_end, time));
    }

    @Override
    public void dismiss() {
        if (timer != null) {
            timer.cancel();
        }
        super.dismiss();
    }
}
