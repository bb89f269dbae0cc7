/*
 * Looks up the shared views of a CommonProductSingleRowView inside a source view and stores each
 * one in the target's fields, so the row's own code can use them after construction. unbind nulls
 * every bound field and forgets the target. It may run once per binding, and subclasses such as
 * the single-row-4 binding call it last from their own unbind.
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

public class CommonProductSingleRowView_ViewBinding implements Unbinder {
  private CommonProductSingleRowView target;

  @UiThread
  public CommonProductSingleRowView_ViewBinding(CommonProductSingleRowView target) {
    this(target, target);
  }

  @UiThread
  public CommonProductSingleRowView_ViewBinding(CommonProductSingleRowView target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    // findRequiredView yields a plain View with no type check, so ivVideoTag and vLine are bound
    // as View.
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
    CommonProductSingleRowView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call hits the exception above.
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
