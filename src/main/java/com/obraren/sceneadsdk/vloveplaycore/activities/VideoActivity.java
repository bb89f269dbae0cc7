/*
 * Shows a video ad whose data and listener are taken from static getters on VLovePlayAdViewHandle,
 * not from the launching intent. onCreate sets up the window, inflates the layout and then calls
 * initVideo, which reads both values, releases them on the handle and puts a VLovePlayAdView into
 * the root layout. The activity calls finish only when the ad view reports that it closed or when
 * no ad data is available, because the back key does nothing here.
 */
package com.obraren.sceneadsdk.vloveplaycore.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.sceneadsdk.log.LogUtils;
import com.obraren.sceneadsdk.vloveplaycore.R;
import com.obraren.sceneadsdk.vloveplaycore.VLovePlayAdViewHandle;
import com.obraren.sceneadsdk.vloveplaycore.beans.VLovePlayerAdResponse;
import com.obraren.sceneadsdk.vloveplaycore.views.VLovePlayAdView;

import unnamed.LoadNativeAdListener;

/**
 * 视频播放页
 */
public class VideoActivity extends AppCompatActivity {

	public static final String KEY = "key";

	private LoadNativeAdListener mLoadNativeAdListener;
	private VLovePlayerAdResponse mAdData;

	private ViewGroup mRootView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupWindow();
		setContentView(R.layout.vloveplay_ad_video);
		mRootView = findViewById(R.id.root);
		initVideo();
	}

	private String mListenerKey;
	/**
	 * Both getters must run before releaseVideoParams so their values are kept in fields. If the
	 * data is missing, the listener (when there is one) gets onVideoFail and the page closes
	 * before any view is built.
	 */
	private void initVideo() {
		mRootView.removeAllViews();

		mLoadNativeAdListener = VLovePlayAdViewHandle.getVideoListener();
		mAdData = VLovePlayAdViewHandle.getVideoAdData();
		VLovePlayAdViewHandle.releaseVideoParams();

		if (mAdData == null) {
			LogUtils.logi(null, "获取视频数据失败");
			if (mLoadNativeAdListener != null) {
				mLoadNativeAdListener.onVideoFail("获取视频数据失败");
			}
			finish();
			return;
		}


		VLovePlayAdView adView = new VLovePlayAdView(this);
		adView.setAdData(mAdData, mLoadNativeAdListener);

		// A null listener does not stop the ad from showing; it is passed to setAdData as it is,
		// and the gap is only logged.
		if (mLoadNativeAdListener == null) {
			LogUtils.logi(null, "监听为空，将无法接收操作回调");
			LogUtils.logi(null, "监听为空，将无法接收操作回调");
		}

		// The root is emptied before finish, so the ad view is detached from the layout as soon as
		// it reports that it closed.
		adView.setOnVideoClosedListener(() -> {
			if (mRootView != null) {
				mRootView.removeAllViews();
			}
			finish();
		});
		// 格式 42 的广告居中显示，高度自适应
		if (mAdData.getData().getFormat() == 42) {
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.CENTER;
			mRootView.addView(adView, layoutParams);
		} else {
			// Any other format is added with the root's default layout params instead of the
			// centred wrap-content ones.
			mRootView.addView(adView);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void onBackPressed() {
		//禁止禁用返回键，必须点击视频窗口里的关闭按钮关闭页面
	}

	/**
	 * API 21 and up make only the navigation bar translucent and paint the status bar transparent.
	 * API 19 and 20 set translucent flags on both bars. Below 19 no bar flags are set, and every
	 * level gets keep-screen-on.
	 */
	private void setupWindow() {
		if (Build.VERSION.SDK_INT >= 19) {
			if (Build.VERSION.SDK_INT >= 21) {
				Window window = getWindow();
				WindowManager.LayoutParams attributes = window.getAttributes();
				attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
				window.setAttributes(attributes);
				getWindow().setStatusBarColor(Color.TRANSPARENT);
			} else {
				Window window = getWindow();
				WindowManager.LayoutParams attributes = window.getAttributes();
				attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
				window.setAttributes(attributes);
			}
		}
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

}
