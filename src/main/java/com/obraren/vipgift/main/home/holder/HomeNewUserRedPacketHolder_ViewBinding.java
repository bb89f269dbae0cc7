/*
 * Connects a holder's fields to the views of an inflated red-packet layout and later releases
 * them. The constructor looks up each view in source by resource id and assigns it, typed, to the
 * matching field of target. unbind clears the kept target first and then sets every field back to
 * null. The two methods run once each and in that order, because a second unbind finds target
 * already null and throws.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

public class HomeNewUserRedPacketHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. The constructor sets it and unbind clears it, so a null value here
   * means the bindings are already gone.
   */
  private HomeNewUserRedPacketHolder target;

  @UiThread
  public HomeNewUserRedPacketHolder_ViewBinding(HomeNewUserRedPacketHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails with an exception when the id is missing from source or
    // the view is not of the given class, and the quoted field name goes into that error text.
    target.mBottomText = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'mBottomText'", TextView.class);
    target.mTitleImg = Utils.findRequiredViewAsType(source, R.id.iv_title_img, "field 'mTitleImg'", ImageView.class);
    target.mRedPacketImage = Utils.findRequiredViewAsType(source, R.id.red_packet_image, "field 'mRedPacketImage'", ImageView.class);
    target.mRedPacketLayout = Utils.findRequiredViewAsType(source, R.id.red_packet_layout, "field 'mRedPacketLayout'", FrameLayout.class);
    target.mRedPacketOpenLayout = Utils.findRequiredViewAsType(source, R.id.red_packet_open_layout, "field 'mRedPacketOpenLayout'", ConstraintLayout.class);
    // Four numbered background image views are bound here, one field per id.
    target.mBg1 = Utils.findRequiredViewAsType(source, R.id.bg_1, "field 'mBg1'", ImageView.class);
    target.mBg2 = Utils.findRequiredViewAsType(source, R.id.bg_2, "field 'mBg2'", ImageView.class);
    target.mBg3 = Utils.findRequiredViewAsType(source, R.id.bg_3, "field 'mBg3'", ImageView.class);
    target.mBg4 = Utils.findRequiredViewAsType(source, R.id.bg_4, "field 'mBg4'", ImageView.class);
    // Each numbered slot, 1 to 4, binds the same five text views: money symbol, price, title,
    // description and end time. Slot 1 starts here and slots 2 to 4 follow the same id pattern.
    target.mMoneySymbol1 = Utils.findRequiredViewAsType(source, R.id.money_symbol_1, "field 'mMoneySymbol1'", TextView.class);
    target.mTvCouponPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price_1, "field 'mTvCouponPrice1'", TextView.class);
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'mTvTitle1'", TextView.class);
    target.mTvDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_desc_1, "field 'mTvDesc1'", TextView.class);
    target.mTvEndTime1 = Utils.findRequiredViewAsType(source, R.id.tv_end_time_1, "field 'mTvEndTime1'", TextView.class);
    target.mMoneySymbol2 = Utils.findRequiredViewAsType(source, R.id.money_symbol_2, "field 'mMoneySymbol2'", TextView.class);
    target.mTvCouponPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price_2, "field 'mTvCouponPrice2'", TextView.class);
    target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'mTvTitle2'", TextView.class);
    target.mTvDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_desc_2, "field 'mTvDesc2'", TextView.class);
    target.mTvEndTime2 = Utils.findRequiredViewAsType(source, R.id.tv_end_time_2, "field 'mTvEndTime2'", TextView.class);
    target.mMoneySymbol3 = Utils.findRequiredViewAsType(source, R.id.money_symbol_3, "field 'mMoneySymbol3'", TextView.class);
    target.mTvCouponPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price_3, "field 'mTvCouponPrice3'", TextView.class);
    target.mTvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title_3, "field 'mTvTitle3'", TextView.class);
    target.mTvDesc3 = Utils.findRequiredViewAsType(source, R.id.tv_desc_3, "field 'mTvDesc3'", TextView.class);
    target.mTvEndTime3 = Utils.findRequiredViewAsType(source, R.id.tv_end_time_3, "field 'mTvEndTime3'", TextView.class);
    target.mMoneySymbol4 = Utils.findRequiredViewAsType(source, R.id.money_symbol_4, "field 'mMoneySymbol4'", TextView.class);
    target.mTvCouponPrice4 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price_4, "field 'mTvCouponPrice4'", TextView.class);
    target.mTvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title_4, "field 'mTvTitle4'", TextView.class);
    target.mTvDesc4 = Utils.findRequiredViewAsType(source, R.id.tv_desc_4, "field 'mTvDesc4'", TextView.class);
    target.mTvEndTime4 = Utils.findRequiredViewAsType(source, R.id.tv_end_time_4, "field 'mTvEndTime4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field before clearing the views makes a repeated
    // unbind fail at the check below instead of nulling the fields twice.
    HomeNewUserRedPacketHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the views, so the holder no longer keeps
    // them reachable after unbind.
    target.mBottomText = null;
    target.mTitleImg = null;
    target.mRedPacketImage = null;
    target.mRedPacketLayout = null;
    target.mRedPacketOpenLayout = null;
    target.mBg1 = null;
    target.mBg2 = null;
    target.mBg3 = null;
    target.mBg4 = null;
    target.mMoneySymbol1 = null;
    target.mTvCouponPrice1 = null;
    target.mTvTitle1 = null;
    target.mTvDesc1 = null;
    target.mTvEndTime1 = null;
    target.mMoneySymbol2 = null;
    target.mTvCouponPrice2 = null;
    target.mTvTitle2 = null;
    target.mTvDesc2 = null;
    target.mTvEndTime2 = null;
    target.mMoneySymbol3 = null;
    target.mTvCouponPrice3 = null;
    target.mTvTitle3 = null;
    target.mTvDesc3 = null;
    target.mTvEndTime3 = null;
    target.mMoneySymbol4 = null;
    target.mTvCouponPrice4 = null;
    target.mTvTitle4 = null;
    target.mTvDesc4 = null;
    target.mTvEndTime4 = null;
  }
}
