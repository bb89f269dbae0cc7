/*
 * Full-screen activity that shows one AdTalk video ad. On creation it sets up a translucent window
 * that keeps the screen on, inflates its layout, and takes the ad data and listener from
 * VideoParamsHolder, which are released right after they are read. An AdTalkView renders the ad
 * and reports to the listener. When the view signals that it is closed, the activity clears its
 * root and finishes. Back presses are ignored, so the close signal is the way out.
 */
package com.obraren.sceneadsdk.adtalkcore.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.sceneadsdk.adtalkcore.R;
import com.obraren.sceneadsdk.adtalkcore.VideoParamsHolder;
import com.obraren.sceneadsdk.adtalkcore.beans.AdTalkResponse;
import com.obraren.sceneadsdk.adtalkcore.views.AdTalkView;
import com.obraren.sceneadsdk.log.LogUtils;

import unnamed.LoadNativeAdListener;

public class VideoActivity extends AppCompatActivity {

    public static final String KEY = "key";

    private ViewGroup mRootView;
    private LoadNativeAdListener mLoadNativeAdListener;
    private AdTalkResponse mAdData;
    private String mListenerKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupWindow();

        setContentView(R.layout.adtalk_ad_video);

        mRootView = findViewById(R.id.root);

        initVideo();
    }

    private void initVideo() {
        // Removes any views left from an earlier setup before the new ad view is added.
        mRootView.removeAllViews();

        mLoadNativeAdListener = VideoParamsHolder.getVideoListener();

        mAdData = VideoParamsHolder.getVideoAdData();
        // Once released, a later launch without new parameters sees null data and finishes at
        // once.
        VideoParamsHolder.releaseVideoParams();

        // When data is missing, a failure is reported to the listener if there is one, and the
        // activity closes without showing anything.
        if (mAdData == null) {
            LogUtils.logi(null, "获取视频数据失败");
            if (mLoadNativeAdListener != null) {
                mLoadNativeAdListener.onVideoFail("获取视频数据失败");
            }

            finish();
            return;
        }

        AdTalkView adTalkView = new AdTalkView(this);
        adTalkView.setAdData(mAdData, mLoadNativeAdListener);
        // A null listener is still allowed: the view is set up and shown, but no callbacks reach
        // the caller.
        if (mLoadNativeAdListener == null) {
            LogUtils.logi(null, "监听为空，将无法接收操作回调");
            LogUtils.logi(null, "监听为空，将无法接收操作回调");
        }
        adTalkView.setOnVideoClosedListener(() -> {

            if (mRootView != null) {
                mRootView.removeAllViews();
            }
            finish();
        });
        mRootView.addView(adTalkView);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        //禁止返回事件
    }

    private void setupWindow() {
        // API 19 and up get translucent system bars; older versions keep the default window decor,
        // while the screen-on flag below applies on every version.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                //21表示5.0
                Window window = getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                final int flagTranslucentNavigation = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                attributes.flags |= flagTranslucentNavigation;
                window.setAttributes(attributes);


                // From API 21 the status bar is made transparent by colour instead of by the
                // translucent-status flag used in the branch below.
                getWindow().setStatusBarColor(Color.TRANSPARENT);

            } else {
                //19表示4.4
                //虚拟键盘也透明
                Window window = getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                final int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                final int flagTranslucentNavigation = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                attributes.flags |= flagTranslucentStatus;
                attributes.flags |= flagTranslucentNavigation;
                window.setAttributes(attributes);
            }
        }

        // Keeps the screen from dimming while the video plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
