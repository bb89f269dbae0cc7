package com.obraren.vipgift.main.home.holder.categorytopic;

/**
 * The category topic row's loader (CategoryTopicLoader with the row as its view).
 */
public class HomeFlowInsertCategoryTopicModulePresenter extends CategoryTopicLoader {

    public HomeFlowInsertCategoryTopicModulePresenter(HomeFlowInsertCategoryTopicModuleView view) {
        super(view);
    }
}
