package com.obraren.vipgift.main.legendary.bean;

/**
 * 首页底部的提现入口：title 为 HTML 文案（可提现的金额）
 */
public class CashWithdrawalPageBean {

    public String title;

    public CashWithdrawalPageBean(String title) {
        this.title = title;
    }
}
