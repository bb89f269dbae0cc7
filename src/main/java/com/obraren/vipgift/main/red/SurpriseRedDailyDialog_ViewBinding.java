/*
 * Links SurpriseRedDailyDialog's view fields to views found by id, and attaches click forwarders
 * to the open image, the Taobao tip, the use button and the close button. The constructor looks up
 * every view as required and casts it to the field's type. unbind later clears those fields and
 * listeners. Each forwarder sends its click to the dialog's single onClick, which uses the view id
 * to decide what to do.
 */
package com.obraren.vipgift.main.red;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

/**
 * The four clickable views are stored separately so that unbind can remove their listeners. target
 * is cleared on unbind to mark the binding as used.
 */
public class SurpriseRedDailyDialog_ViewBinding implements Unbinder {
  private SurpriseRedDailyDialog target;

  private View layoutOpenView;
  private View taobaoAuthoView;
  private View useButtonView;
  private View closeButtonView;

  @UiThread
  public SurpriseRedDailyDialog_ViewBinding(SurpriseRedDailyDialog target) {
    // With no source view given, the lookup starts from the dialog window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurpriseRedDailyDialog_ViewBinding(final SurpriseRedDailyDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field or method when the id is missing from
    // the layout. The cast fails likewise when the view has a different type.
    view = Utils.findRequiredView(source, R.id.layout_open, "field 'mLayoutOpen' and method 'onClick'");
    target.mLayoutOpen = Utils.castView(view, R.id.layout_open, "field 'mLayoutOpen'", ImageView.class);
    layoutOpenView = view;
    view.setOnClickListener(new SurpriseRedDailyDialog_ViewBinding$1(this, target));
    // Views with no click handler are only looked up, cast and assigned.
    target.mLayoutResult = Utils.findRequiredViewAsType(source, R.id.layout_result, "field 'mLayoutResult'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvUnitMoney = Utils.findRequiredViewAsType(source, R.id.tv_unit_money, "field 'mTvUnitMoney'", TextView.class);
    target.mTvRebateMoney = Utils.findRequiredViewAsType(source, R.id.tv_rebate_money, "field 'mTvRebateMoney'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvUnitMoneyNolimit = Utils.findRequiredViewAsType(source, R.id.tv_unit_money_nolimit, "field 'mTvUnitMoneyNolimit'", TextView.class);
    target.mTvRebateMoneyNolimit = Utils.findRequiredViewAsType(source, R.id.tv_rebate_money_nolimit, "field 'mTvRebateMoneyNolimit'", TextView.class);
    target.mTvTimeNolimit = Utils.findRequiredViewAsType(source, R.id.tv_time_nolimit, "field 'mTvTimeNolimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tip_taobao_autho, "field 'mTvTaobaoAutho' and method 'onClick'");
    target.mTvTaobaoAutho = Utils.castView(view, R.id.tip_taobao_autho, "field 'mTvTaobaoAutho'", TextView.class);
    taobaoAuthoView = view;
    view.setOnClickListener(new SurpriseRedDailyDialog_ViewBinding$2(this, target));
    view = Utils.findRequiredView(source, R.id.btn_use, "field 'mBtnUse' and method 'onClick'");
    target.mBtnUse = Utils.castView(view, R.id.btn_use, "field 'mBtnUse'", TextView.class);
    useButtonView = view;
    view.setOnClickListener(new SurpriseRedDailyDialog_ViewBinding$3(this, target));
    // The close button has no field, so only its view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    closeButtonView = view;
    view.setOnClickListener(new SurpriseRedDailyDialog_ViewBinding$4(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SurpriseRedDailyDialog target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutOpen = null;
    target.mLayoutResult = null;
    target.mTvTitle = null;
    target.mTvUnitMoney = null;
    target.mTvRebateMoney = null;
    target.mTvDesc = null;
    target.mTvTime = null;
    target.mTvUnitMoneyNolimit = null;
    target.mTvRebateMoneyNolimit = null;
    target.mTvTimeNolimit = null;
    target.mTvTaobaoAutho = null;
    target.mBtnUse = null;

    // Removing the listeners drops the forwarders, which hold both this binding and the dialog.
    layoutOpenView.setOnClickListener(null);
    layoutOpenView = null;
    taobaoAuthoView.setOnClickListener(null);
    taobaoAuthoView = null;
    useButtonView.setOnClickListener(null);
    useButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
