/*
 * Shows the wallpaper guide screen as an ARouter-routed activity. It displays the app name, pulses
 * the confirm button, and tracks show, click and close events under table_wallpaper. Confirm
 * finishes the screen and opens the live-wallpaper picker with the injected type; close only
 * finishes. type comes from the intent's "type" extra through the generated injector.
 */
package com.quavafen.charge.module.dialog.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.charge.R;
import com.quavafen.stepaward.business.activity.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppInfoUtils;
import unnamed.EventTracker;
import unnamed.MainThreadExecutor;

@Route(path = "/wallpaper/guideFluit")
public class WallpaperSettingActivity extends BaseActivity {
    private ImageView appIcon;
    private TextView appNameView;

    private View closeView;
    private Button confirmButton;
    private View rootView;
    private Activity activity;
    private Context context;

    @Autowired
    int type = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        reportState("引导页展示");

        confirmButton = findViewById(R.id.btn_confirm_wall);
        closeView = findViewById(R.id.bt_close_1);
        rootView = findViewById(R.id.v_root);
        appNameView = findViewById(R.id.tv_app_name);
        String name = AppInfoUtils.getAppName(context, getPackageName());
        appNameView.setText(name);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("KRTAG", "onClick: comming.");
                // The activity is finished first and then used to start the picker;
                // requestWallpaperOfType also stores type statically for the wallpaper engine.
                finish();
                MyLwp.requestWallpaperOfType(activity, type);
                reportState("点击按钮");
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("KRTAG", "onClick: close");
                finish();
                reportState("关闭引导页");
            }
        });

        // Posting delays the pulse until after onCreate returns, so the button's pivot is read
        // later.
        MainThreadExecutor.postDelayed(new Runnable() {
            @Override
            public void run() {
                startPulseAnimation(confirmButton, 0.99f, 1.01f, 500);
            }
        }, 1);


    }


    /**
     * The pivot is given in absolute pixels at half the view's own pivot: with the default center
     * pivot and a 400 px wide button, pivotX 200 becomes 100. The scale swings from fromScale to
     * toScale and back forever, so one full cycle takes twice the duration, 1000 ms for 500.
     */
    private void startPulseAnimation(View targetView, float fromScale, float toScale, long duration) {
        if (targetView == null) {
            return;
        }
        Animation scaleAnim = new ScaleAnimation(
                fromScale, toScale,
                fromScale, toScale,
                targetView.getPivotX() / 2,
                targetView.getPivotY() / 2
        );
        scaleAnim.setDuration(duration);
        scaleAnim.setRepeatCount(Animation.INFINITE);
        scaleAnim.setRepeatMode(Animation.REVERSE);

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnim);
        targetView.startAnimation(animationSet);
    }

    private void reportState(String state) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("wallpaper_state", state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.getInstance(this).track("table_wallpaper", jsonObject);
    }

    /**
     * A BitmapDrawable returns the bitmap it already holds.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ALPHA_8);
        return bitmap;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallpaper_setting_dialog;
    }

    @Override
    protected void initViews() {

    }
}
