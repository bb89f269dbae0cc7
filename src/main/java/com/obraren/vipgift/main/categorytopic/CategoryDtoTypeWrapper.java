package com.obraren.vipgift.main.categorytopic;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.obraren.vipgift.main.home.bean.CategoryTopicModuleBean;

/**
 * The injector's type token for categoryDto (the generic type the router's SerializationService
 * parses the extra into).
 */
class CategoryDtoTypeWrapper extends TypeWrapper<CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto> {

    CategoryDtoTypeWrapper(CategoryTopicRankingActivity$$ARouter$$Autowired injector) {
    }
}
