package com.obraren.vipgift.business.utils;

import com.airbnb.lottie.LottieCompositionFactory;

/**
 * 图片与 Lottie 动画加载
 */
public class ImageLoader {

    /**
     * 预加载 Lottie 动画（json 或 zip），放进 Lottie 的缓存
     */
    public static void preloadLottieJsonORZip(String url) {
        LottieCompositionFactory.fromUrl(AppContextHolder.getApplicationContext(), url);
    }
}
