package com.obraren.vipgift.main.withcoupon;

import com.obraren.vipgift.business.bean.ProductInfo;

import java.util.List;

/**
 * 已领优惠券的商品列表页
 */
public interface CouponListView {

    void updateProductList(List<ProductInfo> list);

    void showErrorView();
}
