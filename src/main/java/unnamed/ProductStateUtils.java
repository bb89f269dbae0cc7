package unnamed;

import com.obraren.vipgift.business.bean.ProductInfo;

/**
 * 商品状态
 */
public class ProductStateUtils {

    /** 已下架或失效的商品 */
    public static boolean isInvalid(ProductInfo productInfo) {
        return productInfo == null || !productInfo.isValid();
    }
}
