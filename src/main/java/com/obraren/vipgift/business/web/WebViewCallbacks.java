package com.obraren.vipgift.business.web;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * 网页宿主的回调
 */
public final class WebViewCallbacks {

    private WebViewCallbacks() {
    }

    /** 同 {@link com.obraren.vipgift.business.web.WebViewCallback} */
    public interface WebViewCallback extends com.obraren.vipgift.business.web.WebViewCallback {
    }

    /** 网页选择文件 */
    public interface ClientCallback {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);
    }
}
