package com.obraren.vipgift.main.home.holder.categorytopic;

import com.obraren.vipgift.main.home.bean.ShowPositionModuleBean;

/**
 * The category topic row of the flow: shown once its products are in, collapsed while there are none.
 */
public interface HomeFlowInsertCategoryTopicModuleView {

    void show(ShowPositionModuleBean showPositionModuleBean);

    void hide(ShowPositionModuleBean showPositionModuleBean);
}
