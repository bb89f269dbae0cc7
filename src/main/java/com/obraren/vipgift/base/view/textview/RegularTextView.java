/*
 * An AppCompat text view that styles itself when created: each of its three constructors first
 * lets the superclass set the view up, including any attributes from layout XML, and then calls
 * initView, which passes the view to TextStyleUtils.setTextRegular.
 */
package com.obraren.vipgift.base.view.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.obraren.vipgift.base.utils.TextStyleUtils;

/**
 * 设置 style:常规
 */
public class RegularTextView extends androidx.appcompat.widget.AppCompatTextView {

    public RegularTextView(Context context) {
        super(context);
        initView();
    }

    public RegularTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RegularTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    
    private void initView() {
        TextStyleUtils.setTextRegular(this);
    }
}
