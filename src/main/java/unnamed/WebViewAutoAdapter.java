package unnamed;

import android.webkit.WebView;

/**
 * 网页按自身尺寸排版，不随系统字体大小缩放
 */
public class WebViewAutoAdapter {

    private static final WebViewAutoAdapter sInstance = new WebViewAutoAdapter();

    public static WebViewAutoAdapter getInstance() {
        return sInstance;
    }

    public void autoAdaptationWebView(WebView webView, String url) {
        if (webView != null) {
            webView.getSettings().setTextZoom(100);
        }
    }
}
