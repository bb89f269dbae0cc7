package com.obraren.vipgift.base.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class DiskCacheUtils {

    /**
     * 缓存目录：有外部存储时用外部缓存目录，否则用内部缓存目录
     */
    public static String getDiskCacheDir(Context context) {
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? context.getExternalCacheDir() : null;
        return (dir != null ? dir : context.getCacheDir()).getPath();
    }
}
