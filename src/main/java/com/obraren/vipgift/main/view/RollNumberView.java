package com.obraren.vipgift.main.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One digit of a RollNumberTextView: rolls upward from one digit to another, through 9 to 0 when
 * the target is smaller.
 */
public class RollNumberView extends AppCompatTextView {

    private int from;
    private int to;

    public RollNumberView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#FFFF4338"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }

    public void setNumber(int from, int to) {
        this.from = from;
        this.to = to < from ? to + 10 : to;
        setText(String.valueOf(from));
    }

    /**
     * Starts rolling after the given delay in ms; the digit ends on its target.
     */
    public void start(int delay) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setStartDelay(delay);
        animator.setDuration(100L * (to - from + 1));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> setText(String.valueOf((int) animation.getAnimatedValue() % 10)));
        animator.start();
    }
}
