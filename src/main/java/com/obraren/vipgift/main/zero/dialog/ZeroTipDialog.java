package com.obraren.vipgift.main.zero.dialog;

import android.content.Context;
import android.widget.TextView;

import com.obraren.vipgift.business.dialog.AnimationDialog;
import com.obraren.vipgift.main.R;


/**
 * 首页回拉弹窗：几天没来的新人还有 0 元购，领取去 dayCount 对应的 0 元购路由
 */
public class ZeroTipDialog extends AnimationDialog {

    String title;
    int dayCount;

    public ZeroTipDialog(Context context, int dayCount) {
        super(context);
        this.dayCount = dayCount;
        title = "首页pop回拉-" + dayCount + "天";
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.zero_dialog_tip;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.zero_tip_title);
        ((TextView) findViewById(R.id.tv_desc)).setText(getContext().getString(R.string.zero_tip_desc, dayCount));
        ((TextView) findViewById(R.id.btn_get)).setText(R.string.main_welfare_get);
        findViewById(R.id.btn_get).setOnClickListener(new ZeroTipDialog$1(this));
        findViewById(R.id.btn_close).setOnClickListener(new ZeroTipDialog$2(this));
        ZeroTipHomeDialog.trackShow(title, "首页");
    }
}
