/*
 * Shows a flash-sale module in the home list: a title bar, a countdown with a tip line, and a
 * paged product grid with an indicator. The constructor binds the views, styles the indicator,
 * attaches one reusable pager adapter, subscribes the holder to the default EventBus and gives the
 * pager a 400 ms page animation. bindData stores the bean and refreshes the countdown, the title
 * bar and the adapter in turn, then restarts a 3500 ms delayed HANDLER_NEXT_PAGE message on the
 * holder's handler. The holder unsubscribes and drops that handler when it receives an event with
 * code 14 carrying its own module's tab id.
 */
package com.obraren.vipgift.main.home.holder;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.base.utils.ServiceTimeHelper;
import com.obraren.vipgift.base.view.viewPagerAnimation.DurationScroller;
import com.obraren.vipgift.business.view.StickinessIndicatorView;
import com.obraren.vipgift.business.view.WrapHeightViewPager;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.adapter.HomeScareProductPagerAdapter;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.view.ScareV2CountDownView;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionEvent;
import unnamed.ActionPathUtils;

public class HomeScareBuyingV2Holder extends RecyclerView.ViewHolder
{
	@BindView(R.id.view_title_bar)
	RelativeLayout    mTitleBar;
	@BindView(R.id.iv_title)
	ImageView         mTitleImg;
	@BindView(R.id.tv_title)
	TextView          mTitleText;
	@BindView(R.id.btn_more)
	TextView          mMoreBtn;
	@BindView(R.id.view_countdown)
	ScareV2CountDownView mCountDownView;
	@BindView(R.id.tv_countdown_tip)
	TextView          mCountDownTip;
	@BindView(R.id.icon_viewPager)
	WrapHeightViewPager mViewPager;

	@BindView(R.id.icon_indicator)
	StickinessIndicatorView mIndicator;

	/**
	 * Created once in the constructor and kept across binds; each bindData only swaps its data and
	 * notifies it.
	 */
	HomeScareProductPagerAdapter mGridLayoutAdapter;

	static final int HANDLER_NEXT_PAGE = 1;
	/**
	 * Milliseconds between a bind and the HANDLER_NEXT_PAGE message it posts.
	 */
	static final int DURATION_NEXT_PAGE_DELAY = 3500;

	/**
	 * Last bound bean, null until the first bindData; the "more" click and handleEvent read it at
	 * event time, so they always act on the latest bind.
	 */
	HomeModuleBean mModuleBean;

	public HomeScareBuyingV2Holder(View itemView)
	{
		super(itemView);
		ButterKnife.bind(this, itemView);
		Resources resources = itemView.getResources();
		mIndicator.setLineHeight(resources.getDimensionPixelSize(R.dimen.cpt_4dp));
		// Two line widths are passed, 4dp and 11dp, while the height stays 4dp.
		mIndicator.setLineWidth(resources.getDimensionPixelSize(R.dimen.cpt_4dp), resources.getDimensionPixelSize(R.dimen.cpt_11dp));
		mIndicator.setRadius(resources.getDimensionPixelSize(R.dimen.cpt_2dp));
		mIndicator.setPadding(resources.getDimensionPixelSize(R.dimen.cpt_6dp));
		mIndicator.setColor(0xFFCCCCCC, 0xFFFF4D4D);

		// The 3 here matches the threshold in bindData, where more than 3 products makes the
		// indicator visible.
		mGridLayoutAdapter = new HomeScareProductPagerAdapter(itemView.getContext(), 3);
		mViewPager.setAdapter(mGridLayoutAdapter);

		// Registered once per holder instance; the only unregister shown is in handleEvent, when
		// the tab id matches.
		EventBus.getDefault().register(this);

		mViewPager.addOnPageChangeListener(new PageChangeListener2(this));

		//改变viewpager动画时间
		try
		{
			// Swaps ViewPager's private mScroller for a DurationScroller through reflection; if
			// the field lookup or assignment throws, the trace is printed and the pager keeps its
			// own scroller and timing.
			Field mField = ViewPager.class.getDeclaredField("mScroller");
			mField.setAccessible(true);
			DurationScroller mScroller = new DurationScroller(itemView.getContext(), new AccelerateDecelerateInterpolator());
			mField.set(mViewPager, mScroller);
			mScroller.setmDuration(400);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	boolean mIsDragging = false;

	public void bindData(HomeModuleBean bean)
	{
		mModuleBean = bean;
		// With an empty URL nothing is loaded or cleared, so a recycled holder keeps the
		// background from its previous bind.
		if (!TextUtils.isEmpty(bean.getBgImg()))
		{
			Glide.with(itemView.getContext()).asBitmap()
					.load(bean.getBgImg())
					.into(new ScareBgImageTarget(this));
		}


		updateCountDownView(bean);

		updateTitleBar(bean);

		mGridLayoutAdapter.setData(bean);
		mGridLayoutAdapter.notifyDataSetChanged();
		// Example: 4 products show the indicator; 3 or fewer make it INVISIBLE, so it still keeps
		// its space in the layout.
		if (bean.getProductInfoList().size() > 3)
		{
			mIndicator.setVisibility(View.VISIBLE);
			mIndicator.setViewPager(mViewPager, false);
		}
		else
		{
			mIndicator.setVisibility(View.INVISIBLE);
		}
		// Removing first keeps rebinds from stacking messages, so each bind restarts one 3500 ms
		// wait.
		myHandler.removeMessages(HANDLER_NEXT_PAGE);
		myHandler.sendEmptyMessageDelayed(HANDLER_NEXT_PAGE, DURATION_NEXT_PAGE_DELAY);
	}

	/**
	 * Parses both sale times and compares them with the service clock: before the start it counts
	 * down to the start, after the end it shows the ended tip, otherwise it counts down to the
	 * end. The comparisons are strict, so a clock exactly at the start or end falls into the
	 * running branch; e.g. start 10:00, end 12:00, now 11:00 counts to 12:00 with the tip hidden.
	 */
	final void updateCountDownView(HomeModuleBean bean)
	{
		if (!TextUtils.isEmpty(bean.getFlashSaleStartTime()) && !TextUtils.isEmpty(bean.getFlashSaleEndTime()))
		{
			long startTimeStamp = DateUtils.strToDate(bean.getFlashSaleStartTime()).getTime();
			long endTimeStamp = DateUtils.strToDate(bean.getFlashSaleEndTime()).getTime();
			long currentTimestamp = ServiceTimeHelper.getInstance().getServiceTime();
			if (currentTimestamp < startTimeStamp)
			{
				//未开始
				mCountDownView.show(bean.getFlashSaleStartTime());
				mCountDownView.setFinishListener(new CountDownStartListener(this));
				mCountDownView.setVisibility(View.VISIBLE);
				mCountDownTip.setText("即将开始");
				mCountDownTip.setVisibility(View.VISIBLE);
			}
			else if (currentTimestamp > endTimeStamp)
			{
				//已结束
				mCountDownView.setFinishListener(null);
				mCountDownView.hide();
				mCountDownView.setVisibility(View.GONE);
				mCountDownTip.setText("已结束");
				mCountDownTip.setVisibility(View.VISIBLE);
			}
			else
			{
				//正在开始
				mCountDownView.show(bean.getFlashSaleEndTime());
				mCountDownView.setFinishListener(new CountDownEndListener(this));
				mCountDownView.setVisibility(View.VISIBLE);
				mCountDownTip.setVisibility(View.INVISIBLE);
			}
		}
		else
		{
			// With no sale times, the tip shows the title only when a title image also exists,
			// since updateTitleBar hides the title text whenever an image replaces it.
			mCountDownView.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(bean.getTitleImg()) && !TextUtils.isEmpty(bean.getTitle()))
			{
				mCountDownTip.setText(bean.getTitle());
				mCountDownTip.setVisibility(View.VISIBLE);
			}
			else
			{
				mCountDownTip.setVisibility(View.GONE);
			}
		}
	}

	private void updateTitleBar(HomeModuleBean bean)
	{
		// An empty title hides the whole bar, skipping the colour, image and "more" button setup.
		if (bean.isTitleEmpty())
		{
			mTitleBar.setVisibility(View.GONE);
			return;
		}

		mTitleBar.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(bean.getTitleBgColor()))
		{
			try
			{
				// Color.parseColor throws IllegalArgumentException for an unknown colour string,
				// so a bad value falls back to white, like an empty one.
				mTitleBar.setBackgroundColor(Color.parseColor(bean.getTitleBgColor()));
			}
			catch (IllegalArgumentException e)
			{
				mTitleBar.setBackgroundColor(Color.WHITE);
			}
		}
		else
		{
			mTitleBar.setBackgroundColor(Color.WHITE);
		}
		if (TextUtils.isEmpty(bean.getTitleImg()))
		{
			mTitleImg.setVisibility(View.INVISIBLE);
			mTitleImg.setImageBitmap(null);
			// With neither image nor title, the title text keeps whatever visibility and text an
			// earlier bind gave it.
			if (!TextUtils.isEmpty(bean.getTitle()))
			{
				mTitleText.setText(bean.getTitle());
				mTitleText.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			//图片优先于文字显示
			mTitleImg.setVisibility(View.VISIBLE);
			mTitleText.setVisibility(View.INVISIBLE);
			Glide.with(mTitleImg.getContext())
					.load(bean.getTitleImg())
					.into(new TitleImageTarget2(this));
		}
		if (bean.isMore())
		{
			mMoreBtn.setVisibility(View.VISIBLE);

			// The listener reads the mModuleBean field when clicked, not this tag, so it follows
			// later binds.
			mMoreBtn.setTag(bean);
			mMoreBtn.setOnClickListener(new View.OnClickListener()
			{
				@Override public void onClick(View v)
				{
					ActionPathUtils.handleMoreClick(v.getContext(), mModuleBean);
				}
			});
		}
		else
		{
			mMoreBtn.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * One handler per holder, built from this holder; handleEvent sets it to null once this
	 * holder's tab event arrives.
	 */
	Handler myHandler = new AutoPageHandler(this);

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleEvent(ActionEvent event)
	{
		if (event != null && mModuleBean != null)
		{
			// Only event code 14 is handled; its data is unboxed to an int tab id and compared
			// with the bound module's id.
			if (event.getWhat() == 14)
			{
				int tabId = (int) event.getData();
				if (tabId == mModuleBean.getTabId())
				{
					myHandler.removeMessages(HANDLER_NEXT_PAGE);
					myHandler = null;
					EventBus.getDefault().unregister(this);
				}
			}
		}
	}
}
