/*
 * Drives a RecyclerView of first-level categories, one CategoryLv1Holder per ClassifyBean, with a
 * single highlighted row. onBindViewHolder stores each row's position in its view tag. The click
 * listener set in onCreateViewHolder reads that tag back and reports it through the TabSelectable
 * callback. The highlight moves only when the owner calls setSelectedPosition, and both that call
 * and setData rebind every row.
 */
package com.obraren.vipgift.main.category.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.category.holder.CategoryLv1Holder;
import com.obraren.vipgift.main.classify.bean.ClassifyBean;

import java.util.List;

import unnamed.TabSelectable;

public class CategoryLv1Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ClassifyBean> mList;
    TabSelectable mCallback;
    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int mSelectedPosition = 0;

    public CategoryLv1Adapter(TabSelectable typeSelectAdapterCallback) {
        mCallback = typeSelectAdapterCallback;
    }

    public void setData(List<ClassifyBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        // Skips the full rebind when the selection has not changed.
        if (mSelectedPosition == selectedPosition) {
            return;
        }
        mSelectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating without a parent drops the layout root's own parameters, so full width and
        // content height are set explicitly below.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView.ViewHolder viewHolder = new CategoryLv1Holder(inflater.inflate(R.layout.category_holder_lv1, null));
        viewHolder.itemView.setLayoutParams(layoutParams);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View validView) {
                // The tag is the position written by onBindViewHolder, and every data or selection
                // change rebinds all rows, so the tag stays current.
                int position = (int) validView.getTag();
                if (mCallback != null){
                    mCallback.selectCategoryLv1(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(validView);
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryLv1Holder categoryLv1Holder = (CategoryLv1Holder) holder;
        categoryLv1Holder.setData(mList.get(position), position == mSelectedPosition);
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * After this, getItemCount returns 0 and clicks are no longer forwarded, because the callback
     * is null.
     */
    public void clean(){
        mList = null;
        mCallback = null;
    }
}
