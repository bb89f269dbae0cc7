package com.obraren.vipgift.main.mall;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

import java.util.List;

/**
 * What ProductDetailPresenter reports to a product page, and what the page's rows ask of it.
 */
public interface ProductDetailCallback {

    void updateProductInfo(ProductInfo productInfo, boolean isJumpH5Taobao);

    void updateRecommendList(boolean hasMore, int page, List<ProductInfo> productInfoList);

    void updateRecommendTopList(boolean hasMore, List<ProductInfo> productInfoList);

    void updateAdList(List<HomeModuleBean> adBeans);

    void updateErrorView();

    void updateRedpacketBtn(boolean show);

    void updateCollect(boolean isCollect);

    void readInfoUpdate(double totalReadCoins, int readResidueTimes);

    void readGoldCoinUpdate(double money, int readType);

    void warmPromptToast(String message);

    void showRedPacketRule();

    void startCheckTask();

    void jumpBuyPage(String buttonName);

    void jumpCouponPage(String buttonName);

    void jumpTaobaoPage();
}
