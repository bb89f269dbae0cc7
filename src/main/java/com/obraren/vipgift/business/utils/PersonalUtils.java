package com.obraren.vipgift.business.utils;

import android.content.Context;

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
}
