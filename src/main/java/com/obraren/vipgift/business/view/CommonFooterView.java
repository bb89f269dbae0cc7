package com.obraren.vipgift.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obraren.vipgift.business.R;

/**
 * 列表底部的加载状态：0 上拉加载更多，1 加载中，2 没有更多，3 加载失败
 */
public class CommonFooterView extends LinearLayout {

    private ProgressBar progressBar;
    private TextView statusText;

    public CommonFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progressBar = findViewById(R.id.footer_progress);
        statusText = findViewById(R.id.footer_text);
    }

    public void setLoadStatus(int status) {
        progressBar.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        int text;
        switch (status) {
            case 1:
                text = R.string.business_footer_loading;
                break;
            case 2:
                text = R.string.business_footer_no_more;
                break;
            case 3:
                text = R.string.business_footer_error;
                break;
            default:
                text = R.string.business_footer_normal;
                break;
        }
        statusText.setText(text);
    }

    /** the footer's background colour (callers pass an ARGB colour) */
    public void setBackground(int color) {
        setBackgroundColor(color);
    }
}
