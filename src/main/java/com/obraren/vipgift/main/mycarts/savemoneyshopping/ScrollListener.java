package com.obraren.vipgift.main.mycarts.savemoneyshopping;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A save-money list's scrolling: the count bubble follows it, the deepest screen reached is kept
 * for the exposure report (sent when the list comes to rest), and reaching the end loads the next
 * coupon page, or once the coupons are all shown, the next product page.
 */
final class ScrollListener extends RecyclerView.OnScrollListener {

    private final BaseSaveMoneyShoppingCarFragment fragment;
    private int scrolled;

    ScrollListener(BaseSaveMoneyShoppingCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        fragment.dy = dy;
        scrolled += dy;
        if (fragment.pageHeight > 0) {
            fragment.maxExposurePage = Math.max(fragment.maxExposurePage, 1 + scrolled / fragment.pageHeight);
        }
        fragment.updateFlowNum(dy);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        fragment.uploadShowStatistics();
        if (fragment.layoutManager.findLastVisibleItemPosition() < fragment.adapter.getItemCount() - 1) {
            return;
        }
        if (fragment.couponCurrentPage > 0) {
            fragment.presenter.getCouponList(fragment.couponCurrentPage);
        } else if (fragment.productCurrentPage > 0) {
            fragment.presenter.getProductList(fragment.productCurrentPage);
        }
    }
}
