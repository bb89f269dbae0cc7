/*
 * Copies the activity's intent extras into its @Autowired fields, each keyed by the field's name.
 * Int and boolean extras fall back to the field's current value, so a missing topicId, classifyId
 * or showTotal keeps its default. Missing string extras become null. The fields hold intent values
 * only after inject has run.
 */
package com.obraren.vipgift.main.categoryRanking;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CategoryRankingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CategoryRankingActivity substitute = (CategoryRankingActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.topicId = substitute.getIntent().getIntExtra("topicId", substitute.topicId);
    substitute.showTotal = substitute.getIntent().getBooleanExtra("showTotal", substitute.showTotal);
    substitute.pathId = substitute.getIntent().getStringExtra("pathId");
    substitute.recommendId = substitute.getIntent().getStringExtra("recommendId");
    substitute.classifyId = substitute.getIntent().getIntExtra("classifyId", substitute.classifyId);

  }
}
