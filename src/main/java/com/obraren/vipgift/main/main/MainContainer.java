package com.obraren.vipgift.main.main;

import com.obraren.vipgift.business.bean.RebateRedpacksBean;

import java.util.List;

/**
 * 主页容器：主页 presenter 和底部 tab 栏回调主页的接口
 */
public interface MainContainer {

    void updateRedpacketBtn(boolean showBtn);

    void showSurpriseRedDialog(List<RebateRedpacksBean> redpacksList, int type);

    void updateGetMoneyTipVisible(boolean show, int tabValue);
}
