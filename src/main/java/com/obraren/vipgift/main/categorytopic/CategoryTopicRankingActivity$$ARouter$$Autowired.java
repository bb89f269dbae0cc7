/*
 * Fills CategoryTopicRankingActivity.categoryDto from the intent's "categoryDto" string extra. It
 * looks up ARouter's SerializationService and parses that string into a CategoryDto. If no service
 * is registered, it only logs an error and leaves the field unchanged.
 */
package com.obraren.vipgift.main.categorytopic;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.main.home.bean.CategoryTopicModuleBean;

public class CategoryTopicRankingActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call, not kept from an earlier call.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CategoryTopicRankingActivity substitute = (CategoryTopicRankingActivity)target;
    if (null != serializationService) {
      // The target type comes from CategoryDtoTypeWrapper, so the parser knows which generic type
      // to build.
      substitute.categoryDto = (CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto) serializationService.parseObject(substitute.getIntent().getStringExtra("categoryDto"), new CategoryDtoTypeWrapper(this).getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'categoryDto' in class 'CategoryTopicRankingActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
