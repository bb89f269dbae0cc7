/*
 * Base lock screen activity that only sets itself up when the controller reports the lock screen
 * available, and finishes at once otherwise. Creation starts a priority notice monitor, forwards
 * every lifecycle step to the controller's callback, marks the controller as showing, uploads a
 * shown event and records the start time. Destruction reverses these and uploads how long the
 * screen stayed open. Touches mark the controller as not idle, and finishing marks it idle again.
 */
package com.obraren.sceneadsdk.lockscreen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.obraren.sceneadsdk.base.BaseActivity;
import com.obraren.sceneadsdk.lockscreen.utils.PriorityUtils;
import com.obraren.sceneadsdk.log.LogUtils;

import unnamed.LockScreenLifecycleCallback;
import unnamed.LockScreenManager;

public class BaseLockScreenActivity extends BaseActivity implements ActivityHost {

    public static final String tag = "LockScreen-Activity";
    /**
     * The intent extra is read in onCreate, and LSActivity passes the value on to its fragment
     * under this same key.
     */
    public static final String keyIsAutoOpen = "key_is_auto_open";

    private LockScreenLifecycleCallback lifecycleHandler;
    protected boolean autoOpen;

    private NoticeMonitor noticeMonitor;
    /**
     * Holds 0 until a show or a new intent sets it, which lets onDestroy tell whether a duration
     * should be reported.
     */
    private long startTime;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Restarts the timer, so the close event measures time since the latest intent rather than
        // since creation.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When unavailable, none of the fields below are set. The lifecycle methods then see a
        // null callback and skip it, and onDestroy skips the duration event because startTime is
        // still 0.
        if (LockScreenManager.getController().isLockScreenAvailable()) {

            // The monitor is always created here but only started when priority handling is
            // enabled; onDestroy calls stop() either way.
            noticeMonitor = new NoticeReceiverMonitor(this);
            if (PriorityUtils.isEnabled(this)) {
                noticeMonitor.start();
            }

            lifecycleHandler = LockScreenManager.getController().getLifecycleCallback();
            if (lifecycleHandler != null) {
                lifecycleHandler.onCreate();
            }

            LockScreenManager.getController().setShowing(true);

            Intent intent = getIntent();
            if (intent != null) {
                // autoOpen stays false when the intent or the extra is absent, and it is reported
                // with both the show and the close events.
                autoOpen = intent.getBooleanExtra(keyIsAutoOpen, false);
            }

            LockScreenManager.getStatistics().event("锁屏展示").autoOpen(autoOpen).upload();

            startTime = System.currentTimeMillis();

            LockScreenManager.getController().onShown();
        } else {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (lifecycleHandler != null) {
            lifecycleHandler.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (lifecycleHandler != null) {
            lifecycleHandler.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (lifecycleHandler != null) {
            lifecycleHandler.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (lifecycleHandler != null) {
            lifecycleHandler.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (noticeMonitor != null) {
            noticeMonitor.stop();
            noticeMonitor = null;
        }

        if (lifecycleHandler != null) {
            lifecycleHandler.onDestroy();
        }

        LockScreenManager.getController().setShowing(false);

        // For example, a start time of 10000 ms and a destroy at 25000 ms upload a duration of
        // 15000 ms.
        if (startTime > 0) {
            long lockScreenTime = System.currentTimeMillis() - startTime;
            LockScreenManager.getStatistics().autoOpen(autoOpen).duration(lockScreenTime).event("锁屏关闭").upload();
            LogUtils.logd(tag, "lockScreenTime : " + lockScreenTime);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //出现用户交互
        LockScreenManager.getController().setIdle(false);
        // The idle flag is cleared before dispatch on every touch, whether or not any view
        // consumes the event.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
        //finish 后 不算用户交互
        LockScreenManager.getController().setIdle(true);
    }

    @Override
    public void onLowPriorityClosed() {
        LogUtils.logd(tag, "优先级低了,被关闭了");
        // Goes through finish(), so the idle flag is set on this path too, and subclasses' finish
        // overrides also run.
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
