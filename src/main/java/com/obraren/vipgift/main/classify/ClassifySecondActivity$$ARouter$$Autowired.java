/*
 * Reads "title", "categoryId" and "categoryLeaf" from the intent into a ClassifySecondActivity's
 * fields during ARouter injection. The two ints fall back to what the fields already held, so an
 * absent extra leaves 0 in place. An absent title becomes null.
 */
package com.obraren.vipgift.main.classify;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClassifySecondActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ClassifySecondActivity substitute = (ClassifySecondActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.categoryId = substitute.getIntent().getIntExtra("categoryId", substitute.categoryId);
    substitute.categoryLeaf = substitute.getIntent().getIntExtra("categoryLeaf", substitute.categoryLeaf);
  }
}
