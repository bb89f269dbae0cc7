package com.obraren.vipgift.business.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 广告区域角上的“广告”标记
 */
public class AdTipView extends AppCompatTextView {

    public AdTipView(Context context) {
        this(context, null);
    }

    public AdTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("广告");
    }
}
