package com.obraren.vipgift.business.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obraren.vipgift.business.R;

/**
 * 加载失败页：提示与刷新按钮；刷新后显示加载中，直到页面再调用 hide 或 show
 */
public class CommonErrorView extends FrameLayout {

    private final View errorLayout;
    private final View loadingView;
    private final TextView titleText;
    private final TextView tipText;
    private final View refreshButton;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.business_common_error_view, this);
        errorLayout = findViewById(R.id.error_layout);
        loadingView = findViewById(R.id.error_loading);
        titleText = findViewById(R.id.error_title);
        tipText = findViewById(R.id.error_tip);
        refreshButton = findViewById(R.id.error_refresh);
    }

    public void setRefrshBtClickListner(OnClickListener listener) {
        refreshButton.setOnClickListener(listener);
    }

    public void setErrorTip(String title, String tip) {
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        if (!TextUtils.isEmpty(tip)) {
            tipText.setText(tip);
        }
    }

    /** 显示失败提示 */
    public void show() {
        setVisibility(VISIBLE);
        errorLayout.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
    }

    /** 显示加载中 */
    public void startLoading() {
        setVisibility(VISIBLE);
        errorLayout.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
        loadingView.setVisibility(GONE);
    }

    /** 页面销毁时解除刷新按钮的引用 */
    public void clean() {
        refreshButton.setOnClickListener(null);
    }
}
