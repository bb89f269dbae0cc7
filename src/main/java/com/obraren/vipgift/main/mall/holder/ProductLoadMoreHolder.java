/*
 * Holder for the list's load-more footer. It forwards a state code to the footer view.
 */
package com.obraren.vipgift.main.mall.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.view.CommonFooterView;

public class ProductLoadMoreHolder extends RecyclerView.ViewHolder {
	CommonFooterView mFooterView;

	public ProductLoadMoreHolder(View itemView) {
		super(itemView);
		// The item view itself must be a CommonFooterView, or this cast throws.
		mFooterView = (CommonFooterView) itemView;
	}

	/**
	 * States 1, 2 and 3 become load status 0, 1 and 2. Any other value leaves the footer as it
	 * was.
	 */
	public void setState(int state) {
		switch (state) {
			case 1:
				mFooterView.setLoadStatus(0);
				break;
			case 2:
				mFooterView.setLoadStatus(1);
				break;
			case 3:
				mFooterView.setLoadStatus(2);
				break;
		}
	}
}
