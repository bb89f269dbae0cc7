package unnamed;

/**
 * 销量文案：一万以上以"万"为单位保留一位小数，如 12345 为"已售1.2万"
 */
public class SellAmountsUtils {

    public static String formatSellAmounts(String sellAmounts) {
        long amounts;
        try {
            amounts = Long.parseLong(sellAmounts);
        } catch (NumberFormatException e) {
            return "已售" + sellAmounts;
        }
        if (amounts >= 10000) {
            return String.format(java.util.Locale.getDefault(), "已售%.1f万", amounts / 10000f);
        }
        return "已售" + amounts;
    }
}
