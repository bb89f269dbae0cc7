package com.youzan.androidsdkx5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Youzan shop SDK's browser (a web shop, its sign-in and payment, a service that
 * no registry serves): a plain WebView. The shop page sends its events through the
 * {@code YouzanJsBridge.postMessage(type, json)} script interface to the subscribers of that type;
 * syncing a token sets the shop's sign-in cookie for the page's host, syncNot removes it.
 */
public class YouzanBrowser extends WebView {

    private final List<Event> subscribers = new ArrayList<>();
    private YouzanToken token;

    public YouzanBrowser(Context context) {
        super(context);
        init();
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "YouzanJsBridge");
    }

    public void subscribe(Event event) {
        subscribers.add(event);
    }

    /**
     * An event from the shop page; subscribers are called on the main thread.
     */
    @JavascriptInterface
    public void postMessage(final String type, final String data) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Event event : new ArrayList<>(subscribers)) {
                if (event.subscribe().equals(type)) {
                    event.call(getContext(), data);
                }
            }
        });
    }

    public void sync(YouzanToken youzanToken) {
        token = youzanToken;
        String url = getUrl();
        if (youzanToken != null && url != null && youzanToken.getCookieKey() != null) {
            CookieManager.getInstance().setCookie(Uri.parse(url).getHost(), youzanToken.getCookieKey() + "=" + youzanToken.getCookieValue());
        }
    }

    public void syncNot() {
        token = null;
        CookieManager.getInstance().removeAllCookies(null);
    }

    public YouzanToken getToken() {
        return token;
    }

    /**
     * @return whether the page went back within its own history
     */
    public boolean pageGoBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    /**
     * A picked file for the page's upload; the stand-in page asks for none.
     */
    public void receiveFile(int requestCode, Intent data) {
    }
}
