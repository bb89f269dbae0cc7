/*
 * Injector that ARouter runs for JumpTransferActivity when BaseActivity calls inject: it copies
 * the int extra operateType into the field, and if the extra is absent the field keeps its current
 * value, 0 by default.
 */
package com.obraren.vipgift.business.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class JumpTransferActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    JumpTransferActivity substitute = (JumpTransferActivity)target;
    substitute.operateType = substitute.getIntent().getIntExtra("operateType", substitute.operateType);
  }
}
