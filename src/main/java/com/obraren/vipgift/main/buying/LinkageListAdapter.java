/*
 * Adapter that shows either products or HomeItemBean rows, chosen by isProductList at
 * construction, between a blank header spacer and a footer that shows the load state. Position 0
 * is the header, the last position is the footer, and row n in between shows list index n - 1.
 * Every set or add renumbers all items from 1, rewrites each action with mPathId and redraws the
 * whole list.
 */
package com.obraren.vipgift.main.buying;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.buying.holder.ItemHolder;
import com.obraren.vipgift.main.classify.holder.FooterHolder;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.linkage.LinkageLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionPathUtils;

public class LinkageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only one of these two lists is used, depending on mIsProductList.
     */
    ArrayList<HomeItemBean> mDataList = new ArrayList<>();
    List<ProductInfo> mProductList = new ArrayList<>();
    private int VIEW_TYPE_HEADER = 1;
    private int VIEW_TYPE_PRODUCT = 2;
    private int VIEW_TYPE_FOOTER = 3;

    //正常状态
    public final static int LOAD_STATE_NORMAL = 1;
    //加载中状态
    public final static int LOAD_STATE_LOADING = 2;
    //无更多数据
    public final static int LOAD_STATE_NO_MORE = 3;

    /**
     * One of the LOAD_STATE constants, bound to the footer holder.
     */
    private int mLoadMoreState = LOAD_STATE_NORMAL;

    private boolean mPageIsBuying;

    private int mFragmentId;
    private String mStartTime;
    /**
     * Set only through setPathId and used as each product's source path. mPathId comes from the
     * constructor and is written into each action.
     */
    private String pathId;
    /**
     * 模块ID
     */
    private int mModuleId;

    /**
     * 主页Tab 名字
     */
    private String mPageTitle;

    /**
     * 当前主页Tab id
     */
    private int mTabId;

    private boolean mIsProductList;
    private final String mPathId;

    public LinkageListAdapter(boolean pageIsBuying, int fragmentId, String startTime, int moduleId, boolean isProductList, String pathId) {
        mPageIsBuying = pageIsBuying;
        mFragmentId = fragmentId;
        mStartTime = startTime;
        mModuleId = moduleId;
        mIsProductList = isProductList;
        mPathId = pathId;
    }

    public void setPageTitle(String pageTitle) {
        mPageTitle = pageTitle;
    }

    public void setTabId(int tabId) {
        mTabId = tabId;
    }

    public void setPathId(String pathId) {
        this.pathId = pathId;
    }

    public void setInitData(boolean pageIsBuying, String startTime, int fragmentId) {
        mPageIsBuying = pageIsBuying;
        mStartTime = startTime;
        mFragmentId = fragmentId;
    }

    /**
     * Keeps the given list itself, so addProductData later appends to the caller's list.
     */
    public void setProductData(List<ProductInfo> data) {
        mProductList = data;
        int position = 1;
        for (ProductInfo info : mProductList) {
            info.setPosition(position);
            info.setPageId(mTabId);
            info.setSourcePath(pathId);
            info.setAction(ActionPathUtils.setPathId(info.getAction(), mPathId));
            position++;
        }
        notifyDataSetChanged();
    }

    /**
     * All items are renumbered after appending. For example, 20 existing items and 10 new ones end
     * up numbered 1 to 30.
     */
    public void addProductData(List<ProductInfo> data) {
        mProductList.addAll(data);
        int position = 1;
        for (ProductInfo info : mProductList) {
            info.setPosition(position);
            info.setPageId(mTabId);
            info.setSourcePath(pathId);
            info.setAction(ActionPathUtils.setPathId(info.getAction(), mPathId));
            position++;
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike products, these items get no page id here, so callers set it beforehand.
     */
    public void setData(ArrayList<HomeItemBean> data) {
        mDataList = data;
        int position = 1;
        for (HomeItemBean bean : mDataList) {
            bean.setPosition(position);
            bean.setAction(ActionPathUtils.setPathId(bean.getAction(), mPathId));
            position++;
        }
        notifyDataSetChanged();
    }

    public void addData(List<HomeItemBean> data) {
        mDataList.addAll(data);
        int position = 1;
        for (HomeItemBean bean : mDataList) {
            bean.setPosition(position);
            bean.setAction(ActionPathUtils.setPathId(bean.getAction(), mPathId));
            position++;
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // The header is an empty View of LinkageLayout.headHeight that reserves space at the top
        // of the list.
        if (viewType == VIEW_TYPE_HEADER) {
            View headView = new View(viewGroup.getContext());
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, LinkageLayout.headHeight);
            headView.setLayoutParams(layoutParams);
            viewHolder = new HeaderHolder(headView);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            View footView = inflater.inflate(R.layout.business_common_footer_layout, viewGroup, false);
            viewHolder = new FooterHolder(footView);
        }  else {
            View itemView = inflater.inflate(R.layout.buying_holder_item_view, viewGroup, false);
            viewHolder = new ItemHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // position - 1 skips the header row.
        if (viewHolder instanceof ItemHolder) {
            if (mIsProductList) {
                ((ItemHolder) viewHolder).setData(mProductList.get(position - 1),
                        mPageIsBuying, mFragmentId, mStartTime, mModuleId, mPageTitle);
            } else {
                ((ItemHolder) viewHolder).setData(mDataList.get(position - 1),
                        mPageIsBuying, mFragmentId, mStartTime, mModuleId, mPageTitle);
            }
        } else if (viewHolder instanceof FooterHolder){
            ((FooterHolder) viewHolder).setState(mLoadMoreState);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list the count is 2, so position 0 is the header, position 1 is the
        // footer, and no item rows exist.
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        }
        if (position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_PRODUCT;
    }


    @Override
    public int getItemCount() {
        //头部和底部各占一项
        int size = 0;
        // Counts only the list selected by mIsProductList, plus the header and footer.
        if (mIsProductList) {
            size = mProductList.size() + 2;
        } else {
            size = mDataList.size() + 2;
        }
        return size;
    }

    /**
     * 设置加载更多的状态
     * @param loadMoreState 状态
     */
    public void setLoadState(int loadMoreState) {
        // The list is redrawn only when the state actually changes.
        if (mLoadMoreState != loadMoreState) {
            mLoadMoreState = loadMoreState;
            notifyDataSetChanged();
        }

    }

    /**
     * 返回当前状态是否是loading
     */
    public boolean isLoading() {
        // Reports whether the footer is in the loading state.
        return mLoadMoreState == LOAD_STATE_LOADING;
    }

    class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

}
