/*
 * Copies the navigation extras from LegendarySecondActivity's launch Intent into its @Autowired
 * fields, one field per extra key.
 */
package com.obraren.vipgift.main.legendary;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LegendarySecondActivity$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LegendarySecondActivity substitute = (LegendarySecondActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    // An int extra that is missing falls back to the field's current value, so initial values
    // survive, while a missing String extra leaves the field null.
    substitute.tabId = substitute.getIntent().getIntExtra("tabId", substitute.tabId);
    substitute.pathId = substitute.getIntent().getStringExtra("pathId");
    substitute.isShowRanking = substitute.getIntent().getIntExtra("isShowRanking", substitute.isShowRanking);
    substitute.subjectType = substitute.getIntent().getIntExtra("subjectType", substitute.subjectType);
    substitute.topicId = substitute.getIntent().getIntExtra("topicId", substitute.topicId);
  }
}
