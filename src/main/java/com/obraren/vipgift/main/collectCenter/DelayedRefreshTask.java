package com.obraren.vipgift.main.collectCenter;

/**
 * The collect list loads again from its first page, as the server now holds it.
 */
final class DelayedRefreshTask implements Runnable {

    private final CollectCenterFragment fragment;

    DelayedRefreshTask(CollectCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isDestroy()) {
            return;
        }
        fragment.mCollectCurrentPage = 1;
        fragment.mProductCurrentPage = 1;
        fragment.mAdapter.setProductList(null);
        fragment.mAdapter.setCollectList(null);
        fragment.mPresenter.getCollectList(1);
    }
}
