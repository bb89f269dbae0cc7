/*
 * Shows browsed products in a RecyclerView, followed by one trailing load-more footer row. setData
 * stores the list, stamps the path id onto every item when it is non-empty, and refreshes the
 * whole list. getItemCount and getItemViewType both treat every index past the last product as the
 * footer. onCreateViewHolder then picks a row view per type, and onBindViewHolder hands each
 * product, with the stored product and path ids, to ProductHolder. setLoadMoreState feeds the
 * footer's state.
 */
package com.obraren.vipgift.main.viewRecord.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.view.CommonProductSingleRowView;
import com.obraren.vipgift.main.home.view.CommonProductSingleRowView1;
import com.obraren.vipgift.main.home.view.CommonProductSingleRowView2;
import com.obraren.vipgift.main.mall.holder.ProductLoadMoreHolder;
import com.obraren.vipgift.main.viewRecord.holder.ProductHolder;

import java.util.List;

import unnamed.ProductStateUtils;

public class ViewRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**加载状态：隐藏*/
    public static final int LOAD_STATE_HIDE = 0;
    /**加载状态：正常*/
    public static final int LOAD_STATE_NORMAL = 1;
    /**加载状态：加载中*/
    public static final int LOAD_STATE_LOADING = 2;
    /**加载状态：没有更多了*/
    public static final int LOAD_STATE_NO_MORE = 3;

    /**
     * View types returned by getItemViewType; a null list yields type 0, but getItemCount is then
     * 0, so no row is asked for.
     */
    private final int VIEW_TYPE_PRODUCT = 1;
    private final int VIEW_TYPE_PRODUCT_INVALID = 2;
    private final int VIEW_TYPE_MORE = 3;

    /**
     * Stored by setData and passed to every ProductHolder on bind for its click tracking and
     * navigation path.
     */
    String mProductId;
    String mPathId;

    private List<ProductInfo> mList;

    /**
     * Starts as "no more", so the footer row shows that state until setLoadMoreState changes it.
     */
    private int mLoadMoreState = LOAD_STATE_NO_MORE;

    public ViewRecordAdapter() {

    }

    /**
     * The list reference is kept as given, not copied. Path stamping is skipped for a null or
     * empty list and for an empty pathId.
     */
    public void setData(List<ProductInfo> list, String productId, String pathId) {
        mList = list;
        if (mList != null && mList.size() > 0 && !TextUtils.isEmpty(pathId)) {
            for (ProductInfo info : list) {
                info.setSourcePath(pathId);
            }
        }
        mProductId = productId;
        mPathId = pathId;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        // Valid products render with CommonProductSingleRowView2 and invalid ones with
        // CommonProductSingleRowView1, both wrapped by the same ProductHolder.
        if (viewType == VIEW_TYPE_PRODUCT) {
            CommonProductSingleRowView commonProductSingleRowView2 = new CommonProductSingleRowView2(parent.getContext());
            commonProductSingleRowView2.setBackgroundColor(0xFFFFFF);
            viewHolder = new ProductHolder(commonProductSingleRowView2);
        } else if (viewType == VIEW_TYPE_PRODUCT_INVALID) {
            CommonProductSingleRowView commonProductSingleRowView1 = new CommonProductSingleRowView1(parent.getContext());
            commonProductSingleRowView1.setBackgroundColor(0xFFFFFF);
            viewHolder = new ProductHolder(commonProductSingleRowView1);
        } else {
            // Inflated without a parent, so the root's own layout params are lost. The full-width,
            // wrap-height params are set explicitly below.
            View itemView = layoutInflater.inflate(R.layout.business_common_footer_layout, null);
            itemView.setBackgroundColor(0xFFFFFF);
            viewHolder = new ProductLoadMoreHolder(itemView);
            viewHolder.itemView.setLayoutParams(params);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductHolder) {
            // Stores a 1-based position on the bean, used later by click tracking (position 0
            // becomes 1).
            mList.get(position).setPosition(position + 1);
            ((ProductHolder) holder).bindData(mList.get(position), mProductId, mPathId);
        } else if (holder instanceof ProductLoadMoreHolder) {
            ((ProductLoadMoreHolder) holder).setState(mLoadMoreState);
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type = VIEW_TYPE_PRODUCT;
        if (mList != null) {
            // Indexes below the list size are products; the index equal to the size is the footer.
            // For example, 3 products give rows 0 to 2 as products and row 3 as the footer.
            if (position < mList.size()) {
                if (ProductStateUtils.isInvalid(mList.get(position))) {
                    type = VIEW_TYPE_PRODUCT_INVALID;
                }
            } else {
                type = VIEW_TYPE_MORE;
            }
        } else {
            type = 0;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        if (mList != null) {
            // One extra row for the footer, so an empty but non-null list still shows the footer
            // alone.
            return  mList.size() + 1;
        }
        return 0;
    }

    public void setLoadMoreState(int state) {
        // Only a real change triggers a full refresh, so repeated calls with the same state cost
        // nothing.
        if (mLoadMoreState != state) {
            mLoadMoreState = state;
            notifyDataSetChanged();
        }
    }

    private boolean isLoadMoreHide() {
        return mLoadMoreState == LOAD_STATE_HIDE;
    }

    public boolean isLoadingMore() {
        return mLoadMoreState == LOAD_STATE_LOADING;
    }


}
