package com.obraren.vipgift.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The app's pull-to-refresh layout around a list.
 */
public class VipgiftRefreshLayout extends SmartRefreshLayout {

    public VipgiftRefreshLayout(Context context) {
        super(context);
    }

    public VipgiftRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
