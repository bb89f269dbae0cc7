/*
 * A FrameLayout whose show and hide switch it between VISIBLE and GONE. onFinishInflate calls an
 * empty hook once the XML children are attached.
 */
package com.obraren.vipgift.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CommonLoadingLayout extends FrameLayout {

    public CommonLoadingLayout(@NonNull Context context) {
        this(context, null);
    }

    public CommonLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        onInflateComplete();
    }

    private void onInflateComplete() {

    }

    public void show() {
        setVisibility(VISIBLE);

    }

    public void hide() {
        // GONE also removes the layout from measurement, so surrounding views take its space.
        setVisibility(GONE);

    }

}
