package com.obraren.vipgift.business.view;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 识别一个 view 上的双击，告诉 callback
 */
public class GestureTouchListener implements View.OnTouchListener {

    public interface Callback {
        void onDoubleTap();
    }

    private final Callback callback;
    private GestureDetector detector;

    public GestureTouchListener(Callback callback) {
        this.callback = callback;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (detector == null) {
            detector = new GestureDetector(v.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    callback.onDoubleTap();
                    return true;
                }
            });
        }
        return detector.onTouchEvent(event);
    }
}
