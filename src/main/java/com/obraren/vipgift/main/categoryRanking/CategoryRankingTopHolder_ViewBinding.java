/*
 * Connects CategoryRankingTopHolder's eighteen view fields to views in the row layout and clears
 * them again. ButterKnife.bind in the holder's constructor finds and runs this class's
 * constructor, and unbind reverses that work.
 */
package com.obraren.vipgift.main.categoryRanking;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.view.PriceTextView;

public class CategoryRankingTopHolder_ViewBinding implements Unbinder
{
	/**
	 * This holds the target until unbind. A null value marks the bindings as already cleared.
	 */
	private CategoryRankingTopHolder holder;

	/**
	 * This looks up each view by id in the given row and casts it to the field's type. The quoted
	 * field name is used in the error raised when a required view is missing or has another type.
	 */
	@UiThread
	public CategoryRankingTopHolder_ViewBinding(CategoryRankingTopHolder holder, View source)
	{
		this.holder = holder;
		// The layout fields must be set here because the holder's constructor adds click listeners
		// to them right after binding.
		holder.mItemLayoutOne = Utils.findRequiredViewAsType(source, R.id.item_layout_one, "field 'mItemLayoutOne'", RelativeLayout.class);
		holder.mIvImgOne = Utils.findRequiredViewAsType(source, R.id.iv_img_one, "field 'mIvImgOne'", ImageView.class);
		holder.mTvSellNumOne = Utils.findRequiredViewAsType(source, R.id.tv_sell_num_one, "field 'mTvSellNumOne'", TextView.class);
		holder.mTvTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'mTvTitleOne'", TextView.class);
		holder.mTvPriceOne = Utils.findRequiredViewAsType(source, R.id.tv_price_one, "field 'mTvPriceOne'", PriceTextView.class);
		holder.mTvPriceOriginOne = Utils.findRequiredViewAsType(source, R.id.tv_price_origin_one, "field 'mTvPriceOriginOne'", TextView.class);
		holder.mItemLayoutTwo = Utils.findRequiredViewAsType(source, R.id.item_layout_two, "field 'mItemLayoutTwo'", RelativeLayout.class);
		holder.mIvImgTwo = Utils.findRequiredViewAsType(source, R.id.iv_img_two, "field 'mIvImgTwo'", ImageView.class);
		holder.mTvSellNumTwo = Utils.findRequiredViewAsType(source, R.id.tv_sell_num_two, "field 'mTvSellNumTwo'", TextView.class);
		holder.mTvTitleTwo = Utils.findRequiredViewAsType(source, R.id.tv_title_two, "field 'mTvTitleTwo'", TextView.class);
		holder.mTvPriceTwo = Utils.findRequiredViewAsType(source, R.id.tv_price_two, "field 'mTvPriceTwo'", PriceTextView.class);
		holder.mTvPriceOriginTwo = Utils.findRequiredViewAsType(source, R.id.tv_price_origin_two, "field 'mTvPriceOriginTwo'", TextView.class);
		holder.mItemLayoutThree = Utils.findRequiredViewAsType(source, R.id.item_layout_three, "field 'mItemLayoutThree'", RelativeLayout.class);
		holder.mIvImgThree = Utils.findRequiredViewAsType(source, R.id.iv_img_three, "field 'mIvImgThree'", ImageView.class);
		holder.mTvSellNumThree = Utils.findRequiredViewAsType(source, R.id.tv_sell_num_three, "field 'mTvSellNumThree'", TextView.class);
		holder.mTvTitleThree = Utils.findRequiredViewAsType(source, R.id.tv_title_three, "field 'mTvTitleThree'", TextView.class);
		holder.mTvPriceThree = Utils.findRequiredViewAsType(source, R.id.tv_price_three, "field 'mTvPriceThree'", PriceTextView.class);
		holder.mTvPriceOriginThree = Utils.findRequiredViewAsType(source, R.id.tv_price_origin_three, "field 'mTvPriceOriginThree'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		CategoryRankingTopHolder target = this.holder;
		// A second unbind fails here instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The holder reference is dropped before the fields are nulled, so any later call hits the
		// check above.
		this.holder = null;
		// After this, the holder's views are null and any bindData or click on it would fail.
		target.mItemLayoutOne = null;
		target.mIvImgOne = null;
		target.mTvSellNumOne = null;
		target.mTvTitleOne = null;
		target.mTvPriceOne = null;
		target.mTvPriceOriginOne = null;
		target.mItemLayoutTwo = null;
		target.mIvImgTwo = null;
		target.mTvSellNumTwo = null;
		target.mTvTitleTwo = null;
		target.mTvPriceTwo = null;
		target.mTvPriceOriginTwo = null;
		target.mItemLayoutThree = null;
		target.mIvImgThree = null;
		target.mTvSellNumThree = null;
		target.mTvTitleThree = null;
		target.mTvPriceThree = null;
		target.mTvPriceOriginThree = null;
	}
}
