package com.obraren.vipgift.business.utils;

/**
 * 个性化推荐的性别变了（{@link PersonalUtils#PERSONAL_MALE} / {@link PersonalUtils#PERSONAL_FEMALE}）
 */
public class PersonalEvent {

    public final int currentSex;

    public PersonalEvent(int currentSex) {
        this.currentSex = currentSex;
    }
}
