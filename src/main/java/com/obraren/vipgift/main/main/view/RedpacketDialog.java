package com.obraren.vipgift.main.main.view;

import android.content.Context;
import android.widget.TextView;

import com.obraren.vipgift.base.utils.PriceFormatUtils;
import com.obraren.vipgift.business.dialog.AnimationDialog;
import com.obraren.vipgift.main.R;

/**
 * 新人红包领取弹窗：显示红包金额，点“我知道了”关闭
 */
public class RedpacketDialog extends AnimationDialog {

    private double money;

    public RedpacketDialog(Context context) {
        super(context);
    }

    public void setMoney(double money) {
        this.money = money;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.main_dialog_new_user_redpacket;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_money)).setText(PriceFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(money));
        findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
    }
}
