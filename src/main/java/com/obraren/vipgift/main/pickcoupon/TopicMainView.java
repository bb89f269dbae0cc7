package com.obraren.vipgift.main.pickcoupon;

import com.obraren.vipgift.main.home.bean.CategoryTopicModuleBean;

import java.util.List;

/**
 * 主题页：分类页签和排序栏来了（sortEnumsJson 交给每个分类的列表），或没拿到
 */
public interface TopicMainView {

    void initDataSuccess(List<CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto> categoryDtos, String sortEnumsJson);

    void initDataError();
}
