/*
 * Runs a live wallpaper whose engines draw one still bitmap and, after the picker closes, report
 * whether the wallpaper was applied. requestWallpaper and requestWallpaperOfType open the system
 * live-wallpaper picker for this service and track a request event; the second also stores a
 * static type that picks the preview image. Each LiveEngine draws a bundled image in preview or
 * the current system wallpaper otherwise, redraws from a file path sent by broadcast, and pauses
 * or resumes the shared WallPaperLiver guide from its visibility. When an engine's surface is
 * destroyed it checks, 700 ms later, whether this service is the running wallpaper, requests a
 * reward unless one was already granted, tracks the outcome and posts a StickyEvent.
 */
package com.quavafen.charge.module.dialog.wallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.quavafen.charge.R;
import com.quavafen.stepaward.business.event.StickyEvent;
import com.test.rommatch.util.PreferenceUtils;
import com.obraren.sceneadsdk.WinningDialog.data.GeneralWinningDialogBean;
import com.obraren.sceneadsdk.core.SceneAdSdk;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AlignmentUtils;
import unnamed.DebugLogger;
import unnamed.EventTracker;
import unnamed.MainThreadExecutor;

public class MyLwp extends WallpaperService {
    /**
     * Action of the broadcast each LiveEngine listens for; the intent carries an image file path
     * in the "wallpaper_path" extra.
     */
    public static final String WALLPAPER_BROAD_ACTION = "com.quavafen.charge.WALLPAPER_BROAD";
    /**
     * Fully qualified name of this class, passed to WallpaperUtils.isLiveWallpaperRunning in the
     * delayed check after the surface is destroyed.
     */
    public static final String LWP_CLASS_NAME = "com.quavafen.charge.module.dialog.wallpaper.MyLwp";
    /**
     * Request code used with startActivityForResult when opening the picker.
     */
    public static final int REQUEST_CODE = 999;
    private static final String LOG_TAG = "KRTAG";
    /**
     * Static so that the value set by requestWallpaperOfType is seen by engines the system creates
     * later. 1, 2 and 3 select other preview images; any other value, including the default 0,
     * selects the standard one. requestWallpaper leaves it unchanged.
     */
    private static int wallpaperType;
    /**
     * One guide controller shared by every engine of this service; each engine's visibility
     * changes resume or pause it.
     */
    private WallPaperLiver liver;
    /**
     * Held for the service's lifetime; distinct from LiveEngine.receiver, which each engine
     * registers on its own.
     */
    private WallPaperLiver.WallPagerBroadcastReceiver receiver;

    /**
     * Opens the system picker with this service preselected and tracks a request event. The
     * picker's outcome is handled in LiveEngine.onSurfaceDestroyed.
     */
    public static void requestWallpaper(Activity context) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, MyLwp.class));
        context.startActivityForResult(intent, REQUEST_CODE);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("wallpaper_state", "壁纸申请");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.getInstance(context).track("table_wallpaper", jsonObject);
    }

    /**
     * Same as requestWallpaper, but records type for the preview image; because the field is
     * static, the last call wins for every engine.
     */
    public static void requestWallpaperOfType(Activity context, int type) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, MyLwp.class));
        context.startActivityForResult(intent, REQUEST_CODE);
        wallpaperType = type;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("wallpaper_state", "壁纸申请");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.getInstance(context).track("table_wallpaper", jsonObject);
    }

    @Override
    public Engine onCreateEngine() {
        // Each call builds a new engine that registers its own broadcast receiver; the system may
        // hold a preview engine and a running engine at the same time.
        return new LiveEngine(getBaseContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Created in the service's onCreate, which runs before any engine exists, so
        // onVisibilityChanged can rely on liver.
        liver = new WallPaperLiver();

        // Latches WallPaperLiver's static settingChanged flag when ACTION_WALLPAPER_SETTING
        // arrives, which turns later resume calls into no-ops.
        receiver = new WallPaperLiver.WallPagerBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WallPaperLiver.ACTION_WALLPAPER_SETTING);
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Engine for one wallpaper surface: it keeps the holder for drawing, draws the first bitmap
     * when the surface appears, and runs the applied-or-not check when the surface goes away.
     */
    class LiveEngine extends Engine {
        SurfaceHolder surfaceHolder;
        Context context;
        /**
         * Set in onCreate; onVisibilityChanged ignores calls until then.
         */
        boolean created;
        /**
         * Passed as the reward value both to the dialog bean and to the reward request in
         * showWinningDialog.
         */
        int state;
        boolean needReward = true;
        String label;
        /**
         * Shadows MyLwp.receiver; registered in the constructor and unregistered in onDestroy.
         */
        WallpaperReceiver receiver;

        public Context getContext() {
            return context;
        }

        public LiveEngine(Context context) {
            this.context = context;
            receiver = new WallpaperReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WALLPAPER_BROAD_ACTION);
            // Not exported, so broadcasts sent by other apps are not delivered to it.
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        }

        @Override
        public SurfaceHolder getSurfaceHolder() {
            return super.getSurfaceHolder();
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            Log.i(LOG_TAG, "onCreate: ");
            created = true;
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            // Skips visibility calls that arrive before onCreate has set created.
            if (!created) {
                return;
            }
            // The guide shows only while a preview engine is visible. Any other case pauses it,
            // for example the running wallpaper becoming visible on the home screen (isPreview
            // false, visible true).
            if (isPreview() && visible) {
                liver.resume();
            } else {
                liver.pause();
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            Log.i(LOG_TAG, "onDestroy: ");
            context.unregisterReceiver(receiver);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            Log.i(LOG_TAG, "onSurfaceChanged: ");
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // Kept for drawBitmap, which draws nothing while this is null.
            surfaceHolder = holder;
            Log.i(LOG_TAG, "onSurfaceCreated: ");

            MainThreadExecutor.runInBackground(new Runnable() {
                @Override
                public void run() {
                    // The canvas is locked only to read the surface size and is posted back
                    // unchanged.
                    Canvas localCanvas = getSurfaceHolder().lockCanvas();
                    final int width = localCanvas.getWidth();
                    final int height = localCanvas.getHeight();
                    getSurfaceHolder().unlockCanvasAndPost(localCanvas);

                    // May block on a Glide load and returns null on failure, which drawBitmap then
                    // skips.
                    final Bitmap bitmap = createWallpaperBitmap(width, height, isPreview());

                    // The bitmap is drawn through runOnMainThread once it is ready.
                    MainThreadExecutor.runOnMainThread(() -> publishBitmap(bitmap));
                }

                private void publishBitmap(Bitmap bitmap) {
                    drawBitmap(bitmap);
                }
            });
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Any draw requested after this, such as one from a late broadcast, is ignored.
            surfaceHolder = null;
            Log.i(LOG_TAG, "onSurfaceDestroyed: " + context.getPackageName());

            // 延迟检查本壁纸是否已被设为当前动态壁纸
            MainThreadExecutor.runOnMainThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    // There are three outcomes. Applied and already rewarded posts
                    // StickyEvent(false). Applied and not yet rewarded requests the reward, tracks
                    // success and posts StickyEvent(true). Not applied tracks failure and posts
                    // StickyEvent(false).
                    if (WallpaperUtils.isLiveWallpaperRunning(context, LWP_CLASS_NAME)) {
                        // set_wallpaper becomes true only after a reward response succeeds, so a
                        // failed reward request leaves the next successful set eligible again.
                        if (PreferenceUtils.getBoolean("set_wallpaper")) {
                            Log.i(LOG_TAG, "run: 已 设置过壁纸");
                            EventBus.getDefault().post(new StickyEvent(false));
                        } else {
                            Log.i(LOG_TAG, "run: 设置壁纸成功");
                            if (needReward) {
                                showWinningDialog();
                            }
                            // Runs right after the reward request is sent, without waiting for its
                            // response.
                            onWallpaperSet();
                            EventBus.getDefault().post(new StickyEvent(true));
                        }
                    } else {
                        Log.i(LOG_TAG, "run: 设置壁纸失败或取消");
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("wallpaper_state", "设置失败");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
	                    EventBus.getDefault().post(new StickyEvent(false));
                        EventTracker.getInstance(context).track("table_wallpaper", jsonObject);
                    }

                }
            }, 700);

        }

        private Bitmap createWallpaperBitmap(int width, int height, boolean isPreview) {
            Bitmap localBitmap = null;
            // Uses IMMEDIATE priority, no transformation, and caching of the source data only; the
            // size passed to submit is the target size for decoding.
            RequestOptions options = new RequestOptions()
                    .priority(Priority.IMMEDIATE)
                    .dontTransform()
                    .diskCacheStrategy(DiskCacheStrategy.DATA);

            // In preview the engine shows a bundled guide image chosen by wallpaperType, with
            // right-aligned variants for types 2 and 3. For example, type 3 with AlignmentUtils
            // reporting right alignment loads bg_dyn_wallpaper_dynamic_online_right.
            if (isPreview) {
                int resId = R.drawable.bg_dyn_wallpaper_setting;
                if (wallpaperType == 1) {
                    resId = R.drawable.bg_dyn_wallpaper_setting_fluit;
                } else if (wallpaperType == 2) {
                    resId = AlignmentUtils.isRightAligned() ? R.drawable.bg_dyn_wallpaper_dynamic_tool_right : R.drawable.bg_dyn_wallpaper_dynamic_tool;
                } else if (wallpaperType == 3) {
                    resId = AlignmentUtils.isRightAligned() ? R.drawable.bg_dyn_wallpaper_dynamic_online_right : R.drawable.bg_dyn_wallpaper_dynamic_online;
                }

                FutureTarget<Bitmap> target = Glide.with(getApplicationContext()).asBitmap().load(resId).apply(options).submit(width, height);
                try {
                    // Blocks until Glide finishes and must not run on the main thread, where Glide
                    // rejects a blocking get. Any exception leaves localBitmap null.
                    localBitmap = target.get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Outside preview the engine shows the current system wallpaper drawable,
                // converted by drawableToBitmap.
                Drawable wallpaperDrawable = WallpaperManager.getInstance(context).getDrawable();
                localBitmap = drawableToBitmap(wallpaperDrawable);
            }
            return localBitmap;
        }

        public void drawBitmap(Bitmap bitmap) {
            // Skips the draw when the surface is gone or the bitmap failed to load or decode.
            if (surfaceHolder != null && bitmap != null) {
                Canvas localCanvas = this.surfaceHolder.lockCanvas();
                // Drawn at the top-left corner without scaling, so a bitmap smaller than the
                // surface does not cover the rest and a larger one is cropped.
                localCanvas.drawBitmap(bitmap, 0, 0, null);
                this.surfaceHolder.unlockCanvasAndPost(localCanvas);
            }
        }

        /**
         * Tracks two events: the set-success state under table_wallpaper and a launch event under
         * table_wallpaper_launch.
         */
        private void onWallpaperSet() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("wallpaper_state", "设置成功");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventTracker.getInstance(context).track("table_wallpaper", jsonObject);

            JSONObject jsonOutObj = new JSONObject();
            try {
                jsonOutObj.put("launch_state", "开启");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventTracker.getInstance(context).track("table_wallpaper_launch", jsonOutObj);
        }

        /**
         * Builds the winning dialog's settings first, but shows the dialog only after the reward
         * request succeeds.
         */
        private void showWinningDialog() {
            GeneralWinningDialogBean bean = new GeneralWinningDialogBean();
            bean.setReward(state);
            bean.setFromTitle("设置成功");
            bean.setIsShowDoubleBtn(0);
            bean.setCoinDetailId(11L);
            bean.setCoinDetailType(111);

            bean.setPosition("13");
            bean.setIsShowMoreBtn(1);
            bean.setMoreBtnText("我知道了");
            bean.setCoinFrom("动态壁纸金币");
            bean.setMoreBtnJumpType(-1);
            bean.setIsShowAd(1);

            bean.setFlowPosition("37");
            bean.setCloseType(1);


            RewardRequest request = new RewardRequest(context);
            // On success the listener moves to runOnMainThread before writing the preference and
            // showing the dialog. On error it only logs, leaving set_wallpaper false so that a
            // later set can request the reward again.
            request.requestReward(state, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.i(LOG_TAG, "onResponse: " + response.toString());
                    MainThreadExecutor.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // Written before the dialog shows; this flag makes later successful
                            // sets post StickyEvent(false) with no reward.
                            PreferenceUtils.putBoolean("set_wallpaper", true);
                            SceneAdSdk.showGeneralWinningDialog2(bean);

                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("wallpaper_state", "获取奖励");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            EventTracker.getInstance(context).track("table_wallpaper", jsonObject);
                        }
                    });
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e(LOG_TAG, "onErrorResponse: ", error);
                    DebugLogger.log(context, "领取奖励失败~");
                }
            });
        }

        /**
         * A BitmapDrawable returns the bitmap it already holds, so no copy is made.
         */
        private Bitmap drawableToBitmap(Drawable drawable) {
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }

            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ALPHA_8);
            return bitmap;
        }
    }

    /**
     * Redraws its engine from the image file named in the broadcast.
     */
    class WallpaperReceiver extends BroadcastReceiver {
        LiveEngine engine;

        public WallpaperReceiver(LiveEngine engine) {
            this.engine = engine;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String path = intent.getStringExtra("wallpaper_path");
            // decodeFile returns null for a missing or unreadable path, and drawBitmap then does
            // nothing.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (engine != null) {
                engine.drawBitmap(bitmap);
            }
        }
    }
}
