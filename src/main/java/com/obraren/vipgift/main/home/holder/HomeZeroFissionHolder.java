/*
 * Shows one image banner in a list row and routes taps by login state. The constructor fixes the
 * row size and creates the loader. bindData loads the first item's image at that size, reports a
 * show event and installs the click handler. A tap from a logged-in user asks the loader for a
 * status through callback objects that receive this holder; a tap from a logged-out user handles
 * the item with an empty action and then starts auto login.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.utils.AppInfoManager;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import unnamed.AccountManager;
import unnamed.AccountService;
import unnamed.ActionPathUtils;
import unnamed.AppInfoLoader;

public class HomeZeroFissionHolder extends RecyclerView.ViewHolder{

	GifImageView mImageView;

	HomeItemBean mBean;

	private int mHeight;
	private int mWidth;

	private AppInfoLoader mModel;

	public HomeZeroFissionHolder(View itemView) {
		super(itemView);
		mImageView = (GifImageView) itemView;
		// Width is 345/375 of the screen and height keeps a 345:90 ratio. On a 1080px screen,
		// 1080*345/375 = 993.6 truncates to 993, and 993*90/345 = 259 by integer division.
		mWidth = ((int) (ScreenUtils2.getScreenWidth() * 345 *1.0/375));
		mHeight = mWidth * 90/345;
		RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
		if(layoutParams == null) {
			layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
		}
		layoutParams.height = mHeight;
		itemView.setLayoutParams(layoutParams);

		mModel = new AppInfoLoader(itemView.getContext());
	}



	public void bindData(List<HomeItemBean> items) {
		// Only the first item is used, so an empty list throws IndexOutOfBoundsException.
		mBean = items.get(0);
		ActionPathUtils.updateImg(mImageView.getContext(), mImageView, mBean.getImg(), mWidth , mHeight, false);

		ActionPathUtils.uploadShowStatistics(itemView.getContext(), items.get(0));

		mImageView.setOnClickListener(new DelayClickListener() {
			@Override
			public void onDelayClick(View v) {
				AccountService accountService = (AccountService) ARouter.getInstance().build("/account/provider/AccountServiceImp").navigation();
				boolean isLogined = accountService.isLogined(v.getContext().getApplicationContext());
				if(isLogined) {
					checkJumpUrl();
				} else {
					// Clearing the action changes the bound bean itself, so it stays empty for
					// later taps until bindData binds a new bean.
					mBean.setAction("");
					ActionPathUtils.handleClick(mImageView.getContext(), mBean);
					AccountManager.getInstance().getAccountProvider().authorizeAutoLogin(AppInfoManager.getInstance().getCurrentPageTitle(), mImageView.getContext(), null);
				}
			}
		});
	}

	final void checkJumpUrl() {
		// An exception thrown while starting the request is printed and swallowed, and the tap
		// then has no further effect.
		try {
			mModel.getZeroFissionStatus(new FissionStatusCallback(HomeZeroFissionHolder.this),
					new FissionStatusErrorCallback(HomeZeroFissionHolder.this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
