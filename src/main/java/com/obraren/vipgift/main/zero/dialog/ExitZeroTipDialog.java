package com.obraren.vipgift.main.zero.dialog;

import android.content.Context;
import android.widget.TextView;

import com.obraren.vipgift.business.dialog.AnimationDialog;
import com.obraren.vipgift.main.R;

/**
 * 退出挽留弹窗：还有 0 元购的用户劝去 0 元购，关闭则连页面一起关掉
 */
public class ExitZeroTipDialog extends AnimationDialog {

    String title = "挽留弹窗";
    String pageTitle;

    public ExitZeroTipDialog(Context context, String pageTitle) {
        super(context);
        this.pageTitle = pageTitle;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.zero_dialog_tip;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.zero_exit_tip_title);
        ((TextView) findViewById(R.id.tv_desc)).setText(R.string.zero_exit_tip_desc);
        ((TextView) findViewById(R.id.btn_get)).setText(R.string.zero_exit_tip_get);
        findViewById(R.id.btn_get).setOnClickListener(new ExitZeroTipDialog$1(this));
        findViewById(R.id.btn_close).setOnClickListener(new ExitZeroTipDialog$2(this));
        ZeroTipHomeDialog.trackShow(title, pageTitle);
    }
}
