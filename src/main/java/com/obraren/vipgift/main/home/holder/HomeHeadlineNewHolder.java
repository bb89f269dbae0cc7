/*
 * Binds the first item of a headline module into a single row that has an image, a title and a
 * coloured background. The click listener is set once in the constructor and reads the bound item
 * from the row's view tag. bindData sets that tag last, so clicks act on the latest bound item.
 */
package com.obraren.vipgift.main.home.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

import unnamed.ActionPathUtils;

/**
 * 热闻快讯
 */

public class HomeHeadlineNewHolder extends RecyclerView.ViewHolder {

	private ImageView mIvImg;
	private TextView mTvTitle;

	public HomeHeadlineNewHolder(View view) {
		super(view);
		mIvImg = view.findViewById(R.id.iv_img);
		mTvTitle = view.findViewById(R.id.tv_title);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// The tag is null until a bind succeeds, so a click before then only reaches the
				// analytics call.
				if (v.getTag() != null) {
					HomeItemBean bean = (HomeItemBean) v.getTag();
					ActionPathUtils.handleClick(v.getContext(), bean);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	public void bindData(HomeModuleBean homeModuleBean) {
		// An empty module returns before anything changes, so the row keeps its previous colours,
		// text and tag.
		if (homeModuleBean.isItemEmpty()) {
			return;
		}

		HomeItemBean bean = homeModuleBean.getItems().get(0);
		if (!TextUtils.isEmpty(bean.getBgColor())) {
			// An unreadable colour string, or no colour at all, falls back to opaque white. The
			// title colour below falls back to 0xff222222 in the same way.
			try {
				itemView.setBackgroundColor(Color.parseColor(bean.getBgColor()));
			} catch (IllegalArgumentException e) {
				itemView.setBackgroundColor(0xffffffff);
			}
		} else {
			itemView.setBackgroundColor(0xffffffff);
		}

		if (!TextUtils.isEmpty(bean.getTitleColor())) {
			try {
				mTvTitle.setTextColor(Color.parseColor(bean.getTitleColor()));
			} catch (IllegalArgumentException e) {
				mTvTitle.setTextColor(0xff222222);
			}
		} else {
			mTvTitle.setTextColor(0xff222222);
		}

		mTvTitle.setText(bean.getTitle());
		Glide.with(mIvImg.getContext()).load(bean.getImg()).into(mIvImg);
		// The tag is set after all views are updated, and the constructor's click listener depends
		// on it.
		itemView.setTag(bean);
	}
}
