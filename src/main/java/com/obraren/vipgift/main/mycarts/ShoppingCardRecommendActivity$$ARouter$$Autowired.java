/*
 * Fills ShoppingCardRecommendActivity's sourceId from the launching intent's "sourceId" string
 * extra when the router injects into that activity.
 */
package com.obraren.vipgift.main.mycarts;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShoppingCardRecommendActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShoppingCardRecommendActivity substitute = (ShoppingCardRecommendActivity)target;
    // getStringExtra returns null when the intent has no such extra, which leaves sourceId null.
    substitute.sourceId = substitute.getIntent().getStringExtra("sourceId");
  }
}
