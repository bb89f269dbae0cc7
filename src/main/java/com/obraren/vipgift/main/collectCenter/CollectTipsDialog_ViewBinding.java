/*
 * Connects CollectTipsDialog's annotated fields and its onClick handler to the views of its
 * layout, and undoes that in unbind(). The constructor finds each id under the source view and
 * keeps the two button views it attaches listeners to. unbind() nulls the dialog's fields and
 * removes those listeners. A second unbind() throws.
 */
package com.obraren.vipgift.main.collectCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

public class CollectTipsDialog_ViewBinding implements Unbinder {
  private CollectTipsDialog target;

  /**
   * Kept so that unbind() can remove the listener from this same button view.
   */
  private View viewTvYesBtn;

  private View viewTvCancelBtn;

  @UiThread
  public CollectTipsDialog_ViewBinding(final CollectTipsDialog target) {
    // Without an explicit source, the dialog's window decor view is searched, so the dialog's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectTipsDialog_ViewBinding(final CollectTipsDialog target, View source) {
    this.target = target;

    View view;
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_price_title, "field 'mTvPriceTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mCommonLayout = Utils.findRequiredViewAsType(source, R.id.common_layout, "field 'mCommonLayout'", RelativeLayout.class);
    target.mTvCouponValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvCouponValue'", TextView.class);
    target.mTvCouponUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvCouponUnit'", TextView.class);
    // The lookup message names both the field and the method, since this one view feeds both.
    view = Utils.findRequiredView(source, R.id.tv_yes_btn, "field 'mTvYesBtn' and method 'onClick'");
    target.mTvYesBtn = Utils.castView(view, R.id.tv_yes_btn, "field 'mTvYesBtn'", TextView.class);
    viewTvYesBtn = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_btn, "field 'mTvCancelBtn' and method 'onClick'");
    target.mTvCancelBtn = Utils.castView(view, R.id.tv_cancel_btn, "field 'mTvCancelBtn'", TextView.class);
    viewTvCancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTipsLayout = Utils.findRequiredView(source, R.id.layout_tips, "field 'mTipsLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectTipsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mTitle = null;
    target.mTvTitle = null;
    target.mTvPriceTitle = null;
    target.mTvPrice = null;
    target.mCommonLayout = null;
    target.mTvCouponValue = null;
    target.mTvCouponUnit = null;
    target.mTvYesBtn = null;
    target.mTvCancelBtn = null;
    target.mTipsLayout = null;

    // Removing the listeners stops the buttons from calling into the dialog after the binding is
    // cleared.
    viewTvYesBtn.setOnClickListener(null);
    viewTvYesBtn = null;
    viewTvCancelBtn.setOnClickListener(null);
    viewTvCancelBtn = null;
  }
}
