/*
 * Two-column product cell identical to its parent, except that initListener is overridden with an
 * empty body, so this class installs no listeners of its own.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 首页两列
 */
public class HomeFlowGoodsTwoView1 extends CommonProductDoubleRowView {
    public HomeFlowGoodsTwoView1(@NonNull Context context) {
        super(context);
    }

    public HomeFlowGoodsTwoView1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeFlowGoodsTwoView1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does not call super, so any listeners the parent's version would add are skipped.
     */
    @Override
    public void initListener() {

    }
}
