/*
 * Floating, draggable widget that pairs a CircleBarView ring with a reward coin text, an icon and
 * a tip image inflated from read_progress_view. setProgress forwards values to the ring with a
 * 3000 ms animation, or hides the widget when no remaining count is stored, so setReadResidueTimes
 * or updateText must run first. When the ring reports completion, a scale animator on the coin
 * text and a translate animator on the icon start together. The end of the translate animator
 * hides the widget and shows a toast. Touches drag the widget inside its parent, snap it to the
 * nearer side and save the position in preferences. showDialog builds a full-screen tip dialog
 * once, fills its texts and records analytics on show and close.
 */
package com.obraren.vipgift.main.read.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.main.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 倒计时控件
 */
public class ReadProgressView extends FrameLayout {

    /**
     * Kept for inflation, preferences, the toast and the dialog.
     */
    private final Context context;

    //金币数
    private TextView goldCoinText;
    //金币图标
    private ImageView iconView;
    //平移动画
    private ObjectAnimator translateAnimator;
    //缩放动画
    private ObjectAnimator scaleAnimator;
    private CircleBarView progressView;
    private ImageView tipView;
    /**
     * Stores the dragged position under two float keys.
     */
    private PreferenceHelper spUtils;
    //悬浮按钮是否移动过
    private boolean isMoved = true;
    //是否吸边效果
    private boolean snapToEdge = true;
    //是否可悬浮效果
    private boolean draggable = true;
    //宿主高度
    private int parentHeight = 0;
    /**
     * Parent size and top are captured on ACTION_DOWN and stay 0 until the first touch.
     */
    private int parentWidth = 0;
    /**
     * Last raw screen point of the gesture, updated on each accepted move.
     */
    private float touchStartY;
    private float touchStartX;
    private int parentTop = 0;

    public ReadProgressView(Context context) {
        this(context, null);
    }

    public ReadProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReadProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();

    }

    private void initViews() {
        // Passing this as the root attaches the layout's children directly to this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.read_progress_view, this);
        goldCoinText = findViewById(R.id.tv_gold_coin);
        iconView = findViewById(R.id.iv_icon);
        progressView = findViewById(R.id.circle_bar_view);
        tipView = findViewById(R.id.iv_tip);

        progressView.setProgressListener(new CircleBarView.ProgressListener() {
            @Override
            public void onFinish() {
                //进度完成后播放金币动画
                startAnimations();
            }
        });

        // Transparent background.
        setBackgroundColor(0);

        spUtils = PreferenceHelper.getDefaultSharedPreference(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stroke inset 10 matches the ring's 10 px paint stroke, so the ring stays inside its
        // bounds.
        progressView.setSize(getMeasuredWidth(), 10);
    }

    /**
     * 更新动画
     */
    public void updateText(double coin, int residueTimes) {

        // Hiding the coin text here lets startScaleAnimation reveal it again when the reward
        // plays.
        setReadResidueTimes(residueTimes);
        //保证动画正常执行
        hideTip();
        goldCoinText.setVisibility(GONE);
        // Drops the fractional part, so 12.0 becomes "+12".
        String str = String.valueOf(coin);
        if (str.contains(".")) {
            int index = str.indexOf(".");
            str = str.substring(0, index);
        }
        goldCoinText.setText("+" + str);
    }

    //剩余浏览次数
    int readResidueTimes;

    public void setReadResidueTimes(int times) {
        readResidueTimes = times;
    }


    public void showTip() {
        if (tipView.getVisibility() == GONE) {
            tipView.setVisibility(VISIBLE);
        }
    }


    private void hideTip() {
        if (tipView.getVisibility() == VISIBLE) {
            tipView.setVisibility(GONE);
        }
    }

    /**
     * max becomes the ring's new progress value and gap its delta: a gap below 1 is a fraction of
     * 100, and 1 or more animates from the previous progress. Returns true only when the ring
     * started an animation.
     */
    public boolean setProgress(int max, float gap, boolean isShowTip, boolean isReading) {
        if (isShowTip) {
            hideTip();
        }
        // With zero or negative remaining count, the ring is not touched at all.
        if (readResidueTimes <= 0) {
            setVisibility(GONE);
            return false;
        }
        setVisibility(VISIBLE);
        return progressView.setProgressNum(max, gap, 3000, isReading);
    }

    /**
     * Animators that were cancelled on detach restart from the beginning when the view is attached
     * again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scaleAnimator!=null){
            scaleAnimator.start();
        }
        if (translateAnimator!=null){
            translateAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scaleAnimator != null && scaleAnimator.isRunning()){
            scaleAnimator.cancel();
        }
        if (translateAnimator != null && translateAnimator.isRunning()){
            translateAnimator.cancel();
        }

    }

    /**
     * 开启动画
     */
    final void startAnimations() {
        startScaleAnimation();
        startTranslateAnimation();
    }

    /**
     * 缩放动画
     */
    private void startScaleAnimation() {
        // Built once and reused afterward. Over 3000 ms the coin text grows from scale 0 to 1 by
        // 1500 ms, holds until 2400 ms and shrinks to 0.5 at the end. The shared scale1 and scale2
        // keyframes keep X and Y in step.
        if (scaleAnimator == null) {
            Keyframe scale1 = Keyframe.ofFloat(0.5f, 1.0f);
            scale1.setInterpolator(new LinearInterpolator());
            Keyframe scale2 = Keyframe.ofFloat(1.0f, 0.5f);
            scale2.setInterpolator(new LinearInterpolator());
            PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                    Keyframe.ofFloat(0.0f, 0.0f),
                    scale1,
                    Keyframe.ofFloat(0.8f, 1.0f),
                    scale2);
            PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                    Keyframe.ofFloat(0.0f, 0.0f),
                    scale1,
                    Keyframe.ofFloat(0.8f, 1.0f),
                    scale2);
            // Both keyframes are 1, so rotation stays at 1 degree for the whole run.
            PropertyValuesHolder rotateHolder = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                    Keyframe.ofFloat(0.0f, 1.0f),
                    Keyframe.ofFloat(1.0f, 1.0f));
            scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(goldCoinText, scaleXHolder, scaleYHolder, rotateHolder);
            scaleAnimator.setDuration(3000);
        }
        // A second completion while running does not restart the animation.
        if (scaleAnimator.isRunning()) {
            return;
        }
        scaleAnimator.start();
        goldCoinText.setVisibility(VISIBLE);
    }

    /**
     * 平移动画
     */
    private void startTranslateAnimation() {
        // Rotation and translationX stay at 0. translationY moves to 500 px by 30% (900 ms), holds
        // until 70% (2100 ms) and returns to 0 at 3000 ms.
        if (translateAnimator == null) {
            PropertyValuesHolder holderRotate = PropertyValuesHolder
                    .ofKeyframe("rotation",
                            Keyframe.ofFloat(0.0f, 0.0f),
                            Keyframe.ofFloat(1.0f, 0.0f));
            PropertyValuesHolder holderTranslationX = PropertyValuesHolder.ofKeyframe("translationX",
                    Keyframe.ofFloat(0.0f, 0.0f),
                    Keyframe.ofFloat(1.0f, 0.0f));
            Keyframe translationY1 = Keyframe.ofFloat(0.0f, 0.0f);
            translationY1.setInterpolator(new LinearInterpolator());
            Keyframe translationY2 = Keyframe.ofFloat(1.0f, 0.0f);
            translationY2.setInterpolator(new LinearInterpolator());
            PropertyValuesHolder holderTranslationY = PropertyValuesHolder
                    .ofKeyframe("translationY",
                            translationY1,
                            Keyframe.ofFloat(0.3f, 500),
                            Keyframe.ofFloat(0.7f, 500),
                            translationY2);
            translateAnimator = ObjectAnimator.ofPropertyValuesHolder(iconView, holderRotate, holderTranslationX, holderTranslationY).setDuration(3000);
            // The widget's disappearance and the toast depend on this end callback.
            translateAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    //倒计时消失
                    showCoinToast();
                }
            });
        }
        if (translateAnimator.isRunning()) {
            return;
        }
        translateAnimator.start();
    }

    final void showCoinToast() {
        setVisibility(GONE);

        Toast toast = ToastUtils.makeText(context, "今日点击商品任务完成, 在“现金签到”查看您的现金豆余额", Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Always returns true, so this view keeps receiving every event of a gesture that reaches it,
     * whatever its children return.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // draggable and snapToEdge start as true and are not changed in this file.
        if (draggable) {
            // Raw screen coordinates keep deltas independent of the view moving under the finger.
            final float x = event.getRawX();
            final float y = event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: // 按下
                    //按下在父容器中的坐标
                    isMoved = false;

                    touchStartX = x;
                    touchStartY = y;

                    final ViewGroup parent = (ViewGroup) this.getParent();
                    if (parent != null) {
                        int[] mParentLocation = new int[2];
                        parent.getLocationInWindow(mParentLocation);
                        parentHeight = parent.getMeasuredHeight();
                        parentWidth = parent.getMeasuredWidth();
                        parentTop = mParentLocation[1];
                    }
                    break;
                case MotionEvent.ACTION_MOVE: // 移动
                    //移动中判断移动范围
                    if (x < 0 || x > parentWidth || y < parentTop || y > parentTop + parentHeight) {
                        break;
                    }

                    float deltaX = x - touchStartX;
                    float deltaY = y - touchStartY;

                    // Movement of 2 px or more from the last point marks the gesture as a drag.
                    if (!isMoved) {
                        float distance = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
                        if (distance < 2) {
                            isMoved = false;
                        } else {
                            isMoved = true;
                        }
                    }

                    //区域图标随触点移动
                    float previousX = this.getX();
                    float previousY = this.getY();

                    // Moves by the change since the last event, then clamps: a 1080 px parent and
                    // a 150 px view keep x within 0..930.
                    float currentX = previousX + deltaX;
                    float currentY = previousY + deltaY;

                    float maxX = parentWidth - this.getWidth();
                    float maxY = parentHeight - this.getHeight();

                    if (currentX < 0) {
                        currentX = 0;
                    } else if (currentX > maxX) {
                        currentX = maxX;
                    }
                    if (currentY < 0) {
                        currentY = 0;
                    } else if (currentY > maxY) {
                        currentY = maxY;
                    }

                    this.setX(currentX);
                    this.setY(currentY);

                    // Makes the next delta relative to this event rather than to the original down
                    // point.
                    touchStartX = x;
                    touchStartY = y;
                    break;
                case MotionEvent.ACTION_UP:
                    //吸边效果
                    if (snapToEdge && isMoved) {
                        // Integer division, so a width of 1081 gives 540. A release at or left of
                        // center snaps to x 0, otherwise to parentWidth minus the view width, with
                        // a 500 ms bounce.
                        float center = parentWidth / 2;

                        float leftMargin = 0;
                        float rightMargin = parentWidth - this.getWidth();


                        if (this.touchStartX <= center) {
                            this.touchStartX = leftMargin;
                            this.animate().setInterpolator(new BounceInterpolator())
                                    .setDuration(500)
                                    .x(this.touchStartX)
                                    .start();
                        } else {
                            this.touchStartX = rightMargin;
                            this.animate().setInterpolator(new BounceInterpolator())
                                    .setDuration(500)
                                    .x(this.touchStartX)
                                    .start();
                        }
                    }
                    // The saved x is the snap target when snapping applied, otherwise the last raw
                    // x. The saved y is the last raw y minus the touch's y within the view.
                    if (isMoved) {
                        spUtils.putFloat("product_detail_read_view_coordinate_x", touchStartX);
                        spUtils.putFloat("product_detail_read_view_coordinate_y", touchStartY - event.getY());
                        spUtils.commit();
                    }

                    break;
            }
        }
        // A drag consumes the event; a plain tap falls through to the default handling.
        return isMoved ? isMoved : super.onTouchEvent(event);
    }

    /**
     * Created on the first showDialog and reused afterward.
     */
    Dialog readTipDialog;

    public void showDialog(double productPrice, int times) {
        // Reuse path: refresh the texts before showing, and count a show event each time.
        if (readTipDialog != null) {
            updateDialogText(productPrice, times);
            readTipDialog.show();

            trackPopShow();
            return;
        }
        readTipDialog = new Dialog(context, R.style.common_animation_dialog);
        View view_coupons = View.inflate(context, R.layout.dialog_read_tip, null);
        Window window = readTipDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;

        wl.gravity = Gravity.CENTER;

        readTipDialog.setContentView(view_coupons, wl);

        readTipDialog.setCanceledOnTouchOutside(true);
        // Logs a click with the same pop_title as the show event, then dismisses.
        view_coupons.findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("pop_title", "浏览商详页奖励现金豆弹窗");
                    SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_CLICK, object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                readTipDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // updateDialogText writes to these views, so they must be assigned before its first call.
        todayCountsText = view_coupons.findViewById(R.id.tv_today_counts);
        todayTimesText = view_coupons.findViewById(R.id.tv_today_times);

        updateDialogText(productPrice, times);
        readTipDialog.show();

        trackPopShow();
    }

    private void trackPopShow(){
        try {
            JSONObject object = new JSONObject();
            object.put("pop_title", "浏览商详页奖励现金豆弹窗");
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_SHOW, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private TextView todayCountsText;
    private TextView todayTimesText;

    /**
     * The amount is truncated like the coin text: 35.8 gives "35现金豆", with "35" in yellow at 1.15×
     * size.
     */
    private void updateDialogText(double productPrice, int times) {
        String str = String.valueOf(productPrice);
        if (str.contains(".")) {
            int index = str.indexOf(".");
            str = str.substring(0, index);
        }

        SpannableString ss = new SpannableString(str + "现金豆");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#F5FF00"));
        ss.setSpan(span, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.15f);
        ss.setSpan(relativeSizeSpan, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        todayCountsText.setText(ss);


        String desc = "今天还可领取" + times + "次, 看得越多奖励越大";
        SpannableString desc_ss = new SpannableString(desc);
        ForegroundColorSpan desc_span = new ForegroundColorSpan(Color.parseColor("#F5FF00"));
        // The fixed prefix is 6 characters, so the span covers exactly the digits of times: 3
        // colors index 6 to 7.
        desc_ss.setSpan(desc_span, 6, String.valueOf(times).length() +6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        todayTimesText.setText(desc_ss);

    }


}
