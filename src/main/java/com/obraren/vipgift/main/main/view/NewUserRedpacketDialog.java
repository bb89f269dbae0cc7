package com.obraren.vipgift.main.main.view;

import android.content.Context;
import android.widget.TextView;

import com.obraren.vipgift.base.utils.PriceFormatUtils;
import com.obraren.vipgift.business.dialog.AnimationDialog;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.TaobaoAuthHelper;

/**
 * 激活弹窗：新人红包领到了，显示金额；“我知道了”后装了淘宝还没授权的先去授权（选性别），
 * 否则去授权后的页面
 */
public class NewUserRedpacketDialog extends AnimationDialog {

    boolean needTaoBaoAuthorize;
    private double money;

    public NewUserRedpacketDialog(Context context) {
        super(context);
        needTaoBaoAuthorize = AppContextHolder.isTaobaoInstall() && !TaobaoAuthHelper.isTaobaoAutho();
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
        findViewById(R.id.btn_close).setOnClickListener(new NewUserRedpacketDialog$1(this));
    }
}
