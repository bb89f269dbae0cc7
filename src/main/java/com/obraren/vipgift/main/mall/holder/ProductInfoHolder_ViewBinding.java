/*
 * Binds the views of a product-info row into the fields of ProductInfoHolder, and clears them
 * again. The constructor looks up each view by id in the source view, casts it to the declared
 * type and stores it directly into the holder's fields. unbind nulls every one of those fields and
 * drops the holder reference. The constructor must run first, and unbind may run only once per
 * binding. The fields form a common price group, a zero-price group and a Double11 deposit and
 * presale group, plus red packet and rebate texts.
 */
package com.obraren.vipgift.main.mall.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.view.ProductDetailZeroCountDownView;
import com.obraren.vipgift.main.mall.view.ProductZeroBuyCountDownView;

public class ProductInfoHolder_ViewBinding implements Unbinder {
	/**
	 * Holds the target from construction until unbind. Its null state is how unbind detects that
	 * the bindings were already cleared.
	 */
	private ProductInfoHolder holder;

	/**
	 * A view that is missing from source, or that has another type, makes the lookup throw, and
	 * the message carries the quoted field description. So a layout lacking any of these ids
	 * cannot be bound at all.
	 */
	@UiThread
	public ProductInfoHolder_ViewBinding(ProductInfoHolder holder, View source) {
		this.holder = holder;

		// Common price block: price tip, unit and value, origin price, sales count, title and
		// three description lines.
		holder.mLayoutPriceCommon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_price_common, "field 'mLayoutPriceCommon'", RelativeLayout.class);
		holder.mTvPriceTip = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_price_tip, "field 'mTvPriceTip'", TextView.class);
		holder.mTvPriceUnit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'mTvPriceUnit'", TextView.class);
		holder.mTvPriceValue = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_price_value, "field 'mTvPriceValue'", TextView.class);
		holder.mTvPriceOriginTip = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_price_origin_tip, "field 'mTvPriceOriginTip'", TextView.class);
		holder.mTvPriceOrigin = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_price_origin, "field 'mTvPriceOrigin'", TextView.class);
		holder.mTvSellAmounts = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_sell_amounts, "field 'mTvSellAmounts'", TextView.class);
		holder.mTvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
		holder.mTvPriceDesc1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_price_desc_1, "field 'mTvPriceDesc1'", TextView.class);
		holder.mTvPriceDesc2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_price_desc_2, "field 'mTvPriceDesc2'", TextView.class);
		holder.mTvPriceDesc3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_price_desc_3, "field 'mTvPriceDesc3'", TextView.class);
		// The id tv_duration and the field name differ, and the view is bound as
		// ProductDetailZeroCountDownView rather than TextView. The layout must declare that type
		// under this id.
		holder.mNormalCountDownTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mNormalCountDownTv'", ProductDetailZeroCountDownView.class);
		holder.mBtnGet = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'mBtnGet'", TextView.class);
		holder.mLayoutCoupon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'mLayoutCoupon'", LinearLayout.class);
		// Zero-price block. It has its own price, sales and original-price texts, a status text
		// and a separate ProductZeroBuyCountDownView.
		holder.mTvPriceZero = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_price_zero, "field 'mTvPriceZero'", TextView.class);
		holder.mTvSellAmountsZero = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_sell_amounts_zero, "field 'mTvSellAmountsZero'", TextView.class);
		holder.tvPriceZeroOriginalPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_price_zero_original_price, "field 'tvPriceZeroOriginalPrice'", TextView.class);
		holder.mTvActivityStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_activity_status, "field 'mTvActivityStatus'", TextView.class);
		holder.mCountDownView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.product_zero_buy_count_down_view, "field 'mCountDownView'", ProductZeroBuyCountDownView.class);
		holder.mPriceTitleLayoutZero = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.price_title_layout_zero, "field 'mPriceTitleLayoutZero'", RelativeLayout.class);
		// Typed only as ViewGroup, so the layout may use any container for this id.
		holder.priceTitleLayoutDouble11 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.price_title_layout_double_11, "field 'priceTitleLayoutDouble11'", ViewGroup.class);
		// Double11 block: deposit title, amount and description, red packet, rebate, price values
		// and sales count.
		holder.mTvDepositTitleDouble11 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_deposit_title_double_11, "field 'mTvDepositTitleDouble11'", TextView.class);
		holder.mTvDepositDouble11 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_deposit_double_11, "field 'mTvDepositDouble11'", TextView.class);
		holder.mTvDepositDescDouble11 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_deposit_desc_double_11, "field 'mTvDepositDescDouble11'", TextView.class);
		holder.mTvRedpacketDouble11 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_redpacket_double_11, "field 'mTvRedpacketDouble11'", TextView.class);
		holder.mTvRebateMoneyDouble11 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_rebate_money_double_11, "field 'mTvRebateMoneyDouble11'", TextView.class);
		holder.mTvPriceValueDouble11 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_price_value_double_11, "field 'mTvPriceValueDouble11'", TextView.class);
		holder.mTvPresalePriceDouble11 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_presale_price_double_11, "field 'mTvPresalePriceDouble11'", TextView.class);
		holder.mTvOriginPriceDouble11 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_origin_price_double_11, "field 'mTvOriginPriceDouble11'", TextView.class);
		holder.mTvSellAmountsDouble11 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_sell_amounts_double_11, "field 'mTvSellAmountsDouble11'", TextView.class);
		// Red packet and rebate texts outside the Double11 block. They use their own ids.
		holder.mTvRedpacket = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_redpacket, "field 'mTvRedpacket'", TextView.class);
		holder.mTvRebateMoney = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_rebate_money, "field 'mTvRebateMoney'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// The field is read into a local and nulled before the views are cleared, so any later
		// call finds null and throws.
		ProductInfoHolder holder = this.holder;
		if (holder == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.holder = null;

		// Clears exactly the fields the constructor set, one for one. A binding added above needs
		// a matching line here.
		holder.mLayoutPriceCommon = null;
		holder.mTvPriceTip = null;
		holder.mTvPriceUnit = null;
		holder.mTvPriceValue = null;
		holder.mTvPriceOriginTip = null;
		holder.mTvPriceOrigin = null;
		holder.mTvSellAmounts = null;
		holder.mTvTitle = null;
		holder.mTvPriceDesc1 = null;
		holder.mTvPriceDesc2 = null;
		holder.mTvPriceDesc3 = null;
		holder.mNormalCountDownTv = null;
		holder.mBtnGet = null;
		holder.mLayoutCoupon = null;
		holder.mTvPriceZero = null;
		holder.mTvSellAmountsZero = null;
		holder.tvPriceZeroOriginalPrice = null;
		holder.mTvActivityStatus = null;
		holder.mCountDownView = null;
		holder.mPriceTitleLayoutZero = null;
		holder.priceTitleLayoutDouble11 = null;
		holder.mTvDepositTitleDouble11 = null;
		holder.mTvDepositDouble11 = null;
		holder.mTvDepositDescDouble11 = null;
		holder.mTvRedpacketDouble11 = null;
		holder.mTvRebateMoneyDouble11 = null;
		holder.mTvPriceValueDouble11 = null;
		holder.mTvPresalePriceDouble11 = null;
		holder.mTvOriginPriceDouble11 = null;
		holder.mTvSellAmountsDouble11 = null;
		holder.mTvRedpacket = null;
		holder.mTvRebateMoney = null;
	}
}
