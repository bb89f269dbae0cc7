/*
 * Offers the same wallpaper guide as WallpaperSettingActivity in a full-screen, frameless
 * DialogFragment that back or an outside tap cannot cancel. It inflates the shared guide layout,
 * shows the app name, pulses the confirm button, and tracks show, click and close events. Confirm
 * dismisses the dialog and opens the live-wallpaper picker for type; close only dismisses.
 */
package com.quavafen.charge.module.dialog.wallpaper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quavafen.charge.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppInfoUtils;
import unnamed.EventTracker;
import unnamed.MainThreadExecutor;

public class WallpaperSettingDialog extends DialogFragment {
    private ImageView appIcon;
    private TextView appNameView;

    private View closeView;
    private Button confirmButton;
    private View rootView;

    /**
     * Only the one-argument constructor sets this. A fragment recreated by the system goes through
     * the no-arg constructor, so type is 0 there.
     */
    private int type = 0;

    public WallpaperSettingDialog() {
    }

    public WallpaperSettingDialog(int type) {
        this.type = type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_FRAME, android.R.style.Theme_NoTitleBar_Fullscreen);
        // Tracked in onCreate, so the show event is counted once per fragment creation, before the
        // view exists.
        reportState("引导页展示");

        // Leaves the two buttons as the only way to close the dialog.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallpaper_setting_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        confirmButton = view.findViewById(R.id.btn_confirm_wall);
        closeView = view.findViewById(R.id.bt_close_1);
        rootView = view.findViewById(R.id.v_root);
        appNameView = view.findViewById(R.id.tv_app_name);
        // getContext is non-null here because the fragment is attached while its view is being set
        // up.
        String name = AppInfoUtils.getAppName(getContext(), getContext().getPackageName());
        appNameView.setText(name);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("KRTAG", "onClick: comming.");

                dismiss();
                // Requires the host context to be an Activity, or the cast fails; the picker is
                // started for result from that activity.
                MyLwp.requestWallpaperOfType((Activity) getContext(), type);
                reportState("点击按钮");
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("KRTAG", "onClick: close");
                dismiss();
                reportState("关闭引导页");
            }
        });


        // Posted so the pulse starts after onViewCreated returns.
        MainThreadExecutor.postDelayed(new Runnable() {
            @Override
            public void run() {
                startPulseAnimation(confirmButton, 0.99f, 1.01f, 500);
            }
        }, 1);

    }

    /**
     * Scales about an absolute point at half the view's pivot: a 300x100 button with the default
     * pivot 150,50 scales about 75,25. The 500 ms duration with reverse repeat gives a 1000 ms
     * pulse that never stops on its own.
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

    /**
     * Uses getContext, so it must be called while the fragment is attached.
     */
    private void reportState(String state) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("wallpaper_state", state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.getInstance(getContext()).track("table_wallpaper", jsonObject);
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

}
