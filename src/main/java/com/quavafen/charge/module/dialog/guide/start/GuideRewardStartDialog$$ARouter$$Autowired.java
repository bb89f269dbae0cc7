package com.quavafen.charge.module.dialog.guide.start;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GuideRewardStartDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GuideRewardStartDialog substitute = (GuideRewardStartDialog)target;
    substitute.rewardAmount = substitute.getIntent().getStringExtra("reward");
  }
}
