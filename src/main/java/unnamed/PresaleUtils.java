package unnamed;

import android.text.TextUtils;

import com.obraren.vipgift.business.bean.ProductInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 双十一预售：有定金的商品是预售商品，定金膨胀的立减金额写在 presaleDiscountFeeText 里（如"付定金立减20元"）
 */
public class PresaleUtils {

    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

    public static boolean isDouble11PreSale(ProductInfo productInfo) {
        return productInfo != null && productInfo.presaleDeposit > 0;
    }

    public static double getPresaleReducePrice(ProductInfo productInfo) {
        if (!isDouble11PreSale(productInfo) || TextUtils.isEmpty(productInfo.presaleDiscountFeeText)) {
            return 0;
        }
        Matcher matcher = NUMBER.matcher(productInfo.presaleDiscountFeeText);
        return matcher.find() ? Double.parseDouble(matcher.group()) : 0;
    }
}
