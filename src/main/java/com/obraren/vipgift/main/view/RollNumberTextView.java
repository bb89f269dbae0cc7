/*
 * Row of per-digit rolling views that animate a number from a previous value to a current one.
 * startAnimator clears the old views, builds one RollNumberView per digit of the current value and
 * sets its from/to digit, then starts the views one after another. When the current value has more
 * digits, its extra leading digits roll up from 0.
 */
package com.obraren.vipgift.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.PriceFormatUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class RollNumberTextView extends LinearLayout {
    private List<RollNumberView> rollViews = new ArrayList<>();
    private int initialValue = 100;
    private int offset = initialValue;

    public RollNumberTextView(Context context) {
        this(context, null);
    }

    public RollNumberTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollNumberTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void startAnimator(int previousValue, int currentValue) {
        rollViews.clear();
        offset = initialValue;
        removeAllViews();

        // Inputs that fail the number check are replaced by fixed fallback values before the
        // digits are split.
        if (!PriceFormatUtils.isNumber(String.valueOf(previousValue))) {
            previousValue = 1866986;
        }
        if (!PriceFormatUtils.isNumber(String.valueOf(currentValue))) {
            currentValue = Integer.MAX_VALUE;
        }

        String previousNum = String.valueOf(previousValue);
        String currentNum = String.valueOf(currentValue);

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = ScreenUtils2.dip2px(1);
        // Example 98 to 105: diff is 1, so the first view rolls 0→1, and the old digits are paired
        // with the remaining new ones: 9→0 and 8→5.
        if (previousNum.length() != currentNum.length()) {
            int diff = currentNum.length() - previousNum.length();
            for (int i = 0; i < diff; i++) {
                RollNumberView rollView = new RollNumberView(getContext());
                // Subtracting 48, the code of '0', turns a digit character into its value.
                rollView.setNumber(0, currentNum.charAt(i) - 48);
                rollViews.add(rollView);

                // Only the first digit is added without the 1dp left margin, so the spacing falls
                // between digits.
                if (i != 0) {
                    addView(rollView, params);
                } else {
                    addView(rollView);
                }
            }

            for (int i = 0; i < previousNum.length(); i++) {
                RollNumberView rollView = new RollNumberView(getContext());
                rollView.setNumber(previousNum.charAt(i) - 48, currentNum.charAt(i + diff) - 48);
                rollViews.add(rollView);
                addView(rollView, params);
            }

        } else {
            for (int i = 0; i < previousNum.length(); i++) {
                RollNumberView rollView = new RollNumberView(getContext());
                rollView.setNumber(previousNum.charAt(i) - 48, currentNum.charAt(i) - 48);
                rollViews.add(rollView);

                if (i != 0) {
                    addView(rollView, params);
                } else {
                    addView(rollView);
                }
            }
        }

        // Each view gets a start value 50 above the previous one, 150, 200, 250 and so on, so the
        // digits start in turn from left to right.
        for (RollNumberView rollView : rollViews) {
            offset += 50;
            rollView.start(offset);
        }

    }
}
