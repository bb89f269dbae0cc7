/*
 * Fills the activity's rebateMoney, action and productJson fields from the launching Intent's
 * extras of the same names, so inject must run before onCreate reads them.
 */
package com.obraren.vipgift.main.mall;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderRedpackeOneMoneyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderRedpackeOneMoneyActivity substitute = (OrderRedpackeOneMoneyActivity)target;
    // Using the field as the default leaves rebateMoney unchanged (0.0 on a fresh instance) when
    // the extra is missing, while missing string extras come back null.
    substitute.rebateMoney = substitute.getIntent().getDoubleExtra("rebateMoney", substitute.rebateMoney);
    substitute.action = substitute.getIntent().getStringExtra("action");
    substitute.productJson = substitute.getIntent().getStringExtra("productJson");
  }
}
