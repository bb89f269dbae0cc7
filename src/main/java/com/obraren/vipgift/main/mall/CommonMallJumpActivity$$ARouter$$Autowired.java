/*
 * Copies the launch intent's extras into the matching fields of a CommonMallJumpActivity when
 * ARouter's inject is called with that activity, one extra per field under the field's own name.
 * Int and boolean fields keep their current value when their extra is absent. String fields become
 * null when their extra is missing.
 */
package com.obraren.vipgift.main.mall;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommonMallJumpActivity$$ARouter$$Autowired implements ISyringe {
  /**
   * Looked up afresh on every inject call, though none of the field assignments below read it.
   */
  private SerializationService serializationService;

  /**
   * The target must be a CommonMallJumpActivity or the cast throws ClassCastException, and its
   * getIntent() must return a non-null intent before any extra is read.
   */
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommonMallJumpActivity substitute = (CommonMallJumpActivity)target;
    // Passing the field's own value as the default means an absent extra leaves shopType unchanged
    // (for example 0 on a fresh activity) rather than resetting it.
    substitute.shopType = substitute.getIntent().getIntExtra("shopType", substitute.shopType);
    // getStringExtra has no default argument, so unlike the int reads a missing "shopParams" extra
    // overwrites the field with null.
    substitute.shopParams = substitute.getIntent().getStringExtra("shopParams");
    substitute.pageId = substitute.getIntent().getIntExtra("pageId", substitute.pageId);
    substitute.moduleId = substitute.getIntent().getIntExtra("moduleId", substitute.moduleId);
    substitute.productSourceMall = substitute.getIntent().getStringExtra("productSourceMall");
    substitute.productPositionType = substitute.getIntent().getIntExtra("productPositionType", substitute.productPositionType);
    substitute.searchKey = substitute.getIntent().getStringExtra("searchKey");
    substitute.pathId = substitute.getIntent().getStringExtra("pathId");
    // Boolean extras follow the int rule: hideLoad stays false on a fresh activity unless the
    // caller put true.
    substitute.hideLoad = substitute.getIntent().getBooleanExtra("hideLoad", substitute.hideLoad);
    substitute.showZeroBar = substitute.getIntent().getBooleanExtra("showZeroBar", substitute.showZeroBar);
    substitute.isNewZero = substitute.getIntent().getBooleanExtra("isNewZero", substitute.isNewZero);
    substitute.productInfo = substitute.getIntent().getStringExtra("productInfo");
    substitute.activityType = substitute.getIntent().getIntExtra("activityType", substitute.activityType);
    substitute.proFatherSource = substitute.getIntent().getStringExtra("proFatherSource");
    substitute.orderActivityId = substitute.getIntent().getIntExtra("orderActivityId", substitute.orderActivityId);
    substitute.recommendSourceType = substitute.getIntent().getStringExtra("recommendSourceType");
    substitute.searchKeyword = substitute.getIntent().getStringExtra("searchKeyword");
    substitute.searchType = substitute.getIntent().getStringExtra("searchType");
    substitute.searchWay = substitute.getIntent().getStringExtra("searchWay");
    substitute.entranceSequence = substitute.getIntent().getStringExtra("entranceSequence");
    substitute.pushArriveId = substitute.getIntent().getStringExtra("pushArriveId");
    substitute.hasVideo = substitute.getIntent().getBooleanExtra("hasVideo", substitute.hasVideo);
    substitute.commoditylabel = substitute.getIntent().getStringExtra("commoditylabel");
    substitute.statisticsBean = substitute.getIntent().getStringExtra("statisticsBean");
    substitute.redpackTabId = substitute.getIntent().getStringExtra("redpackTabId");
    substitute.isVipGoods = substitute.getIntent().getBooleanExtra("isVipGoods", substitute.isVipGoods);
  }
}
