/*
 * Abstract FrameLayout base for product views. All three constructors funnel into the
 * three-argument one. That constructor inflates the subclass's layout into this view when
 * getLayoutId returns a non-zero id, then calls initView. Callers fill the view through
 * renderProductView.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.vipgift.business.bean.CommonItemBean;

public abstract class AProductView extends FrameLayout {

    public AProductView(@NonNull Context context) {
        this(context, null);
    }

    public AProductView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AProductView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutId and initView run inside the super constructor, before subclass field
        // initializers, so overrides must not depend on subclass fields.
        if (getLayoutId() != 0) {
            inflate(getContext(), getLayoutId(), this);
        }
        initView();
    }

    protected abstract void initView();

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void renderProductView(CommonItemBean item);
}
