package com.obraren.vipgift.business.share;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShareActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShareActivity substitute = (ShareActivity)target;
    // Always overwrites the field, so a missing extra sets sharecontent to null and ShareActivity
    // finishes.
    substitute.sharecontent = substitute.getIntent().getStringExtra("sharecontent");
  }
}
