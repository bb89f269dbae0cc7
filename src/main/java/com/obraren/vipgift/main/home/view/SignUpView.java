/*
 * A floating home-screen sign-in entry that inflates its own layout, shows a mm:ss countdown until
 * the account's sign-in coin can be claimed, and opens the sign-in flow when tapped. updateStatus
 * reads the claim flag and target time from the account provider, works out the remaining seconds
 * against server time, and starts a main-thread Handler chain that calls tick once a second. The
 * minutes and seconds fields are the state shared between those two methods. show must be called
 * to attach the click handler, hide animates the view away before setting it GONE, and detaching
 * from the window drops any pending tick.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;
import com.obraren.vipgift.base.utils.ServiceTimeHelper;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.scenead.SceneAdLauncher;

import pl.droidsonroids.gif.GifImageView;

import unnamed.AccountManager;
import unnamed.AccountService;

public class SignUpView extends FrameLayout {

    private GifImageView iconView;
    private TextView statusView;
    private final int mode = 1;

    private int minutes;
    private int seconds;
    private Context context;

    public SignUpView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SignUpView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SignUpView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Inflating with this view as the parent attaches the layout's children directly inside this
     * FrameLayout, and every constructor calls this.
     */
    private void initView(){
        inflate(getContext(), R.layout.home_signup_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The views found here are the children added by initView; updateStatus and tick write to
        // statusView, so both depend on this lookup having run.
        iconView = (GifImageView) findViewById(R.id.iv_sign_icon);
        statusView = (TextView) findViewById(R.id.tv_status);
    }

    public void updateIcon(String imagePath) {
    }

    public void show(){
        setVisibility(View.VISIBLE);
        // Each call to show installs a new listener, which replaces any earlier one rather than
        // adding to it.
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Context appContext = getContext().getApplicationContext();

                // A fixed source label is passed to the sign-in launcher, and the click is then
                // logged to both the Umeng and Sensors analytics SDKs.
                SceneAdLauncher.jumpSignInSdk("首页右下角入口");
                // 打点
                MobclickAgent.onEvent(appContext, "home_btn_signup_click");
                SensorsDataAPI.sharedInstance().track(StatisticsEvents.CHECKIN_CLICK);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void hide(){
        // Returns at once when the view is already GONE or INVISIBLE, so no shrink animation plays
        // on a view that cannot be seen.
        if (getVisibility() != VISIBLE) {
            return;
        }
        // Shrinks from full size to zero on both axes around the view's centre (0.5 relative to
        // itself) over 500 ms, speeding up as it goes; visibility only becomes GONE in
        // onAnimationEnd.
        ScaleAnimation scaleAnim = new ScaleAnimation(1,0,1,0, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnim.setDuration(500);
        scaleAnim.setInterpolator(new AccelerateInterpolator());
        scaleAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clean();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(scaleAnim);
    }

    /**
     * Goes straight to GONE with no animation, unlike hide.
     */
    public void hideImmediate(){
        clean();
    }

    public void clean(){
        setVisibility(GONE);
    }

    // Drives the once-per-second countdown
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // Only message code 1 advances the countdown, and any other code is ignored; because
            // the Handler was built with no Looper argument, it runs on the thread that created
            // the view.
            switch (msg.what) {
            case 1:
                tick();
                break;

            default:
                break;
            }
        }
    };

    public void updateStatus() {
        // Any tick already queued is cleared first, so calling this repeatedly cannot start a
        // second chain that would make the countdown run twice as fast.
        handler.removeMessages(1);
        AccountService accountService = AccountManager.getInstance().getAccountProvider();
        if (!accountService.getSignCoinStatus()) {
            StringBuffer sb;
            // Both times are in milliseconds, and integer division turns the gap into whole
            // seconds; for example, 125500 ms left gives 125 s, so minutes is 2, seconds is 5, and
            // the text shows "02:05".
            long leftTime = accountService.getSignCoinTime() - ServiceTimeHelper.getInstance().getServiceTime();
            leftTime = leftTime/1000;
            // A zero or negative remainder means the claim time has passed, so the claim label is
            // shown and no tick is scheduled.
            if (leftTime <= 0) {
                statusView.setText("去领取");
                return;
            }
            minutes = (int) (leftTime / 60);
            seconds = (int) (leftTime % 60);
            sb = new StringBuffer();
            // Single digits get a leading zero, but minutes is never capped, so 75 minutes left
            // shows as "75:00".
            if (minutes < 10) {
                sb.append("0");
            }
            sb.append(minutes);
            sb.append(":");
            if (seconds < 10) {
                sb.append("0");
            }
            sb.append(seconds);
            statusView.setText(sb);

            handler.sendEmptyMessageDelayed(1, 1000);
        } else {
            statusView.setText("去领取");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the once-a-second chain so the Handler no longer updates a view that has left the
        // window.
        handler.removeMessages(1);
    }

    final void tick() {
        StringBuffer sb;
        // When seconds goes below zero it borrows a minute; for example, 02:00 becomes minutes 1
        // and seconds 59, shown as "01:59".
        seconds -= 1;
        if (seconds < 0) {
            minutes -= 1;
            seconds = 59;
        }

        // When the countdown reaches 00:00, the claim label is shown instead and no further
        // message is posted, which ends the chain.
        if (seconds == 0 && minutes == 0) {
            handler.removeMessages(1);

            statusView.setText("去领取");
        } else {
            sb = new StringBuffer();
            if (minutes < 10) {
                sb.append("0");
            }
            sb.append(minutes);
            sb.append(":");
            if (seconds < 10) {
                sb.append("0");
            }
            sb.append(seconds);
            statusView.setText(sb);

            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }
}
