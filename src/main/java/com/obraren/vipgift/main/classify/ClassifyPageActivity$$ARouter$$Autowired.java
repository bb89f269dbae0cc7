/*
 * Copies the "title", "classifyId" and "pathId" intent extras into a ClassifyPageActivity's fields
 * when ARouter injects it, so injection has to happen before those fields are read.
 */
package com.obraren.vipgift.main.classify;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClassifyPageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ClassifyPageActivity substitute = (ClassifyPageActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    // A missing classifyId keeps the field's current value (0 by default), while missing string
    // extras become null.
    substitute.classifyId = substitute.getIntent().getIntExtra("classifyId", substitute.classifyId);
    substitute.pathId = substitute.getIntent().getStringExtra("pathId");
  }
}
