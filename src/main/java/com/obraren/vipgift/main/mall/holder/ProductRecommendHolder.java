/*
 * Fills one list row with two recommended products side by side, each bound to its own
 * ProductRecommendView, and sets the row's padding.
 */
package com.obraren.vipgift.main.mall.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.holder.BaseViewHolder;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.view.ProductRecommendView;

public class ProductRecommendHolder extends BaseViewHolder {
	private ProductRecommendView view1;
	private ProductRecommendView view2;
	private View mItemView;
	private int mMargin;

	public ProductRecommendHolder(View itemView, RecyclerView.LayoutParams layoutParams) {
		super(itemView);

		mItemView = itemView;

		view1 = itemView.findViewById(R.id.view1);
		view2 = itemView.findViewById(R.id.view2);

		// The margin is read once here and reused on every bind.
		mMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.product_holder_double_row_margin);
	}

	public void bindData(ProductInfo data1, ProductInfo data2, String pageId, String pathId, boolean topIsShowMargin, boolean hasNextPrice) {
		// topIsShowMargin true gives padding (m, 0, m, 0). False gives (m, m, m, 0). The bottom is
		// always 0.
		mItemView.setPadding(mMargin, topIsShowMargin ? 0 : mMargin, mMargin, 0); //非第一行商品在顶部添加一个默认间距用于分割

		// Both cells receive the same page id, path id and hasNextPrice flag.
		view1.bindData(data1, pageId, pathId, hasNextPrice);
		view2.bindData(data2, pageId, pathId, hasNextPrice);
	}
}
