package com.obraren.vipgift.base.view.MZBanner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

/**
 * The small cover-flow banner: its neighbouring pages peek in further.
 */
public class MZBannerSmallView<T> extends MZBannerView<T> {

    public MZBannerSmallView(@NonNull Context context) {
        super(context);
    }

    public MZBannerSmallView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getPageSidePadding() {
        return (int) (50 * getResources().getDisplayMetrics().density);
    }
}
