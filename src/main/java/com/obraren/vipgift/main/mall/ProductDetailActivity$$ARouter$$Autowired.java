/*
 * Copies launch extras from a ProductDetailActivity's Intent into its fields of the same names, as
 * ARouter's ISyringe so one inject call fills the whole activity. Each primitive field is read
 * with its current value as the default, so a missing extra keeps whatever the activity already
 * held. String fields have no default and become null when their extra is absent.
 */
package com.obraren.vipgift.main.mall;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProductDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes target is the activity; any other object throws ClassCastException before a
    // single field is assigned.
    ProductDetailActivity substitute = (ProductDetailActivity)target;
    // Keys are the exact field names, so a sender must use these strings; a missing shopType extra
    // keeps the field's Java default of 0.
    substitute.shopType = substitute.getIntent().getIntExtra("shopType", substitute.shopType);
    // String extras have no fallback: a missing shopParams yields null, and that null is what the
    // activity's JSON parsing then receives.
    substitute.shopParams = substitute.getIntent().getStringExtra("shopParams");
    substitute.pageId = substitute.getIntent().getIntExtra("pageId", substitute.pageId);
    substitute.moduleId = substitute.getIntent().getIntExtra("moduleId", substitute.moduleId);
    substitute.productSourceMall = substitute.getIntent().getStringExtra("productSourceMall");
    substitute.souceListOrder = substitute.getIntent().getStringExtra("souceListOrder");
    substitute.productPositionType = substitute.getIntent().getIntExtra("productPositionType", substitute.productPositionType);
    substitute.searchKey = substitute.getIntent().getStringExtra("searchKey");
    substitute.pushTaskLimitTime = substitute.getIntent().getIntExtra("pushTaskLimitTime", substitute.pushTaskLimitTime);
    // pushTaskPoint must be sent as a double; an extra of another type under this key makes
    // getDoubleExtra return the field's current value.
    substitute.pushTaskPoint = substitute.getIntent().getDoubleExtra("pushTaskPoint", substitute.pushTaskPoint);
    substitute.coinId = substitute.getIntent().getIntExtra("coinId", substitute.coinId);
    substitute.pushId = substitute.getIntent().getIntExtra("pushId", substitute.pushId);
    substitute.pathId = substitute.getIntent().getStringExtra("pathId");
    substitute.activityType = substitute.getIntent().getIntExtra("activityType", substitute.activityType);
    substitute.activityProductType = substitute.getIntent().getIntExtra("activityProductType", substitute.activityProductType);
    // activityEndTime must be sent as a long; an int extra under the same key is not returned by
    // getLongExtra, so the current value is kept.
    substitute.activityEndTime = substitute.getIntent().getLongExtra("activityEndTime", substitute.activityEndTime);
    substitute.limitDesc = substitute.getIntent().getStringExtra("limitDesc");
    substitute.topicId = substitute.getIntent().getIntExtra("topicId", substitute.topicId);
    substitute.sortedType = substitute.getIntent().getIntExtra("sortedType", substitute.sortedType);
    substitute.sourceTypeAndValue = substitute.getIntent().getIntExtra("sourceTypeAndValue", substitute.sourceTypeAndValue);
    substitute.withValue = substitute.getIntent().getLongExtra("withValue", substitute.withValue);
    substitute.proFatherSource = substitute.getIntent().getStringExtra("proFatherSource");
    substitute.ignoreDetailArouter = substitute.getIntent().getIntExtra("ignoreDetailArouter", substitute.ignoreDetailArouter);
    // Booleans use the field as default, so showZeroBar stays false unless the sender passed true.
    substitute.showZeroBar = substitute.getIntent().getBooleanExtra("showZeroBar", substitute.showZeroBar);
    substitute.orderActivityId = substitute.getIntent().getIntExtra("orderActivityId", substitute.orderActivityId);
    substitute.searchKeyword = substitute.getIntent().getStringExtra("searchKeyword");
    substitute.searchType = substitute.getIntent().getStringExtra("searchType");
    substitute.searchWay = substitute.getIntent().getStringExtra("searchWay");
    substitute.entranceSequence = substitute.getIntent().getStringExtra("entranceSequence");
    substitute.pushArriveId = substitute.getIntent().getStringExtra("pushArriveId");
    substitute.externalProductUrl = substitute.getIntent().getStringExtra("externalProductUrl");
    substitute.commoditylabel = substitute.getIntent().getStringExtra("commoditylabel");
    substitute.statisticsBean = substitute.getIntent().getStringExtra("statisticsBean");
    substitute.redpackTabId = substitute.getIntent().getStringExtra("redpackTabId");
    substitute.checkActivity = substitute.getIntent().getBooleanExtra("checkActivity", substitute.checkActivity);
    substitute.recommendId = substitute.getIntent().getStringExtra("recommendId");
    substitute.mathsTaskId = substitute.getIntent().getStringExtra("mathsTaskId");
    substitute.productGroupId = substitute.getIntent().getIntExtra("productGroupId", substitute.productGroupId);
    substitute.activityModuleId = substitute.getIntent().getIntExtra("activityModuleId", substitute.activityModuleId);
  }
}
