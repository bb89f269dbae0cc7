/*
 * Floating list helper that switches between a back-to-top arrow and a "current of total" step
 * badge. The view inflates its layout into itself, then onFinishInflate looks up the arrow, the
 * badge and its two counters; every show method depends on those lookups having happened. Tapping
 * the arrow forwards to the registered FlowNumListener's returnToTop, and showNum gives the badge
 * a one-shot bounce whose end is reported through onFinish. The listener is dropped and the bounce
 * cancelled when the view leaves its window.
 */
package com.obraren.vipgift.main.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.main.R;

public class CommonFlowNumView extends FrameLayout {

    private ImageView pullIcon;//往上拉箭头
    private FrameLayout numIcon;//上滑步骤
    private TextView tvNumCurrent;
    private TextView tvNumTotal;
    FlowNumListener flowNumListener;
    private ObjectAnimator bubbleAnimator;//看到第几个的气泡跳一下

    public CommonFlowNumView(@NonNull Context context) {
        super(context);
        initView(context);
        // Construction in code gets no framework onFinishInflate callback, so it is called here to
        // look up the children; it must run after initView, or findViewById would find nothing.
        onFinishInflate();
    }

    /**
     * XML inflation uses this constructor and the framework calls onFinishInflate afterwards, so
     * it is not called here.
     */
    public CommonFlowNumView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommonFlowNumView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        // Like the one-argument constructor, this path binds the children by calling
        // onFinishInflate itself.
        onFinishInflate();
    }

    private void initView(Context context) {
        // attachToRoot is true, so the layout's views become children of this FrameLayout, which
        // is the tree findViewById in onFinishInflate searches.
        LayoutInflater.from(context).inflate(R.layout.view_common_flow_num, this, true);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // showPull and showNum use these fields, which are set once this view's own XML inflation
        // finishes, or by the constructors that XML inflation does not use.
        pullIcon =findViewById(R.id.ic_pull);
        numIcon =findViewById(R.id.ic_num);
        tvNumCurrent =findViewById(R.id.tv_num_current);
        tvNumTotal =findViewById(R.id.tv_num_total);
        pullIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (flowNumListener!=null){
                    flowNumListener.returnToTop();
                }
                // The analytics click event is recorded after the listener runs, whether or not a
                // listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // A clickable badge consumes taps on itself, so they do not reach views underneath.
        numIcon.setClickable(true);
    }

    public void hide(){
        // INVISIBLE keeps the view's space in the layout, unlike GONE.
        setVisibility(INVISIBLE);
    }

    //显示往上拉
    public void showPull(){
        setVisibility(VISIBLE);
        pullIcon.setVisibility(VISIBLE);
        numIcon.setVisibility(INVISIBLE);
    }

    //列表滑过了一段：显示回顶部的箭头
    public void showRaiders(){
        showPull();
    }

    //显示看到第几个
    public void showDecline(){
        setVisibility(VISIBLE);
        pullIcon.setVisibility(INVISIBLE);
        numIcon.setVisibility(VISIBLE);
    }

    public void updateFlowNum(int num){
        // Changes only the current counter; the total, visibility and bounce are left as they are.
        tvNumCurrent.setText(String.valueOf(num));
    }

    public void showNum(int num,int total){
        setVisibility(VISIBLE);
        pullIcon.setVisibility(INVISIBLE);
        numIcon.setVisibility(VISIBLE);
        tvNumCurrent.setText(String.valueOf(num));
        tvNumTotal.setText(String.valueOf(total));
        // Skips the restart while a bounce is still running, so repeated calls within its 800 ms
        // do not cut it short.
        if (bubbleAnimator == null || !bubbleAnimator.isStarted()) {
            reStartBubble();
        }
    }

    /**
     * 气泡跳一次，跳完回调listener的onFinish
     */
    public void reStartBubble() {
        if (bubbleAnimator == null) {
            // Built once and reused: translationY goes 0, up by 6 dp, back to 0; at density 3 that
            // is 0, -18, 0 px.
            bubbleAnimator = ObjectAnimator.ofFloat(numIcon, "translationY", 0, -numIcon.getResources().getDisplayMetrics().density * 6, 0);
            bubbleAnimator.setDuration(800);
            bubbleAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (flowNumListener != null) {
                        flowNumListener.onFinish();
                    }
                }
            });
        }
        bubbleAnimator.start();
    }

    /**
     * 设置上滑listener
     * @param flowNumListener
     */
    public void setFlowNumListener(FlowNumListener flowNumListener) {
        this.flowNumListener = flowNumListener;
    }

    /**
     * 退出view，需要把内部引用置空，防止泄露
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared before cancel because cancelling a running animator also delivers
        // onAnimationEnd, which would otherwise call onFinish while the view is leaving.
        this.flowNumListener = null;
        if (bubbleAnimator != null) {
            bubbleAnimator.cancel();
        }

    }

    /**
     * 返回顶部的回调
     */
    public interface FlowNumListener {

        default void returnToTop() {
        }

        /**
         * 列表滚到的位置（负数为上拉），页面据此显示看到第几个
         */
        default void flowNumListener(int position) {
        }

        /**
         * 气泡跳完一次
         */
        default void onFinish() {
        }

    }

}
