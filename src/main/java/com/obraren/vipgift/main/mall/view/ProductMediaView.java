/*
 * A square, screen-wide product media view that shows a thumbnail and plays one video URL through
 * a MediaPlayer drawing into a TextureView, with play, pause and mute controls, a spinning loader
 * and a brief no-Wi-Fi tip. The constructor starts the thumbnail load and installs the surface
 * listener; initMedia builds the player and, on Wi-Fi, calls play. The first play only starts
 * async preparation, and once prepared is set a later play call starts playback. The flags
 * prepared, preparing, playRequested, resumeOnAttach, playingBeforeHide and detached are shared by
 * play, stop, the attach, detach and focus callbacks, and the EventBus handler, which pauses,
 * resumes or destroys only the view whose thumbnail URL matches the event. destroy releases the
 * player and executor, and a later initMedia builds a fresh player.
 */
package com.obraren.vipgift.main.mall.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.bean.ProductMediaInfo;
import com.obraren.vipgift.business.bean.ProductUrlBean;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.utils.LogUtils2;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.NetworkUtils;
import unnamed.ProductMediaEvent;
import unnamed.ThreadUtils;

public class ProductMediaView extends FrameLayout {
    /**
     * Message codes posted with a 1500 ms delay, one after the pause button is revealed and one
     * after the no-Wi-Fi tip appears; destroy clears both.
     */
    private static final int MSG_HIDE_PAUSE = 1;
    private static final int MSG_HIDE_NO_WIFI = 2;
    @BindView(R2.id.tv_duration)
    TextView mTvDuration;
    @BindView(R2.id.detail_play_button)
    ImageView mIvVideoPlay;
    @BindView(R2.id.detail_suspended_button)
    ImageView mIvVideoPause;
    @BindView(R2.id.detail_mute_button)
    ImageView mIvAudio;
    @BindView(R2.id.iv_thumbnail)
    ImageView mIvThumbnail;
    @BindView(R2.id.texture_view)
    TextureView mTextureView;
    @BindView(R2.id.progress)
    ProgressBar mProgress;
    @BindView(R2.id.progress_bar_loading)
    ImageView mLoading;
    @BindView(R2.id.texture_view_layout)
    FrameLayout mTextureViewLayout;
    @BindView(R2.id.tv_no_wifi_play)
    TextView mTvNoWifiPlay;
    /**
     * Surface given to the player; initMedia passes the current value again whenever a player
     * already exists.
     */
    Surface surface;
    public MediaPlayer mPlayer;
    /**
     * Video source; stays empty when the view was built without a ProductUrlBean.
     */
    String url = "";
    /**
     * Also serves as the key that handleProductDetailEvent compares against, so events for other
     * products are ignored.
     */
    private String thumbnailUrl = "";
    /**
     * -1 means no seek; only values above zero trigger the delayed seek after start.
     */
    int pendingSeekPosition = -1;
    private boolean thumbnailPending = true;
    int playState = 1;
    /**
     * prepared and preparing together guard prepareAsync so it is issued at most once per player,
     * and gate every pause and resume path.
     */
    boolean prepared;
    boolean preparing;
    /**
     * Set by the first real start in play; onAttachedToWindow only resumes when this is true.
     */
    private boolean playRequested;
    int savedPosition;
    /**
     * Both are shut down and cleared by destroy.
     */
    ProgressUpdater progressTask;
    ScheduledThreadPoolExecutor executor;
    /**
     * Recorded on detach so that reattaching resumes only a video that was playing when it left
     * the window.
     */
    private boolean resumeOnAttach;
    private RequestBuilder thumbnailRequest;
    private ProductUrlBean productUrl;
    /**
     * Recorded before a hide pauses the player, because stop makes isPlaying false and the state
     * could not be read afterwards.
     */
    boolean playingBeforeHide;
    boolean pauseShown;
    /**
     * Set when the tip is shown; while it is true, play does not show the tip again.
     */
    boolean noWifiTipShown;
    /**
     * Also mirrors window focus, so play does nothing while the window is unfocused or the view is
     * off-window.
     */
    private boolean detached = false;
    private Handler handler = new MediaMessageHandler(this);

    /**
     * productUrl may be null, in which case url stays empty; fallbackUrl is the thumbnail image
     * and the matching key for events.
     */
    public ProductMediaView(ProductUrlBean productUrl, String fallbackUrl, @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.productUrl = productUrl;
        if (productUrl != null) {
            this.url = productUrl.getUrl();
        }
        this.thumbnailUrl = fallbackUrl;

        View inflate = inflate(context, R.layout.view_product_media, this);
        // Binding must come before any use of the annotated fields, which the rest of this
        // constructor uses at once.
        ButterKnife.bind(this, inflate);

        // One full turn per 1000 ms, repeating forever at constant speed, for the loading
        // indicator.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLoading, "rotation", 0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        // The thumbnail is decoded at screen width by screen width, to match the square video area
        // set below.
        RequestOptions options = new RequestOptions()
                .priority(Priority.IMMEDIATE)
                .override(ScreenUtils2.getScreenWidth(), ScreenUtils2.getScreenWidth());
        thumbnailRequest = Glide.with(context)
                .load(thumbnailUrl)
                .apply(options)
                .listener(new ThumbnailLoadListener(this));
        // Always true at this point, so the thumbnail request is issued exactly once per view.
        if (thumbnailPending) {
            thumbnailPending = false;
            thumbnailRequest.into(mIvThumbnail);
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtils2.getScreenWidth(), ScreenUtils2.getScreenWidth());
        mTextureViewLayout.setLayoutParams(layoutParams);
        mTextureView.setSurfaceTextureListener(new TextureSurfaceListener(this));
    }

    public ProductMediaView(ProductUrlBean productUrlBean, String fallbackUrl, @NonNull Context context) {
        this(productUrlBean, fallbackUrl, context, null, 0);
    }

    public ProductMediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(null, "", context, attrs, 0);
    }

    /**
     * Builds the player on the first call, and again after a failed one; later calls just rebind
     * the current surface. The stored volume setting drives both the gain and the mute icon. Off
     * Wi-Fi, preparation is not started and the play button is shown instead.
     */
    public void initMedia() {
        if (mPlayer == null) {//创建player，初始化
            try {
                mPlayer = new MediaPlayer();
                mPlayer.setDataSource(url);
                mPlayer.setLooping(false);
                mPlayer.setSurface(surface);

                boolean videoVolume = AppConfigManager.getInstance().getVideoVolume();
                if (videoVolume) {
                    mPlayer.setVolume(1.0F, 1.0F);
                    mIvAudio.setImageResource(R.drawable.icon_media_audio_open);
                } else {
                    mPlayer.setVolume(0.0F, 0.0F);
                    mIvAudio.setImageResource(R.drawable.icon_media_audio_close);
                }
                mPlayer.setOnErrorListener(new PlayerErrorListener(this));
                mPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
                mPlayer.setOnPreparedListener(new PlayerPreparedListener(this));

                if (NetworkUtils.isWifiEnable(getContext())) {
                    play();
                } else {
                    mLoading.setVisibility(View.INVISIBLE);
                    mIvVideoPlay.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) { //播放异常
                e.printStackTrace();
                // A player that could not be set up is released and the loader stops; the next
                // call builds a new one.
                destroy();
                mLoading.setVisibility(View.INVISIBLE);
            }
        } else {
            // With a player already built, only the surface is rebound; data source, volume and
            // listeners are kept.
            mPlayer.setSurface(surface);
        }
    }

    /**
     * A tap on the video reveals the pause button for 1500 ms, but only while it is playing and
     * fully prepared and the button is not already up; tapping that button hides it early, cancels
     * the pending hide and pauses.
     */
    @OnClick({R2.id.texture_view, R2.id.detail_suspended_button, R2.id.detail_play_button, R2.id.detail_mute_button})
    public void onViewClick(View view) {
        if (view.getId() == R.id.texture_view) {
            if ((!pauseShown)
                    && (mPlayer != null)
                    && (mPlayer.isPlaying())
                    && (prepared && !preparing)) {
                mIvVideoPause.setAlpha(1);
                mIvVideoPause.setVisibility(View.VISIBLE);
                pauseShown = true;
                handler.sendEmptyMessageDelayed(MSG_HIDE_PAUSE, 1500);
            }
        } else if (view.getId() == R.id.detail_play_button) {
            play();

        } else if (view.getId() == R.id.detail_mute_button) {
            operateVolume();

        } else if (view.getId() == R.id.detail_suspended_button) {
            mIvVideoPause.setVisibility(View.INVISIBLE);
            handler.removeMessages(MSG_HIDE_PAUSE);
            pauseShown = false;
            //点击暂停按钮停止播放视频
            stop();
        }
    }

    /**
     * Works in two phases. Before preparation it hides the play button, shows the loader and
     * starts prepareAsync once; with no player only the views change. After preparation, if not
     * already playing, it starts the video, reveals the audio and duration controls, hides the
     * thumbnail and, for example with pendingSeekPosition 5000, seeks 100 ms after start. Off
     * Wi-Fi the tip is shown but playback still starts.
     */
    public void play() {
        if (detached) {
            return;
        }
        if (!prepared) {
            if (!preparing) {
                mIvVideoPlay.setVisibility(View.INVISIBLE);
                mLoading.setVisibility(View.VISIBLE);

                if (mPlayer != null) {
                    preparing = true;
                    mPlayer.prepareAsync();
                }
            }
            return;
        }
        if (mPlayer != null && !mPlayer.isPlaying()) {

            playRequested = true;

            if (!NetworkUtils.isWifiEnable(getContext())) {
                if (!noWifiTipShown) {
                    mTvNoWifiPlay.setAlpha(1);
                    mTvNoWifiPlay.setTranslationY(ScreenUtils2.dip2px(20));
                    mTvNoWifiPlay.setVisibility(View.VISIBLE);
                    mTvNoWifiPlay.animate().translationY(0)
                            .setDuration(200).start();
                    noWifiTipShown = true;
                    handler.sendEmptyMessageDelayed(MSG_HIDE_NO_WIFI, 1500);
                }
            }
            if (mIvAudio.getVisibility() == INVISIBLE) {
                mIvAudio.setVisibility(VISIBLE);
            }
            if (mTvDuration.getVisibility() == INVISIBLE) {
                mTvDuration.setVisibility(VISIBLE);
            }
            mIvThumbnail.setVisibility(View.INVISIBLE);
            mPlayer.start();
            final int pos;
            if (((pos = pendingSeekPosition) > 0)) {
                ThreadUtils.runInUIThreadDelay(new SeekOnStartTask(this, pos), 100);
            }
            mIvVideoPlay.setVisibility(View.GONE);
            LogUtils2.cptLog("play");
        }
    }

    /**
     * Posts a progress refresh to the UI thread only while the player is prepared and playing.
     * Exceptions are caught because, under a fixed-rate schedule, one escaping run would stop all
     * later runs.
     */
    class ProgressUpdater implements Runnable {
        @Override
        public void run() {
            try {
                if ((mPlayer != null)
                        && (prepared)
                        && (mPlayer.isPlaying())
                        && (!preparing)) {
                    ThreadUtils.runInUIThread(new ProgressRefreshTask(ProductMediaView.this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Pauses only a prepared, playing player and brings back the play button; playRequested is
     * left set so reattaching can resume.
     */
    public void stop() {
        if ((mPlayer != null)
                && (mPlayer.isPlaying())
                && (prepared && !preparing)) {
            mPlayer.pause();
            mIvVideoPlay.setVisibility(View.VISIBLE);
            LogUtils2.cptLog("stop");
        }
    }

    /**
     * Negative input clamps to zero. Hours appear only when nonzero: 3725000 ms gives 3725 s, so
     * h=1, m=2, s=5, which formats as "1:02:05". 65000 ms gives "01:05".
     */
    final String formatTime(int millis) {
        if (millis < 0) {
            millis = 0;
        }
        int seconds = millis / 1000;
        int s = seconds % 60;
        int m = (seconds / 60) % 60;
        int h = seconds / 3600;
        if (h > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", m, s);
    }

    /**
     * Flips the stored preference and then reads it back to set both gain and icon, so the player
     * and the setting stay in step. With no player the preference is not touched.
     */
    public void operateVolume() {
        if (mPlayer == null) {
            return;
        }
        AppConfigManager.getInstance()
                .setVideoVolume(!AppConfigManager.getInstance().getVideoVolume());
        if (!AppConfigManager.getInstance().getVideoVolume()) { //关闭声音
            mPlayer.setVolume(0.0F, 0.0F);
            mIvAudio.setImageResource(R.drawable.icon_media_audio_close);
        } else { //播放声音
            mPlayer.setVolume(1.0F, 1.0F);
            mIvAudio.setImageResource(R.drawable.icon_media_audio_open);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        EventBus.getDefault().register(this);
        // Must be cleared before play is called below, since play returns at once while detached.
        detached = false;
        // Resumes only if playback was requested earlier, the player is prepared, and it was
        // playing when the view was detached.
        if (playRequested) {
            if ((mPlayer != null)
                    && (!mPlayer.isPlaying())
                    && (prepared && resumeOnAttach && !preparing)) {
                play();
                ThreadUtils.runInUIThreadDelay(new ResumePlayTask(this), 100);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EventBus.getDefault().unregister(this);
        detached = true;

        // Captured before stop, which would otherwise make isPlaying false.
        if ((mPlayer != null) && mPlayer.isPlaying()) {
            resumeOnAttach = true;
        } else {
            resumeOnAttach = false;
        }

        stop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (!hasWindowFocus) {
            stop();
        }
        detached = !hasWindowFocus;
    }

    /**
     * 订阅商品详情页事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleProductDetailEvent(ProductMediaEvent event) {
        if (event == null) {
            return;
        }
        int eventType = event.getWhat();
        Object eventData = event.getData();
        // The derived key is the second audio banner URL when there are at least two, else the
        // video preview image URL. An event whose key differs from this view's thumbnail URL is
        // dropped, and an event without data reaches every view.
        ProductMediaInfo bean = (ProductMediaInfo) eventData;
        if (bean != null) {
            String fallbackUrl;
            final List<ProductUrlBean> audioBanner = bean.getAudioBannerList();
            if (audioBanner.size() > 1) {
                ProductUrlBean item = audioBanner.get(1);
                fallbackUrl = item.getUrl();
            } else {
                fallbackUrl = bean.getVideoPreviewImgUrl();
            }
            if (!thumbnailUrl.equals(fallbackUrl)) {
                return;
            }
        }

        // 1: destroy, 2: page position changed, 3: hide, 4: show
        switch (eventType) {
            case 1:
                destroy();
                break;
            case 3:
                videoHidePause();
                break;
            case 4:
                videoShowPlay();
                break;
            case 2:
                // The matching position resumes the video, while an exact neighbour pauses it. For
                // a view at position 3, event position 4 or 2 pauses it and position 5 leaves it
                // alone.
                int position = bean.getPosition();
                if (productUrl.getPosition() == position) {
                    videoShowPlay();
                } else if (Math.abs(position - productUrl.getPosition()) == 1) {
                    videoHidePause();
                }
                break;
        }
    }

    public void videoHidePause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            playingBeforeHide = true;
        } else {
            playingBeforeHide = false;
        }
        stop();
    }

    public void videoShowPlay() {
        // Resumes only a video that was playing when it was hidden, and only on Wi-Fi.
        if (playingBeforeHide && NetworkUtils.isWifiEnable(getContext())) {
            play();
        }
    }

    /**
     * Can be called repeatedly. Clearing prepared and preparing lets the next initMedia and play
     * run the full preparation again, and removing all handler messages stops pending hide actions
     * from touching a released player.
     */
    public void destroy() {
        if (mPlayer != null) {
            LogUtils2.cptLog("销毁Player");
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
            prepared = false;
            preparing = false;

            handler.removeCallbacksAndMessages(null);
        }
        if (executor != null) {
            executor.shutdown();
            executor = null;
            progressTask = null;
        }
        if (mLoading != null) {
            mLoading.clearAnimation();
        }
    }
}
