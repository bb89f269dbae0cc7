package com.obraren.vipgift.base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字格式化
 */
public class NumberUtils {

    /**
     * 保留一位小数（四舍五入）
     */
    public static double tranDoubleOne(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 去掉末尾的 0，最多两位小数，例如 12.50 → "12.5"，3.00 → "3"
     */
    public static String tranDoubleToString(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
