/*
 * Defines a bus event for the flash-sale pages: an integer type taken from the constants below,
 * optionally with a payload object handed to BaseEvent. Two nested beans are available as
 * payloads. One pairs a fragment id with a time string, and the other carries a product id, a
 * fragment id and a remind value. Both payloads carry a fragment id alongside their other values.
 */
package com.obraren.vipgift.main.buying.event;

import unnamed.BaseEvent;

public class PanicBuyingEvent extends BaseEvent {

    /**
     * 抢购时间切换
     */
    public final static int BUYING_CHANGE_TIME_EVENT = 1;

    /**
     * 抢购项目提醒事件
     */
    public final static int BUYING_PAGE_REMIND_EVENT = 2;

    /**
     * 抢购页面刷新
     */
    public final static int BUYING_PAGE_REFRESH_EVENT = 3;

    /**
     * 开始加载更多
     */
    public final static int BUYING_PAGE_LOAD_MORE_START_EVENT  = 4;

    /**
     * 加载更多成功
     */
    public final static int BUYING_PAGE_LOAD_MORE_SUCCESS_EVENT = 5;

    /**
     * 加载更多,没有更多数据
     */
    public final static int BUYING_PAGE_LOAD_MORE_NO_DATA_EVENT = 6;

    /**
     * 加载更多出错
     */
    public final static int BUYING_PAGE_LOAD_MORE_ERROR_EVENT = 7;

    /**
     * 商品提醒状态刷新
     */
    public final static int BUYING_PAGE_PRODUCT_REMIND_STATUS_REFRESH_EVENT = 8;

    /**
     * 商品提醒列表刷新
     */
    public final static int BUYING_PAGE_PRODUCT_REMIND_LIST_REFRESH_EVENT = 9;

    /**
     * 抢购页面初始化刷新
     */
    public final static int BUYING_PAGE_INIT_REFRESH_EVENT = 10;


    /**
     * The no-argument constructor leaves the type and payload to BaseEvent's defaults.
     */
    public PanicBuyingEvent() {
    }

    public PanicBuyingEvent(int eventType) {
        super(eventType);
    }

    /**
     * obj is handed to BaseEvent together with the type as the event's payload.
     */
    public PanicBuyingEvent(int eventType, Object obj) {
        super(eventType, obj);
    }

    /**
     * Payload pairing a fragment id with a time value that is stored as a String, with no parsing
     * or format check in this class.
     */
    public static class BuyingEventBean {
        int fragmentId;
        String time;

        public BuyingEventBean(int fragmentId, String time) {
            this.fragmentId = fragmentId;
            this.time = time;
        }

        public int getFragmentId() {
            return fragmentId;
        }

        public void setFragmentId(int fragmentId) {
            this.fragmentId = fragmentId;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

    }


    /**
     * Payload for a product reminder: the product id, the fragment it belongs to, and remind as an
     * int whose values are not defined in this class.
     */
    public static class BuyingRemindEventBean {
        long productId;
        int fragmentId;
        int remind;

        public BuyingRemindEventBean(long productId, int fragmentId, int remind) {
            this.productId = productId;
            this.fragmentId = fragmentId;
            this.remind = remind;
        }

        public int getRemind() {
            return remind;
        }

        public void setRemind(int remind) {
            this.remind = remind;
        }

        public int getFragmentId() {
            return fragmentId;
        }

        public void setFragmentId(int fragmentId) {
            this.fragmentId = fragmentId;
        }

        public long getProductId() {
            return productId;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }
    }
}
