/*
 * Presenter that applies the stored lock screen style to its listener synchronously in start(). It
 * then requests fresh config and only stores the values, so they take effect at the next start.
 * stop() drops the listener, which makes both start() and a late response do nothing.
 */
package com.obraren.sceneadsdk.lockscreen.ui.activity;

import com.obraren.sceneadsdk.config.data.ConfigBean;
import com.obraren.sceneadsdk.core.SceneAdSdk;
import com.obraren.sceneadsdk.log.LogUtils;
import com.obraren.sceneadsdk.net.ResponseCallback;

import unnamed.ConfigController;
import unnamed.LockScreenManager;

public class LockScreenPresenterImpl implements LockScreenPresenter {

    private StyleListener styleListener;

    public LockScreenPresenterImpl(StyleListener styleListener) {
        this.styleListener = styleListener;
    }

    @Override
    public void start() {
        if (isDetached()) return;

        int specificStyle = LockScreenManager.getStyleConfig().getLockScreenStyle();
        // 0 means no style has been stored yet, so style 1 with the article style off is used. For
        // example, a stored style of 3 with article 1 gives style 3 with the article style on.
        if (specificStyle==0) {
            //未配置过 style 时，给默认值
            styleListener.onStyleChanged(1);
            LockScreenManager.getController().setArticleStyle(false);
        } else {
            styleListener.onStyleChanged(specificStyle);
            LockScreenManager.getController().setArticleStyle( LockScreenManager.getStyleConfig().getLockScreenArticle()==1 );
        }
        LogUtils.logd(LockScreenPresenterImpl.class.getSimpleName(), "cache style : " + specificStyle);


        //请求接口 获取最新的style值
        ConfigController.getInstance(SceneAdSdk.getApplication()).requestConfig(new ResponseCallback<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean configBean) {
                // The response only updates the stored config; the screen currently showing is not
                // restyled.
                if (isDetached() || configBean == null) return;
                LockScreenManager.getStyleConfig().setLockScreenStyle(configBean.getLockScreenStyle());
                LockScreenManager.getStyleConfig().setLockScreenArticle(configBean.getLockScreenArticle());
            }

            @Override
            public void onFail(String s) {

            }
        });
    }

    @Override
    public void stop() {
        styleListener = null;
    }

    private boolean isDetached() {
        return styleListener == null;
    }
}
