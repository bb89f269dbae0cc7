package unnamed;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.utils.AppConfigManager;

/**
 * 商品价格：返回 {到手价, 优惠前的价格, 不领券的价格}。到手价是实付价减商城返利、已领的返利红包和预售立减，最低为 0；
 * 后两个都是给出的原价（有券为券前价，无券为划线价），不再计算
 */
public class PriceCalculator {

    public static double[] dealPrice(ProductInfo info) {
        return dealPriceByReceived(info, 0);
    }

    /**
     * cashBack 为下单返现模式：到手价再减去返现额度（不超过实付价）
     */
    public static double[] dealPrice(ProductInfo info, boolean cashBack) {
        double[] prices = dealPrice(info);
        if (cashBack) {
            prices[0] = Math.max(0, prices[0] - Math.min(info.getRealPayPrice(), AppConfigManager.getInstance().getKeyAmount()));
        }
        return prices;
    }

    public static double[] dealPriceByReceived(ProductInfo info, double receivedValue) {
        double rebate = info.getMallRebateMoney() + receivedValue + PresaleUtils.getPresaleReducePrice(info);
        double origin = info.isHasCoupon() ? info.getFinalPrice()
                : (info.getReservePrice() > 0 ? info.getReservePrice() : info.getCouponFinalPrice());
        return new double[]{Math.max(0, info.getRealPayPrice() - rebate), origin, origin};
    }
}
