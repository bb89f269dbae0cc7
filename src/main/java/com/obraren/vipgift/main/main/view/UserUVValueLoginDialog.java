/*
 * Shows a non-cancellable popup built from a drawable the caller passes in, with its jump target
 * looked up from UvDialogManager when the popup is shown. Tapping the image is the only way to
 * close it. When a config was found, the tap navigates to its action and logs "新用户进入首个活动" with
 * value "1" through UserUVValueDialog.sensorsData. Every tap also records a pop-click event
 * through OperationStatistics, and init records a pop-show event.
 */
package com.obraren.vipgift.main.main.view;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.vipgift.business.bean.JumpConfigs;
import com.obraren.vipgift.business.dialog.AnimationDialog;
import com.obraren.vipgift.business.statistics.OperationStatistics;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.R;

import unnamed.PopInfo;
import unnamed.UvDialogManager;

/**
 * 用户uv价值登录弹窗
 *
 */

public class UserUVValueLoginDialog extends AnimationDialog {

    /**
     * The image shown in the popup; it comes from the caller and is not taken from the config.
     */
    @DrawableRes
    private int resId;

    /**
     * May be null, because the static show does not check the lookup result; the click handler
     * checks it.
     */
    private JumpConfigs.JumpConfig jumpConfig;

    public UserUVValueLoginDialog(@NonNull Context context, JumpConfigs.JumpConfig jumpConfig, @DrawableRes int resId) {
        super(context);
        this.jumpConfig = jumpConfig;
        this.resId = resId;
    }


    /**
     * Unlike UserUVValueDialog, the popup is shown even when no config is found; the image tap
     * then only dismisses it and logs the click.
     */
    public static UserUVValueLoginDialog show(Context context, @DrawableRes int resId) {

        JumpConfigs.JumpConfig jumpConfig = UvDialogManager.getInstance().findCurrentUserUVValueDialogConfig();


        UserUVValueLoginDialog dialog = new UserUVValueLoginDialog(context, jumpConfig, resId);
        dialog.show();
        return dialog;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_users_uv_value_login;
    }

    @Override
    protected void init() {

        // Neither the back key nor an outside tap closes the popup, so it stays until the image is
        // tapped.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        ImageView imageView = findViewById(R.id.iv_dialog);
        imageView.setImageResource(resId);
        imageView.setOnClickListener(v -> {

            dismiss();
            // Stays null when there is no config, so the click event then carries a null action.
            String link = null;
            if (jumpConfig != null) {
                link = jumpConfig.action;
                NavigationUtils.navigation(jumpConfig.action, getContext());

                UserUVValueDialog.sensorsData(jumpConfig.activityName, "新用户进入首个活动", "1");
            }



            OperationStatistics.trackPopClick(makeClick(link));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });


        // Records the show once per init, with only the title set.
        OperationStatistics.trackPopShow(makeShow());
    }

    private PopInfo makeShow() {
        PopInfo info = new PopInfo();
        info.title = "领取新人奖励成功弹窗";
        return info;
    }

    /**
     * Uses the same title as the show event and adds the fixed button text and the navigated link,
     * so show and click events can be paired by title.
     */
    private PopInfo makeClick(String link) {
        PopInfo info = new PopInfo();
        info.title = "领取新人奖励成功弹窗";
        info.popButtonElement = "去赚更多";
        info.action = link;

        return info;
    }

}
