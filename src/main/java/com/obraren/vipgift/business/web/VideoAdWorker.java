package com.obraren.vipgift.business.web;

import android.app.Activity;

import com.obraren.sceneadsdk.ad.listener.AdListener;
import com.obraren.sceneadsdk.core.AdWorker;
import com.obraren.sceneadsdk.core.AdWorkerParams;

/**
 * 激励视频广告：预加载后展示，播放时带奖励提示
 */
public class VideoAdWorker extends AdWorker {

    private String mTip;
    private String mTipIcon;

    public VideoAdWorker(Activity activity, String position, AdWorkerParams params, AdListener listener) {
        super(activity, position, params, listener);
    }

    /** 视频播放时的奖励提示文字和图标 */
    public void openADTip(String tip, String icon) {
        mTip = tip;
        mTipIcon = icon;
    }

    public void preLoad() {
        load();
    }
}
