/*
 * Shows a popup whose picture, click target and analytics name all come from one JumpConfig,
 * tagged as the first or second popup by currentPopup. The static showUserUvValueDialog builds and
 * shows it, and getLayoutResource and init are the AnimationDialog hooks that supply the layout
 * and wire its views. Showing the popup, tapping close and tapping the image each report an
 * "activity_view" event through sensorsData. Popup 1 uses the state values "2", "4" and "3" for
 * these, and popup 2 uses "5", "7" and "6". The public static sensorsData overload is also called
 * by the login dialog, so it must stay static and keep its parameter order.
 */
package com.obraren.vipgift.main.main.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.vipgift.business.bean.JumpConfigs;
import com.obraren.vipgift.business.dialog.AnimationDialog;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.ImageLoader;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户uv价值弹窗
 *
 */

public class UserUVValueDialog extends AnimationDialog {

    /**
     * Supplies jsonImg and img for the picture, action for navigation and activityName for
     * analytics; init and the click handlers read it without a null check, so it must be non-null,
     * which the static factory ensures.
     */
    private JumpConfigs.JumpConfig jumpConfig;
    /**
     * 当前是第一个弹窗或者第二个弹窗
     * 1：第一个弹窗
     * 2：第二个弹窗
     */
    private int currentPopup;


    /**
     * Only stores the arguments; views are looked up later in init, after the layout exists.
     */
    public UserUVValueDialog(@NonNull Context context, JumpConfigs.JumpConfig jumpConfig, int currentPopup) {
        super(context);
        this.jumpConfig = jumpConfig;
        this.currentPopup = currentPopup;
    }

    /**
     * 显示用户uv价值弹窗，配置为空时不显示并返回null
     */
    public static UserUVValueDialog showUserUvValueDialog(Context context, JumpConfigs.JumpConfig jumpConfig, int currentPopup) {
        // A null config creates nothing and returns null, so callers must check the result before
        // using it.
        if (jumpConfig != null) {
            UserUVValueDialog qttAdvertsDialog = new UserUVValueDialog(context, jumpConfig, currentPopup);
            qttAdvertsDialog.show();

            return qttAdvertsDialog;
        }



        return null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_users_uv_value;
    }

    @Override
    protected void init() {

        // The back key closes the popup but a tap outside it does not, so the close icon or the
        // image is the usual way out.
        setCancelable(true);
        setCanceledOnTouchOutside(false);


        LottieAnimationView imageView = (LottieAnimationView) findViewById(R.id.iv_dialog);
        View close = findViewById(R.id.iv_close);

        // 广告弹窗显示
        ImageLoader.autoLoadImageJson(imageView, jumpConfig.jsonImg, jumpConfig.img);

        // The popup is dismissed before the event is sent; a currentPopup other than 1 or 2 sends
        // no activity event, but the auto-track click is still recorded.
        close.setOnClickListener(v -> {
            dismiss();
            if (currentPopup == 1) {
                sensorsData("点击关闭第一个弹窗", "4");
            } else if (currentPopup == 2) {
                sensorsData("点击关闭第二个弹窗", "7");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Navigation uses getContext() after dismiss(), so the target opens from the dialog's
        // context even though the window is gone.
        imageView.setOnClickListener(v -> {
            dismiss();
            NavigationUtils.navigation(jumpConfig.action, getContext());

            if (currentPopup == 1) {
                sensorsData("第一个弹窗点击", "3");
            } else if (currentPopup == 2) {
                sensorsData("第二个弹窗点击", "6");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The show event is sent when init runs, with "2" for the first popup and "5" for the
        // second.
        if (currentPopup == 1) {
            sensorsData("第一个弹窗展示", "2");
        } else if (currentPopup == 2) {
            sensorsData("第二个弹窗展示", "5");
        }
    }


    /**
     * Every event carries the fixed activity type "活动弹窗指引". A JSONException is only printed, so
     * that event is dropped and the caller carries on normally.
     */
    public static void sensorsData(String activityName, String activityState, String activityStateValue) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StatisticsKeys.ACTIVITY_TYPE, "活动弹窗指引");
            jsonObject.put(StatisticsKeys.NEW_ACTIVITY_NAME, activityName);
            jsonObject.put(StatisticsKeys.ACTIVITY_STATE, activityState);
            jsonObject.put(StatisticsKeys.ACTIVITY_STATE_VALUE, activityStateValue);
            SensorsDataAPI.sharedInstance().track("activity_view", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills in the activity name from jumpConfig, so callers pass only the state text and its
     * numeric code.
     */
    private void sensorsData(String activityState, String activityStateValue) {
        sensorsData(jumpConfig.activityName, activityState, activityStateValue);
    }

}
