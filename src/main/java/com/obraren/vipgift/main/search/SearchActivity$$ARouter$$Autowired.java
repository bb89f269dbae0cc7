/*
 * Copies four string extras from the target activity's launch intent into its fields of the same
 * names, so a missing extra leaves that field null. The serialization service is looked up on each
 * injection, but none of the four assignments use it.
 */
package com.obraren.vipgift.main.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchActivity substitute = (SearchActivity)target;
    substitute.keyWord = substitute.getIntent().getStringExtra("keyWord");
    substitute.pathId = substitute.getIntent().getStringExtra("pathId");
    substitute.searchEntrance = substitute.getIntent().getStringExtra("searchEntrance");
    substitute.hint = substitute.getIntent().getStringExtra("hint");
  }
}
