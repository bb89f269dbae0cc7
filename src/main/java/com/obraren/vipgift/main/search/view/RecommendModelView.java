/*
 * Shows one line of recommendation text inside an inflated layout and fades it in on demand. Each
 * constructor chains to the three-argument one, which inflates the layout into this frame;
 * onFinishInflate then finds the text view, and setText stores the string and writes it to the
 * label only once that view has been found. show starts the view 12dp lower and fully transparent,
 * then animates it up into place and to full opacity over 500 ms.
 */
package com.obraren.vipgift.main.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;

/**
 * 推荐模块
 */
public class RecommendModelView extends FrameLayout {
    private TextView textView;
    private String text;

    public RecommendModelView(@NonNull Context context) {
        this(context, null);
    }

    public RecommendModelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendModelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.search_recommend_model_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        textView = findViewById(R.id.text);

    }

    public void show() {
        setTranslationY(ScreenUtils2.dip2px(12));
        setAlpha(0.f);
        animate().translationY(0).alpha(1).setDuration(500).start();
    }

    public void setText(String text) {
        this.text = text;
        if (textView == null) {
            return;
        }
        textView.setText(text);
    }

}
