/*
 * Reads three extras into the rebate activity's fields: two amounts as doubles, and the coupon's
 * remaining time as a long in milliseconds, as the activity reads it.
 */
package com.obraren.vipgift.main.mall;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderRedpacketRebateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderRedpacketRebateActivity substitute = (OrderRedpacketRebateActivity)target;
    // Each read passes the field's current value as the default, so a missing extra, or one stored
    // under another type, leaves the field unchanged.
    substitute.rebateMoney = substitute.getIntent().getDoubleExtra("rebateMoney", substitute.rebateMoney);
    substitute.couponMoney = substitute.getIntent().getDoubleExtra("couponMoney", substitute.couponMoney);
    substitute.couponRemainTime = substitute.getIntent().getLongExtra("couponRemainTime", substitute.couponRemainTime);
  }
}
