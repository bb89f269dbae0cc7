/*
 * Hosts two floating widgets on the home screen's right edge: a sign-up entry and a
 * remaining-amount badge. Both are inflated from one layout and looked up once inflation finishes.
 * The show and hide methods swap the two: showing the amount hides sign-up at once, and hiding the
 * amount brings sign-up back unless app config closes the game module. A shared Handler holds the
 * delayed slide-back runnables, so hideAnim moves each visible child 46dp right and a later
 * showAnim returns it after 800ms. clean and removeAnimRunnable drop every pending runnable.
 */
package com.obraren.vipgift.main.home.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.main.R;

/**
 * 主页右侧浮动图标：包括报名入口和剩余金额。
 */
public class MainRightFloatIconView extends FrameLayout {

    /**
     * One Handler queues both delayed entrance runnables, so a single
     * removeCallbacksAndMessages(null) cancels them together.
     */
    private Handler handler = new Handler();

    SignUpView signUpView;
    RemainingAmountView remainingAmountView;

    /** 本控件是否已清理 */
    boolean cleaned;

    public MainRightFloatIconView(@NonNull Context context) {
        this(context, null);
    }

    public MainRightFloatIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainRightFloatIconView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.main_right_float_icon_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The children belong to the layout the constructor inflated into this view, so both
        // lookups find content that already exists.
        this.signUpView = findViewById(R.id.view_signup);
        this.remainingAmountView = findViewById(R.id.view_remaining_amount);
    }

    /**
     * 回收本控件：
     * <ol>
     * <li>清理报名控件和剩余金额控件</li>
     * <li>删除所有 runnable
     * </ol>
     */
    public void clean() {
        // Both children are cleaned before the pending slide-back runnables are dropped, so none
        // of them later animates a cleaned child.
        this.cleaned = true;

        signUpView.clean();
        remainingAmountView.clean();

        handler.removeCallbacksAndMessages(null);
    }

    public void showSignUpView() {
        //关闭游戏模块
        if(AppConfigManager.getInstance().isCloseGameModule()){
            return;
        }
        signUpView.show();

        signUpView.updateStatus();
    }

    private void hideSignUpView(boolean immediate) {
        if (immediate)
            signUpView.hideImmediate();
        else
            signUpView.hide();
    }

    public void updateIcon(String iconUrl) {
        signUpView.updateIcon(iconUrl);
    }

    /**
     * 更新报名控件状态
     */
    public void updateStatus() {
        signUpView.updateStatus();
    }

    public void showRemainingAmountView() {
        // Sign-up is hidden without animation so the two widgets are never shown together while
        // the amount appears.
        hideSignUpView(true);

        remainingAmountView.show();
    }

    public void hideRemainingAmountView() {
        // The amount goes GONE at once, and then sign-up is shown again, still subject to the
        // game-module check.
        remainingAmountView.clean();

        showSignUpView();
    }

    public void updateRemainingAmount(long millis, double amount) {
        // The countdown restarts from the given millis on every update, so callers pass the full
        // remaining time, not a delta.
        remainingAmountView.updateAmount(amount);

        remainingAmountView.updateCountdown(millis);
    }

    /* 管理出场动画相关的代码 */

    public void removeAnimRunnable() {
        handler.removeCallbacksAndMessages(null);
    }

    /** 延迟展示报名控件和剩余金额控件的入场动画 */
    public void showAnim() {
        // Both slide-backs wait 800ms, and each runnable acts only on a child that hideAnim has
        // slid out.
        showSignUpDelayed();

        showRemainingDelayed();
    }

    /** 将报名控件和剩余金额控件滑出 */
    public void hideAnim() {
        slideOutSignUp();

        slideOutRemaining();
    }

    // 入场动画代码

    /** 报名控件是否已滑出 */
    boolean signUpSlidOut;
    /**
     * The runnable is built once and reused, so repeated posts and removeCallbacksAndMessages all
     * refer to the same object.
     */
    private Runnable showSignUpRunnable;
    private void showSignUpDelayed() {
        if (signUpView == null || signUpView.getVisibility() != VISIBLE)
            return;

        if (showSignUpRunnable == null) {
            showSignUpRunnable = new Runnable() {
                @Override
                public void run() {
                    // If showAnim runs twice within 800ms, this runnable runs twice; the flag
                    // makes the second run return instead of replaying the slide.
                    if (!signUpSlidOut)
                        return;

                    signUpSlidOut = false;

                    // Slides from 46dp right back to the laid-out position over 300ms, reversing
                    // slideOutSignUp.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(signUpView, "translationX", ScreenUtils2.dip2px(46f), 0);
                    objectAnimator.setDuration(300);
                    objectAnimator.start();
                }
            };
        }

        handler.postDelayed(showSignUpRunnable, 800);
    }

    private void slideOutSignUp() {
        // Hidden children and an entry already slid out are skipped, so repeated hideAnim calls do
        // not restart the 46dp slide.
        if (signUpView == null || signUpView.getVisibility() != VISIBLE || signUpSlidOut)
            return;

        signUpSlidOut = true;

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this.signUpView, "translationX", 0, ScreenUtils2.dip2px(46f));
        objectAnimator.setDuration(300);
        objectAnimator.start();
    }

    /** 剩余金额控件是否已滑出 */
    boolean remainingSlidOut;

    /** 展示剩余金额控件的动画任务 */
    private Runnable showRemainingRunnable;

    private void showRemainingDelayed() {
        if (remainingAmountView == null || remainingAmountView.getVisibility() != VISIBLE)
            return;

        if (showRemainingRunnable == null) {
            showRemainingRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!remainingSlidOut)
                        return;

                    remainingSlidOut = false;

                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(remainingAmountView, "translationX", ScreenUtils2.dip2px(46f), 0);
                    objectAnimator.setDuration(300);
                    objectAnimator.start();
                }
            };
        }

        handler.postDelayed(showRemainingRunnable, 800);
    }

    private void slideOutRemaining() {
        // Same guard as slideOutSignUp: only a visible amount badge that has not slid out yet
        // moves, and the flag lets the delayed runnable bring it back.
        if (remainingAmountView == null || remainingAmountView.getVisibility() != VISIBLE || remainingSlidOut)
            return;

        remainingSlidOut = true;

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this.remainingAmountView, "translationX", 0, ScreenUtils2.dip2px(46f));
        objectAnimator.setDuration(300);
        objectAnimator.start();
    }


}
