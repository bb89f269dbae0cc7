/*
 * Binds seven views of ProductDetailActivity's layout into its fields. The constructor finds each
 * one by id under the source root and casts it to the declared type, and unbind sets every field
 * back to null. No click listeners are attached. A second unbind throws IllegalStateException,
 * because the first call clears the target reference.
 */
package com.obraren.vipgift.main.mall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

import pl.droidsonroids.gif.GifImageView;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  private ProductDetailActivity target;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Searches from the window decor view, so the activity's content must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
    this.target = target;

    // Any required view that is missing from the layout, or is of another type, makes the lookup
    // throw, so layout ids and field types must change together.
    target.mLayoutBtnWithCoupon = Utils.findRequiredViewAsType(source, R.id.layout_bottom_with_coupon, "field 'mLayoutBtnWithCoupon'", LinearLayout.class);
    target.tvProductNoCouponBuyBtn = Utils.findRequiredViewAsType(source, R.id.tv_product_no_coupon_buy_btn, "field 'tvProductNoCouponBuyBtn'", TextView.class);
    target.tvProductCouponBuyBtn = Utils.findRequiredViewAsType(source, R.id.tv_product_buy_btn_coupon, "field 'tvProductCouponBuyBtn'", TextView.class);
    target.mTvSalePriceTip = Utils.findRequiredViewAsType(source, R.id.tv_sale_tip, "field 'mTvSalePriceTip'", TextView.class);
    target.mTvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'mTvSalePrice'", TextView.class);
    target.mOrderRebateTipBar = Utils.findRequiredViewAsType(source, R.id.bar_order_rebate_tip, "field 'mOrderRebateTipBar'", TextView.class);
    // mOrderRebateBtn must be a GifImageView in the layout for this cast to pass.
    target.mOrderRebateBtn = Utils.findRequiredViewAsType(source, R.id.btn_redpacket_unget, "field 'mOrderRebateBtn'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutBtnWithCoupon = null;
    target.tvProductNoCouponBuyBtn = null;
    target.tvProductCouponBuyBtn = null;
    target.mTvSalePriceTip = null;
    target.mTvSalePrice = null;
    target.mOrderRebateTipBar = null;
    target.mOrderRebateBtn = null;
  }
}
