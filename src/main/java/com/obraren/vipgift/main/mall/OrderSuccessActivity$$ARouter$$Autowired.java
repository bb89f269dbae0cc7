/*
 * Fills OrderSuccessActivity's routed fields from the extras of its launching Intent, under the
 * keys youzanOrderId, pageFrom and needSensors. The int and boolean reads pass the field's current
 * value as the default, so a missing extra leaves that field unchanged. A missing string extra
 * sets youzanOrderId to null.
 */
package com.obraren.vipgift.main.mall;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderSuccessActivity substitute = (OrderSuccessActivity)target;
    substitute.youzanOrderId = substitute.getIntent().getStringExtra("youzanOrderId");
    substitute.pageFrom = substitute.getIntent().getIntExtra("pageFrom", substitute.pageFrom);
    substitute.needSensors = substitute.getIntent().getBooleanExtra("needSensors", substitute.needSensors);
  }
}
