/*
 * A transparent, centred dialog that shows either a charging or an unplugged status with an
 * estimate, loads a banner ad as its views are bound, and reports close clicks to SensorsTracker.
 * onCreate inflates the layout, binds the views, starts the ad load and then sizes the window.
 * showChargeState fills the views and stores the state, so it needs the dialog to have been
 * created first or its view fields are still null. The close listener reads the state that
 * showChargeState last stored.
 */
package com.quavafen.charge.module.charge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavafen.charge.R;
import com.obraren.sceneadsdk.core.AdWorker;
import com.obraren.sceneadsdk.core.AdWorkerParams;
import com.obraren.sceneadsdk.ad.listener.AdListener;
import com.youbale.chargelibrary.utils.ChargeUtils;

import java.util.Locale;

import unnamed.SensorsTracker;

public class ChargeHelperDialog extends Dialog {

    private Context context;

    private ImageView closeBtn;
    private ImageView topImg;

    private TextView chargeTimeView;
    private TextView titleView;
    private TextView contentView;
    private TextView surplusChargeView;
    private FrameLayout adContainer;

    private Activity activity;
    private AdWorker adWorker;

    /**
     * Holds the last state passed to showChargeState. It is false until then, so closing before
     * any call is tracked as the unplugged case.
     */
    private boolean charging;

    public ChargeHelperDialog(Activity context) {
        super(context, R.style.DialogTransparentTheme);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_charge_helper);
        bindViews();
        setWindowLayout();
    }

    private void bindViews() {
        closeBtn = findViewById(R.id.iv_close_btn);
        topImg = findViewById(R.id.iv_top_img);
        chargeTimeView = findViewById(R.id.tv_charge_time);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        adContainer = findViewById(R.id.fl_ad_layout);

        surplusChargeView = findViewById(R.id.tv_surplus_charge);

        Typeface typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        titleView.setTypeface(typeface);

        // This runs after adContainer is bound, because loadAd hands that container to the ad
        // params as the banner container.
        loadAd();

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (charging) {
                    SensorsTracker.trackChargeWindow("充电", "点X关闭");
                } else {
                    SensorsTracker.trackChargeWindow("拔电", "点X关闭");
                }
                ChargeHelperDialog.this.dismiss();
            }
        });
    }

    /**
     * 根据充电状态刷新弹窗内容
     *
     * @param charged  true, 充电; false, 停止充电
     * @param leftTime 电量百分比
     */
    public void showChargeState(boolean charged, int leftTime) {
        this.charging = charged;

        //拔电  低电量 判断
        int level = ChargeUtils.getBatteryLevel(getContext()); //  最新电量
        // The battery level read above only picks the unplugged image; every text below is
        // computed from leftTime instead.
        if (charged) {
            Glide.with(getContext()).asGif().load(Integer.valueOf(R.mipmap.icon_charge_dialog_type_gif)).into(topImg);

            titleView.setText("您已连接电源");
            contentView.setText("预计充满还需: ");
            findViewById(R.id.tv_surplus_charge).setVisibility(View.GONE);


            // Scales 120 down by the percent and truncates the result; leftTime 40 gives 120 - 48
            // = 72.
            chargeTimeView.setText("" + (int) (120.0F - leftTime / 100.0F * 120.0F));
        } else {

            // One image is chosen per level range. A level of 0 or above 100 matches no range, so
            // topImg keeps whatever it showed before.
            if (level > 0 && level <= 10) {
                topImg.setImageResource(R.mipmap.icon_charge_quantity_0_10);
            }
            if (level > 10 && level <= 20) {
                topImg.setImageResource(R.mipmap.icon_charge_quantity_11_20);
            }
            if (level > 20 && level <= 40) {
                topImg.setImageResource(R.mipmap.icon_charge_quantity_21_40);
            }
            if (level > 40 && level <= 60) {
                topImg.setImageResource(R.mipmap.icon_charge_quantity_41_60);
            }
            if (level > 60 && level <= 80) {
                topImg.setImageResource(R.mipmap.icon_charge_quantity_61_80);
            }
            if (level > 80 && level <= 100) {
                topImg.setImageResource(R.mipmap.icon_charge_quantity_81_100);
            }


            titleView.setText("您已断开电源");
            contentView.setText("预计可使用: ");
            TextView tvSurplus = findViewById(R.id.tv_surplus_charge);
            tvSurplus.setVisibility(View.VISIBLE);
            // The %% prints a literal percent sign, so leftTime 40 is shown as "40%".
            tvSurplus.setText(String.format(Locale.CHINA, "%d%%", Integer.valueOf(leftTime)));
            // Scales 1440 by the percent and truncates the result; leftTime 40 gives 576.
            chargeTimeView.setText("" + (int) (leftTime / 100.0F * 1440.0F));

        }
    }


    private void setWindowLayout() {
        Window window = getWindow();
        // getWindow can return null, and in that case the layout from the theme is left unchanged.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    private void loadAd() {
        AdWorkerParams adWorkerParams = new AdWorkerParams();

        adWorkerParams.setBannerContainer(adContainer);

        adWorker = new AdWorker(activity, "1998", adWorkerParams, new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shows the ad as soon as it has loaded, inside the banner container set on the
                // params above.
                adWorker.show();
            }

            @Override
            public void onAdClosed() {

            }
        });

        adWorker.load();
    }
}
