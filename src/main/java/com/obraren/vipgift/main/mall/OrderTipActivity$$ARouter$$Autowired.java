/*
 * Copies the boolean extras fromProductDetail and isZero from OrderTipActivity's launching Intent
 * into its fields. Each read uses the field's current value as the default, so a missing extra
 * changes nothing.
 */
package com.obraren.vipgift.main.mall;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderTipActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderTipActivity substitute = (OrderTipActivity)target;
    substitute.fromProductDetail = substitute.getIntent().getBooleanExtra("fromProductDetail", substitute.fromProductDetail);
    substitute.isZero = substitute.getIntent().getBooleanExtra("isZero", substitute.isZero);
  }
}
