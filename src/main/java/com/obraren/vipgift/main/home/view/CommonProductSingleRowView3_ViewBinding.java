/*
 * Binds and clears the eight widgets of CommonProductSingleRowView3. The card extends the shared
 * renderer, not another bound card, so it has no parent binding and implements Unbinder itself.
 * The constructor finds each id in the source view, and unbind nulls each field, throwing if
 * called a second time.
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

public class CommonProductSingleRowView3_ViewBinding implements Unbinder {
  private CommonProductSingleRowView3 target;

  @UiThread
  public CommonProductSingleRowView3_ViewBinding(CommonProductSingleRowView3 target) {
    // The card itself is the root in which the ids are looked up.
    this(target, target);
  }

  @UiThread
  public CommonProductSingleRowView3_ViewBinding(CommonProductSingleRowView3 target, View source) {
    this.target = target;

    // Typed lookups throw if the id is missing or the view has another type.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    // The video tag and divider are plain View fields, so the untyped lookup is used, which still
    // throws if the id is absent.
    target.ivVideoTag = Utils.findRequiredView(source, R.id.iv_video_tag, "field 'ivVideoTag'");
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'payPrice'", PriceTextView.class);
    target.tvRebateMoney = Utils.findRequiredViewAsType(source, R.id.tv_rebate_money, "field 'tvRebateMoney'", TextView.class);
    target.tvNumSale = Utils.findRequiredViewAsType(source, R.id.tv_num_sale, "field 'tvNumSale'", TextView.class);
    target.couponView = Utils.findRequiredViewAsType(source, R.id.common_coupon_view, "field 'couponView'", CommonCouponNewView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonProductSingleRowView3 target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.ivVideoTag = null;
    target.payPrice = null;
    target.tvRebateMoney = null;
    target.tvNumSale = null;
    target.couponView = null;
    target.tvTitle = null;
    target.vLine = null;
  }
}
