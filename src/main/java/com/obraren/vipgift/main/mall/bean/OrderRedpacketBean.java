package com.obraren.vipgift.main.mall.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单红包：下单后每笔订单一个待拆的返利红包，按顺序一个个拆
 */
public class OrderRedpacketBean {

    private List<Order> orderList = new ArrayList<>();

    public List<Order> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<Order> orderList) {
        this.orderList = orderList == null ? new ArrayList<Order>() : orderList;
    }

    /**
     * 下一个待拆的订单，没有时为 null
     */
    public Order getNextOrder() {
        return orderList.isEmpty() ? null : orderList.get(0);
    }

    public void removeOrder(Object order) {
        orderList.remove(order);
    }

    public int getTotalNum() {
        return orderList.size();
    }

    /**
     * 一笔订单及其返利金额
     */
    public static class Order {

        private String orderId;
        private double rebateMoney;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public double getRebateMoney() {
            return rebateMoney;
        }

        public void setRebateMoney(double rebateMoney) {
            this.rebateMoney = rebateMoney;
        }
    }
}
