/*
 * Fills a ProductShareActivity's fields from its Intent when inject is called with it. The
 * "pageTitle" extra maps to title and "productBean" to mProductBean. The other extras use the
 * field names.
 */
package com.obraren.vipgift.main.mall;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.bean.ProductInfo;

public class ProductShareActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProductShareActivity substitute = (ProductShareActivity)target;
    // The extra key here is "pageTitle", not the field name.
    substitute.title = substitute.getIntent().getStringExtra("pageTitle");
    substitute.productId = substitute.getIntent().getStringExtra("productId");
    // A missing "pushId" keeps the field's current value.
    substitute.pushId = substitute.getIntent().getIntExtra("pushId", substitute.pushId);
    substitute.pathId = substitute.getIntent().getStringExtra("pathId");
    // The product bean arrives as a serialized string and needs a SerializationService to parse
    // it. Without one, mProductBean keeps its current value and only an error is logged.
    if (null != serializationService) {
      substitute.mProductBean = (ProductInfo) serializationService.parseObject(substitute.getIntent().getStringExtra("productBean"), new com.alibaba.android.arouter.facade.model.TypeWrapper<ProductInfo>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mProductBean' in class 'ProductShareActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
