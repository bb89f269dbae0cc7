/*
 * Shows a score as a progress bar with an icon placed along it. The layout is inflated into the
 * view at construction, and the bar and icon are looked up in onFinishInflate. setData then sets
 * the bar's progress and, after the next layout pass, slides the icon to the matching position.
 */
package com.obraren.vipgift.main.mine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.vipgift.main.R;

/**
 * @description: 碎片进度view
 */
public class DebrisProgressLayout extends RelativeLayout {
    ProgressBar progressBar;
    ImageView progressIcon;

    public DebrisProgressLayout(@NonNull Context context) {
        this(context, null);
    }

    public DebrisProgressLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DebrisProgressLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflate = LayoutInflater.from(context);
        inflate.inflate(R.layout.layout_debris_progress, this, true);
    }

    /**
     * The bar and icon are only bound here, so setData needs this to have run; any exception
     * inside setData is caught and printed.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progressBar = findViewById(R.id.progress_bar);
        progressIcon = findViewById(R.id.iv_progress_icon);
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

    /**
     * 赋值
     *
     * @param currentScore  当前分数
     * @param maxScore 最大分数
     */
    public void setData(float currentScore, float maxScore) {
        try {
            if (currentScore == 0) {
                progressIcon.setVisibility(View.VISIBLE);
            }
            // 当前分数占最大分数的比例
            float maxRatio = currentScore / maxScore;
            // The bar shows the part not yet reached: currentScore 30 and maxScore 100 give a
            // ratio of 0.3 and progress 70.
            progressBar.setProgress((int) ((1f - maxRatio) * 100));
            // Posted so that widths are read after layout, since getWidth can return 0 before
            // then.
            progressBar.post(new Runnable() {
                @Override
                public void run() {
                    // 通过进度条计算图标的位置
                    int totalW = progressBar.getWidth();
                    int pBarW = (int) (totalW * (1f - maxRatio));
                    int progressLength = totalW - pBarW;
                    int halfRefreshIconW = progressIcon.getWidth() / 2;
                    // Clamps the icon inside the bar while centring it on the reached length.
                    // Example: bar 200px at ratio 0.3 gives pBarW 140 and progressLength 60, so a
                    // 20px icon is translated to 50. A length under 10 pins it to 0, and one over
                    // 180 pins it to 180.
                    if (progressLength < halfRefreshIconW) {
                        progressIcon.setTranslationX(0);
                    } else if (progressLength > (totalW - halfRefreshIconW * 2)) {
                        progressIcon.setTranslationX(totalW - halfRefreshIconW * 2);
                    } else {
                        progressIcon.setTranslationX(progressLength - halfRefreshIconW);
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
