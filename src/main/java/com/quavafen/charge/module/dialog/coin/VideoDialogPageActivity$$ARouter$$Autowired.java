package com.quavafen.charge.module.dialog.coin;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoDialogPageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoDialogPageActivity substitute = (VideoDialogPageActivity)target;
    substitute.rewardCoin = substitute.getIntent().getIntExtra("rewardCoin", substitute.rewardCoin);
    substitute.coinId = substitute.getIntent().getIntExtra("coinId", substitute.coinId);
    substitute.coinCode = substitute.getIntent().getIntExtra("coinCode", substitute.coinCode);
    substitute.coinType = substitute.getIntent().getIntExtra("coinType", substitute.coinType);
    substitute.hasShowCloseAd = substitute.getIntent().getBooleanExtra("hasShowCloseAd", substitute.hasShowCloseAd);
  }
}
