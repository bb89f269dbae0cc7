/*
 * Copies the route extras from PanicBuyingViewActivity's launching Intent into its annotated
 * fields. The int and double fields pass their current value as the default, so a missing extra
 * leaves them unchanged. The two string fields are read with no default. A SerializationService is
 * looked up through ARouter on every inject call, but none of these fields uses it.
 */
package com.obraren.vipgift.main.buying;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PanicBuyingViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PanicBuyingViewActivity substitute = (PanicBuyingViewActivity)target;
    // The current field value is the fallback, so a missing "tabId" extra keeps whatever tabId
    // already holds.
    substitute.tabId = substitute.getIntent().getIntExtra("tabId", substitute.tabId);
    substitute.pushTaskLimitTime = substitute.getIntent().getIntExtra("pushTaskLimitTime", substitute.pushTaskLimitTime);
    substitute.pushTaskPoint = substitute.getIntent().getDoubleExtra("pushTaskPoint", substitute.pushTaskPoint);
    substitute.coinId = substitute.getIntent().getIntExtra("coinId", substitute.coinId);
    substitute.pushId = substitute.getIntent().getIntExtra("pushId", substitute.pushId);
    // getStringExtra returns null when the extra is absent, so title and pathId are overwritten
    // with null in that case.
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.pathId = substitute.getIntent().getStringExtra("pathId");
  }
}
