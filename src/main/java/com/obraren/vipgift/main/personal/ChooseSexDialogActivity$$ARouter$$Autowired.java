/*
 * Copies the router launch extras isForceChoose, isSelectAfterRefreshClassify and title from the
 * activity's intent into its matching fields.
 */
package com.obraren.vipgift.main.personal;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChooseSexDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChooseSexDialogActivity substitute = (ChooseSexDialogActivity)target;
    // A missing boolean extra keeps the field's current value as its default, while a missing
    // title becomes null. onCreate reads all three fields, so injection must run before it.
    substitute.mIsForceChoose = substitute.getIntent().getBooleanExtra("isForceChoose", substitute.mIsForceChoose);
    substitute.mIsSelectAfterRefreshClassify = substitute.getIntent().getBooleanExtra("isSelectAfterRefreshClassify", substitute.mIsSelectAfterRefreshClassify);
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
