package com.quavafen.charge.module.dialog.countdown;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShowCountdownDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShowCountdownDialogActivity substitute = (ShowCountdownDialogActivity)target;
    substitute.countdownMillis = substitute.getIntent().getLongExtra("countdownTime", substitute.countdownMillis);
  }
}
