package unnamed;

import android.text.TextUtils;

import com.obraren.vipgift.business.bean.ProductInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 预售商品：付了定金的预售价再减去定金带来的优惠
 */
public class PresaleUtils {

    private static final Pattern AMOUNT = Pattern.compile("\\d+(\\.\\d+)?");

    /** 有定金的是双十一预售商品 */
    public static boolean isDouble11PreSale(ProductInfo info) {
        return info != null && info.presaleDeposit > 0;
    }

    /**
     * 预售优惠金额：优惠文字里的金额，例如 "定金立减20元" → 20；不是预售或没有金额时为 0
     */
    public static double getPresaleReducePrice(ProductInfo info) {
        if (!isDouble11PreSale(info) || TextUtils.isEmpty(info.presaleDiscountFeeText)) {
            return 0;
        }
        Matcher matcher = AMOUNT.matcher(info.presaleDiscountFeeText);
        return matcher.find() ? Double.parseDouble(matcher.group()) : 0;
    }
}
