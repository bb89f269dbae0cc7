package com.obraren.vipgift.main.classify;

/**
 * 排序页取不到第一页（界面线程）：收起加载和下拉头，还没有商品时显示错误页
 */
class ShowErrorViewTask implements Runnable {

    private final ClassifySecondPageFragment fragment;

    ShowErrorViewTask(ClassifySecondPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isDestroy) {
            return;
        }
        fragment.hideLoadingDialog();
        fragment.hindFreshHead();
        if (fragment.mListAdapter == null || fragment.mListAdapter.getInfoListNum() == 0) {
            fragment.mErrorView.show();
        }
    }
}
