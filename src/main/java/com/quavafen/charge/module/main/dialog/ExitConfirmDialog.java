/*
 * Exit-confirmation dialog that shows a banner ad and three actions, reports each choice as an
 * exit_window tracking event and relays it to an optional RewardListener. The constructor inflates
 * and binds the layout and immediately starts the ad load. onCreate sizes the window and blocks
 * outside taps, and onBackPressed is empty, so the dialog closes only through its buttons or a
 * direct dismiss call. dismiss releases the ad and fires the listener's onDismiss once before
 * dropping the listener.
 */
package com.quavafen.charge.module.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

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
 * 确认退出弹框
 *
 */

public class ExitConfirmDialog extends Dialog {

    /**
     * Held so dismiss can destroy the ad; it is null after dismissal.
     */
    private AdWorker adController;
    private RewardListener listener;
    private boolean confirmed = false;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.iv_exit_img)
    ImageView ivExitImg;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ad_container)
    ViewGroup ad_container;
    private Context context;

    public ExitConfirmDialog(@NonNull Context context) {
        super(context, R.style.UpdateDialog);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_exit_confirm, null);
        setContentView(contentView);
        // Binding comes before the ad load because loadAd hands ad_container to the ad worker, and
        // that field is null until bound.
        ButterKnife.bind(this);
        // 加载广告
        loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        // Together with the empty onBackPressed, this leaves the three buttons as the user's only
        // way out.
        setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.iv_close,
            R.id.btn_cancel,
            R.id.btn_sign})
    public void onClose(View view) {
        // Listener callbacks run before dismiss, so onSign or onCancel precede onDismiss. For
        // example, tapping btn_sign reports 去领取, calls onSign, and then dismiss calls onDismiss.
        // The close icon only reports and calls neither.
        switch (view.getId()) {
            case R.id.iv_close:
                reportExitEvent("关闭");
                break;
            case R.id.btn_cancel:
                confirmed = true;
                if (listener != null) {
                    listener.onCancel();
                }
                reportExitEvent("残忍离开");
                break;
            case R.id.btn_sign:
                reportExitEvent("去领取");
                if (listener != null) {
                    listener.onSign();
                }
                confirmed = true;
                break;

        }
        dismiss();
    }

    private void loadAd() {
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(ad_container);
        // The cast requires the dialog to be built with an Activity context; any other Context
        // throws ClassCastException here.
        adController = new AdWorker((Activity) context, "55", adWorkerParams, new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown as soon as it loads, into the banner container set above.
                adController.show();
            }
        });
        adController.load();
    }

    public void setListener(RewardListener listener) {
        this.listener = listener;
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

    @Override
    public void dismiss() {
        super.dismiss();
        // Destroying and nulling the worker makes repeated dismiss calls skip this step.
        if (adController != null) {
            adController.destroy();
            adController = null;
        }
        if (listener != null) {
            listener.onDismiss();
            // Clearing the listener after onDismiss means a second dismiss call does not notify it
            // again.
            listener = null;
        }
        if (confirmed) {
        }
    }

    @Override
    public void onAttachedToWindow() {
        Window window = getWindow();
        // Marks the window as drawing the system bar backgrounds itself, and this is set before
        // the base attach logic runs.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        super.onAttachedToWindow();
    }

    @Override
    public void onBackPressed() {
        //不再执行此函数
    }

    /**
     * 上报埋点数据
     */
    public static void reportExitEvent(String param) {
        JSONObject jsonObject = new JSONObject();
        // track2 sits inside the try, so if building the JSON fails no event is sent.
        try {
            jsonObject.put("window_type", "");
            jsonObject.put("window_event", param);
            SensorsTracker.track2("exit_window", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
