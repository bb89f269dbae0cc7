package com.obraren.vipgift.main.mine.model;

import com.obraren.vipgift.business.account.model.UserInfoBean;

/**
 * 我的页面的用户数据：账号、现金豆（总数和今日）、提现和兑换的去向、头部主题图
 */
public class MinePageDataBean {

    private UserInfoBean account;
    private Properties mineMenuExtProperties;
    private long moneyBeanCount;
    private long todayMoneyBeanCount;
    private String themeImg;

    public UserInfoBean getAccount() {
        return account;
    }

    public void setAccount(UserInfoBean account) {
        this.account = account;
    }

    public Properties getMineMenuExtProperties() {
        return mineMenuExtProperties;
    }

    public void setMineMenuExtProperties(Properties mineMenuExtProperties) {
        this.mineMenuExtProperties = mineMenuExtProperties;
    }

    public long getMoneyBeanCount() {
        return moneyBeanCount;
    }

    public void setMoneyBeanCount(long moneyBeanCount) {
        this.moneyBeanCount = moneyBeanCount;
    }

    public long getTodayMoneyBeanCount() {
        return todayMoneyBeanCount;
    }

    public void setTodayMoneyBeanCount(long todayMoneyBeanCount) {
        this.todayMoneyBeanCount = todayMoneyBeanCount;
    }

    public String getThemeImg() {
        return themeImg;
    }

    public void setThemeImg(String themeImg) {
        this.themeImg = themeImg;
    }

    /**
     * 提现和兑换按钮的去向；为空时走默认页面
     */
    public static class Properties {

        private String withDrawAction;
        private String exchangeAction;

        public String getWithDrawAction() {
            return withDrawAction;
        }

        public void setWithDrawAction(String withDrawAction) {
            this.withDrawAction = withDrawAction;
        }

        public String getExchangeAction() {
            return exchangeAction;
        }

        public void setExchangeAction(String exchangeAction) {
            this.exchangeAction = exchangeAction;
        }
    }
}
