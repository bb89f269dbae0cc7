/*
 * Red packet row for shopping rebates. bindData shows the coupon value in a sentence whose value
 * part is coloured, and tapping the row asks the callback to show the red packet rules.
 */
package com.obraren.vipgift.main.mall.holder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.ProductDetailCallback;
import com.obraren.vipgift.main.mall.bean.CouponInfo;

/**
 * 购物返利 -- 红包展示
 */

public class ProductRedPacketHolder extends RecyclerView.ViewHolder {
	TextView mTvTitle;
	CouponInfo mCouponInfo;
	ProductDetailCallback mCallback;
	String mProductId;

	public ProductRedPacketHolder(View itemView, final ProductDetailCallback callback) {
		super(itemView);
		this.mCallback = callback;
		mTvTitle = itemView.findViewById(R.id.tv_title);

		itemView.setOnClickListener(new View.OnClickListener() {

			@SensorsDataInstrumented
			@Override
			public void onClick(View v) {
				// With no callback, a tap does nothing except the analytics tracking below.
				if (mCallback != null){
					mCallback.showRedPacketRule();
				}

				SensorsDataAutoTrackHelper.trackViewOnClick(v);

			}
		});
	}

	public void bindData(String productId, CouponInfo couponInfo) {
		mCouponInfo = couponInfo;
		mProductId = productId;

		// couponInfo must not be null, because its value is read here directly.
		String string = "可用返利红包，下单额外再送" + couponInfo.getCouponValue() + "元";
		SpannableString styledText = new SpannableString(string);
		// 13 is the length of the fixed prefix before the value. For a value of 5 the text has 15
		// characters, so the span 13 to 15 colours "5元" in opaque red.
		styledText.setSpan(new ForegroundColorSpan(0xFFFF4D4D),
				13,
				styledText.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTvTitle.setText(styledText);
	}
}
