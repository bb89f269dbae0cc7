package com.obraren.vipgift.business.utils;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

/**
 * 个性化推荐的性别：1 男，2 女，未选择为 -1
 */
public class PersonalUtils {

    public static final int PERSONAL_MALE = 1;
    public static final int PERSONAL_FEMALE = 2;
    static final String KEY_PERSONAL = "personal_sex";

    public static int getPersonal(Context context) {
        return PreferenceHelper.getDefaultSharedPreference(context).getInt(KEY_PERSONAL, -1);
    }

    /**
     * 记下选的性别，并发 {@link PersonalEvent} 让显示性别和按性别推荐的页面刷新
     */
    public static void setPersonal(Context context, int sex) {
        PreferenceHelper preference = PreferenceHelper.getDefaultSharedPreference(context);
        preference.putInt(KEY_PERSONAL, sex);
        preference.commit();
        EventBus.getDefault().post(new PersonalEvent(sex));
    }
}
