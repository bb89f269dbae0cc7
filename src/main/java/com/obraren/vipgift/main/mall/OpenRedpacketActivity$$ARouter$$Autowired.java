/*
 * Fills the routed field of OpenRedpacketActivity from the Intent that started it whenever ARouter
 * injects it; the serialization service lookup runs on each inject call.
 */
package com.obraren.vipgift.main.mall;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OpenRedpacketActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OpenRedpacketActivity substitute = (OpenRedpacketActivity)target;
    // When the extra is absent, getStringExtra returns null and redpacketList stays null.
    substitute.redpacketList = substitute.getIntent().getStringExtra("redpacketList");
  }
}
