/*
 * Lists the user's browsing history as product rows with date headers, ending in a footer row, or
 * shows a single no-data row when empty. setList and addList number the products 1..n on the beans
 * themselves, and addList appends into the list last passed to setList. onBindViewHolder decides
 * per row whether to show the date header by comparing the row's date with the previous row's.
 * setLoadState drives the footer.
 */
package com.obraren.vipgift.main.viewRecord.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.holder.FooterHolder;
import com.obraren.vipgift.main.viewRecord.holder.ViewRecordProductHolder;
import com.obraren.vipgift.main.withcoupon.holder.WithCouponListNoDataHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ViewRecordPageAdapter extends RecyclerView.Adapter {

    private final int VIEW_TYPE_PRODUCT_ITEM = 1;
    private final int VIEW_TYPE_PRODUCT_LIST_NO_DATA = 2;
    private final int VIEW_TYPE_FOOTER = 3;

    private int mLoadMoreState = 0;

    private Map<String, List<ProductInfo>> mDateRecordMap = new TreeMap<>();
    private List<ProductInfo> mProductList = new ArrayList<>();

    /**
     * Keeps the caller's list without copying it, so later addList calls append into that same
     * list.
     */
    public void setList(List<ProductInfo> list){
        mProductList = list;
        if (mProductList != null){
            int index = 1;
            for (ProductInfo info : mProductList){
                info.setPosition(index);
                index++;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Does nothing but refresh when either list is null.
     */
    public void addList(List<ProductInfo> list){
        if (list != null && mProductList != null){
            mProductList.addAll(list);
            // 新加入的商品接着已有商品继续编号
            int index = mProductList.size() - list.size() + 1;
            for (ProductInfo info : list){
                info.setPosition(index);
                index++;
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type that getItemViewType never returns.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_FOOTER:
                View footerView = layoutInflater.inflate(R.layout.business_common_footer_layout, parent, false);
                viewHolder = new FooterHolder(footerView);
                break;
            case VIEW_TYPE_PRODUCT_LIST_NO_DATA:
                View noDataView = layoutInflater.inflate(R.layout.view_record_no_data_layout, parent, false);
                viewHolder = new WithCouponListNoDataHolder(noDataView);
                break;
            case VIEW_TYPE_PRODUCT_ITEM:
                View view = layoutInflater.inflate(R.layout.layout_view_record_group, parent, false);
                viewHolder = new ViewRecordProductHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewRecordProductHolder) {
            ProductInfo productInfo = mProductList.get(position);
            boolean isShowDate = true;
            // The first row always shows its header. Later rows show it only when their date is
            // non-empty and differs from the previous row's; dates A, A, B give headers at rows 0
            // and 2.
            if (position == 0) {
                isShowDate = true;
            } else {
                String lastItemDate = mProductList.get(position - 1).getDateStr();
                isShowDate = !TextUtils.isEmpty(productInfo.getDateStr()) && !productInfo.getDateStr().equals(lastItemDate);
            }
            ((ViewRecordProductHolder) holder).bindData(productInfo, isShowDate);
        } else if (holder instanceof FooterHolder){
            ((FooterHolder) holder).setState(mLoadMoreState);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Checked before the footer test because, when empty, position 0 is also the last row;
        // this way the no-data view wins.
        if (position == 0 && getListNum() == 0) {
            return VIEW_TYPE_PRODUCT_LIST_NO_DATA;
        }
        if (position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_PRODUCT_ITEM;
    }

    @Override
    public int getItemCount() {
        // An empty or null list still yields one row, the no-data placeholder, with no footer.
        if (getListNum() == 0) {
            return 1;
        }
        return getListNum() + 1;
    }

    public int getListNum() {
        if (mProductList == null) {
            return 0;
        }
        return mProductList.size();
    }

    public void setLoadState(int state) {
        if (mLoadMoreState != state) {
            mLoadMoreState = state;
            notifyDataSetChanged();
        }
    }

    public boolean isLoading() {
        // True only while the stored state equals 2.
        return mLoadMoreState == 2;
    }
}
