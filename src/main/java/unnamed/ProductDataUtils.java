package unnamed;

import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.base.utils.PriceFormatUtils;
import com.obraren.vipgift.business.bean.CommonItemBean;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

import java.util.Date;

/**
 * 商品卡片上的数据：到手价、原价、店铺、失效状态
 */
public class ProductDataUtils {

    /**
     * {到手价, 返利, 原价}。商品：有券时为券后价（原价为券前价），再减去预售优惠，不低于 0；
     * 首页条目：售价、返利与原价
     */
    public static double[] formatPrice(CommonItemBean bean) {
        if (bean instanceof ProductInfo) {
            ProductInfo info = (ProductInfo) bean;
            double[] priceAndRebate = PriceFormatUtils.formatPrice(info);
            double payPrice = Math.max(priceAndRebate[0] - PresaleUtils.getPresaleReducePrice(info), 0);
            double originPrice = info.isHasCoupon() ? info.getFinalPrice()
                    : (info.getReservePrice() > 0 ? info.getReservePrice() : info.getOriginPrice());
            return new double[]{payPrice, priceAndRebate[1], originPrice};
        }
        if (bean instanceof HomeItemBean) {
            HomeItemBean item = (HomeItemBean) bean;
            return new double[]{item.getSalePrice(), item.getRebateMoney(), item.getOriginPrice() == null ? 0 : item.getOriginPrice()};
        }
        return new double[]{0, 0, 0};
    }

    /** 有赞自营商品没有库存时为售罄 */
    public static boolean isSoldOut(CommonItemBean bean) {
        return bean instanceof ProductInfo && ProductInfo.isYouzan(bean.getSourceShop())
                && ((ProductInfo) bean).getInventory() <= 0;
    }

    /** 失效的商品已下架 */
    public static boolean isOffShelve(CommonItemBean bean) {
        return !bean.isValid();
    }

    /** 商品自己的店铺名 */
    public static String formatShopName(CommonItemBean bean) {
        return bean instanceof ProductInfo ? ((ProductInfo) bean).getShopName() : null;
    }

    /** 没有店铺名时显示来源商城 */
    public static String formatCommonShopName(CommonItemBean bean) {
        return bean instanceof ProductInfo ? ((ProductInfo) bean).getProductSourceMall() : null;
    }

    /** 来源商城的小图标，没有时为 0 */
    public static int formatSmallIcon(CommonItemBean bean) {
        if (ProductInfo.isYouzan(bean.getSourceShop())) {
            return R.drawable.product_shop_icon_self;
        }
        String mall = formatCommonShopName(bean);
        if ("天猫".equals(mall)) {
            return R.drawable.product_shop_icon_tmall;
        }
        return "淘宝".equals(mall) ? R.drawable.product_shop_icon_taobao : 0;
    }

    /** 券的有效期，例如 "券有效期至2026.12.31"；没有券或没有结束时间时为空 */
    public static String formatCouponExpiredStr(ProductInfo info) {
        Date end = info == null || !info.isHasCoupon() ? null : DateUtils.strToDate(info.getCouponEndTime());
        return end == null ? "" : "券有效期至" + DateUtils.getStringDateShort2(end);
    }
}
