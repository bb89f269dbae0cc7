package com.obraren.sceneadsdk.jindou_pendant.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the ad SDK's second gold-bean float pendant, the one on the main page: the same
 * plain labelled view as JindouFloatView.
 */
public class JindouFloatView2 extends JindouFloatView {

    public JindouFloatView2(Context context) {
        super(context);
    }

    public JindouFloatView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
