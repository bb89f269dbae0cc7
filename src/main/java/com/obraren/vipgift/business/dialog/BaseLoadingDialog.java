/*
 * Non-cancelable loading dialog that plays business_loading_dialog_anim on its indicator view. The
 * window spans the full screen width and the screen height less 70dp, offset by 70dp on y. The
 * animation is restarted on each show, and the view is shown in onStart and hidden in onStop.
 */
package com.obraren.vipgift.business.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.R;

public class BaseLoadingDialog extends AlertDialog {

    private View progressView;

    public BaseLoadingDialog(Context context) {
        super(context, R.style.business_loading_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setContentView(R.layout.business_loading_dialog_layout);
        progressView = findViewById(R.id.animationView);
        progressView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.business_loading_dialog_anim));
        progressView.getAnimation().start();
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        wl.width = dm.widthPixels;
        // Example: with a 1920px-tall screen and dip2px(70f) returning 210, the window is 1710px
        // tall and offset 210px on y.
        wl.height = dm.heightPixels - ScreenUtils2.dip2px(70f);
        wl.y = ScreenUtils2.dip2px(70f);
        window.setAttributes(wl);
        // Back presses and outside taps cannot cancel it, so callers must call dismiss().
        this.setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        // The view is null until the first show runs onCreate. That first show therefore loads the
        // animation twice, and later shows restart it here because onCreate does not run again.
        if (progressView != null) {
            progressView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.business_loading_dialog_anim));
            progressView.getAnimation().start();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onStart() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (progressView != null) {
            progressView.setVisibility(View.INVISIBLE);
        }
        super.onStop();
    }
}
