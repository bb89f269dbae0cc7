package com.obraren.vipgift.business.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * 图片与 Lottie 动画加载：图片和 gif 用 Glide，json/zip 动画用 Lottie
 */
public class ImageLoader {

    /** 加载结果 */
    public interface LoadListener {
        void onLoaded(boolean success);
    }

    /**
     * 预加载 Lottie 动画（json 或 zip），放进 Lottie 的缓存
     */
    public static void preloadLottieJsonORZip(String url) {
        LottieCompositionFactory.fromUrl(AppContextHolder.getApplicationContext(), url);
    }

    public static void autoLoadImageJson(LottieAnimationView view, String jsonImg, String img) {
        autoLoadImageJson(view, jsonImg, img, null);
    }

    /**
     * 有 Lottie 动画时循环播放动画，动画加载失败或没有动画时显示图片
     */
    public static void autoLoadImageJson(LottieAnimationView view, String jsonImg, String img, @Nullable LoadListener listener) {
        if (TextUtils.isEmpty(jsonImg)) {
            loadImage(view.getContext(), view, img, 0, listener);
            return;
        }
        view.setFailureListener(error -> loadImage(view.getContext(), view, img, 0, listener));
        view.addLottieOnCompositionLoadedListener(composition -> {
            if (listener != null) {
                listener.onLoaded(true);
            }
        });
        view.setAnimationFromUrl(jsonImg);
        view.setRepeatCount(LottieDrawable.INFINITE);
        view.playAnimation();
    }

    public static void loadImageOrGif(Context context, ImageView view, String url) {
        loadImage(context, view, url, 0, null);
    }

    /**
     * 地址是 json 或 zip 时作为 Lottie 动画播放，否则作为图片或 gif
     */
    public static void loadImageOrGifOrJson(Context context, LottieAnimationView view, String url) {
        if (url != null && (url.endsWith(".json") || url.endsWith(".zip"))) {
            autoLoadImageJson(view, url, null, null);
        } else {
            loadImage(context, view, url, 0, null);
        }
    }

    public static void loadImageOrGifWithError(Context context, ImageView view, String url, @DrawableRes int errorRes) {
        loadImage(context, view, url, errorRes, null);
    }

    private static void loadImage(Context context, ImageView view, String url, @DrawableRes int errorRes, @Nullable LoadListener listener) {
        RequestOptions options = errorRes == 0 ? new RequestOptions() : new RequestOptions().error(errorRes);
        Glide.with(context).load(url).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (listener != null) {
                    listener.onLoaded(false);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (listener != null) {
                    listener.onLoaded(true);
                }
                return false;
            }
        }).into(view);
    }
}
