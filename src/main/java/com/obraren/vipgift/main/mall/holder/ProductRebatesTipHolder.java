/*
 * Shows the rebate explanation row. Tapping the icon opens RebatesTipDialog and reports the click
 * to Sensors Analytics. Non-members get a different tip image.
 */
package com.obraren.vipgift.main.mall.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.dialog.RebatesTipDialog;

/**
 * 返利说明
 */
public class ProductRebatesTipHolder extends RecyclerView.ViewHolder {
	private ImageView mIvRebatesTip;
	private ImageView mIvRebatesIcon;

	public ProductRebatesTipHolder(View itemView, final boolean isMember) {
		super(itemView);
		mIvRebatesTip = itemView.findViewById(R.id.iv_rebates_tip);
		mIvRebatesIcon = itemView.findViewById(R.id.iv_rebates_icon);

		// Only the icon is clickable. Taps on the rest of the row do nothing here.
		mIvRebatesIcon.setOnClickListener(new View.OnClickListener() {

			@SensorsDataInstrumented
			@Override
			public void onClick(View v) {
				// The dialog is shown before the click is tracked, using the row's context.
				RebatesTipDialog.show(itemView.getContext());
				SensorsDataAutoTrackHelper.trackViewOnClick(v);

			}
		});

		// Members keep whatever tip image the layout declares.
		if (!isMember) {
			//非会员
			mIvRebatesTip.setImageResource(R.drawable.product_rebates_nonmember_tip);
		}
	}
}
