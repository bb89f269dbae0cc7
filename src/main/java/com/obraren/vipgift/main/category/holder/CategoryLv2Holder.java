/*
 * Shows one second-level section: a heading with the bean's category name over a three-column
 * grid. Each holder creates its own CategoryLv2GridAdapter once, in the constructor. setData hands
 * that adapter the whole bean on every bind.
 */
package com.obraren.vipgift.main.category.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.view.WrapHeightGridView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.category.adapter.CategoryLv2GridAdapter;
import com.obraren.vipgift.main.classify.bean.ClassifyBean;

public class CategoryLv2Holder extends RecyclerView.ViewHolder {

    private TextView mTvNameLv1;
    private WrapHeightGridView mGridView;
    private CategoryLv2GridAdapter mAdapter;

    public CategoryLv2Holder(View view) {
        super(view);
        mTvNameLv1 = view.findViewById(R.id.tv_name_lv1);
        mGridView = view.findViewById(R.id.gridview);
        mGridView.setNumColumns(3);
        mAdapter = new CategoryLv2GridAdapter(view.getContext());
        mGridView.setAdapter(mAdapter);
    }

    public void setData(ClassifyBean data) {
        mTvNameLv1.setText(data.getCategoryName());
        // The same grid adapter is refilled on each rebind rather than replaced.
        mAdapter.setData(data);
    }
}
