/*
 * Extends the shared product model with data for the save-money cart list. The sourceFrom code
 * ("1" for the Taobao cart, "2" for collection, "3" for voucher) chooses the section title and the
 * header and platform icons. mode, isPlaceholder and isShowTitle are per-row flags used when
 * binding rows. equals compares mode, the placeholder flag and sourceId; hashCode uses sourceId
 * alone and falls back to the parent's hashCode when sourceId is null.
 */
package com.obraren.vipgift.main.mycarts.bean;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mycarts.view.SaveMoneyShoppingCartTopView;

public class SaveMoneyProductInfo extends ProductInfo {

    public String sourceFrom;//商品来源:1(插入淘宝购物车)2(收藏),3(优惠券)
    public static final String TAOBAO_SHOPPING_CARD_VALUE = "1";
    public static final String COLLECTION_VALUE = "2";
    public static final String VOUCHER_VALUE = "3";
    public static final int canUsedReturnRedList = 4;//返回可省钱的红包列表
    public static final int isCouponDataEmpty = 2;//优惠券返回为空
    public static final int searchCouponIng = 0;//正在查询优惠券
    public static final int isNotTaobaoAutho = 1;// 未授权淘宝
    public static final int isTopView = 3;// 顶部view
    /**
     * Starts at -1, which matches none of the mode constants 0 to 4, so a fresh item has no mode
     * until one is assigned.
     */
    public int mode = -1;
    public String productInfoType;
    public boolean isPlaceholder;// 占位ProductInfo
    public boolean isShowTitle;
    public SaveMoneyShoppingCartTopView.TopViewData dataBean;// 顶部viewData

    /**
     * Only isPlaceholder is set; mode stays -1, so placeholders built here compare equal to each
     * other whenever their sourceId values match.
     */
    public static SaveMoneyProductInfo newPlaceholder() {
        SaveMoneyProductInfo info = new SaveMoneyProductInfo();
        info.isPlaceholder = true;
        return info;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;

        if (!(object instanceof SaveMoneyProductInfo))
            return false;

        SaveMoneyProductInfo info = (SaveMoneyProductInfo) object;
        if (this.mode != info.mode) {
            return false;
        }

        if (this.isPlaceholder != info.isPlaceholder) {
            return false;
        }

        // sourceId decides the result only after mode and the placeholder flag match, and two null
        // ids count as equal.
        if (this.sourceId != null) {
            return this.sourceId.equals(info.sourceId);
        } else if (info.sourceId != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Equal items with non-null ids share a sourceId, so hashing it alone stays consistent
        // with equals for them.
        if (sourceId == null) {
            return super.hashCode();
        } else {
            return sourceId.hashCode();
        }
    }

    @Override
    public String toString() {
        return "SaveMoneyProductInfo{" +
                "mode=" + mode +
                ", isPlaceholder=" + isPlaceholder +
                "} " + super.toString();
    }

    // 判断是否是天猫
    public boolean isTmall() {
        return "天猫".equals(getSourceType());
    }

    // 判断是否是淘宝
    public boolean isTaobao() {
        return "淘宝".equals(getSourceType());
    }

    public boolean isTaobaoShoppingCard() {
        return TAOBAO_SHOPPING_CARD_VALUE.equals(sourceFrom);
    }

    public boolean isCollection() {
        return COLLECTION_VALUE.equals(sourceFrom);
    }

    public boolean isVoucher() {
        return VOUCHER_VALUE.equals(sourceFrom);
    }

    /**
     * Taobao cart items use the shop name as the header, the other two sources use fixed labels,
     * and an unknown or null sourceFrom gives an empty title.
     */
    public String getSaveMoneyShowTitle() {
        if (isTaobaoShoppingCard()) {
            return this.getShopName();
        } else if (isCollection()) {
            return "已收藏商品";
        } else if (isVoucher()) {
            return "已领优惠券商品";
        }

        return "";
    }

    /**
     * Returns 0, meaning no drawable, for Taobao cart items and unknown sources; only collection
     * and voucher rows have a header icon.
     */
    public int getTopSnallIcon() {
        if (isCollection()) {
            return R.drawable.save_money_collection;
        } else if (isVoucher()) {
            return R.drawable.save_money_voucher;
        }
        return 0;
    }

    /**
     * The platform badge applies only to Taobao cart items, Tmall is checked first, and any other
     * source type gives 0.
     */
    public int getTaoBaoSmallIcon(){
        if (isTaobaoShoppingCard()) {
            if (isTmall()){
                return R.drawable.save_money_tmall_icon;
            }else if (isTaobao()){
                return R.drawable.save_money_taobao_icon;
            }
        }

        return 0;
    }
}
