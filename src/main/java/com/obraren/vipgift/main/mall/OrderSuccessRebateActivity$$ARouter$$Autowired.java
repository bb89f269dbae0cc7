/*
 * Sets OrderSuccessRebateActivity.rebateMoney from the launching Intent's double extra
 * rebateMoney. When the extra is absent, the field keeps its current value, which is 0.0 unless it
 * was set earlier.
 */
package com.obraren.vipgift.main.mall;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderSuccessRebateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderSuccessRebateActivity substitute = (OrderSuccessRebateActivity)target;
    substitute.rebateMoney = substitute.getIntent().getDoubleExtra("rebateMoney", substitute.rebateMoney);
  }
}
