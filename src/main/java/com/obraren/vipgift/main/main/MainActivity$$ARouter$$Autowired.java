/*
 * Copies MainActivity's @Autowired fields from the extras of the Intent that launched it, casting
 * the injection target to MainActivity. Each extra is read with the field's current value as the
 * default, so a missing extra leaves that field unchanged.
 */
package com.obraren.vipgift.main.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    substitute.mTabValue = substitute.getIntent().getIntExtra("tabValue", substitute.mTabValue);
    substitute.mClassifyIndex = substitute.getIntent().getIntExtra("classifyIndex", substitute.mClassifyIndex);
    substitute.isScrollToFlowListByHomePage = substitute.getIntent().getBooleanExtra("isScrollToFlowListByHomePage", substitute.isScrollToFlowListByHomePage);
    substitute.waterfallFlowSlipState = substitute.getIntent().getIntExtra("waterfallFlowSlipState", substitute.waterfallFlowSlipState);
    substitute.openSecondFloor = substitute.getIntent().getBooleanExtra("openSecondFloor", substitute.openSecondFloor);
    // The extra key "jumpPedometerTab" differs from the field name isJumpPedometerTab, so callers
    // must send that exact key.
    substitute.isJumpPedometerTab = substitute.getIntent().getBooleanExtra("jumpPedometerTab", substitute.isJumpPedometerTab);
  }
}
