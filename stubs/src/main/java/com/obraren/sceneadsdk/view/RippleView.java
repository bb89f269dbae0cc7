package com.obraren.sceneadsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for the ad SDK's ripple layout: a tap reports onRippleComplete at once, without the
 * ripple animation.
 */
public class RippleView extends RelativeLayout {

    private OnRippleCompleteListener onRippleCompleteListener;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (onRippleCompleteListener != null) {
                onRippleCompleteListener.onRippleComplete(this);
            }
        });
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        onRippleCompleteListener = listener;
    }

    public interface OnRippleCompleteListener {

        void onRippleComplete(RippleView rippleView);
    }
}
