package com.obraren.vipgift.business.utils.contacts;

/**
 * 选择联系人的结果，未选到时为空字符串
 */
public class SelectContactEvent {

    public final String name;
    public final String phoneNumber;

    public SelectContactEvent(String name, String phoneNumber) {
        this.name = name;
        this.phoneNumber = phoneNumber;
    }
}
