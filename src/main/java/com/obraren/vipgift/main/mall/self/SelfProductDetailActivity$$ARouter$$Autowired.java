/*
 * Copies launch extras from a SelfProductDetailActivity's Intent into its @Autowired fields when
 * inject is called. Int and boolean fields are read with the field's current value as the
 * fallback, so a missing extra leaves them unchanged. String fields have no fallback and become
 * null when their extra is absent.
 */
package com.obraren.vipgift.main.mall.self;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelfProductDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any other target type. The activity's Intent must
    // already be set, because every field below is read from getIntent().
    SelfProductDetailActivity substitute = (SelfProductDetailActivity)target;
    substitute.shopType = substitute.getIntent().getIntExtra("shopType", substitute.shopType);
      // Unlike the int reads, a missing "shopParams" key sets the field to null, not to its
      // previous value.
      substitute.shopParams = substitute.getIntent().getStringExtra("shopParams");
      substitute.pageId = substitute.getIntent().getIntExtra("pageId", substitute.pageId);
      substitute.moduleId = substitute.getIntent().getIntExtra("moduleId", substitute.moduleId);
      substitute.productSourceMall = substitute.getIntent().getStringExtra("productSourceMall");
      substitute.souceListOrder = substitute.getIntent().getStringExtra("souceListOrder");
      substitute.productPositionType = substitute.getIntent().getIntExtra("productPositionType", substitute.productPositionType);
      substitute.pushId = substitute.getIntent().getIntExtra("pushId", substitute.pushId);
      substitute.pathId = substitute.getIntent().getStringExtra("pathId");
      substitute.activityType = substitute.getIntent().getIntExtra("activityType", substitute.activityType);
      substitute.topicId = substitute.getIntent().getIntExtra("topicId", substitute.topicId);
      substitute.proFatherSource = substitute.getIntent().getStringExtra("proFatherSource");
      // When the extra is absent, showZeroBar keeps its declared default of false. The activity's
      // onCreate may then switch it on from a stored account preference.
      substitute.showZeroBar = substitute.getIntent().getBooleanExtra("showZeroBar", substitute.showZeroBar);
      substitute.orderActivityId = substitute.getIntent().getIntExtra("orderActivityId", substitute.orderActivityId);
      substitute.entranceSequence = substitute.getIntent().getStringExtra("entranceSequence");
      substitute.pushArriveId = substitute.getIntent().getStringExtra("pushArriveId");
      substitute.commoditylabel = substitute.getIntent().getStringExtra("commoditylabel");
      substitute.statisticsBean = substitute.getIntent().getStringExtra("statisticsBean");
      substitute.recommendId = substitute.getIntent().getStringExtra("recommendId");
      substitute.mathsTaskId = substitute.getIntent().getStringExtra("mathsTaskId");
      substitute.redpackTabId = substitute.getIntent().getStringExtra("redpackTabId");
      substitute.sortedType = substitute.getIntent().getIntExtra("sortedType", substitute.sortedType);
      substitute.productGroupId = substitute.getIntent().getIntExtra("productGroupId", substitute.productGroupId);
      substitute.activityModuleId = substitute.getIntent().getIntExtra("activityModuleId", substitute.activityModuleId);
  }
}
