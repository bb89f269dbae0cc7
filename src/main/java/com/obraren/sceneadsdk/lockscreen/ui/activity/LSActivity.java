/*
 * Full-screen activity shown over the keyguard that hosts the lock screen fragment. onCreate sets
 * the layout and starts a presenter, which synchronously reports a style back through
 * onStyleChanged; that call adds the page fragment and may switch the background mode. A receiver
 * closes the screen when Home or Recents is pressed. The background first shows a cached blurred
 * wallpaper, or else the raw wallpaper. A worker thread then scales and blurs the wallpaper, posts
 * the result to the UI and stores it in the cache for later launches. onDestroy unregisters the
 * receiver and stops the presenter.
 */
package com.obraren.sceneadsdk.lockscreen.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.boot.HomeWatcherReceiver;
import com.obraren.sceneadsdk.core.SceneAdSdk;
import com.obraren.sceneadsdk.lockscreen.ui.fragment.DmFragment;
import com.obraren.sceneadsdk.lockscreen.ui.fragment.LockScreenBaiDuFragment;
import com.obraren.sceneadsdk.lockscreen.ui.fragment.LockScreenFragment2;
import com.obraren.sceneadsdk.log.LogUtils;
import com.obraren.sceneadsdk.util.WindowUtils;
import com.obraren.sceneadsdk.util.graphics.BitmapScaleUtils;
import com.obraren.sceneadsdk.util.graphics.StatusBarUtils;

import unnamed.BlurUtils;
import unnamed.LockScreenBackgroundCache;
import unnamed.LockScreenCallback;
import unnamed.LockScreenManager;
import unnamed.ThreadManager;

public class LSActivity extends BaseLockScreenActivity implements StyleListener {

    /**
     * Hides the inherited tag, so logs from this class carry this shorter tag.
     */
    private static final String tag = "LSActivity";

    /**
     * 位置id
     */
    public static final String keyPosition = "key_position";

    /**
     * 广告样式
     */
    public static final String keyAdStyle = "key_ad_style";

    /**
     * 是否自动打开
     * {@link #keyIsAutoOpen}
     */
    public static final String keyIsAutoOpen2 = "key_is_auto_open";


    /**
     * The sys home event watcher.
     */
    private HomeWatcherReceiver homeWatcher;

    /**
     * Cleared to null in onDestroy after stop(), so it is started and stopped once per activity
     * instance.
     */
    private LockScreenPresenter presenter;

    /**
     * Stays non-null once set and is never reset, so at most one page fragment is added per
     * activity instance.
     */
    private FragmentTransaction fragmentTransaction;

    /**
     * 广告样式
     */
    private int adStyle;

    /**
     * onDestroy sets this to null, which the background task's UI callback checks before applying
     * a blurred bitmap.
     */
    private ViewGroup backgroundContainer;


    /**
     * Only assigned in the alternative fragment branch. Otherwise it stays null and onKeyDown
     * falls through to default handling.
     */
    private DmFragment baiduFragment;
    /**
     * Can only become false inside onStyleChanged, so it must be read after the presenter has
     * started.
     */
    private boolean useDefaultBackground = true;

    /**
     * A non-empty alias from the SDK params replaces the class name. This lets the launch intent
     * target an alias component instead of this class.
     */
    public static String getActivityClassName() {
        if (SceneAdSdk.getParams() != null && !TextUtils.isEmpty(SceneAdSdk.getParams().getLockScreenAlias())) {
            return SceneAdSdk.getParams().getLockScreenAlias();
        }
        return LSActivity.class.getCanonicalName();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the intent be started from a non-Activity context such as a
     * receiver or service.
     */
    public static Intent createLaunchIntent(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, LSActivity.getActivityClassName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lockersdk_activity_lock_screen);

        // Must run after setContentView, because presenter.start() calls onStyleChanged
        // synchronously and that adds a fragment to a container in this layout. It must also run
        // before the useDefaultBackground check, which that call may change.
        initPresenterAndReceiver();

        backgroundContainer = findViewById(R.id.charge_screen_bgs);

        setupWindowFlags();

        // With the alternative branch disabled, this flag stays true, so the blurred wallpaper
        // path is the one taken.
        if (useDefaultBackground) {
            loadBlurredBackground();
        } else {
            backgroundContainer.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Undoes the registration made in initPresenterAndReceiver. Leaving it registered would
        // keep this activity reachable from the system.
        if (homeWatcher != null) {
            unregisterReceiver(homeWatcher);
            homeWatcher = null;
        }

        if (backgroundContainer != null) {
            backgroundContainer.clearAnimation();
            backgroundContainer = null;
        }

        // stop() detaches the presenter's listener, so a late config response no longer touches
        // this activity.
        if (presenter != null) {
            presenter.stop();
            presenter = null;
        }
    }


    @Override
    public void onBackPressed() {
        // 只有样式 2 允许返回键
        if (adStyle != 2) {
            return;
        }

        try {
            // Exceptions from the default back handling are logged instead of propagated.
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment gets the first chance at each key and consumes the event by returning true.
        if (baiduFragment != null && baiduFragment.handleKeyDown(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after the base finish has set the idle flag, replacing the default exit animation
        // with a fade.
        overridePendingTransition(R.anim.lockersdk_alpha_in, R.anim.lockersdk_alpha_out);
    }

    @Override
    public void onStyleChanged(int style) {
        // Later style reports are ignored completely, including the adStyle update, once a
        // transaction exists.
        if (fragmentTransaction != null) {
            return;
        }

        this.adStyle = style;
        LogUtils.logd(tag, "style = " + style);

        fragmentTransaction = getSupportFragmentManager().beginTransaction();

        int position = -1;
        String scenePosition = "";
        Intent intent = getIntent();
        if (intent != null) {
            position = intent.getIntExtra(keyAdStyle, -1);
            scenePosition = intent.getStringExtra(keyPosition);
        }


        // The enable check returns false, so LockScreenFragment2 is the fragment that is added and
        // the default background is kept.
        if (isBaiduEnabled()) {
            useDefaultBackground = false;
            StatusBarUtils.setStatusBar(this, true, -1, -1);

            LockScreenBaiDuFragment screenInfoFlowFragment = new LockScreenBaiDuFragment();
            fragmentTransaction.add(R.id.locker_page_container, screenInfoFlowFragment);

            baiduFragment = screenInfoFlowFragment;

        } else {
            LockScreenFragment2 lockScreenFragment = new LockScreenFragment2();
            Bundle bundle = new Bundle();
            // Passes the inherited autoOpen value so the fragment knows whether the screen opened
            // automatically.
            bundle.putBoolean(keyIsAutoOpen, autoOpen);
            lockScreenFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.locker_page_container, lockScreenFragment);
        }

        // Committing this way does not throw if the activity state has already been saved, but the
        // addition may then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void setupWindowFlags() {
        // Shared window setup runs first; the flags below are added on top of it.
        WindowUtils.setup(this);

        Window window = getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // API 28 and above use the Activity method; older versions fall back to the window flag to
        // show over the keyguard.
        if (Build.VERSION.SDK_INT >= 28) {
            setShowWhenLocked(true);
        } else {
            //版本兼容
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }

        if (Build.VERSION.SDK_INT >= 19) {
            //透明导航栏兼容
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置系统栏样式
            int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

            window.getDecorView().setSystemUiVisibility(visibility);

            // The navigation bar color below only takes effect when the window draws the system
            // bar backgrounds. Color 0 is fully transparent.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setNavigationBarColor(0);
        }
    }

    private void initPresenterAndReceiver() {
        presenter = new LockScreenPresenterImpl(this);
        presenter.start();

        // 注册监听home键
        homeWatcher = new HomeWatcherReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A null intent or empty action is ignored before the action string is compared.
                if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                    return;
                }
                if ("android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(intent.getAction())) {
                    String reason = intent.getStringExtra("reason");
                    // Only these two reason values close the screen. Any other
                    // CLOSE_SYSTEM_DIALOGS reason, or a missing reason, leaves it open.
                    if ("homekey".equals(reason) || "recentapps".equals(reason)) {
                        LSActivity.this.finish();
                        // The callback is notified after finish() has been requested, and only
                        // when the controller has one set.
                        LockScreenCallback lockScreenCallback = LockScreenManager.getController().getLockScreenCallback();
                        if (lockScreenCallback != null) {
                            lockScreenCallback.onHomeKeyClose();
                        }
                    }
                }
            }
        };
        IntentFilter homeFilter = new IntentFilter(
                "android.intent.action.CLOSE_SYSTEM_DIALOGS");
        registerReceiver(homeWatcher, homeFilter);
    }

    private void loadBlurredBackground() {
        try {
            LockScreenBackgroundCache sceneAdBackgroundCache = LockScreenBackgroundCache.getInstance(this);
            // The wallpaper drawable is shown directly when no blurred copy is cached, so the
            // screen never starts without a background.
            final Drawable cachedBackground = sceneAdBackgroundCache.getWallpaperDrawable();
            boolean hasCachedBitmap = hasCachedBitmap();

            if (hasCachedBitmap) {
                //获取缓存的背景图片
                Bitmap cachedBitmap = sceneAdBackgroundCache.getBlurredBitmap();
                backgroundContainer.setBackground(new BitmapDrawable(getResources(), cachedBitmap));
            } else {
                backgroundContainer.setBackground(cachedBackground);
            }

            // Returns false when either drawable is not a BitmapDrawable, which forces a fresh
            // blur.
            boolean isSame = isSameAsCachedBackground(cachedBackground);

            // Blurring runs when nothing is cached or when the wallpaper bitmap differs from the
            // one the cache was built from. Otherwise the cached blur is already current.
            if (!hasCachedBitmap || !isSame) {
                //异步线程
                ThreadManager.getInstance().getWorkExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Non-bitmap wallpapers are skipped, so the raw drawable set above
                            // stays as the background.
                            if (cachedBackground instanceof BitmapDrawable) {
                                BitmapDrawable bitmapDrawable = (BitmapDrawable) cachedBackground;
                                Bitmap bitmap = bitmapDrawable.getBitmap();

                                if (bitmap == null || bitmap.isRecycled()) {
                                    return;
                                }
                                //第一次缩放
                                Bitmap first = BitmapScaleUtils.scale(bitmap, 0.2f);
                                if (first == null || first.isRecycled()) {
                                    return;
                                }

                                // A radius of 10 is applied to the reduced bitmap. A null or
                                // recycled result stops here without updating the cache.
                                Bitmap secondary = BlurUtils.blur(first, 10);
                                if (secondary != null && !secondary.isRecycled()) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Checks, on the UI thread, that the bitmap is still
                                            // usable and that onDestroy has not cleared the
                                            // container or destroyed the activity.
                                            if (!secondary.isRecycled() && backgroundContainer != null) {
                                                if (!isActivityDestroyed()) {
                                                    backgroundContainer.setBackground(new BitmapDrawable(getResources(), secondary));
                                                }
                                            }
                                        }
                                    });

                                    //更新保存背景图片
                                    sceneAdBackgroundCache.saveBlurredBitmap(secondary);
                                    // Both values are saved together, so the next launch finds a
                                    // blurred bitmap that matches this wallpaper and skips the
                                    // worker.
                                    sceneAdBackgroundCache.saveWallpaperDrawable(cachedBackground);
                                }
                            }
                        } catch (Throwable e) {
                            LogUtils.loge(tag, "锁屏设置高斯模糊失败： " + e.getMessage());
                        }
                    }


                });
            }
        } catch (Throwable e) {
            // Any failure before the worker starts leaves whatever background was already set and
            // only logs.
            LogUtils.loge(tag, "锁屏设置高斯模糊失败： " + e.getMessage());
        }
    }


    /**
     * 是否有缓存背景图片
     *
     * @return true：有缓存背景图
     */
    private boolean hasCachedBitmap() {
        LockScreenBackgroundCache sceneAdBackgroundCache = LockScreenBackgroundCache.getInstance(this);
        Bitmap cachedBitmap = sceneAdBackgroundCache.getBlurredBitmap();
        // A recycled cached bitmap counts as missing, which makes the caller blur again.
        return cachedBitmap != null && !cachedBitmap.isRecycled();
    }

    private boolean isSameAsCachedBackground(Drawable background) {
        if (!(background instanceof BitmapDrawable)) {
            return false;
        }
        Drawable cachedBackground = LockScreenBackgroundCache.getInstance(this).getCachedWallpaperDrawable();
        if (!(cachedBackground instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap cachedBackgroundBitmap = ((BitmapDrawable) background).getBitmap();
        Bitmap backgroundBitmap = ((BitmapDrawable) cachedBackground).getBitmap();
        // Bitmap.equals is the Object identity check, so this matches only when both drawables
        // hold the same Bitmap instance.
        return cachedBackgroundBitmap != null && cachedBackgroundBitmap.equals(backgroundBitmap);
    }

    /**
     * 是否能展示页面
     */
    public static boolean isAvailable() {
        // Returns true unconditionally, so any caller gating on it always proceeds.
        return true;
    }


    /**
     * 是否开启百度透明样式广告
     *
     * @return true:开启透明样式
     */
    private static boolean isBaiduEnabled() {
        return false;
    }

}
