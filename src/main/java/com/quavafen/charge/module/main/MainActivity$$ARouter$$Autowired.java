/*
 * Generated ARouter injector that casts the target to MainActivity and copies its intent extras
 * into the fields. The tabId and subTabId ints keep the field's current value when the extra is
 * missing, while tabName becomes null.
 */
package com.quavafen.charge.module.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    substitute.mTabId = substitute.getIntent().getIntExtra("tabId", substitute.mTabId);
    substitute.mSubTabId = substitute.getIntent().getIntExtra("subTabId", substitute.mSubTabId);
    substitute.mTabName = substitute.getIntent().getStringExtra("tabName");
  }
}
