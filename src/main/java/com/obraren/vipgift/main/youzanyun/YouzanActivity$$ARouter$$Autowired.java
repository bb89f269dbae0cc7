/*
 * Copies YouzanActivity's routing extras from its launching Intent into the matching fields when
 * inject is called with the activity. It looks up the SerializationService first and then assigns
 * each field from the extra of the same name.
 */
package com.obraren.vipgift.main.youzanyun;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class YouzanActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    YouzanActivity substitute = (YouzanActivity)target;
    // String extras that are missing come back null, so htmlUrl, paySuccessUrl, shopParams and
    // statisticsBean may be null afterward.
    substitute.htmlUrl = substitute.getIntent().getStringExtra("htmlUrl");
    // The field's current value is the default, so a missing extra keeps
    // ZERO_USER_ORDER_DETAILS_FROM.
    substitute.pageFrom = substitute.getIntent().getIntExtra("pageFrom", substitute.pageFrom);
    substitute.paySuccessUrl = substitute.getIntent().getStringExtra("paySuccessUrl");
    substitute.shopParams = substitute.getIntent().getStringExtra("shopParams");
    substitute.statisticsBean = substitute.getIntent().getStringExtra("statisticsBean");
  }
}
