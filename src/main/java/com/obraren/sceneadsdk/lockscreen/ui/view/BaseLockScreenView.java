/*
 * Provides the shared behaviour of the lock-screen layouts. After inflation it binds the clock,
 * date, battery, shortcut and sign-entry views, fills them in, and routes touches to a
 * TouchHandler. As an IScrollView it exposes the dial and camera buttons as swipe targets, and it
 * turns a finished swipe into opening the dialer, opening the camera, or unlocking. Subclasses
 * extend bindViews and setupViews, which must call super and run in that order. A news fragment
 * can be added once through the FragmentManager given to setFragmentManager.
 */
package com.obraren.sceneadsdk.lockscreen.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.lockscreen.ui.fragment.LockScreenNewsFragment;
import com.obraren.sceneadsdk.lockscreen.utils.HorizontalTouchHelper;
import com.obraren.sceneadsdk.news.home.data.NewsHomeDataBean;
import com.obraren.sceneadsdk.sign_fuli.SceneSdkSignFuliActivity;
import com.obraren.sceneadsdk.util.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.ActivityLauncher;
import unnamed.LockScreenCallback;
import unnamed.LockScreenListener;
import unnamed.LockScreenManager;
import unnamed.NewsLoadCallback;
import unnamed.NewsLoader;

public abstract class BaseLockScreenView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener, IScrollView, ScrollActionListener {
    /**
     * Idle window used by isScrollLocked: more than 2000 ms since lastTouchTime locks scrolling.
     */
    protected static final long IDLE_TIMEOUT_MS = 2 * 1000;

    protected LockScreenListener listener;
    private final TouchHandler touchHandler;
    protected HorizontalTouchHelper.SwipeListener touchHorizontalListener;

    protected TextView timeText;
    protected TextView dateText;
    protected ImageView batteryIcon;
    protected TextView batteryPercentText;

    protected ImageView phoneCallButton;
    protected ImageView photoButton;

    protected ImageView menuButton;

    /**
     * Set once the news fragment has been added; any non-null value blocks further news loads.
     */
    private FragmentTransaction pendingTransaction;
    private FragmentManager fragmentManager;

    protected long lastTouchTime = 0;
    protected boolean adLoaded = false;

    protected float batteryLevel;
    protected ExtraDisplayView extraDisplay;

    public BaseLockScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchHandler = new TouchHandler(this);
    }

    public void setListener(LockScreenListener listener) {
        this.listener = listener;
    }

    public void setTouchHorizontalListener(HorizontalTouchHelper.SwipeListener touchHorizontalListener) {
        this.touchHorizontalListener = touchHorizontalListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views are bound before setup because setupViews reads them.
        bindViews();
        setupViews();
    }

    @CallSuper
    protected void bindViews() {
        timeText = findViewById(R.id.lock_screen_time);
        dateText = findViewById(R.id.lock_screen_date);
        batteryIcon = findViewById(R.id.battery_icon);
        batteryPercentText = findViewById(R.id.battery_percent);
        phoneCallButton = findViewById(R.id.lock_screen_phone_call);
        photoButton = findViewById(R.id.lock_screen_take_photo);
        menuButton = findViewById(R.id.lock_screen_menu);

        extraDisplay = findViewById(R.id.extraDisplayView);
    }

    @CallSuper
    protected void setupViews() {
        setOnTouchListener(this);
        // Starts the idle clock that isScrollLocked measures against.
        lastTouchTime = System.currentTimeMillis();

        if (LockScreenManager.getInstance().isSignEntryEnabled()){
            View signEnter = findViewById(R.id.sign_enter);
            if (signEnter != null) {
                signEnter.setVisibility(VISIBLE);
                signEnter.setOnClickListener(this);
            }
        }

        updateTime();
        updateBattery();

        ViewUtils.show(menuButton);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return touchHandler.onTouch(v, event);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.sign_enter) {
            Intent intent = new Intent();
            intent.setClass(getContext(), SceneSdkSignFuliActivity.class);
            // NEW_TASK lets the launch work from a context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityLauncher.startActivity(getContext(), intent);
            // The lock screen is finished after the launch, and the click is recorded only if a
            // listener is still set.
            notifyListenerAction();
            if (null != listener){
                listener.trackEvent("点击赚现金");
            }
        }
        // Runs for every click, not just the sign entry.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    @CallSuper
    public void release() {
        // Once the listeners are dropped, later swipe or close actions report to no one.
        listener = null;
        touchHorizontalListener = null;
        GradientShaderTextView swipeText = findViewById(R.id.slide_to_unlock);
        if (swipeText != null) {
            swipeText.release();
        }
    }

    @Override
    public void updateBattery() {
        batteryLevel = LockScreenManager.getInstance().getBatteryLevel();
        // The cast truncates the value: a level of 0.456 shows 45%.
        int percent = (int) (100 * batteryLevel);
        if (batteryPercentText != null) {
            batteryPercentText.setText(percent + "%");
        }
        updateBatteryIcon();
    }

    @Override
    public void updateBatteryIcon() {
        if (batteryIcon == null) {
            return;
        }

        // Uses the level cached by updateBattery, so call that method first to get a fresh value.
        // Charging takes priority over the level. Otherwise 0–30 picks the 20 icon, 31–60 the 50
        // icon, 61–94 the 70 icon, and 95 and up the full icon; for example, 0.62 gives 62 and the
        // 70 icon.
        int percent = (int) (100 * batteryLevel);
        if (LockScreenManager.getInstance().isCharging()) {
            batteryIcon.setImageResource(R.drawable.lockersdk_battery_charging);
        } else if (percent <= 30) {
            batteryIcon.setImageResource(R.drawable.lockersdk_battery_20);
        } else if (percent <= 60) {
            batteryIcon.setImageResource(R.drawable.lockersdk_battery_50);
        } else if (percent <= 94) {
            batteryIcon.setImageResource(R.drawable.lockersdk_battery_70);
        } else {
            batteryIcon.setImageResource(R.drawable.lockersdk_battery_full);
        }
    }

    @Override
    public void updateTime() {
        // 24-hour clock, for example 21:05.
        SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm", Locale.CHINA);
        String time = sdfTime.format(new Date());
        if (timeText != null) {
            timeText.setText(time);
        }

        Calendar calendar = Calendar.getInstance();
        // Builds the month name, the day followed by 日, and the weekday, all in Simplified
        // Chinese.
        String dateStr = String.format("%s%s日 %s",
                calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.SIMPLIFIED_CHINESE),
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.SIMPLIFIED_CHINESE));
        if (dateText != null) {
            dateText.setText(dateStr);
        }
    }

    protected void showNews() {
        // Skips when news is off, when no FragmentManager has been set, or when the fragment is
        // already added. A failed load leaves pendingTransaction null, so a later call tries
        // again.
        if (!LockScreenManager.getInstance().isNewsEnabled()
                || fragmentManager == null || pendingTransaction != null) {
            return;
        }
        NewsLoader.getInstance(getContext()).loadNews(new NewsLoadCallback() {
            @Override
            public void onSuccess(NewsHomeDataBean newsBean) {
                // Several loads can be in flight if showNews ran more than once before one
                // succeeded; only the first success adds the fragment.
                if (pendingTransaction != null) {//多次回调限制
                    return;
                }

                LockScreenNewsFragment newsFragment = new LockScreenNewsFragment();
                newsFragment.setSourcePage("锁屏");
                pendingTransaction = fragmentManager.beginTransaction();
                pendingTransaction
                        .add(R.id.fl_news_layout, newsFragment)
                        .commitAllowingStateLoss();
                ViewUtils.show(findViewById(R.id.fl_news_layout));
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    protected void notifyListenerAction() {
        if (listener != null) {
            listener.finishLockScreen();
        }
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Nullable
    @Override
    public View getScrollLeftView() {
        return phoneCallButton;
    }

    @Nullable
    @Override
    public View getScrollRightView() {
        return photoButton;
    }

    @Override
    public boolean isScrollLocked() {
        // Scrolling is locked whenever adLoaded is set, and otherwise after 2000 ms without a
        // touch. For example, 2500 ms after the last touch with no ad result, 2500 > 2000, so it
        // is locked.
        return adLoaded ? true : System.currentTimeMillis() - lastTouchTime > IDLE_TIMEOUT_MS;
    }

    @Override
    public void handleScrollAction(@ScrollType int actionType) {
        switch (actionType) {
            case BaseLockScreenView.ScrollType.LEFT:
                ActivityLauncher.openDialer(getContext());
                break;
            case BaseLockScreenView.ScrollType.RIGHT:
                ActivityLauncher.openCamera(getContext());
                break;
            case BaseLockScreenView.ScrollType.NORMAL:
                notifyListenerAction();
                LockScreenCallback lockScreenCallback = LockScreenManager.getInstance().getLockScreenCallback();
                if (null != lockScreenCallback) {
                    lockScreenCallback.onUnlock();
                }
                if (null != extraDisplay) {
                    extraDisplay.performPendingSkip();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void startScrollAnimation(Animation animation) {
        startAnimation(animation);
    }

    @NonNull
    @Override
    public View getScrollView() {
        return this;
    }
}
