/*
 * Shows an optional image banner on the lock screen, using a server config that is fetched each
 * time the view is attached. The banner is skipped if a click for its time range was already
 * recorded today, or if the config has no time range. While the banner is shown, its skip protocol
 * is held. Either a tap on the image or a later unlock through performPendingSkip launches that
 * protocol once and records the click for the day.
 */
package com.obraren.sceneadsdk.lockscreen.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.launch.ProtocolRouter;
import com.obraren.sceneadsdk.lockscreen.model.ExtraDisplayConfig;

import org.json.JSONObject;

import unnamed.ImageOptions;
import unnamed.LockScreenManager;

/**
 * 描述：额外展示控件
 */
public class ExtraDisplayView extends AppCompatImageView {

    private String skipProtocol, timeRange;
    /**
     * Set on detach so that config responses arriving afterwards are ignored.
     */
    private boolean released;

    public ExtraDisplayView(@NonNull Context context) {
        this(context, null);
    }

    public ExtraDisplayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        LockScreenManager.getNetController().requestExtraDisplayConfig(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleConfig(response);
            }

            private void handleConfig(JSONObject response) {
                if (released) {
                    return;
                }

                final ExtraDisplayConfig config = JSON.parseObject(response.toString(), ExtraDisplayConfig.class);
                if (config == null) {
                    return;
                }

                timeRange = config.getTimeRangeStr();
                // A click time recorded today for this time range keeps the banner hidden until
                // another day.
                boolean isGone = DateUtils.isToday(LockScreenManager.getPreferences().getClickTime(timeRange));
                config.setOpen(!isGone);

                if (isGone || TextUtils.isEmpty(timeRange)) {
                    return;
                }
                // Held for performPendingSkip until a tap or an unlock uses it.
                skipProtocol = config.getSkipProtocol();

                ImageLoader.getInstance().displayImage(config.getImgLink(), ExtraDisplayView.this, ImageOptions.getDefault());
                setOnClickListener(new OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // Cleared first so a following unlock does not launch the protocol a
                        // second time.
                        skipProtocol = null;
                        ProtocolRouter.launch(getContext(), config.getSkipProtocol());
                        if (getContext() instanceof Activity) {
                            ((Activity) getContext()).finish();
                        }

                        // Recording the click hides the banner for the rest of the day.
                        LockScreenManager.getPreferences().recordClickTime(timeRange);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        })
        .send();
    }

    public void performPendingSkip(){
        if (skipProtocol != null) {
            ProtocolRouter.launch(getContext(), skipProtocol);
            LockScreenManager.getPreferences().recordClickTime(timeRange);
            skipProtocol = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        released = true;
        super.onDetachedFromWindow();
    }

}
