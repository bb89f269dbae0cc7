package com.obraren.vipgift.main.home.bean;

import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;

import java.util.List;

/**
 * A module inserted into the classify flow at showPosition: guess-you-like (type 66, its products)
 * or a category topic (type 67, categoryTopicModuleBean). The adapter notes where it is laid out.
 */
public class ShowPositionModuleBean extends HomeModuleBean {

    public static final int TYPE_GUESS_U_LIKE = 66;
    public static final int TYPE_CATEGORY_TOPIC = 67;

    public int showPosition;
    public List<ClassifyInfosBean> productList;
    public CategoryTopicModuleBean categoryTopicModuleBean;
    /** position in the flow and in the adapter, set when bound */
    public int realFlowPosition;
    public int layoutPosition;
}
