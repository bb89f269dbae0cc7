package com.quavafen.stepaward.business.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * The program's refresh header: one line of text.
 */
public class XmailiHeader extends TextView implements RefreshHeader {

    public XmailiHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("正在刷新…");
    }

    @Override
    public View getView() {
        return this;
    }
}
