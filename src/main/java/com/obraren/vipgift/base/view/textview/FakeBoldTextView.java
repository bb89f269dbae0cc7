/*
 * An AppCompat text view that styles itself when created: each of its three constructors first
 * lets the superclass set the view up, including any attributes from layout XML, and then calls
 * initView, which passes the view to TextStyleUtils.setFakeBoldText.
 */
package com.obraren.vipgift.base.view.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.obraren.vipgift.base.utils.TextStyleUtils;

/**
 * 给字体增加fake bold的配置
 *
 */
public class FakeBoldTextView extends androidx.appcompat.widget.AppCompatTextView {

    public FakeBoldTextView(Context context) {
        super(context);
        initView();
    }

    public FakeBoldTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FakeBoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    
    private void initView() {
        TextStyleUtils.setFakeBoldText(this);
    }
}
