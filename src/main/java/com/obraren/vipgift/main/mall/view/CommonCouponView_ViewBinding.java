/*
 * Binds CommonCouponView's layout, value and unit views by id onto its package-private fields and
 * clears them in unbind; a second unbind throws IllegalStateException.
 */
package com.obraren.vipgift.main.mall.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

public class CommonCouponView_ViewBinding implements Unbinder {
  private CommonCouponView target;

  @UiThread
  public CommonCouponView_ViewBinding(CommonCouponView target) {
    // The target can serve as its own source because the coupon layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public CommonCouponView_ViewBinding(CommonCouponView target, View source) {
    this.target = target;

    // Each lookup throws, with a message naming the field, if the id is absent or the view has a
    // different type.
    target.mCommon_layout = Utils.findRequiredViewAsType(source, R.id.common_layout, "field 'mCommon_layout'", ViewGroup.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonCouponView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommon_layout = null;
    target.mTvValue = null;
    target.mTvUnit = null;
  }
}
