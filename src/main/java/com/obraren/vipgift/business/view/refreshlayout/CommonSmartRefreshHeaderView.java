package com.obraren.vipgift.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * 商城下拉刷新的头部：一行提示文字
 */
public class CommonSmartRefreshHeaderView extends TextView implements RefreshHeader {

    public CommonSmartRefreshHeaderView(Context context) {
        this(context, null);
    }

    public CommonSmartRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setHeight(ScreenUtils2.dip2px(50));
        setTextColor(0xFF999999);
        setText("正在刷新…");
    }

    @Override
    public View getView() {
        return this;
    }
}
