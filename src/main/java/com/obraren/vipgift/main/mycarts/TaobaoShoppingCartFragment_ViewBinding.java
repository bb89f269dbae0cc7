/*
 * Looks up the Taobao cart fragment's WebView, authorization overlay, authorize button and refresh
 * layout, and writes each into its field. Each view is required. No listeners are attached here,
 * so unbind only nulls the fields. A second call to unbind throws because target has already been
 * cleared.
 */
package com.obraren.vipgift.main.mycarts;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obraren.vipgift.main.R;

public class TaobaoShoppingCartFragment_ViewBinding implements Unbinder {
    private TaobaoShoppingCartFragment target;

    @UiThread
    public TaobaoShoppingCartFragment_ViewBinding(TaobaoShoppingCartFragment target, View source) {
        this.target = target;
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.authorizeLayout = Utils.findRequiredViewAsType(source, R.id.authorize_layout, "field 'authorizeLayout'", ViewGroup.class);
        target.tvAuthorize = Utils.findRequiredView(source, R.id.tv_authorize, "field 'tvAuthorize'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_Layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaobaoShoppingCartFragment target = this.target;
        // Clearing target before the fields makes any repeated unbind fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;
        target.authorizeLayout = null;
        target.tvAuthorize = null;
        target.refreshLayout = null;
    }
}
