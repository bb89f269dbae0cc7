/*
 * Copies launch extras from the activity's Intent into the matching fields of a
 * ProductJumpPddAppActivity when inject is called with that activity. String extras replace the
 * field outright, so a missing string extra leaves the field null. Int and boolean extras use the
 * field's current value as their default, so a value set in the field declaration survives a
 * missing extra.
 */
package com.obraren.vipgift.main.mall;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProductJumpPddAppActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a ProductJumpPddAppActivity; any other object makes this cast throw
    // ClassCastException.
    ProductJumpPddAppActivity substitute = (ProductJumpPddAppActivity)target;
    substitute.shopParams = substitute.getIntent().getStringExtra("shopParams");
    substitute.pathId = substitute.getIntent().getStringExtra("pathId");
    // Passing the current field value as the default means a missing "pageId" keeps whatever the
    // field already held, 0 for an untouched int.
    substitute.pageId = substitute.getIntent().getIntExtra("pageId", substitute.pageId);
    substitute.moduleId = substitute.getIntent().getIntExtra("moduleId", substitute.moduleId);
    substitute.productPositionType = substitute.getIntent().getIntExtra("productPositionType", substitute.productPositionType);
    // A missing "showZeroBar" leaves the field unchanged, which onCreate then treats as false and
    // replaces with the stored preference.
    substitute.showZeroBar = substitute.getIntent().getBooleanExtra("showZeroBar", substitute.showZeroBar);
    substitute.proFatherSource = substitute.getIntent().getStringExtra("proFatherSource");
    substitute.orderActivityId = substitute.getIntent().getIntExtra("orderActivityId", substitute.orderActivityId);
    substitute.searchKey = substitute.getIntent().getStringExtra("searchKey");
    substitute.searchKeyword = substitute.getIntent().getStringExtra("searchKeyword");
    substitute.searchType = substitute.getIntent().getStringExtra("searchType");
    substitute.searchWay = substitute.getIntent().getStringExtra("searchWay");
    substitute.entranceSequence = substitute.getIntent().getStringExtra("entranceSequence");
    substitute.pushArriveId = substitute.getIntent().getStringExtra("pushArriveId");
    substitute.commoditylabel = substitute.getIntent().getStringExtra("commoditylabel");
    substitute.statisticsBean = substitute.getIntent().getStringExtra("statisticsBean");
    substitute.redpackTabId = substitute.getIntent().getStringExtra("redpackTabId");
  }
}
