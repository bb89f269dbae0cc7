/*
 * Fills the activity's two @Autowired fields from the string intent extras of the same names. The
 * activity reads both fields in initData, so injection has to happen before initData runs.
 */
package com.obraren.vipgift.main.mall;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewUserPointTaskDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewUserPointTaskDialogActivity substitute = (NewUserPointTaskDialogActivity)target;
    // A missing extra leaves the field null, which initData treats like an empty string, showing
    // the get-task button and skipping the settings text.
    substitute.userSignInfo = substitute.getIntent().getStringExtra("userSignInfo");
    substitute.settingStr = substitute.getIntent().getStringExtra("settingStr");
  }
}
