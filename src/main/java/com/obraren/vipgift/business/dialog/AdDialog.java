package com.obraren.vipgift.business.dialog;

import android.content.Context;
import android.widget.TextView;

import com.obraren.vipgift.business.R;

/**
 * 广告弹窗：两个按钮和关闭键，点击结果交给回调
 */
public class AdDialog extends AnimationDialog {

    /** 点击回调，参数为被点的按钮文字（关闭为 "关闭"） */
    public interface ClickCallback {
        void callback(String buttonText);
    }

    ClickCallback clickCallback;
    TextView primaryButton;
    TextView secondaryButton;

    public AdDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.business_ad_dialog;
    }

    @Override
    protected void init() {
        primaryButton = findViewById(R.id.ad_dialog_primary);
        secondaryButton = findViewById(R.id.ad_dialog_secondary);
        findViewById(R.id.ad_dialog_close).setOnClickListener(new AdDialog$2(this));
        primaryButton.setOnClickListener(new AdDialog$3(this));
        secondaryButton.setOnClickListener(new AdDialog$4(this));
    }
}
