/*
 * Connects TaobaoOrderListActivity's fields and click handlers to its layout and later disconnects
 * them. The constructor finds the title bar, web view and authorize layout in the source view and
 * writes them into the activity. It then attaches debounced listeners to the authorize and hint
 * buttons, and both listeners call the activity's onClick. unbind undoes all of this once, and a
 * second call throws.
 */
package com.obraren.vipgift.main.mall;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;

public class TaobaoOrderListActivity_ViewBinding implements Unbinder {
    private TaobaoOrderListActivity target;
    private View authorizeButton;
    private View hintButton;

    @UiThread
    public TaobaoOrderListActivity_ViewBinding(TaobaoOrderListActivity targetA) {
        // The window's decor view is used as the root, so lookups search the whole activity
        // layout.
        this(targetA, targetA.getWindow().getDecorView());
    }

    @UiThread
    public TaobaoOrderListActivity_ViewBinding(TaobaoOrderListActivity targetA, View source) {
        target = targetA;
        // A missing id or a view of the wrong type makes these lookups fail, and the quoted string
        // names the field or method in that error.
        targetA.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", SuperCommonActionbar.class);
        targetA.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
        targetA.mAuthorizeLayout = Utils.findRequiredView(source, R.id.authorize_layout, "field 'mAuthorizeLayout'");
        authorizeButton = Utils.findRequiredView(source, R.id.tv_authorize, "method 'onClick'");
        authorizeButton.setOnClickListener(new TaobaoOrderListActivity_ViewBinding$1(this, targetA));
        hintButton = Utils.findRequiredView(source, R.id.tv_how_to_get_hint, "method 'onClick'");
        hintButton.setOnClickListener(new TaobaoOrderListActivity_ViewBinding$2(this, targetA));
    }

    @Override
    @CallSuper
    public void unbind() {
        TaobaoOrderListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared first, so a repeated unbind hits the null check above and throws.
            this.target = null;
            target.mTitleBar = null;
            target.mWebView = null;
            target.mAuthorizeLayout = null;
            this.authorizeButton.setOnClickListener(null);
            this.authorizeButton = null;
            this.hintButton.setOnClickListener(null);
            this.hintButton = null;
        }
    }
}
