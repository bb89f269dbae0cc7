/*
 * Fills the category activity's routed fields from its launch intent when inject is called with
 * that activity, reading title, pathId and topicTitleImg as strings and categoryId as an int.
 */
package com.obraren.vipgift.main.classify;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MultipleLevelCategoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MultipleLevelCategoryActivity substitute = (MultipleLevelCategoryActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    // If the categoryId extra is absent, the field keeps its current value, which is 0 on a new
    // instance.
    substitute.categoryId = substitute.getIntent().getIntExtra("categoryId", substitute.categoryId);
    substitute.pathId = substitute.getIntent().getStringExtra("pathId");
    substitute.topicTitleImg = substitute.getIntent().getStringExtra("topicTitleImg");
  }
}
