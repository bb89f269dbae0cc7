package com.obraren.vipgift.main.main;

import org.greenrobot.eventbus.EventBus;

/**
 * 主界面上的浮层（弹窗）：同一时间只显示一个。浮层显示时，首页的弹窗层等待，
 * 浮层消失后发出 {@link LayerEvent}，等待的一方再展示。
 */
public class FloatingViewManager {

    private static final FloatingViewManager sInstance = new FloatingViewManager();

    /** 浮层消失 */
    public static class LayerEvent {
    }

    private boolean mVisible;
    /** 因浮层显示而等待的弹窗层 */
    private boolean mCoverLayerWaiting;

    public static FloatingViewManager getInstance() {
        return sInstance;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
        if (!visible) {
            mCoverLayerWaiting = false;
            EventBus.getDefault().post(new LayerEvent());
        }
    }

    public boolean isVisible() {
        return mVisible;
    }

    public boolean isWaitMapIsNull() {
        return !mCoverLayerWaiting;
    }

    /** 没有浮层时弹窗层可以展示，否则等待浮层消失 */
    public boolean showCoverLayerDialog() {
        if (mVisible) {
            mCoverLayerWaiting = true;
            return false;
        }
        return true;
    }
}
