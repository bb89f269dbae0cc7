package com.obraren.sceneadsdk.WinningDialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.WinningDialog.data.GeneralWinningDialogBean;
import com.obraren.sceneadsdk.base.PlainPage;

/**
 * Stand-in for the ad SDK's reward dialog page (the SDK is an ad service, not part of this
 * build): shows the title and reward of its extra "configString" (a GeneralWinningDialogBean as
 * JSON) and a button that closes it. It shows no ad and offers no "double" video.
 */
public class GeneralWinningDialog extends Activity {

    public static final String KEY_CONFIG = "configString";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String config = getIntent().getStringExtra(KEY_CONFIG);
        GeneralWinningDialogBean bean = TextUtils.isEmpty(config)
                ? new GeneralWinningDialogBean() : JSON.parseObject(config, GeneralWinningDialogBean.class);
        LinearLayout page = PlainPage.create(this, bean.getFromTitle(), "+" + bean.getReward());
        Button close = new Button(this);
        close.setText(TextUtils.isEmpty(bean.getMoreBtnText()) ? "关闭" : bean.getMoreBtnText());
        close.setOnClickListener(v -> finish());
        page.addView(close);
        setContentView(page);
    }
}
