/*
 * Turns a list row into a tall pager of five article lists. The constructor sets the row's height
 * from the screen and keeps the row itself as the pager. Each call to bindData builds five new
 * RecyclerViews, each with its own HomeArticleAdapter, and attaches a new pager adapter that holds
 * them.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.view.QuanLinearLayoutManager;
import com.obraren.vipgift.main.home.view.HomeArticleAdapter;
import com.obraren.vipgift.main.home.view.HomeArticlePagerAdapter;
import com.obraren.vipgift.main.home.view.HomeArticleViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomeViewPagerHolder extends RecyclerView.ViewHolder{

	HomeArticleViewPager viewPager;

	HomeArticlePagerAdapter mPagerAdapter;

	public HomeViewPagerHolder(View itemView) {
		super(itemView);
		RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
		if(layoutParams == null) {
			layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
		}
		// Height is the screen height minus 44dp and 49dp. For example, a 1920px screen at 3x
		// density gives 1920 - 132 - 147 = 1641px.
		layoutParams.height = ScreenUtils2.getScreenHeight() - ScreenUtils2.dip2px(44.0F) - ScreenUtils2.dip2px(49.0F);
		itemView.setLayoutParams(layoutParams);
		// The cast requires the inflated row to be a HomeArticleViewPager, otherwise construction
		// throws ClassCastException.
		viewPager = (HomeArticleViewPager) itemView;
	}

	public void bindData(){
		List<RecyclerView> viewList = new ArrayList<>();
		// The fixed count of 5 sets the number of pages; each page gets a separate layout manager
		// and adapter, because a RecyclerView cannot share them.
		for (int i = 0; i < 5; i++) {
			RecyclerView recyclerView = new RecyclerView(itemView.getContext());
			recyclerView.setLayoutManager(new QuanLinearLayoutManager(itemView.getContext()));
			recyclerView.setItemAnimator(null);
			recyclerView.setAdapter(new HomeArticleAdapter());
			viewList.add(recyclerView);
		}

		mPagerAdapter = new HomeArticlePagerAdapter();
		mPagerAdapter.setDataList(viewList);
		viewPager.setAdapter(mPagerAdapter);
		mPagerAdapter.notifyDataSetChanged();
	}

}
