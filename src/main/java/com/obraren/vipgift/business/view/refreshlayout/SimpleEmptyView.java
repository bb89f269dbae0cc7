package com.obraren.vipgift.business.view.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.obraren.vipgift.base.utils.ScreenUtils2;

/**
 * 列表没有内容时显示的一行字
 */
public class SimpleEmptyView extends TextView {

    public SimpleEmptyView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#999999"));
        setTextSize(14);
        setPadding(0, ScreenUtils2.dip2px(60), 0, ScreenUtils2.dip2px(60));
        setText("暂无商品");
    }
}
