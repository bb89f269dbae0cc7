package com.obraren.vipgift.main.classify;

/**
 * 分类取不到：显示错误页（分类 tab 的，或叶子分类页的）
 */
class ShowErrorViewRunnable implements Runnable {

    private ClassifyFragment fragment;
    private ClassifySecondActivity activity;

    ShowErrorViewRunnable(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    ShowErrorViewRunnable(ClassifySecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (fragment != null && !fragment.isDestroy) {
            fragment.twoLevelHeaderSmartRefreshLayout.finishRefresh();
            // 已经有分类页时不盖住它们
            if (fragment.mFragmentList == null || fragment.mFragmentList.isEmpty()) {
                fragment.mErrorView.show();
            }
        } else if (activity != null && !activity.isFinishing()) {
            activity.hideLoadingDialog();
            activity.mErrorView.show();
        }
    }
}
