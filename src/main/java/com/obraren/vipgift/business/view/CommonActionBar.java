package com.obraren.vipgift.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obraren.vipgift.business.R;

/**
 * 通用标题栏：返回键、标题和右侧菜单区
 */
public class CommonActionBar extends RelativeLayout {

    private TextView mTitle;

    public CommonActionBar(Context context) {
        this(context, null);
    }

    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.business_common_actionbar, this, true);
        mTitle = findViewById(R.id.actionbar_title);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setBackButtonOnClickListener(OnClickListener listener) {
        findViewById(R.id.actionbar_back).setOnClickListener(listener);
    }

    public ViewGroup getMenuContainer() {
        return findViewById(R.id.actionbar_menu_container);
    }
}
