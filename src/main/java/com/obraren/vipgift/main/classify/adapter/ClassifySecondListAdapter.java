/*
 * Shows a list of two-column product items for a second-level category, followed by one full-width
 * load-more footer. No rows come before the items, so an adapter position is also the data index.
 * The footer is always the last position, and the count is the data size plus one, even when the
 * list is empty. The caller drives loading through setLoadState and checks it with isLoading.
 */
package com.obraren.vipgift.main.classify.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.classify.holder.ClassifyItemHolder;
import com.obraren.vipgift.main.classify.holder.FooterHolder;
import com.obraren.vipgift.main.home.view.HomeFlowGoodsTwoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页面列表适配器
 */

public class ClassifySecondListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int LOAD_STATE_NORMAL = 1;
    public static final int LOAD_STATE_LOADING = 2;
    public static final int LOAD_STATE_NO_MORE = 3;

    /**
     * Never replaced: setData clears and refills it, addData appends to it; a null argument would
     * fail in addAll.
     */
    List<ClassifyInfosBean> mDataList = new ArrayList<>();

    private int ITEM_VIEW = 1003;
    private int FOOTER_VIEW = 1004;

    private int mLoadMoreState = LOAD_STATE_NORMAL;
    /**
     * Both are fixed when the adapter is constructed.
     */
    private final int mCategoryId;
    private final int mCategoryLeaf;

    public ClassifySecondListAdapter(int categoryId, int categoryLeaf) {
        mCategoryId = categoryId;
        mCategoryLeaf = categoryLeaf;
    }

    public void setData(List<ClassifyInfosBean> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void addData(List<ClassifyInfosBean> dataList) {
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public int getInfoListNum() {
        return mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the footer gets these full-span params, so it stretches across both columns; items
        // keep one column each.
        layoutParams.setFullSpan(true);
        View itemView;
        if (viewType == FOOTER_VIEW) {
            itemView = inflater.inflate(R.layout.business_common_footer_layout, null);
            viewHolder = new FooterHolder(itemView);
            itemView.setLayoutParams(layoutParams);
        } else {
            //当成普通两列商品处理
            viewHolder = new ClassifyItemHolder(new HomeFlowGoodsTwoView(parent.getContext()));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ClassifyItemHolder) {
            // Position equals the data index here because nothing sits above the items; the footer
            // position goes to the other branch.
            ClassifyInfosBean data = mDataList.get(position);
            ((ClassifyItemHolder) holder).setData(data);
        } else if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).setState(mLoadMoreState);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with three products the count is 4, positions 0 to 2 are items and 3 is the
        // footer; with no products, position 0 is the footer.
        if (position == getItemCount() - 1) {
            return FOOTER_VIEW;
        } else {
            return ITEM_VIEW;
        }
    }

    @Override
    public int getItemCount() {
        //尾部数量+数据列表数量
        return 1 + mDataList.size();
    }

    /**
     * 设置加载更多状态
     */
    public void setLoadState(int state) {
        // Redraws only when the state changes.
        if (mLoadMoreState != state) {
            mLoadMoreState = state;
            notifyDataSetChanged();
        }
    }

    public boolean isLoading() {
        return mLoadMoreState == LOAD_STATE_LOADING;
    }
}
