/*
 * Binds a home-feed module of up to three items into fixed column slots of a RecyclerView row. The
 * constructor looks up every child view once, and bindGridData then fills each slot whose index
 * exists in the module's item list. It uses the private helpers for the name, description, image,
 * first tag and click handling, and reports a show statistic for each bound item. Only the first
 * slot carries the countdown, its finished label and a logo image. The row background is set last,
 * from an image, a colour string or neither.
 */
package com.obraren.vipgift.main.home.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.view.HomeHolderTitleBar;
import com.obraren.vipgift.main.view.CountDownView;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import unnamed.ActionPathUtils;

/**
 * 三列
 */
public class HomeGridThreeHolder extends RecyclerView.ViewHolder {

	HomeHolderTitleBar mTitleView;

	View mLayoutBg;
	View mLayout1;
	View mLayout2;
	View mLayout3;
	CountDownView mCountDownView = null;
	TextView mFinishedView;

	GifImageView mIvImg1;
	GifImageView mIvImg2;
	GifImageView mIvImg3;

	TextView mTvName1;
	TextView mTvName2;
	TextView mTvName3;
	ImageView mIvName1;
	ImageView mIvName2;
	ImageView mIvName3;
	TextView mTvDesc1;
	TextView mTvDesc2;
	TextView mTvDesc3;
	TextView mTvTagFirst1;
	TextView mTvTagFirst2;
	TextView mTvTagFirst3;
	GifImageView mTvTagLogo;

	public HomeGridThreeHolder(View itemView) {
		super(itemView);

		// Keeps any layout params the row was inflated with; only when none exist does it create
		// full-width, wrap-height params, so the row always has RecyclerView params.
		RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
		if (layoutParams == null) {
			layoutParams = new RecyclerView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		itemView.setLayoutParams(layoutParams);

		mTitleView = (HomeHolderTitleBar) itemView.findViewById(R.id.view_title_bar);
		mLayoutBg = itemView.findViewById(R.id.layout_bg);
		mLayout1 = itemView.findViewById(R.id.layout_1);
		mLayout2 = itemView.findViewById(R.id.layout_2);
		mLayout3 = itemView.findViewById(R.id.layout_3);

		mCountDownView = itemView.findViewById(R.id.view_countdown);
		mFinishedView = itemView.findViewById(R.id.tv_finished);

		mIvImg1 = itemView.findViewById(R.id.iv_img_1);
		mIvImg2 = itemView.findViewById(R.id.iv_img_2);
		mIvImg3 = itemView.findViewById(R.id.iv_img_3);

		mTvName1 = itemView.findViewById(R.id.tv_name_1);
		mTvName2 = itemView.findViewById(R.id.tv_name_2);
		mTvName3 = itemView.findViewById(R.id.tv_name_3);
		mIvName1 = itemView.findViewById(R.id.iv_name_1);
		mIvName2 = itemView.findViewById(R.id.iv_name_2);
		mIvName3 = itemView.findViewById(R.id.iv_name_3);

		mTvDesc1 = itemView.findViewById(R.id.tv_desc_1);
		mTvDesc2 = itemView.findViewById(R.id.tv_desc_2);
		mTvDesc3 = itemView.findViewById(R.id.tv_desc_3);

		mTvTagFirst1 = itemView.findViewById(R.id.tv_tag_1_1);
		mTvTagFirst2 = itemView.findViewById(R.id.tv_tag_2_1);
		mTvTagFirst3 = itemView.findViewById(R.id.tv_tag_3_1);
		mTvTagLogo = itemView.findViewById(R.id.iv_img_1_logo);
	}

	/**
	 * Slots are filled from index 2 down to 0, each guarded by the list size. Slots past the size
	 * are not touched and keep whatever an earlier bind gave them. Example: with 2 items, slots 1
	 * and 2 are bound and slot 3 is left as it was.
	 */
	public void bindGridData(HomeModuleBean data) {
		mTitleView.setData(data);

		List<HomeItemBean> itemBeanList = data.getItems();
		int count = itemBeanList.size();
		if (count > 2) {
			HomeItemBean bean = itemBeanList.get(2);
			updateNameView(mTvName3, mIvName3, bean);
			updateDescView(mTvDesc3, bean);
			updateImgView(mIvImg3, bean);
			// Passing false means the first tag of slot 3 is never suppressed by a countdown; only
			// slot 1 links the two.
			updateTagView(mTvTagFirst3, bean, false);
			setClickListener(mLayout3, bean);
			ActionPathUtils.uploadShowStatistics(itemView.getContext(), bean);
		}

		if (count > 1) {
			HomeItemBean bean = itemBeanList.get(1);
			updateNameView(mTvName2, mIvName2, bean);
			updateDescView(mTvDesc2, bean);
			updateImgView(mIvImg2, bean);
			updateTagView(mTvTagFirst2, bean, false);
			setClickListener(mLayout2, bean);
			ActionPathUtils.uploadShowStatistics(itemView.getContext(), bean);
		}

		if (count > 0) {
			HomeItemBean bean = itemBeanList.get(0);
			updateNameView(mTvName1, mIvName1, bean);
			updateDescView(mTvDesc1, bean);
			updateImgView(mIvImg1, bean);
			// Slot 1 passes its own countdown flag, so an item with a countdown end time shows no
			// first tag.
			updateTagView(mTvTagFirst1, bean, bean.hasCountDownTime());
			setClickListener(mLayout1, bean);

			// A new listener wrapping this holder is set on every bind, replacing the one from the
			// previous bind.
			mCountDownView.setFinishListener(new GridThreeFinishListener(this));

			// The finished label is reset to hidden before the countdown is shown or hidden, so a
			// label left over from an earlier item does not stay on screen.
			mFinishedView.setVisibility(View.INVISIBLE);
			//倒计时
			if (bean.hasCountDownTime()) {
				mCountDownView.show(bean.getCountDownEndtime());
			} else {
				mCountDownView.hide();
			}

			// The logo overlay exists only for the first slot; with no movie image it is made
			// invisible, which keeps its space.
			if (TextUtils.isEmpty(bean.getMovieImg())) {
				mTvTagLogo.setVisibility(View.INVISIBLE);
			} else {
				mTvTagLogo.setVisibility(View.VISIBLE);
				ActionPathUtils.updateImg(mTvTagLogo.getContext(), mTvTagLogo, bean.getMovieImg(), 0, 0, false);
			}
			ActionPathUtils.uploadShowStatistics(itemView.getContext(), bean);
		}

		// Background priority is image, then colour string, then no background. The image is
		// center-cropped into a target sized to the screen width by 200dp, converted to pixels.
		if (!TextUtils.isEmpty(data.getBgImg())) {
			Glide.with(mLayoutBg.getContext()).asBitmap()
					.load(data.getBgImg())
					.centerCrop()
					.into(new GridThreeBackgroundTarget(this, ScreenUtils2.getScreenWidth(), ScreenUtils2.dip2px(200.0F)));
		} else {
			if (!TextUtils.isEmpty(data.getBgColor())) {
				// Color.parseColor throws IllegalArgumentException for text it cannot read, for
				// example "#FFF", which is neither 7 nor 9 characters. The background is then
				// cleared instead of keeping an old colour.
				try {
					mLayoutBg.setBackgroundColor(Color.parseColor(data.getBgColor()));
				} catch (IllegalArgumentException e) {
					mLayoutBg.setBackground(null);
				}
			} else {
				mLayoutBg.setBackground(null);
			}
		}
	}

	/**
	 * A title image takes priority over title text. The unused view is made INVISIBLE rather than
	 * GONE, so both keep their space and the layout does not shift. The image loads with the
	 * application context.
	 */
	private void updateNameView(TextView nameView, ImageView imageView, HomeItemBean bean) {
		if (!TextUtils.isEmpty(bean.getTitleImg())) {
			imageView.setVisibility(View.VISIBLE);
			nameView.setVisibility(View.INVISIBLE);
			Glide.with(imageView.getContext().getApplicationContext()).load(bean.getTitleImg())
					.into(imageView);
		} else {
			imageView.setVisibility(View.INVISIBLE);
			nameView.setVisibility(View.VISIBLE);

			nameView.setText(bean.getTitle());

			ActionPathUtils.setTextStyle(nameView, bean.getTitleColor(), 0xff303030, bean.getTitle());
		}
	}

	private void updateDescView(TextView view, HomeItemBean bean) {
		// An empty description collapses the view with GONE. The style call below still runs in
		// both cases.
		if (TextUtils.isEmpty(bean.getDescription())) {
			view.setVisibility(View.GONE);
		} else {
			view.setText(bean.getDescription());
			view.setVisibility(View.VISIBLE);
		}

		ActionPathUtils.setTextStyle(view, bean.getDescColor(), 0xff606060, bean.getDescription());
	}

	/**
	 * Tags are chosen by their position field. When several tags have position 1, the last one in
	 * the list wins. Setting hasCountDombGaojia to true hides the first tag even when one exists.
	 */
	private void updateTagView(TextView firstTagView, HomeItemBean bean,
	                           boolean hasCountDombGaojia) {
		// The tag view is hidden before the empty check, so an item without tags never shows the
		// tag of a previously bound item.
		if (firstTagView != null) {
			firstTagView.setVisibility(View.GONE);
		}

		//新标签为空
		if (bean.isNewTagEmpty()) {
			return;
		}

		String firstTag = null;
		for (HomeItemBean.Tag tag : bean.getNewTagList()) {
			int position = tag.getPosition();
			if (position == 1) {
				firstTag = tag.getName();
			} else if (position == 2) {
				String str = tag.getName();
			}
		}

		if (firstTag != null && !hasCountDombGaojia) {
			firstTagView.setVisibility(View.VISIBLE);
			firstTagView.setText(firstTag);
		}
	}

	private void updateImgView(GifImageView imageView, HomeItemBean bean) {
		ActionPathUtils.updateImg(imageView.getContext().getApplicationContext(), imageView, bean.getImg(), 0, 0, true);
	}

	private void setClickListener(View itemView, HomeItemBean bean) {
		// The bean is stored as the view's tag, and the listener reads it at click time, so a
		// click always acts on the item from the latest bind.
		itemView.setTag(bean);

		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				HomeItemBean bean = (HomeItemBean) v.getTag();
				ActionPathUtils.handleClick(v.getContext(), bean);
				// The click is reported to analytics only after the action has been handled.
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}
}
