package com.obraren.vipgift.business.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens an action: a route path with its query ("/path?a=1") or the same as a deep link
 * ("vipgift://com.obraren.vipgift/path?a=1"); a web address opens in the common web page.
 */
public class NavigationUtils {

    public static final String WEB_PAGE = "/web/CommonWebViewActivity";

    public static void navigation(String action, Context context) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        Uri uri = Uri.parse(action.trim());
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            ARouter.getInstance().build(WEB_PAGE).withString("htmlUrl", action.trim()).navigation(context);
            return;
        }
        ARouter.getInstance().build(uri).navigation(context);
    }
}
