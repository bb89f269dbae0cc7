package com.obraren.sceneadsdk.jindou_pendant.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's gold-bean float pendant (its reward comes from the SDK's ad service,
 * not part of this build): a plain labelled view that a tap reaches like the pendant.
 */
public class JindouFloatView extends FrameLayout {

    public JindouFloatView(Context context) {
        this(context, null);
    }

    public JindouFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView label = new TextView(context);
        label.setText("金豆");
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(0xFFE8A010);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Reloads the pendant's reward state; the stand-in has none to load. */
    public void refresh() {
    }
}
