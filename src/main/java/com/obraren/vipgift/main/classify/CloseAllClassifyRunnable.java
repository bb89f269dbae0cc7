package com.obraren.vipgift.main.classify;

import android.view.View;

/**
 * 全部分类浮层淡出后隐藏
 */
class CloseAllClassifyRunnable implements Runnable {

    private final ClassifyFragment fragment;

    CloseAllClassifyRunnable(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mAllClassifyLayout != null) {
            fragment.mAllClassifyLayout.setVisibility(View.INVISIBLE);
        }
    }
}
