package com.quavafen.charge.module.dialog.wheel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WheelTipDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WheelTipDialogActivity substitute = (WheelTipDialogActivity)target;
    substitute.saPageEnter = substitute.getIntent().getStringExtra("saPageEnter");
  }
}
