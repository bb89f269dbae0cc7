package com.obraren.vipgift.main.classify;

import com.obraren.vipgift.main.red.RedpackManager;

/**
 * 分类页建好后（工作线程，稍后）：查一次这个 tab 下待领的返利红包
 */
class DelayedInitRunnable implements Runnable {

    private final ClassifyFragment fragment;

    DelayedInitRunnable(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isDestroy) {
            RedpackManager.getInstance().checkRebateRedpackList(String.valueOf(fragment.mTabId));
        }
    }
}
