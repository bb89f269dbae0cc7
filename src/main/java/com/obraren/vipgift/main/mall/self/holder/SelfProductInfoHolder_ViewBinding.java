/*
 * Connects the annotated view fields of SelfProductInfoHolder to views in an inflated item and
 * releases them again. The constructor looks up each of the 21 IDs under the source view, checks
 * its type and assigns the matching field of the target. unbind clears the same fields and drops
 * the target. The four views the holder finds itself in initView are not touched here.
 */
package com.obraren.vipgift.main.mall.self.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.view.ProductDetailZeroCountDownView;
import com.obraren.vipgift.main.mall.view.ProductZeroBuyCountDownView;

public class SelfProductInfoHolder_ViewBinding implements Unbinder {
  /**
   * Set from construction until the first unbind and null afterwards, which is how a second unbind
   * is detected.
   */
  private SelfProductInfoHolder target;

  /**
   * Must be called on the main thread. A view that is missing or of the wrong type makes the
   * lookup throw, with the quoted field description in the message, so the item layout must
   * contain every ID listed.
   */
  @UiThread
  public SelfProductInfoHolder_ViewBinding(SelfProductInfoHolder target, View source) {
    this.target = target;

    // Each lookup is independent, so their order does not matter. Each field gets the view cast to
    // the type it is declared with in the holder.
    target.mPriceTitleLayoutZero = Utils.findRequiredViewAsType(source, R.id.price_title_layout_zero, "field 'mPriceTitleLayoutZero'", RelativeLayout.class);
    target.mTvPriceZero = Utils.findRequiredViewAsType(source, R.id.tv_price_zero, "field 'mTvPriceZero'", TextView.class);
    target.tvPriceZeroOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_zero_original_price, "field 'tvPriceZeroOriginalPrice'", TextView.class);
    target.mTvActivityStatus = Utils.findRequiredViewAsType(source, R.id.tv_activity_status, "field 'mTvActivityStatus'", TextView.class);
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.product_zero_buy_count_down_view, "field 'mCountDownView'", ProductZeroBuyCountDownView.class);
    target.tvPriceZeroDesc = Utils.findRequiredViewAsType(source, R.id.tv_price_zero_desc, "field 'tvPriceZeroDesc'", TextView.class);
    target.mTvSellAmountsZero = Utils.findRequiredViewAsType(source, R.id.tv_sell_amounts_zero, "field 'mTvSellAmountsZero'", TextView.class);
    target.mLayoutPriceCommon = Utils.findRequiredViewAsType(source, R.id.layout_price_common, "field 'mLayoutPriceCommon'", RelativeLayout.class);
    target.mTvPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_price_tip, "field 'mTvPriceTip'", TextView.class);
    target.mTvPriceValue = Utils.findRequiredViewAsType(source, R.id.tv_price_value, "field 'mTvPriceValue'", TextView.class);
    target.mTvPriceOrigin = Utils.findRequiredViewAsType(source, R.id.tv_price_origin, "field 'mTvPriceOrigin'", TextView.class);
    target.mTvRebateMoney = Utils.findRequiredViewAsType(source, R.id.tv_rebate_money, "field 'mTvRebateMoney'", TextView.class);
    target.mTvRedpacket = Utils.findRequiredViewAsType(source, R.id.tv_redpacket, "field 'mTvRedpacket'", TextView.class);
    target.mTvSellAmounts = Utils.findRequiredViewAsType(source, R.id.tv_sell_amounts, "field 'mTvSellAmounts'", TextView.class);
    target.mLayoutCoupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'mLayoutCoupon'", LinearLayout.class);
    target.mTvPriceDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_price_desc_1, "field 'mTvPriceDesc1'", TextView.class);
    target.mTvPriceDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_price_desc_2, "field 'mTvPriceDesc2'", TextView.class);
    target.mTvPriceDesc3 = Utils.findRequiredViewAsType(source, R.id.tv_price_desc_3, "field 'mTvPriceDesc3'", TextView.class);
    target.mNormalCountDownTv = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mNormalCountDownTv'", ProductDetailZeroCountDownView.class);
    target.mBtnGet = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'mBtnGet'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  /**
   * Subclasses that override this must call through to it.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelfProductInfoHolder target = this.target;
    // A second call throws instead of silently succeeding, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared, so this binding no longer
    // keeps the holder reachable.
    this.target = null;

    // After this the holder must not touch these fields; bindData or a click would fail on the
    // cleared views.
    target.mPriceTitleLayoutZero = null;
    target.mTvPriceZero = null;
    target.tvPriceZeroOriginalPrice = null;
    target.mTvActivityStatus = null;
    target.mCountDownView = null;
    target.tvPriceZeroDesc = null;
    target.mTvSellAmountsZero = null;
    target.mLayoutPriceCommon = null;
    target.mTvPriceTip = null;
    target.mTvPriceValue = null;
    target.mTvPriceOrigin = null;
    target.mTvRebateMoney = null;
    target.mTvRedpacket = null;
    target.mTvSellAmounts = null;
    target.mLayoutCoupon = null;
    target.mTvPriceDesc1 = null;
    target.mTvPriceDesc2 = null;
    target.mTvPriceDesc3 = null;
    target.mNormalCountDownTv = null;
    target.mBtnGet = null;
    target.mTvTitle = null;
  }
}
