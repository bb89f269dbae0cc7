/*
 * Feeds second-level category sections to a RecyclerView, one CategoryLv2Holder per ClassifyBean,
 * showing the bean's name and its grid. setData replaces the list and rebinds everything, and a
 * null list shows no rows.
 */
package com.obraren.vipgift.main.category.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.category.holder.CategoryLv2Holder;
import com.obraren.vipgift.main.classify.bean.ClassifyBean;

import java.util.List;

public class CategoryLv2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ClassifyBean> mList;

    public void setData(List<ClassifyBean> data) {
        mList = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflated with a null parent, so the root's layout parameters are replaced just below
        // with full width and content height.
        RecyclerView.ViewHolder viewHolder =
                new CategoryLv2Holder(inflater.inflate(R.layout.category_holder_lv2, null));
        viewHolder.itemView.setLayoutParams(layoutParams);
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder made for one position is only reused
        // for that same position.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CategoryLv2Holder) holder).setData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }
}
