/*
 * Connects a holder's four product cells to their child views. The constructor looks up each
 * required view of the source by id, checks its class and stores it in the matching field of the
 * target. Every cell has the same six views: an image, a coupon frame, a coupon price, a currency
 * text, a price and an item layout. unbind() then releases the target and nulls each of those
 * fields, so it must follow the constructor and can succeed only once.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.business.view.RoundImageView;
import com.obraren.vipgift.main.R;

public class HomeTaoBaoBugPriceProductHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; set in the constructor and cleared by unbind(), so a null
   * value marks bindings that are already released.
   */
  private HomeTaoBaoBugPriceProductHolder target;

  /**
   * Must run on the UI thread, because it reads the view tree of the inflated row.
   */
  @UiThread
  public HomeTaoBaoBugPriceProductHolder_ViewBinding(HomeTaoBaoBugPriceProductHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view has another class, and names
    // the quoted field in the message. A layout that lacks any of these 24 ids therefore cannot
    // build the holder.
    target.mIvImg1 = Utils.findRequiredViewAsType(source, R.id.iv_img_1, "field 'mIvImg1'", RoundImageView.class);
    target.mCouponLayout1 = Utils.findRequiredViewAsType(source, R.id.fl_coupon_layout_1, "field 'mCouponLayout1'", FrameLayout.class);
    target.mTvCouponPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price_1, "field 'mTvCouponPrice1'", TextView.class);
    target.mTvDollar1 = Utils.findRequiredViewAsType(source, R.id.tv_dollar_1, "field 'mTvDollar1'", TextView.class);
    target.mTvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price_1, "field 'mTvPrice1'", TextView.class);
    target.mItemLayout1 = Utils.findRequiredViewAsType(source, R.id.item_layout_1, "field 'mItemLayout1'", RelativeLayout.class);
    // The second, third and fourth cells repeat the first cell's six lookups with the _2, _3 and
    // _4 ids, in the same order as the fields.
    target.mIvImg2 = Utils.findRequiredViewAsType(source, R.id.iv_img_2, "field 'mIvImg2'", RoundImageView.class);
    target.mCouponLayout2 = Utils.findRequiredViewAsType(source, R.id.fl_coupon_layout_2, "field 'mCouponLayout2'", FrameLayout.class);
    target.mTvCouponPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price_2, "field 'mTvCouponPrice2'", TextView.class);
    target.mTvDollar2 = Utils.findRequiredViewAsType(source, R.id.tv_dollar_2, "field 'mTvDollar2'", TextView.class);
    target.mTvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price_2, "field 'mTvPrice2'", TextView.class);
    target.mItemLayout2 = Utils.findRequiredViewAsType(source, R.id.item_layout_2, "field 'mItemLayout2'", RelativeLayout.class);
    target.mIvImg3 = Utils.findRequiredViewAsType(source, R.id.iv_img_3, "field 'mIvImg3'", RoundImageView.class);
    target.mCouponLayout3 = Utils.findRequiredViewAsType(source, R.id.fl_coupon_layout_3, "field 'mCouponLayout3'", FrameLayout.class);
    target.mTvCouponPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price_3, "field 'mTvCouponPrice3'", TextView.class);
    target.mTvDollar3 = Utils.findRequiredViewAsType(source, R.id.tv_dollar_3, "field 'mTvDollar3'", TextView.class);
    target.mTvPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_price_3, "field 'mTvPrice3'", TextView.class);
    target.mItemLayout3 = Utils.findRequiredViewAsType(source, R.id.item_layout_3, "field 'mItemLayout3'", RelativeLayout.class);
    target.mIvImg4 = Utils.findRequiredViewAsType(source, R.id.iv_img_4, "field 'mIvImg4'", RoundImageView.class);
    target.mCouponLayout4 = Utils.findRequiredViewAsType(source, R.id.fl_coupon_layout_4, "field 'mCouponLayout4'", FrameLayout.class);
    target.mTvCouponPrice4 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price_4, "field 'mTvCouponPrice4'", TextView.class);
    target.mTvDollar4 = Utils.findRequiredViewAsType(source, R.id.tv_dollar_4, "field 'mTvDollar4'", TextView.class);
    target.mTvPrice4 = Utils.findRequiredViewAsType(source, R.id.tv_price_4, "field 'mTvPrice4'", TextView.class);
    target.mItemLayout4 = Utils.findRequiredViewAsType(source, R.id.item_layout_4, "field 'mItemLayout4'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target before anything else makes a second call see null and throw,
    // instead of silently running again.
    HomeTaoBaoBugPriceProductHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the holder from holding the released view tree after unbinding.
    target.mIvImg1 = null;
    target.mCouponLayout1 = null;
    target.mTvCouponPrice1 = null;
    target.mTvDollar1 = null;
    target.mTvPrice1 = null;
    target.mItemLayout1 = null;
    target.mIvImg2 = null;
    target.mCouponLayout2 = null;
    target.mTvCouponPrice2 = null;
    target.mTvDollar2 = null;
    target.mTvPrice2 = null;
    target.mItemLayout2 = null;
    target.mIvImg3 = null;
    target.mCouponLayout3 = null;
    target.mTvCouponPrice3 = null;
    target.mTvDollar3 = null;
    target.mTvPrice3 = null;
    target.mItemLayout3 = null;
    target.mIvImg4 = null;
    target.mCouponLayout4 = null;
    target.mTvCouponPrice4 = null;
    target.mTvDollar4 = null;
    target.mTvPrice4 = null;
    target.mItemLayout4 = null;
  }
}
