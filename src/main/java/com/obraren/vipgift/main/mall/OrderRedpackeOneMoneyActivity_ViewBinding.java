/*
 * Wires the activity's views and click handlers to its layout and later undoes that wiring. The
 * constructor looks up each required view under the given root, casts it to its field's type and
 * stores it in the activity. For the four clickable areas it also keeps the view and attaches a
 * listener that forwards to onClick. unbind clears the activity's fields and those four listeners,
 * then drops its own references, and it may be called only once.
 */
package com.obraren.vipgift.main.mall;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.business.view.RoundImageView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.view.PriceTextView;

public class OrderRedpackeOneMoneyActivity_ViewBinding implements Unbinder {
  private OrderRedpackeOneMoneyActivity target;

  private View product1View;

  private View product2View;

  private View layoutBgView;

  private View layoutDialogView;

  @UiThread
  public OrderRedpackeOneMoneyActivity_ViewBinding(OrderRedpackeOneMoneyActivity target) {
    // With no root given, lookups start from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRedpackeOneMoneyActivity_ViewBinding(final OrderRedpackeOneMoneyActivity target,
      View source) {
    this.target = target;

    View view;
    // The required-view lookups throw an exception naming the field when an id is absent from the
    // layout, so every bound id must exist.
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.product_1, "field 'mViewProduct1' and method 'onClick'");
    target.mViewProduct1 = Utils.castView(view, R.id.product_1, "field 'mViewProduct1'", RelativeLayout.class);
    // The clickable views are kept so unbind can remove their listeners.
    product1View = view;
    view.setOnClickListener(new OrderRedpackeOneMoneyActivity_ViewBinding$1(this, target));
    target.mProductImg1 = Utils.findRequiredViewAsType(source, R.id.iv_img_1, "field 'mProductImg1'", RoundImageView.class);
    target.mProductTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'mProductTitle1'", TextView.class);
    target.mProductPriceOrigin1 = Utils.findRequiredViewAsType(source, R.id.tv_price_origin_1, "field 'mProductPriceOrigin1'", TextView.class);
    target.mProductPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price_1, "field 'mProductPrice1'", PriceTextView.class);
    view = Utils.findRequiredView(source, R.id.product_2, "field 'mViewProduct2' and method 'onClick'");
    target.mViewProduct2 = Utils.castView(view, R.id.product_2, "field 'mViewProduct2'", RelativeLayout.class);
    product2View = view;
    view.setOnClickListener(new OrderRedpackeOneMoneyActivity_ViewBinding$2(this, target));
    target.mProductImg2 = Utils.findRequiredViewAsType(source, R.id.iv_img_2, "field 'mProductImg2'", RoundImageView.class);
    target.mProductTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'mProductTitle2'", TextView.class);
    target.mProductPriceOrigin2 = Utils.findRequiredViewAsType(source, R.id.tv_price_origin_2, "field 'mProductPriceOrigin2'", TextView.class);
    target.mProductPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price_2, "field 'mProductPrice2'", PriceTextView.class);
    // The background and dialog body are bound only for clicks, so no activity field is set for
    // them.
    view = Utils.findRequiredView(source, R.id.fl_layout_bg, "method 'onClick'");
    layoutBgView = view;
    view.setOnClickListener(new OrderRedpackeOneMoneyActivity_ViewBinding$3(this, target));
    view = Utils.findRequiredView(source, R.id.layout_dialog, "method 'onClick'");
    layoutDialogView = view;
    view.setOnClickListener(new OrderRedpackeOneMoneyActivity_ViewBinding$4(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRedpackeOneMoneyActivity target = this.target;
    // target doubles as the bound flag, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoney = null;
    target.mViewProduct1 = null;
    target.mProductImg1 = null;
    target.mProductTitle1 = null;
    target.mProductPriceOrigin1 = null;
    target.mProductPrice1 = null;
    target.mViewProduct2 = null;
    target.mProductImg2 = null;
    target.mProductTitle2 = null;
    target.mProductPriceOrigin2 = null;
    target.mProductPrice2 = null;

    // Removing the listeners releases the four listener objects, each of which holds the activity.
    product1View.setOnClickListener(null);
    product1View = null;
    product2View.setOnClickListener(null);
    product2View = null;
    layoutBgView.setOnClickListener(null);
    layoutBgView = null;
    layoutDialogView.setOnClickListener(null);
    layoutDialogView = null;
  }
}
