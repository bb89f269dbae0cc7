package unnamed;

import android.content.Context;
import android.webkit.WebView;

/**
 * 购物程序预先创建、各网页页面共用的 WebView；主页销毁时销毁
 */
public class WebViewManager {

    private static WebViewManager sInstance;

    WebView webView;

    public static synchronized WebViewManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WebViewManager();
        }
        return sInstance;
    }

    public void destroyWebView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}
