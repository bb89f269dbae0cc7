package com.obraren.vipgift.main.mall.self;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.mall.self.bean.SelfProductSpecKidBean;
import com.obraren.vipgift.main.mall.self.bean.SelfProductSpecSkuBean;

import java.util.List;

/**
 * What SelfProductDetailPresenter reports to the self-operated product page, and what its rows ask
 * of it.
 */
public interface SelfProductDetailView {

    void updateProductInfo(ProductInfo productInfo, List<SelfProductSpecKidBean> kidList, List<SelfProductSpecSkuBean> skuList);

    void updateRecommendList(boolean hasMore, int page, List<ProductInfo> productInfoList);

    void updateRecommendTopList(boolean hasMore, List<ProductInfo> productInfoList);

    void updateErrorView();

    void updateCollect(boolean isCollect);

    void updateRedpacketBtn(boolean show);

    void updateInventory(String sourceId, long quantity, long currentInventory);

    void readInfoUpdate(double totalReadCoins, int readResidueTimes);

    void readGoldCoinUpdate(double money, int readType);

    void warmPromptToast(String message);

    void getCoupon(int which);

    void getCouponResult(int which, int noticeType, String noticeContext);

    void jumpBuyPageYouzan(String url);
}
