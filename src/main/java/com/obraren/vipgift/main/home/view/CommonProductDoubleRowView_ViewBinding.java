/*
 * Sets and clears the view fields of CommonProductDoubleRowView in the ButterKnife binding
 * pattern. The constructor looks up each id under a source view and assigns it, with a type cast,
 * to the matching field of the target. unbind nulls every one of those fields and drops the target
 * reference.
 */
package com.obraren.vipgift.main.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.view.CommonCouponNewView;

public class CommonProductDoubleRowView_ViewBinding implements Unbinder {
  private CommonProductDoubleRowView target;

  @UiThread
  public CommonProductDoubleRowView_ViewBinding(CommonProductDoubleRowView target) {
    // The card itself is used as the root of the view lookups.
    this(target, target);
  }

  @UiThread
  public CommonProductDoubleRowView_ViewBinding(CommonProductDoubleRowView target, View source) {
    this.target = target;

    // The required-view lookups throw when an id is absent from the inflated layout, so every one
    // of these ids must exist in the card's layout.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivVideoTag = Utils.findRequiredView(source, R.id.iv_video_tag, "field 'ivVideoTag'");
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'payPrice'", PriceTextView.class);
    target.tvPriceOrigin = Utils.findRequiredViewAsType(source, R.id.tv_price_origin, "field 'tvPriceOrigin'", TextView.class);
    target.tvRebateMoney = Utils.findRequiredViewAsType(source, R.id.tv_rebate_money, "field 'tvRebateMoney'", TextView.class);
    target.tvNumSale = Utils.findRequiredViewAsType(source, R.id.tv_num_sale, "field 'tvNumSale'", TextView.class);
    target.couponView = Utils.findRequiredViewAsType(source, R.id.common_coupon_view, "field 'couponView'", CommonCouponNewView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonProductDoubleRowView target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means that any later unbind call throws, even though the
    // fields are then nulled through the local copy.
    this.target = null;

    target.ivImg = null;
    target.ivVideoTag = null;
    target.payPrice = null;
    target.tvPriceOrigin = null;
    target.tvRebateMoney = null;
    target.tvNumSale = null;
    target.couponView = null;
    target.tvTitle = null;
    target.vLine = null;
  }
}
