package com.quavafen.charge.module.dialog.reward;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AutoOpenAdDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AutoOpenAdDialogActivity substitute = (AutoOpenAdDialogActivity)target;
    substitute.config = substitute.getIntent().getStringExtra("config");
  }
}
