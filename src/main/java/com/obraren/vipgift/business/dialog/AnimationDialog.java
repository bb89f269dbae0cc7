/*
 * Base dialog that fills the screen, plays an in-animation on each start and an out-animation
 * before closing. Subclasses give the layout through getLayoutResource and set up views in init,
 * which onCreate calls last. dismiss() only starts the out-animation. super.dismiss() is reached
 * through callDismiss when there is no view or no animation, or through dismissNoAnimation;
 * otherwise it is left to the listener attached to the out-animation.
 */
package com.obraren.vipgift.business.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

import com.obraren.vipgift.business.R;

import unnamed.DialogAnimationUtils;

/**
 * @description: 带有一些简单动画的弹窗基类
 */
public abstract class AnimationDialog extends AppCompatDialog {

    protected ViewGroup mDialogView;

    /**
     * 进出动画
     */
    @Nullable
    private AnimationSet mAnimIn;
    @Nullable
    private AnimationSet mAnimOut;

    /**
     * These mirror the dialog's cancel settings for the empty-space tap handler. Change them only
     * through setCancelable and setCanceledOnTouchOutside, which keep them in step.
     */
    protected boolean mOnCancelable = true;
    protected boolean mCanceledOnTouchOutside = true;


    public AnimationDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both getters run inside the constructor, so an override sees its subclass's fields
        // before their initialisers have run.
        mAnimIn = getInAnimation();
        mAnimOut = getOutAnimation();
        initAnimListener();
    }

    public AnimationDialog(@NonNull Context context) {
        this(context, R.style.common_animation_dialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Content is set before super.onCreate and before the window lookups below, so
        // android.R.id.content already holds the layout.
        setContentView(getLayoutResource());


        if (getWindow() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            // MATCH_PARENT makes the window cover the screen, so taps around the layout land on
            // the content frame rather than outside the window.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
            mDialogView.setPadding(0, 0, 0, 0);

            //阻隔点击
            for (int i = 0; i < mDialogView.getChildCount(); i++) {
                // Clickable children consume their own taps, so only taps on bare frame space
                // reach the cancel handler.
                mDialogView.getChildAt(i).setClickable(true);
            }

            //设置点击空白处关闭弹窗
            mDialogView.setOnClickListener(new AnimationDialog$1(this));
        }


        //点击外部的处理
        super.onCreate(savedInstanceState);
        // Reapplied after super.onCreate so the framework matches the stored flag.
        setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        setOnCancelListener(new DialogCancelListener(this));
        init();
    }

    protected abstract int getLayoutResource();

    protected abstract void init();


    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        mCanceledOnTouchOutside = cancel;
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        mOnCancelable = flag;
        if (!flag) {
            // A non-cancelable dialog also ignores empty-space taps; the framework's own
            // outside-touch setting is not changed here.
            mCanceledOnTouchOutside = false;
        }
    }

    @Nullable
    protected AnimationSet getInAnimation() {
        return DialogAnimationUtils.getCenterScaleInAnimation(getContext());
    }

    @Nullable
    protected AnimationSet getOutAnimation() {
        return DialogAnimationUtils.getCenterScaleOutAnimation(getContext());
    }

    private void initAnimListener() {
        if (mAnimOut != null) {
            mAnimOut.setAnimationListener(new NewComerSpikeView(this));
        }
    }

    protected void callDismiss() {
        super.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation();
    }

    @Override
    public void dismiss() {
        dismissWithAnimation();
    }

    /**
     * 执行弹窗进入动画
     */
    private void startWithAnimation() {
        if (mDialogView != null && mAnimIn != null) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * 不带动画dismiss
     */
    public void dismissNoAnimation() {
        callDismiss();
    }

    /**
     * 执行弹窗退场动画
     */
    private void dismissWithAnimation() {
        if (mDialogView != null) {
            if (mAnimOut != null) {
                // callDismiss is not called on this path; closing the dialog rests on the listener
                // set in initAnimListener.
                mDialogView.startAnimation(mAnimOut);
            } else {
                callDismiss();
            }
        } else {
            callDismiss();
        }
    }

}
