/*
 * Connects an OrderRedpacketRebateActivity to its layout. The constructor looks up each required
 * view under the source root and stores it in the activity's fields, then attaches debounced click
 * listeners that all forward to the activity's onClick. The clicked views are also kept in this
 * object's own fields so that unbind can detach their listeners later. Build it only after the
 * activity's content is set, and call unbind only once, because a second call throws.
 */
package com.obraren.vipgift.main.mall;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

public class OrderRedpacketRebateActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that is how it detects a repeated unbind.
   */
  private OrderRedpacketRebateActivity target;

  private View layoutDialogView;

  private View taobaoAuthoView;

  private View flLayoutBgView;

  @UiThread
  public OrderRedpacketRebateActivity_ViewBinding(OrderRedpacketRebateActivity target) {
    // Searches from the window's decor view, so the lookup covers all content set through
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRedpacketRebateActivity_ViewBinding(final OrderRedpacketRebateActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvRebatePrice = Utils.findRequiredViewAsType(source, R.id.tv_price_rebate, "field 'mTvRebatePrice'", TextView.class);
    target.mTvRebateUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit_rebate, "field 'mTvRebateUnit'", TextView.class);
    target.mTvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_coupon, "field 'mTvCouponPrice'", TextView.class);
    target.mTvCouponUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit_coupon, "field 'mTvCouponUnit'", TextView.class);
    target.mTvCouponDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration_coupon, "field 'mTvCouponDuration'", TextView.class);
    // layoutDialog is kept as a plain View with no cast, and the same view both fills a field and
    // gets a click handler.
    view = Utils.findRequiredView(source, R.id.layout_dialog, "field 'layoutDialog' and method 'onClick'");
    target.layoutDialog = view;
    layoutDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTvTaobaoAutho must be a TextView in the layout, or castView throws when the binding is
    // built.
    view = Utils.findRequiredView(source, R.id.tip_taobao_autho, "field 'mTvTaobaoAutho' and method 'onClick'");
    target.mTvTaobaoAutho = Utils.castView(view, R.id.tip_taobao_autho, "field 'mTvTaobaoAutho'", TextView.class);
    taobaoAuthoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets only a click handler and no activity field, so this binding's own reference
    // is the only way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.fl_layout_bg, "method 'onClick'");
    flLayoutBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRedpacketRebateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRebatePrice = null;
    target.mTvRebateUnit = null;
    target.mTvCouponPrice = null;
    target.mTvCouponUnit = null;
    target.mTvCouponDuration = null;
    target.layoutDialog = null;
    target.mTvTaobaoAutho = null;

    // The listeners are removed before the references are dropped, so these views stop holding
    // anonymous listeners that capture the activity.
    layoutDialogView.setOnClickListener(null);
    layoutDialogView = null;
    taobaoAuthoView.setOnClickListener(null);
    taobaoAuthoView = null;
    flLayoutBgView.setOnClickListener(null);
    flLayoutBgView = null;
  }
}
