/*
 * Shows up to 18 recommended products in a paging strip with a row of dots below it. bindData
 * trims the list and picks the page count from its size. setViewPager then creates a fresh adapter
 * and page-change listener, initPointer rebuilds the dots, and finally the adapter receives the
 * products. setViewPager must run before setProductData, because it creates mPagerAdapter. The
 * package-visible fields hold the current list, ids and dots, and the listener is handed this
 * holder.
 */
package com.obraren.vipgift.main.mall.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.view.WrapHeightViewPager;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.adapter.ProductHorizontalAdapter;
import com.obraren.vipgift.main.mall.adapter.ProductRecommendPagerAdapter;

import java.util.List;

public class ProductRecommendTopHolder extends RecyclerView.ViewHolder {
	ProductRecommendPagerAdapter mPagerAdapter;
	List<ProductInfo> mList;
	String mProductId;
	String mPathId;
	int mPosition;
	private WrapHeightViewPager mProductVp;
	private View mItemView;
	ImageView[] imageViews;
	private ImageView imageView;
	private ViewGroup group;

	public ProductRecommendTopHolder(View itemView) {
		super(itemView);

		mItemView = itemView;
	}

	public void bindData(List<ProductInfo> data, String productId, String pathId, boolean hasNextPrice) {
		// A null or empty list returns early and leaves the strip exactly as the last bind left
		// it.
		if (data == null || data.size() == 0) {
			return;
		}

		int size = data.size();
		// Three pages is the default. 5 items give 1 page, 10 give 2, and 13 to 17 keep 3. 25
		// items are cut to 18 and keep 3.
		int pageCount = 3;
		//商品数量超过18个时取前18个
		if (size >= 18) {
			// subList returns a view backed by the caller's list, not a copy.
			data = data.subList(0, 18);
		} else if (size <= 12) {
			//不足18个
			if (size <= 6) {
				pageCount = 1;
			} else {
				pageCount = 2;
			}
		}
		setViewPager(mItemView, pageCount, hasNextPrice);

		initPointer(mItemView, pageCount);

		// The assignments inside the argument list store the list and ids in fields as they are
		// passed on.
		mPagerAdapter.setProductData(mList = data, mProductId = productId, mPathId = pathId, hasNextPrice);
	}

	/*商品横幅*/
	private void setViewPager(View itemView, int pageCount, boolean hasNextPrice) {
		mProductVp = itemView.findViewById(R.id.vp_product);
		mPagerAdapter = new ProductRecommendPagerAdapter(itemView.getContext(), new ProductHorizontalAdapter(itemView.getContext()));
		mProductVp.setAdapter(mPagerAdapter);
		// The start item, pageCount * 100 (for example 300 for three pages), is a multiple of the
		// page count.
		mProductVp.setCurrentItem(pageCount * 100); //默认置最开始
		mProductVp.addOnPageChangeListener(new RecommendPageChangeListener(this, pageCount, hasNextPrice));
	}

	//初始分页指示器
	private void initPointer(View itemView, int pageCount) {
		group =  itemView.findViewById(R.id.viewGroup);
		//清除之前的指示点
		group.removeAllViews();
		// One dot per page. Only the first dot starts in the highlight colour.
		imageViews = new ImageView[pageCount];
		for (int i = 0; i < imageViews.length; i++) {
			imageView = new ImageView(itemView.getContext());
			// Each dot is a 6dp square with 6dp margins on its left and right.
			LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(ScreenUtils2.dip2px(6.0F), ScreenUtils2.dip2px(6.0F));
			margin.setMargins(ScreenUtils2.dip2px(6.0F), 0, ScreenUtils2.dip2px(6.0F), 0);
			imageView.setLayoutParams(margin);
			imageViews[i] = imageView;
			if (i == 0) {
				imageViews[i].setBackgroundResource(R.drawable.shape_circle_ff3408_to_fd5228);
			} else {
				imageViews[i].setBackgroundResource(R.drawable.shape_circle_e6e6e6);
			}
			group.addView(imageViews[i]);
		}
	}
}
