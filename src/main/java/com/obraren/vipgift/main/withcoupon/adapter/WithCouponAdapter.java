/*
 * Feeds a RecyclerView with product rows followed by one footer row whose look follows the load
 * state. When there are no products, it shows a single no-data row instead. Products carry 1-based
 * display positions. A set of source ids lets appended pages drop items already listed.
 */
package com.obraren.vipgift.main.withcoupon.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.holder.FooterHolder;
import com.obraren.vipgift.main.home.view.CommonProductSingleRowView2;
import com.obraren.vipgift.main.withcoupon.holder.WithCouponListNoDataHolder;
import com.obraren.vipgift.main.withcoupon.holder.WithCouponProductHolder;

import java.util.HashSet;
import java.util.List;

public class WithCouponAdapter extends RecyclerView.Adapter {
    private List<ProductInfo> mProductList;
    private final int VIEW_TYPE_PRODUCT_ITEM = 1;
    private final int VIEW_TYPE_PRODUCT_LIST_NO_DATA = 2;
    private final int VIEW_TYPE_FOOTER = 3;
    /**
     * Footer state passed to FooterHolder; 2 is treated as loading by isLoading.
     */
    private int mLoadMoreState = 0;
    /**
     * Source ids of every product now in mProductList. setList rebuilds it and addList checks and
     * extends it.
     */
    private HashSet<String> mProductListFilterSet = new HashSet<>();

    /**
     * Keeps the caller's list itself rather than a copy, and addList later appends to it. Passing
     * null empties the adapter.
     */
    public void setList(List<ProductInfo> list) {
        this.mProductListFilterSet.clear();
        this.mProductList = list;
        List<ProductInfo> list2 = this.mProductList;
        if (list2 != null) {
            // Example: three products get positions 1, 2 and 3.
            int tempPostion = 1;
            for (ProductInfo productinfo : list2) {
                this.mProductListFilterSet.add(productinfo.getSourceId());
                productinfo.setPosition(tempPostion);
                tempPostion++;
            }
        }
        notifyDataSetChanged();
    }

    public void addList(List<ProductInfo> list) {
        int start = 1;
        if (list != null) {
            if (this.mProductList != null) {
                // Example: with 20 products present, the first new one gets 21. A skipped
                // duplicate does not use up a number.
                start = 1 + this.mProductList.size();
            }
            // Skip products that are already in the list
            for (ProductInfo Productinfo : list) {
                if (!this.mProductListFilterSet.contains(Productinfo.getSourceId())) {
                    Productinfo.setPosition(start);
                    // Appending needs an earlier setList with a non-null list.
                    this.mProductList.add(Productinfo);
                    this.mProductListFilterSet.add(Productinfo.getSourceId());
                    start++;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1:
                CommonProductSingleRowView2 commonProductSingleRowView = new CommonProductSingleRowView2(parent.getContext());
                return new WithCouponProductHolder(commonProductSingleRowView);
            case 2:
                return new WithCouponListNoDataHolder(inflater.inflate(R.layout.withcoupon_no_data_layout, parent, false));
            case 3:
                return new FooterHolder(inflater.inflate(R.layout.business_common_footer_layout, parent, false));
            // Only the three types returned by getItemViewType are expected here.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int positon) {
        if (holder instanceof WithCouponProductHolder) {
            ((WithCouponProductHolder) holder).bindData(this.mProductList.get(positon));
        } else if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).setState(this.mLoadMoreState);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with no products the count is 1 and position 0 is the no-data row, so no footer
        // appears. With five products the count is 6, positions 0 to 4 are products and position 5
        // is the footer.
        if (position == 0 && getProductListNum() == 0) {
            return 2;
        }
        if (position == getItemCount() - 1) {
            return 3;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        if (getProductListNum() == 0) {
            return 1;
        }
        return getProductListNum() + 1;
    }

    public int getProductListNum() {
        List<ProductInfo> list = this.mProductList;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public void setLoadState(int state) {
        // Rebinding happens only when the state actually changes.
        if (this.mLoadMoreState != state) {
            this.mLoadMoreState = state;
            notifyDataSetChanged();
        }
    }

    public boolean isLoading() {
        return this.mLoadMoreState == 2;
    }
}
