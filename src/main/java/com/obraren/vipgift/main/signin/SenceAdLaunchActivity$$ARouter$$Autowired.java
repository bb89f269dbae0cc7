/*
 * ARouter injector for SenceAdLaunchActivity that copies the "type" and "param" string extras from
 * the activity's launching Intent into its fields.
 */
package com.obraren.vipgift.main.signin;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SenceAdLaunchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SenceAdLaunchActivity substitute = (SenceAdLaunchActivity)target;
    // getStringExtra yields null for an absent extra, so a missing key sets the field to null.
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.param = substitute.getIntent().getStringExtra("param");
  }
}
