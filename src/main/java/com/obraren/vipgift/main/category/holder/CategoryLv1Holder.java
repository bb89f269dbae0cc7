/*
 * Binds one first-level category row. setData writes the bean's name and then applies the selected
 * or default look through setState. setState changes the text color, the row background, the
 * visibility of a selection marker and the text style together.
 */
package com.obraren.vipgift.main.category.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyBean;

public class CategoryLv1Holder extends RecyclerView.ViewHolder {

    private View mView;
    private TextView mTvName;
    private View mSelectedView;

    public CategoryLv1Holder(View view) {
        super(view);
        mView = view;
        mTvName = mView.findViewById(R.id.tv_name);
        mSelectedView = mView.findViewById(R.id.view_selected);
    }

    public void setData(ClassifyBean bean, boolean selected) {
        mTvName.setText(bean.getCategoryName());
        setState(selected);
    }

    private final int TEXT_COLOR_DEFAULT = 0xff434343;
    private final int TEXT_COLOR_SELECTED = 0xffff4d4d;
    private final int BG_COLOR_SELECTED = 0xffffffff;
    /**
     * Zero alpha, so an unselected row is fully transparent and shows whatever is behind it.
     */
    private final int BG_COLOR_DEFAULT = 0x00ffffff;
    public void setState(boolean selected){
        mTvName.setTextColor(selected ? TEXT_COLOR_SELECTED : TEXT_COLOR_DEFAULT);
        mView.setBackgroundColor(selected ? BG_COLOR_SELECTED : BG_COLOR_DEFAULT);
        // INVISIBLE rather than GONE keeps the marker's space, so the text does not shift when the
        // selection moves.
        mSelectedView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        if (selected){
            TextStyleUtils.setTextRegular(mTvName);
        }else {
            TextStyleUtils.clearBold(mTvName);
        }
    }
}
