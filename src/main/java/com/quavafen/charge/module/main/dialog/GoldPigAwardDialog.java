/*
 * Dialog offering a reward claim alongside a banner ad, reporting the outcome as a quit_dialog
 * tracking event. The constructor inflates and binds the layout and starts the ad load into
 * mFlAdContainer. onClose handles the claim and give-up buttons. dismiss frees the ad, notifies
 * the listener's onDismiss once and, when neither button was used, reports a give-up. Of the
 * RewardListener methods, only onSign and onDismiss are called.
 */
package com.quavafen.charge.module.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavafen.charge.R;
import com.obraren.sceneadsdk.ad.listener.AdListener;
import com.obraren.sceneadsdk.core.AdWorker;
import com.obraren.sceneadsdk.core.AdWorkerParams;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SensorsTracker;

/**
 * 金猪退出对话框
 *
 */
public class GoldPigAwardDialog extends Dialog {
    /**
     * Either button sets this so dismiss does not report a second event. It stays false when the
     * dialog closes any other way, such as back or an outside tap.
     */
    private boolean rewarded = false;
    @BindView(R.id.fl_ad_container)
    FrameLayout mFlAdContainer;
    private AdWorker adController;
    private RewardListener listener;
    private Context context;

    public GoldPigAwardDialog(@NonNull Context context) {
        super(context, R.style.UpdateDialog);
        this.context = context;
        initView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.activity_gold_pig_dialog, null);
        setContentView(contentView);
        // Binding must precede loadAd, which passes mFlAdContainer to the ad worker.
        ButterKnife.bind(this);
        // 加载广告
        loadAd();
    }

    private void loadAd() {
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(mFlAdContainer);
        // The Activity cast means the dialog must be created with an Activity context.
        adController = new AdWorker((Activity) context, "55", adWorkerParams, new AdListener() {
            @Override
            public void onAdLoaded() {
                adController.show();
            }
        });
        adController.load();
    }

    private void setupWindow() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);

    }

    @OnClick({R.id.tv_gold_pig_reward_btn, R.id.tv_gold_pig_cancel_btn})
    public void onClose(View view) {
        // Example: tapping the claim button reports 立即领取 and calls onSign, and tapping cancel
        // reports 放弃领取. Both then dismiss with rewarded true, so each tap sends exactly one event.
        switch (view.getId()) {
            case R.id.tv_gold_pig_reward_btn:
                if (listener != null) {
                    listener.onSign();
                }
                reportDialogEvent("立即领取");
                rewarded = true;
                break;
            case R.id.tv_gold_pig_cancel_btn:
                reportDialogEvent("放弃领取");
                rewarded = true;
                break;
        }
        dismiss();
    }

    public void setListener(RewardListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (adController != null){
            adController.destroy();
            adController = null;
        }
        if (listener != null) {
            listener.onDismiss();
            // Nulling the listener keeps a repeated dismiss from calling onDismiss twice.
            listener = null;
        }
        // Covers closes that bypass the buttons; since Dialog.cancel ends in dismiss, a back press
        // also lands here.
        if (!rewarded) {
            reportDialogEvent("放弃领取");
        }
    }

    public static void reportDialogEvent(String dialogState) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("dialog_state", dialogState);
            jsonObject.put("dialog_type", "金猪退出");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tracking runs outside the try, so an event is sent even if adding a field failed.
        SensorsTracker.track2("quit_dialog", jsonObject);
    }
}
