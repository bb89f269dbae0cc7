package com.quavafen.charge.module.dialog.guide.show;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GuideShowRewardDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GuideShowRewardDialogActivity substitute = (GuideShowRewardDialogActivity)target;
    substitute.rewardText = substitute.getIntent().getStringExtra("reward");
  }
}
