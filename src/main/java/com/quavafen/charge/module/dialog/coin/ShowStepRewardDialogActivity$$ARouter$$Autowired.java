package com.quavafen.charge.module.dialog.coin;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShowStepRewardDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShowStepRewardDialogActivity substitute = (ShowStepRewardDialogActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.code = substitute.getIntent().getIntExtra("code", substitute.code);
    substitute.coinId = substitute.getIntent().getStringExtra("coinId");
  }
}
