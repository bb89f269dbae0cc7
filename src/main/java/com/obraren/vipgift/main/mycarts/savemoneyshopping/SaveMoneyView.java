package com.obraren.vipgift.main.mycarts.savemoneyshopping;

import com.obraren.vipgift.business.ad.bean.AdInfo;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.HomeDataBean;
import com.obraren.vipgift.main.mycarts.bean.SaveMoneyProductInfo;
import com.obraren.vipgift.main.mycarts.view.SaveMoneyShoppingCartTopView;

import java.util.List;

/**
 * A save-money cart list as its loader fills it: coupon pages with the totals, the topic module,
 * its product pages and ads. A null list means the load failed.
 */
public interface SaveMoneyView {

    void reloadCouponListView(SaveMoneyShoppingCartTopView.TopViewData topViewData, List<SaveMoneyProductInfo> couponList);

    void updateCouponListView(int page, SaveMoneyShoppingCartTopView.TopViewData topViewData, List<SaveMoneyProductInfo> couponList);

    void updateTopicIdModule(HomeDataBean homeDataBean);

    void showErrorView();

    void clearAdData();

    void updateAdData(List<AdInfo> ads);

    void updateProductList(List<ClassifyInfosBean> productList);
}
