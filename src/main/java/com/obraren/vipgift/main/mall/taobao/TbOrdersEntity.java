package com.obraren.vipgift.main.mall.taobao;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 从淘宝订单页解析出的一笔订单：订单号、状态、结算时间与预估收益
 */
public class TbOrdersEntity {

    public String orderId;
    public String status;
    /** 结算时间（毫秒），0 为未结算 */
    public long lastSettleTime;
    public double estimateEarningMoney;

    public String getLastSettleTimeStr() {
        return lastSettleTime <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(lastSettleTime));
    }

    public String getEstimateEarningMoneyStr() {
        return String.format(Locale.CHINA, "%.2f", estimateEarningMoney);
    }
}
