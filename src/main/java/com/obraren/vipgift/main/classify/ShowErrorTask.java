package com.obraren.vipgift.main.classify;

/**
 * 分类页取不到数据（界面线程）：收起加载和下拉头；还没有商品时显示错误页
 */
class ShowErrorTask implements Runnable {

    private final ClassifyPageFragment fragment;

    ShowErrorTask(ClassifyPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isDestroy) {
            return;
        }
        fragment.hideLoading();
        fragment.hindFreshHead();
        if (fragment.mListAdapter == null || fragment.mListAdapter.getInfoListNum() == 0) {
            fragment.mErrorView.show();
        }
    }
}
