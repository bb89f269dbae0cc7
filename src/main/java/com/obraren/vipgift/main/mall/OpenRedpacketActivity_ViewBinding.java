/*
 * Connects OpenRedpacketActivity's annotated view fields and click method to views in its layout.
 * The constructor looks up the price row and price text, then attaches listeners to the background
 * and the packet image that forward to target.onClick. unbind undoes all of this and may run only
 * once.
 */
package com.obraren.vipgift.main.mall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

public class OpenRedpacketActivity_ViewBinding implements Unbinder {
  private OpenRedpacketActivity target;

  private View layoutBgView;

  private View orderSuccessView;

  @UiThread
  public OpenRedpacketActivity_ViewBinding(OpenRedpacketActivity target) {
    // With no explicit root, views are looked up in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenRedpacketActivity_ViewBinding(final OpenRedpacketActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing or has the wrong type, naming the field or
    // method in the message.
    target.mLayoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'mLayoutPrice'", LinearLayout.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_bg, "method 'onClick'");
    layoutBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_order_success, "method 'onClick'");
    orderSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenRedpacketActivity target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutPrice = null;
    target.mTvPrice = null;

    layoutBgView.setOnClickListener(null);
    layoutBgView = null;
    orderSuccessView.setOnClickListener(null);
    orderSuccessView = null;
  }
}
