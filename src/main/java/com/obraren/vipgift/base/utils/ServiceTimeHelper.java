package com.obraren.vipgift.base.utils;

/**
 * 服务器时间：本机时间加上与服务器的时差
 */
public class ServiceTimeHelper {

    private static final ServiceTimeHelper INSTANCE = new ServiceTimeHelper();

    private volatile long offset;

    public static ServiceTimeHelper getInstance() {
        return INSTANCE;
    }

    public long getServiceTime() {
        return System.currentTimeMillis() + offset;
    }

    /**
     * 用服务器返回的时间校准
     */
    public void setServiceTime(long serviceTime) {
        offset = serviceTime - System.currentTimeMillis();
    }
}
