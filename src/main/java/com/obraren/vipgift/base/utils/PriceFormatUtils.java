package com.obraren.vipgift.base.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.obraren.vipgift.business.bean.ProductInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 价格、销量、金币数的显示格式
 */
public class PriceFormatUtils {

    private static final int TEN_THOUSAND = 10000;

    /**
     * 两位小数，例如 12.5 → "12.50"
     */
    public static String keepTwoDecimalsAdjustment(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 最多两位小数并去掉末尾的 0，例如 12.50 → "12.5"，3.00 → "3"
     */
    public static String keepTwoDecimalsAdjustmentByIgnore0(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static String tranDoubleToString(double value) {
        return keepTwoDecimalsAdjustmentByIgnore0(value);
    }

    /**
     * 只含数字
     */
    public static boolean isNumber(String text) {
        return !TextUtils.isEmpty(text) && text.matches("[0-9]+");
    }

    /**
     * 到手价与返利：{价格, 返利}，有券时价格为券后价
     */
    public static double[] formatPrice(ProductInfo productInfo) {
        double price = productInfo.isHasCoupon() ? productInfo.getCouponFinalPrice() : productInfo.getFinalPrice();
        return new double[]{price, productInfo.getMallRebateMoney()};
    }

    /**
     * 返利文字，没有返利时为空；有赞商品为直接立减
     */
    public static String formatRebateMoney(double rebateMoney, String sourceShop) {
        if (rebateMoney <= 0) {
            return "";
        }
        return (ProductInfo.isYouzan(sourceShop) ? "立省¥" : "返¥") + keepTwoDecimalsAdjustmentByIgnore0(rebateMoney);
    }

    /**
     * 销量，满一万以 "万" 为单位保留一位小数；没有销量时为空
     */
    public static String formatNumber(Integer amount) {
        if (amount == null || amount <= 0) {
            return "";
        }
        return amount >= TEN_THOUSAND ? tranDoubleOne(amount) + "万" : String.valueOf(amount);
    }

    /**
     * 数量加后缀，例如 ("12345", "人已买") → "1.2万人已买"；没有数量时为空
     */
    public static String formatNumberTenThousand(String amount, String suffix) {
        if (!isNumber(amount) || Long.parseLong(amount) <= 0) {
            return "";
        }
        long value = Long.parseLong(amount);
        return (value >= TEN_THOUSAND ? tranDoubleOne(value) + "万" : String.valueOf(value)) + suffix;
    }

    /**
     * 金币数：一万个起按 1 元折算显示，否则为现金豆个数
     */
    public static String formatNumberGold(double gold) {
        return gold >= TEN_THOUSAND ? tranDoubleToString(gold / TEN_THOUSAND) + "元" : (long) gold + "现金豆";
    }

    private static String tranDoubleOne(double value) {
        return tranDoubleToString(NumberUtils.tranDoubleOne(value / TEN_THOUSAND));
    }

    public static SpannableStringBuilder toSizeFormat(CharSequence text, int size) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new AbsoluteSizeSpan(size), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static SpannableStringBuilder toSizeFormat(String first, int firstSize, CharSequence second, int secondSize) {
        return toSizeFormat(first, firstSize).append(toSizeFormat(second, secondSize));
    }

    /**
     * 前 splitIndex 个字符用 firstColor，其余用 secondColor
     */
    public static SpannableStringBuilder toColorFormat(SpannableStringBuilder builder, int splitIndex, int firstColor, int secondColor) {
        int split = Math.min(splitIndex, builder.length());
        builder.setSpan(new ForegroundColorSpan(firstColor), 0, split, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(secondColor), split, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
