package com.obraren.vipgift.main.home.holder.guessulike;

import com.obraren.vipgift.main.home.bean.ShowPositionModuleBean;

/**
 * The guess-you-like row of the flow: shown once its products are in, collapsed while there are none.
 */
public interface HomeFlowInsertGuessULikeModuleView {

    void show(ShowPositionModuleBean showPositionModuleBean);

    void hide(ShowPositionModuleBean showPositionModuleBean);
}
