package com.obraren.vipgift.business.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 把本地文件交给别的应用（相机、裁剪）：Android 7 起经本应用的 FileProvider 给 content 地址并授权
 */
public class FileUriUtils {

    public static Uri getUriForFile(Context context, File file) {
        if (file == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    public static void setIntentDataAndType(Context context, Intent intent, String type, File file, boolean writeAble) {
        setIntentDataAndType(intent, type, getUriForFile(context, file), writeAble);
    }

    public static void setIntentDataAndType(Intent intent, String type, Uri uri, boolean writeAble) {
        intent.setDataAndType(uri, type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (writeAble) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }
}
