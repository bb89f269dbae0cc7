/*
 * Full-screen overlay with a Lottie gold icon, shown on an Activity that was opened from a push
 * carrying the sendingGoldenBeans flag. checkShow reads the launch Intent and posts showOnActivity
 * onto the content view. showOnActivity reuses an overlay already tagged with the push's arrive id
 * or adds a new one, and in both cases grants coins through GoldCoinManager. The Intent flag is
 * shared state: sendGoldCoin clears it, so a later checkShow on the same Intent does nothing.
 * Tapping the icon opens PushClickSendGoldDialog, and closing that dialog hides the overlay.
 */
package com.obraren.vipgift.main.main.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.BarUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.main.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.GoldCoinManager;

public class PushClickSendGoldView extends FrameLayout {
    public static final String PUSH_ARRIVE_ID = "pushArriveId";
    public static final String SENDING_GOLDEN_BEANS = "sendingGoldenBeans";
    /**
     * Passed unchanged as the first argument to GoldCoinManager.addCoin.
     */
    private static final int GOLD_COIN_COUNT = 10066;

    public PushClickSendGoldView(@NonNull Context context) {
        this(context, null);
    }

    public PushClickSendGoldView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PushClickSendGoldView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    public static void checkShow(Activity activity) {
        Intent intent = activity.getIntent();
        if(intent != null) {
            // These literal keys match the SENDING_GOLDEN_BEANS and PUSH_ARRIVE_ID constants; a
            // missing flag reads as false.
            if(intent.getBooleanExtra("sendingGoldenBeans", false)) {
                String arriveId = intent.getStringExtra("pushArriveId");
                // Without an arrive id, every such push shares one fixed tag, so they all find and
                // reuse the same overlay in a content view.
                if(TextUtils.isEmpty(arriveId)) {
                    arriveId = "PushClickSendGoldView_sendingGoldenBeans";
                }
                View content = activity.findViewById(android.R.id.content);
                if(content instanceof ViewGroup) {
                    String finalArriveId = arriveId;
                    // Posting defers the work to the content view's message queue, after the
                    // current main-thread work; finalArriveId exists because the lambda needs an
                    // effectively final copy.
                    content.post(() -> showOnActivity(content, finalArriveId, intent, activity));
                }
            }
        }
    }

    private static void showOnActivity(View content, String arriveId, Intent intent, Activity activity) {
        // Reuse the view already added for this push, if any
        PushClickSendGoldView find = (PushClickSendGoldView)content.findViewWithTag(arriveId);
        if(find != null) {
            // The flag is read again because it may have been cleared between checkShow and this
            // run; a reused overlay is shown again only while the flag is still set.
            if(intent.getBooleanExtra("sendingGoldenBeans", false)) {
                find.setVisibility(View.VISIBLE);
                PushClickSendGoldView.sendGoldCoin(intent);
            }
            return;
        }
        find = new PushClickSendGoldView(activity);
        find.setTag(arriveId);
        ((ViewGroup)content).addView(find, new FrameLayout.LayoutParams(-1, -1));
        // After being added at full size (-1 is MATCH_PARENT), the overlay is raised above the
        // other children of the content view.
        find.bringToFront();
        PushClickSendGoldView.sendGoldCoin(intent);
    }

    private static void sendGoldCoin(Intent intent) {
        // Consume the flag so the coins are only granted once
        intent.putExtra("sendingGoldenBeans", false);
        GoldCoinManager.getIns(com.obraren.vipgift.business.utils.AppContextHolder.getApplicationContext()).addCoin(GOLD_COIN_COUNT, -1, null, new SendCoinCallback());
    }

    private void initView() {
        inflate(this.getContext(), R.layout.view_push_click_send_gold, this);
        LottieAnimationView lottieView = (LottieAnimationView) this.findViewById(R.id.lav_gold);
        lottieView.setFailureListener(new LottieFailureListener(this));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lottieView.getLayoutParams();
        // The top margin equals the status bar height, so the icon sits just below the status bar.
        params.topMargin = BarUtils.getStatusBarHeight();
        lottieView.setLayoutParams(params);
        lottieView.setOnClickListener(v -> onIconClick(v));
    }

    @SensorsDataInstrumented
    private void onIconClick(View v) {
        PushClickSendGoldDialog dialog = new PushClickSendGoldDialog(this.getContext());
        // Not cancelable, so back and outside taps don't close it, which leaves its buttons as the
        // way out.
        dialog.setCancelable(false);
        // Any dismissal hides this overlay with GONE, but it stays attached, so showOnActivity can
        // find it by tag and make it visible again.
        dialog.setOnDismissListener(di -> onDialogDismiss(di));
        dialog.show();
        try {
            JSONObject properties = new JSONObject();
            properties.put("$element_content", "推送赠现金豆图标");
            SensorsDataAPI.sharedInstance().track("$AppClick", properties);
        } catch(JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onDialogDismiss(DialogInterface dialog) {
        this.setVisibility(View.GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
