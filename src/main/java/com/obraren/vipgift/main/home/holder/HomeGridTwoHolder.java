/*
 * Binds a home-feed module of up to two items into two column slots of a RecyclerView row. The
 * constructor looks up every child view once, and bindGridData fills each slot whose index exists
 * in the item list with its name, description, image, tags and click handling. Unlike the
 * three-column row, each slot here has its own countdown view, finished label and finish listener.
 * Each slot also picks between a two-tag layout and a single full-width tag. The background is set
 * last, from an image, a colour string or neither.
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
 * 两列
 */
public class HomeGridTwoHolder extends RecyclerView.ViewHolder {

	HomeHolderTitleBar mTitleView;

	View mLayoutBg;
	View mLayout1;
	View mLayout2;
	CountDownView mCountDownView1;
	CountDownView mCountDownView2;

	TextView mFinishedView1;
	TextView mFinishedView2;

	GifImageView mIvImg1;
	GifImageView mIvImg2;

	TextView mTvName1;
	TextView mTvName2;
	ImageView mIvName1;
	ImageView mIvName2;
	TextView mTvDesc1;
	TextView mTvDesc2;
	TextView mTvTagFirst1;
	TextView mTvTagFirst2;
	TextView mTvTagTwice1;
	TextView mTvTagTwice2;
	TextView mTvTagFirstFull1;
	TextView mTvTagFirstFull2;

	public HomeGridTwoHolder(View itemView) {
		super(itemView);

		// Reuses inflated layout params when present, and otherwise creates full-width,
		// wrap-height params so the row always carries RecyclerView params.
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

		mCountDownView1 = itemView.findViewById(R.id.view_countdown_1);
		mCountDownView2 = itemView.findViewById(R.id.view_countdown_2);
		mFinishedView1 = itemView.findViewById(R.id.tv_finished_1);
		mFinishedView2 = itemView.findViewById(R.id.tv_finished_2);

		mIvImg1 = itemView.findViewById(R.id.iv_img_1);
		mIvImg2 = itemView.findViewById(R.id.iv_img_2);

		mTvName1 = itemView.findViewById(R.id.tv_name_1);
		mTvName2 = itemView.findViewById(R.id.tv_name_2);
		mIvName1 = itemView.findViewById(R.id.iv_name_1);
		mIvName2 = itemView.findViewById(R.id.iv_name_2);

		mTvDesc1 = itemView.findViewById(R.id.tv_desc_1);
		mTvDesc2 = itemView.findViewById(R.id.tv_desc_2);

		mTvTagFirst1 = itemView.findViewById(R.id.tv_tag_1_1);
		mTvTagFirst2 = itemView.findViewById(R.id.tv_tag_2_1);
		mTvTagTwice1 = itemView.findViewById(R.id.tv_tag_1_2);
		mTvTagTwice2 = itemView.findViewById(R.id.tv_tag_2_2);
		mTvTagFirstFull1 = itemView.findViewById(R.id.tv_tag_1_1_full);
		mTvTagFirstFull2 = itemView.findViewById(R.id.tv_tag_2_1_full);

	}

	/**
	 * Slot 2 is bound before slot 1, each guarded by the list size. Slots past the size keep what
	 * an earlier bind gave them. Example: with one item, only slot 1 is updated.
	 */
	public void bindGridData(HomeModuleBean data) {
		mTitleView.setData(data);

		List<HomeItemBean> itemBeanList = data.getItems();
		int count = itemBeanList.size();
		if (count > 1) {
			HomeItemBean bean = itemBeanList.get(1);
			updateNameView(mTvName2, mIvName2, bean);
			updateDescView(mTvDesc2, bean);
			updateImgView(mIvImg2, bean);
			// Both slots pass their own countdown flag, so in either column a countdown hides that
			// column's tags.
			updateTagView(mTvTagFirst2, mTvTagTwice2, mTvTagFirstFull2, bean, bean.hasCountDownTime());
			setClickListener(mLayout2, bean);

			// Each slot gets its own new listener wrapping this holder on every bind, so the two
			// countdowns finish independently.
			mCountDownView2.setFinishListener(new GridTwoSecondFinishListener(this));

			// Hiding the finished label before choosing show or hide clears a label left from an
			// earlier item.
			mFinishedView2.setVisibility(View.INVISIBLE);
			//倒计时
			if (bean.hasCountDownTime()) {
				mCountDownView2.show(bean.getCountDownEndtime());
			} else {
				mCountDownView2.hide();
			}
		}

		if (count > 0) {
			HomeItemBean bean = itemBeanList.get(0);
			updateNameView(mTvName1, mIvName1, bean);
			updateDescView(mTvDesc1, bean);
			updateImgView(mIvImg1, bean);
			updateTagView(mTvTagFirst1, mTvTagTwice1, mTvTagFirstFull1, bean, bean.hasCountDownTime());
			setClickListener(mLayout1, bean);

			mCountDownView1.setFinishListener(new GridTwoFirstFinishListener(this));

			mFinishedView1.setVisibility(View.INVISIBLE);
			//倒计时
			if (bean.hasCountDownTime()) {
				mCountDownView1.show(bean.getCountDownEndtime());
			} else {
				mCountDownView1.hide();
			}
		}

		// The background image is center-cropped into a target of screen width by 200dp in pixels.
		// Without an image, a colour string is tried, and otherwise the background is removed.
		if (!TextUtils.isEmpty(data.getBgImg())) {
			int width = ScreenUtils2.getScreenWidth();
			Glide.with(mLayoutBg.getContext()).asBitmap()
					.load(data.getBgImg())
					.centerCrop()
					.into(new GridTwoBackgroundTarget(this, width, ScreenUtils2.dip2px(200.0F)));
		} else {
			if (!TextUtils.isEmpty(data.getBgColor())) {
				// An unreadable colour such as "#FFF", which is the wrong length for
				// Color.parseColor, throws IllegalArgumentException. The background is then
				// cleared rather than left stale.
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
	 * A title image takes priority over text. Using INVISIBLE instead of GONE keeps both views'
	 * space, so swapping between them does not move the layout.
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
		// An empty description is collapsed with GONE. The style call below runs either way.
		if (TextUtils.isEmpty(bean.getDescription())) {
			view.setVisibility(View.GONE);
		} else {
			view.setText(bean.getDescription());
			view.setVisibility(View.VISIBLE);
		}

		ActionPathUtils.setTextStyle(view, bean.getDescColor(), 0xff606060, bean.getDescription());
	}

	/**
	 * Hides all three tag views first, so recycled rows never show stale tags. It then collects
	 * the last position-1 and position-2 tag names. Example: "A" at position 1 and "B" at position
	 * 2 show the two split views; "A" alone shows the full view; "B" alone shows nothing.
	 */
	private void updateTagView(TextView firstTagView, TextView twiceTagView,
	                           TextView tagViewFull, HomeItemBean bean,
	                           boolean hasCountDombGaojia) {
		firstTagView.setVisibility(View.GONE);
		twiceTagView.setVisibility(View.GONE);
		tagViewFull.setVisibility(View.GONE);
		//新标签为空
		if (bean.isNewTagEmpty()) {
			return;
		}

		String firstTag = null;
		String twiceTag = null;
		for (HomeItemBean.Tag tag : bean.getNewTagList()) {
			int position = tag.getPosition();
			if (position == 1) {
				firstTag = tag.getName();
			} else if (position == 2) {
				twiceTag = tag.getName();
			}
		}

		// A countdown on the item suppresses both tag layouts even when tags exist.
		if (firstTag != null && !hasCountDombGaojia) {
			if (twiceTag == null) {
				tagViewFull.setVisibility(View.VISIBLE);
				tagViewFull.setText(firstTag);
			} else {
				firstTagView.setVisibility(View.VISIBLE);
				twiceTagView.setVisibility(View.VISIBLE);
				firstTagView.setText(firstTag);
				twiceTagView.setText(twiceTag);
			}
		}
	}

	private void updateImgView(GifImageView imageView, HomeItemBean bean) {
		ActionPathUtils.updateImg(imageView.getContext().getApplicationContext(), imageView, bean.getImg(), 0, 0, true);
	}

	private void setClickListener(View itemView, HomeItemBean bean) {
		// Stores the bean on the view so the listener, which is replaced on each bind, reads the
		// current item when clicked.
		itemView.setTag(bean);
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				HomeItemBean bean = (HomeItemBean) v.getTag();
				ActionPathUtils.handleClick(v.getContext(), bean);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

}
