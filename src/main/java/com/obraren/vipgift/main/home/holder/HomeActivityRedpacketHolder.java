/*
 * Shows a red-packet activity banner that switches between two states: one with a countdown and
 * the activity title, and one with a start time and total amount. The constructor finds the views,
 * sizes the banner to a 750:197 ratio of the shorter screen side and scales margins and text sizes
 * from that height. setData applies a background image or color and takes the module's first item
 * as the click target and image. It then asks AppInfoLoader for the activity data, with success
 * and error callbacks that wrap this holder. updateView picks the state from mRedPacketBean's
 * status and mStartTime, and countDownFinish switches the banner to the started state.
 */
package com.obraren.vipgift.main.home.holder;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.bean.RedPacketBean;
import com.obraren.vipgift.main.home.view.ActivityCountDownView;
import com.quavafen.charge.module.mine.view.MarqueeTextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import pl.droidsonroids.gif.GifImageView;

import unnamed.ActionPathUtils;
import unnamed.AppInfoLoader;
import unnamed.DebugFlags;

public class HomeActivityRedpacketHolder extends RecyclerView.ViewHolder {

	private GifImageView mIvImage;
	private TextView mTvTitle;
	private TextView mTvPrice;
	private TextView mTvTime;
	private MarqueeTextView mUnStartLayout;
	RelativeLayout mStartedLayout;
	String mStartTime;
	RedPacketBean mRedPacketBean;
	private ActivityCountDownView mCountDownView;
	private int mWidth, mHeight;
	private AppInfoLoader mModel;

	public HomeActivityRedpacketHolder(View itemView) {
		super(itemView);

		mIvImage = itemView.findViewById(R.id.iv_img);
		mTvTitle = itemView.findViewById(R.id.tv_title);
		mTvPrice = itemView.findViewById(R.id.tv_price);
		mCountDownView = itemView.findViewById(R.id.tv_time_countdown);
		mTvTime = itemView.findViewById(R.id.tv_time);
		// The price font is loaded from the app's assets each time a holder is created.
		mTvPrice.setTypeface(Typeface.createFromAsset(itemView.getContext()
				.getAssets(), "DINPro-Bold.otf"));
		mUnStartLayout = itemView.findViewById(R.id.layout_unstart);
		mStartedLayout = itemView.findViewById(R.id.layout_started);
		// If the started layout has no params yet, new match-width params are made so its height
		// can still be forced.
		ViewGroup.LayoutParams params = mStartedLayout.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		final int minSizePx = Math.min(ScreenUtils2.sWidthPixels, ScreenUtils2.sHeightPixels);
		mWidth = minSizePx;

		// Height follows a 750:197 width-to-height ratio in integer math. For example, a 1080 px
		// short side gives 197 * 1080 / 750 = 283 px.
		mHeight = 197 * minSizePx / 750;
		params.height = mHeight;

		mStartedLayout.setLayoutParams(params);

		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// The tag is the HomeItemBean stored by setData. With no tag nothing navigates,
				// but the click is still tracked.
				if (v.getTag() != null) {
					HomeItemBean item = (HomeItemBean) v.getTag();
					ActionPathUtils.handleClick(v.getContext(), item);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		mModel = new AppInfoLoader(itemView.getContext());
		mCountDownView.setFinishListener(new CountDownFinishListener(this));

		// Scaling runs only when all four views already have layout params, and each of them is
		// cast to RelativeLayout.LayoutParams.
		if(mTvTitle.getLayoutParams() != null && mTvPrice.getLayoutParams() != null && mTvTime.getLayoutParams() != null &&
				mCountDownView.getLayoutParams() != null) {

			// Maps a 197-unit design height to the real height. At 283 px the scale is about
			// 1.437, so the title margin becomes (int) 61.8 = 61 px and the price text about 90.5
			// px.
			float scale = mHeight * 1.0f / 197.0f;

			RelativeLayout.LayoutParams titleLp = (RelativeLayout.LayoutParams) mTvTitle.getLayoutParams();
			titleLp.topMargin = (int) (43.0f * scale);

			RelativeLayout.LayoutParams priceLp = (RelativeLayout.LayoutParams) mTvPrice.getLayoutParams();
			priceLp.topMargin = (int) (-9.0f * scale);

			RelativeLayout.LayoutParams tvTimeLp = (RelativeLayout.LayoutParams) mTvTime.getLayoutParams();
			tvTimeLp.topMargin = (int) (-1.0f * scale);

			RelativeLayout.LayoutParams cdLp = (RelativeLayout.LayoutParams) mCountDownView.getLayoutParams();
			cdLp.topMargin = (int) (-1.0f * scale);

			// lp is the same object as cdLp, so this sets the height on the params that already
			// got the countdown's top margin.
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mCountDownView.getLayoutParams();
			lp.height = (int) (22.0f * scale);
			mCountDownView.setSize((int)(22.0f * scale),(int)(22.0f * scale));

			mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 22.0f * scale);
			mTvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, 63.0f * scale);
			mTvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, 22.0f * scale);
		}
	}

	public void setData(HomeModuleBean item) {

		// An image URL takes priority over a color. If Color.parseColor rejects the color string,
		// or there is no color at all, the background falls back to opaque white.
		if (!TextUtils.isEmpty(item.getBgImg())) {
			Glide.with(mStartedLayout.getContext())
					.asBitmap()
					.load(item.getBgImg())
					.into(new BackgroundBitmapTarget(this, ScreenUtils2.getScreenWidth(), ScreenUtils2.dip2px(35.0f)));
		} else if(!TextUtils.isEmpty(item.getBgColor())) {
			try {
				mStartedLayout.setBackgroundColor(Color.parseColor(item.getBgColor()));
			} catch (IllegalArgumentException e) {
				mStartedLayout.setBackgroundColor(0xFFFFFFFF);
			}
		} else {
			mStartedLayout.setBackgroundColor(0xFFFFFFFF);
		}

		// Only the first item is used. With a null or empty list, the image, title, click tag and
		// data request are all left as they were.
		if (item.getItems() != null && item.getItems().size() > 0) {
			HomeItemBean itemBean = item.getItems().get(0);
			itemView.setTag(itemBean);
			ActionPathUtils.updateImg(mIvImage.getContext().getApplicationContext(), mIvImage, itemBean.getImg(), mWidth, mHeight, true);
			mUnStartLayout.setText(itemBean.getTitle());
			loadData(itemBean.getRelationId());
		}
	}

	private void loadData(int activityId) {
		try {
			// Any exception thrown while starting the request is printed and swallowed, so the
			// banner stays in its current state.
			mModel.getRedpacketActivityData(activityId, new RedpacketDataCallback(this), new RedpacketErrorCallback(this),DebugFlags.isDebug());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * mRedPacketBean is read without a null check, so it must be set before this runs. Status 0
	 * shows the countdown when a start time exists, status 1 shows the start time as HH:mm, and
	 * any other status only clears the title and updates the price.
	 */
	final void updateView() {

		String tvTitleText = "";
		if (mRedPacketBean.getStatus() == 0) {//未开始
			if (!TextUtils.isEmpty(mStartTime)) {
				mCountDownView.show(mStartTime);
			} else {
				mCountDownView.hide();
			}
			tvTitleText = "本场红包金额";
			mTvTime.setVisibility(View.INVISIBLE);
			mUnStartLayout.setVisibility(View.VISIBLE);
			mStartedLayout.setVisibility(View.GONE);
		} else if (mRedPacketBean.getStatus() == 1) {//已开始
			if (!TextUtils.isEmpty(mStartTime)) {
				// mStartTime is parsed by DateUtils.strToDate and formatted in the default locale
				// as hours and minutes, followed by 场已开始.
				Date d = DateUtils.strToDate(mStartTime);
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
				String text = sdf.format(d) + "场已开始";
				mTvTime.setText(text);
				mTvTime.setVisibility(View.VISIBLE);
			} else {
				mTvTime.setVisibility(View.INVISIBLE);
			}
			mCountDownView.hide();
			mUnStartLayout.setVisibility(View.GONE);
			mStartedLayout.setVisibility(View.VISIBLE);
			tvTitleText = "正在疯抢红包";
		}

		mTvTitle.setText(tvTitleText);
		mTvPrice.setText("¥" + tranPrice(String.valueOf(mRedPacketBean.getTotalMoney())));
	}


	/**
	 * Moves to the started layout the same way as status 1 in updateView, but it leaves the price
	 * as it is and does not read mRedPacketBean.
	 */
	final void countDownFinish() {
		mTvTitle.setText("正在疯抢红包");
		if (!TextUtils.isEmpty(mStartTime)) {
			Date d = DateUtils.strToDate(mStartTime);
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			String text = sdf.format(d) + "场已开始";
			mTvTime.setText(text);
			mTvTime.setVisibility(View.VISIBLE);
		} else {
			mTvTime.setVisibility(View.INVISIBLE);
		}
		mCountDownView.hide();
		mUnStartLayout.setVisibility(View.GONE);
		mStartedLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Inserts a comma every three characters from the right. For "1234567", the first pass splits
	 * off "567" and the second joins "234,567", leaving "1" and giving "1,234,567". Strings of
	 * three or fewer characters, including empty ones, come back unchanged.
	 */
	private String tranPrice(String price) {
		String next;
		String thiz = price;
		String firstNext = "";
		while (price.length() > 3) {
			next = price.substring(price.length() - 3);
			thiz = price.substring(0, price.length() - 3);
			if (firstNext.length() > 0) {
				next = next + ',' + firstNext;
			}
			firstNext = next;
			price = thiz;
		}
		if (firstNext.length() > 0) {
			thiz = thiz + ',' + firstNext;
		}
		return thiz;
	}
}
