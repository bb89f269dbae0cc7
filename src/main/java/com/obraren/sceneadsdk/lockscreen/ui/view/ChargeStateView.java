/*
 * Shows charging progress as three stages, each with an icon, a progress circle and joining lines,
 * and blinks the icon of the current stage while charging. updateForState reads the battery level
 * and charge stage from LockScreenManager. It then sets the circles and line colours and picks
 * which icon blinks, using one shared AlphaAnimation whose duration marks the stage. Everything
 * the view draws is scaled around its top centre by a factor set through setScale.
 */
package com.obraren.sceneadsdk.lockscreen.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;

import unnamed.LockScreenManager;

public class ChargeStateView extends RelativeLayout implements View.OnClickListener {
    /**
     * Factor applied in dispatchDraw; it holds 1 minus the value passed to setScale.
     */
    private float scale = 1;

    private ImageView iconFast, iconContinue, iconFinish;
    private CircleView circle1, circle2, circle3;
    private ImageView line1, line2;
    /**
     * A single animation instance shared by the three icons; updateForState changes its duration
     * and moves it to the active icon.
     */
    private AlphaAnimation blinkAnimation;

    private float progress;

    private static final int DURATION_FAST = 500;
    private static final int DURATION_CONTINUE = 750;
    private static final int DURATION_FINISH = 1000;

    public ChargeStateView(Context context) {
        super(context);
        inflate(getContext(), R.layout.lockersdk_layout_charge_state, this);
    }

    public ChargeStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.lockersdk_layout_charge_state, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        iconFast = findViewById(R.id.charging_icon_fast);
        iconContinue = findViewById(R.id.charging_icon_continue);
        iconFinish = findViewById(R.id.charging_icon_finish);
        circle1 = findViewById(R.id.circle_1);
        circle2 = findViewById(R.id.circle_2);
        circle3 = findViewById(R.id.circle_3);
        line1 = findViewById(R.id.line_1);
        line2 = findViewById(R.id.line_2);

        // Fades fully out and back in, repeating without end.
        blinkAnimation = new AlphaAnimation(1, 0);
        blinkAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        blinkAnimation.setRepeatMode(AlphaAnimation.REVERSE);
        blinkAnimation.setRepeatCount(AlphaAnimation.INFINITE);
    }

    public ImageView getIconFast() {
        return iconFast;
    }

    public ImageView getIconContinue() {
        return iconContinue;
    }

    public ImageView getIconFinish() {
        return iconFinish;
    }

    public void updateForState() {
        progress = LockScreenManager.getInstance().getBatteryLevel();

        // Stage 0 fills the first circle over levels 0 to 0.8: a level of 0.4 gives 0.4 / 0.8 =
        // 0.5.
        if (LockScreenManager.getInstance().getChargeStage() == 0) {//快充
            blinkAnimation.setDuration(DURATION_FAST);
            if (LockScreenManager.getInstance().isCharging()) {
                iconFast.startAnimation(blinkAnimation);
            }
            // The other icons stop blinking, so only the current stage's icon animates.
            iconContinue.clearAnimation();
            iconFinish.clearAnimation();

            circle1.setProgress(progress / 0.8f);
            circle2.setProgress(0);
            circle3.setProgress(0);
            line1.setBackgroundColor(getResources().getColor(R.color.lock_screen_guide_back_color));
            line2.setBackgroundColor(getResources().getColor(R.color.lock_screen_guide_back_color));
        } else if (LockScreenManager.getInstance().getChargeStage() == 1) {//继续
            blinkAnimation.setDuration(DURATION_CONTINUE);
            if (LockScreenManager.getInstance().isCharging()) {
                iconContinue.startAnimation(blinkAnimation);
            }
            iconFast.clearAnimation();
            iconFinish.clearAnimation();

            circle1.setProgress(1);
            // The second circle covers levels 0.8 to 1.0: a level of 0.9 gives (0.9 − 0.8) / 0.2 =
            // 0.5.
            circle2.setProgress((progress - 0.8f) / 0.2f);
            circle3.setProgress(0);
            line1.setBackgroundColor(Color.WHITE);
            line2.setBackgroundColor(getResources().getColor(R.color.lock_screen_guide_back_color));
        } else {
            // Stage 2 and any other value show every circle full and both lines white.
            blinkAnimation.setDuration(DURATION_FINISH);
            if (LockScreenManager.getInstance().isCharging()) {
                iconFinish.startAnimation(blinkAnimation);
            }
            iconContinue.clearAnimation();
            iconFast.clearAnimation();

            circle1.setProgress(1);
            circle2.setProgress(1);
            circle3.setProgress(1);
            line1.setBackgroundColor(Color.WHITE);
            line2.setBackgroundColor(Color.WHITE);
        }
    }

    public void setScale(float scale) {
        // Stores the complement: setScale(0.25) draws at 0.75, and getScale then returns 0.75, not
        // 0.25.
        this.scale = 1 - scale;
        invalidate();
    }

    public float getScale() {
        return scale;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        // The pivot is the horizontal centre of the top edge, so the content shrinks toward the
        // top.
        canvas.scale(scale, scale, getMeasuredWidth() / 2, 0);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    public void clearAnimations() {
        iconFast.clearAnimation();
        iconContinue.clearAnimation();
        iconFinish.clearAnimation();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only records the click for analytics.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
