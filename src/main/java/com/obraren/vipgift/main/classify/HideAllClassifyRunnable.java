package com.obraren.vipgift.main.classify;

import android.view.View;

/**
 * 点浮层空白处关闭后：淡出结束时确保浮层是隐藏的
 */
class HideAllClassifyRunnable implements Runnable {

    private final ClassifyFragment fragment;

    HideAllClassifyRunnable(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mAllClassifyLayout != null && fragment.mAllClassifyLayout.getAlpha() == 0) {
            fragment.mAllClassifyLayout.setVisibility(View.INVISIBLE);
        }
    }
}
