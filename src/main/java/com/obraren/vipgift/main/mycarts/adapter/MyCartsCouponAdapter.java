/*
 * Shows a list of ProductInfo items in a RecyclerView as single-row product cards, one card per
 * list entry, all built from the same layout. The list is held by reference, so a caller's changes
 * to it appear once the adapter is notified.
 */
package com.obraren.vipgift.main.mycarts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mycarts.holder.ProductSingleRowItemHolder;

import java.util.List;

/**
 * 购物车领券
 *
 */
public class MyCartsCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "MyCartsCouponAdapter";

    private Context mContext;
    private List<ProductInfo> mList;

    public MyCartsCouponAdapter(Context context, List<ProductInfo> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and holder, so viewType is ignored.
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_holder_product_single_row, parent, false);
        return new ProductSingleRowItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Along with its item, the holder also receives the total number of items.
        if (holder instanceof ProductSingleRowItemHolder) {
            ((ProductSingleRowItemHolder) holder).bindData(mList.get(position), mList.size());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows instead of failing.
        return mList == null || mList.size() == 0 ? 0 : mList.size();
    }
}
