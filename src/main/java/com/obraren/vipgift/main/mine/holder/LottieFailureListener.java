package com.obraren.vipgift.main.mine.holder;

import com.airbnb.lottie.LottieListener;

/**
 * 横幅的动画图加载失败时不抛出，只记下
 */
class LottieFailureListener implements LottieListener<Throwable> {

    final MineBannerHolder.BannerViewFactory factory;

    LottieFailureListener(MineBannerHolder.BannerViewFactory factory) {
        this.factory = factory;
    }

    @Override
    public void onResult(Throwable result) {
        result.printStackTrace();
    }
}
