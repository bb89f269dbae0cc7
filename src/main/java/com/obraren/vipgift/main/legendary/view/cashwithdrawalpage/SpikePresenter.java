package com.obraren.vipgift.main.legendary.view.cashwithdrawalpage;

import com.obraren.vipgift.main.legendary.bean.CashWithdrawalPageBean;

/**
 * 提现入口的视图：有可提现的余额时显示，否则收起
 */
public interface SpikePresenter {

    void show(CashWithdrawalPageBean bean);

    void hide();
}
