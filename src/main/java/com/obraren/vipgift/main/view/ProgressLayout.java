/*
 * Progress bar with start and end labels and a value label that floats above the bar's fill point.
 * setData writes the three texts, sets the bar's progress, then posts a step that moves the value
 * label once the bar has been laid out. The child views are found in onFinishInflate, so setData
 * needs them to have been looked up first.
 */
package com.obraren.vipgift.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.main.R;

public class ProgressLayout extends RelativeLayout {

    ProgressBar progressBar;
    TextView progressText;
    private TextView startText;
    private TextView endText;

    public ProgressLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ProgressLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProgressLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_redpacket_progress, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progressBar = findViewById(R.id.progress_bar);
        progressText = findViewById(R.id.tv_progress);
        startText = findViewById(R.id.tv_start);
        endText = findViewById(R.id.tv_end);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setData(float progress, float start, float end) {
        setStartText(start);
        setEndText(end);
        setProgressText(progress);
        // The percent runs from zero to end; start is only displayed. The bar gets at least 20,
        // and the label position is clamped to 20–80. Example: progress 30, end 200 gives 15, so
        // the bar shows 20 and the label sits at 20%; progress 190 gives 95, so the bar shows 95
        // and the label sits at 80%.
        float percent = (progress / end) * 100;
        progressBar.setProgress(Math.max(20, (int) percent));
        if (percent < 20) {
            percent = 20;
        } else if (percent > 80) {
            percent = 80;
        }
        // 设置progress_text 的leftMargin
        final float finalPercent = percent;
        // Posted so that it runs after layout, when the bar's width and the label's measured width
        // are known. Subtracting half the label width centres it on the point: bar 500 wide, 20%,
        // label 60 wide gives 100 − 30 = 70.
        progressBar.post(new Runnable() {
            @Override
            public void run() {
                LayoutParams layoutParams = (LayoutParams) progressText.getLayoutParams();
                layoutParams.leftMargin = (int) (progressBar.getWidth() * (finalPercent / 100)) - progressText.getMeasuredWidth() / 2;
                progressText.setLayoutParams(layoutParams);

            }
        });
    }

    private void setProgressText(float text) {
        progressText.setText(String.valueOf(text));
    }

    private void setStartText(float text) {
        startText.setText(String.valueOf(text));
        TextStyleUtils.setTextRegular(startText);
    }

    private void setEndText(float text) {
        endText.setText(String.valueOf(text));
        TextStyleUtils.setTextRegular(endText);

    }
}
