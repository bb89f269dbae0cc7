/*
 * Fills a four-slot product row from a module bean, one slot per product for the first four list
 * entries. The constructor binds the views, gives every slot a click listener and sets the regular
 * text style on the coupon, price and currency labels. bindData loads the background and then
 * calls setData for each slot, which shows the image, an optional coupon amount and the price,
 * tags the slot with its product for the click listener and reports a show statistic. The
 * listeners read the slot tag and mModuleBean only when clicked, so they follow the latest bind.
 */
package com.obraren.vipgift.main.home.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.business.view.RoundImageView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

import unnamed.ActionPathUtils;
import unnamed.PresaleUtils;

import java.math.BigDecimal;

public class HomeTaoBaoBugPriceProductHolder extends RecyclerView.ViewHolder
{

	@BindView(R.id.view_item_1)
	RelativeLayout mItemLayout1;
	@BindView(R.id.view_item_2)
	RelativeLayout mItemLayout2;
	@BindView(R.id.view_item_3)
	RelativeLayout mItemLayout3;
	@BindView(R.id.view_item_4)
	RelativeLayout mItemLayout4;

	@BindView(R.id.iv_img_1)
	RoundImageView mIvImg1;
	@BindView(R.id.iv_img_2)
	RoundImageView mIvImg2;
	@BindView(R.id.iv_img_3)
	RoundImageView mIvImg3;
	@BindView(R.id.iv_img_4)
	RoundImageView mIvImg4;

	@BindView(R.id.view_coupon_1)
	FrameLayout mCouponLayout1;
	@BindView(R.id.view_coupon_2)
	FrameLayout mCouponLayout2;
	@BindView(R.id.view_coupon_3)
	FrameLayout mCouponLayout3;
	@BindView(R.id.view_coupon_4)
	FrameLayout mCouponLayout4;

	@BindView(R.id.tv_coupon_1)
	TextView mTvCouponPrice1;
	@BindView(R.id.tv_coupon_2)
	TextView mTvCouponPrice2;
	@BindView(R.id.tv_coupon_3)
	TextView mTvCouponPrice3;
	@BindView(R.id.tv_coupon_4)
	TextView mTvCouponPrice4;

	@BindView(R.id.tv_price_1)
	TextView mTvPrice1;
	@BindView(R.id.tv_price_2)
	TextView mTvPrice2;
	@BindView(R.id.tv_price_3)
	TextView mTvPrice3;
	@BindView(R.id.tv_price_4)
	TextView mTvPrice4;

	@BindView(R.id.tv_dollar_1)
	TextView mTvDollar1;
	@BindView(R.id.tv_dollar_2)
	TextView mTvDollar2;
	@BindView(R.id.tv_dollar_3)
	TextView mTvDollar3;
	@BindView(R.id.tv_dollar_4)
	TextView mTvDollar4;

	/**
	 * Null until bindData; the click listeners pass it to ActionPathUtils at click time.
	 */
	HomeModuleBean mModuleBean;

	public HomeTaoBaoBugPriceProductHolder(View itemView)
	{
		super(itemView);
		ButterKnife.bind(this, itemView);
		// Listeners are attached once per holder; each click reads the product tag that setData
		// stored.
		setItemListener(mItemLayout1);
		setItemListener(mItemLayout2);
		setItemListener(mItemLayout3);
		setItemListener(mItemLayout4);

		TextStyleUtils.setTextRegular(mTvCouponPrice1);
		TextStyleUtils.setTextRegular(mTvCouponPrice2);
		TextStyleUtils.setTextRegular(mTvCouponPrice3);
		TextStyleUtils.setTextRegular(mTvCouponPrice4);

		TextStyleUtils.setTextRegular(mTvPrice1);
		TextStyleUtils.setTextRegular(mTvPrice2);
		TextStyleUtils.setTextRegular(mTvPrice3);
		TextStyleUtils.setTextRegular(mTvPrice4);

		TextStyleUtils.setTextRegular(mTvDollar1);
		TextStyleUtils.setTextRegular(mTvDollar2);
		TextStyleUtils.setTextRegular(mTvDollar3);
		TextStyleUtils.setTextRegular(mTvDollar4);

	}

	public void bindData(HomeModuleBean moduleBean)
	{
		mModuleBean = moduleBean;
		// A null bean leaves every slot as the previous bind left it.
		if (mModuleBean!=null)
		{
			if(!TextUtils.isEmpty(moduleBean.getBgImg()))
			{
				RequestOptions options = new RequestOptions()
						.centerCrop()
						.priority(Priority.IMMEDIATE);
				Glide.with(itemView.getContext()).load(moduleBean.getBgImg())
						.apply(options)
						.into(new TaoBaoBgImageTarget(this));
			}

			if(moduleBean.getProductInfoList()!=null&&moduleBean.getProductInfoList().size()>0)
			{
				// Every product gets setBelong("50"), but only indexes 0 to 3 reach a slot. With
				// fewer than four products, the remaining slots keep their old content and tags.
				for (int i = 0;i<moduleBean.getProductInfoList().size();i++)
				{
					ProductInfo productInfo = moduleBean.getProductInfoList().get(i);
					productInfo.setBelong("50");
					if (i==0)
					{
						setData(productInfo,mIvImg1, mCouponLayout1, mTvCouponPrice1, mTvPrice1, mItemLayout1);
					}else if (i==1)
					{
						setData(productInfo,mIvImg2, mCouponLayout2, mTvCouponPrice2, mTvPrice2, mItemLayout2);
					}else if (i==2)
					{
						setData(productInfo, mIvImg3, mCouponLayout3, mTvCouponPrice3, mTvPrice3, mItemLayout3);
					}else if (i==3)
					{
						setData(productInfo,mIvImg4, mCouponLayout4, mTvCouponPrice4, mTvPrice4, mItemLayout4);
					}
				}
			}
		}
	}

	private void setData(ProductInfo productInfo, ImageView imageView, FrameLayout couponLayout, TextView couponTextView, TextView priceTextView, RelativeLayout itemLayout)
	{
		ActionPathUtils.updateImgSingle(imageView, productInfo.getImg(), productInfo.getSourceId());
		if(productInfo.isValid() && productInfo.isHasCoupon())
		{
			couponLayout.setVisibility(View.VISIBLE);
			// Shows the coupon saving rounded to a whole number, e.g. 59.9 − 39.9 = 20.0, which is
			// shown as "¥20".
			couponTextView.setText("¥"+Math.round(productInfo.getFinalPrice()-productInfo.getCouponFinalPrice()));
		}
		else
		{
			couponLayout.setVisibility(View.INVISIBLE);
		}
		// Subtracts the presale reduction in BigDecimal built from decimal strings to avoid binary
		// rounding; e.g. 0.3 − 0.1 yields "0.2", where plain double subtraction would print
		// 0.19999999999999998.
		priceTextView.setText(String.valueOf(BigDecimal.valueOf(productInfo.getCouponFinalPrice()).subtract(BigDecimal.valueOf(PresaleUtils.getPresaleReducePrice(productInfo))).doubleValue()));
		// The tag is what the slot's click listener reads; a slot that was never filled has a null
		// tag and ignores clicks.
		itemLayout.setTag(productInfo);
		// A show statistic is sent for each filled slot on every bind, so rebinding the same data
		// reports it again.
		ActionPathUtils.uploadShowStatistics(itemView.getContext(), productInfo,mModuleBean,"专题");
	}

	private void setItemListener(View itemLayout)
	{
		itemLayout.setOnClickListener(new DelayClickListener()
		{
			@Override
			public void onDelayClick(View v)
			{
				// A null tag means the slot was never filled, so the click is ignored.
				ProductInfo productInfo1 = (ProductInfo) v.getTag();
				if(productInfo1 != null)
				{
					ActionPathUtils.handleClick(v.getContext(), productInfo1, mModuleBean);
				}
			}
		});
	}

}
