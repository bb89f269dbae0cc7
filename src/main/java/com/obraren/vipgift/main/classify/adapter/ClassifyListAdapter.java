/*
 * Builds one staggered-grid list for a category page out of stacked sections: a head row with
 * icons and banner (optional), a ranking row (optional), a tab row, a rebate red-packet row
 * (optional), two-column product items, and a load-more footer. getItemCount, getItemViewType and
 * onBindViewHolder each work out positions from the same three counts (hasHeadView,
 * getRankingModuleNum, getCanUsedReturnRedNum), so all three must change together if a section is
 * added or moved. Most setters store their section's data and redraw the whole list.
 * setHasHeadView and setIconListState do not redraw, so they only show after the next notify.
 */
package com.obraren.vipgift.main.classify.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyBean;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.classify.bean.ClassifyTabBean;
import com.obraren.vipgift.main.classify.holder.ClassifyHeadHolder;
import com.obraren.vipgift.main.classify.holder.ClassifyItemHolder;
import com.obraren.vipgift.main.classify.holder.ClassifyTabHolder;
import com.obraren.vipgift.main.classify.holder.FooterHolder;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.holder.HomeCanUsedReturnRedHolder;
import com.obraren.vipgift.main.home.holder.HomeHotSellHolder;
import com.obraren.vipgift.main.home.view.HomeFlowGoodsTwoView;
import com.obraren.vipgift.main.red.view.CanUsedReturnRedLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页面列表适配器
 */

public class ClassifyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Load-more states passed to FooterHolder; isLoading checks for LOAD_STATE_LOADING.
     */
    public static final int LOAD_STATE_NORMAL = 1;
    public static final int LOAD_STATE_LOADING = 2;
    public static final int LOAD_STATE_NO_MORE = 3;

    /**
     * Product rows; setData clears and refills this same list and addData appends to it, so the
     * list object itself is never replaced.
     */
    List<ClassifyInfosBean> mDataList = new ArrayList<>();
    //各种icon
    List<ClassifyBean> mIconDataList = new ArrayList<>();
    private List<ClassifyTabBean> mTabBeanList = new ArrayList<>();
    private List<HomeItemBean> mBannerList = new ArrayList<>();
    private List<RebateRedpacksBean> mRebateRedpacksList = new ArrayList<>();
    /**
     * View type ids returned by getItemViewType; ITEM_VIEW has no branch of its own in
     * onCreateViewHolder and ends up in the default product branch.
     */
    private int HEAD_VIEW = 1001;
    private int TAB_VIEW = 1002;
    private int RANKING_VIEW = 1003;
    private int ITEM_VIEW = 1004;
    private int FOOTER_VIEW = 1005;
    private int VIEW_TYPE_FLOW_CAN_USED_RETURN_RED = 1006;
    private int mLoadMoreState = LOAD_STATE_NORMAL;
    /**
     * When true, position 0 is the head row and every later section moves down by one position.
     */
    private boolean hasHeadView = true;
    /**
     * Passed to ClassifyHeadHolder with the icon list when the head row is bound.
     */
    private int mIconListState = 0;
    private int mSelectTabPosition = 0;
    private int mClassifyId;
    private String mClassifyName;
    private int mSourcePageTabId;
    /**
     * Set by updateClassifyTypeLine and passed to the head holder with the icon list.
     */
    private int mClassifyTypeLine;
    private HomeModuleBean mHomeModuleBean;

    public ClassifyListAdapter(int classifyId, String classifyName, int sourcePageTabId) {
        mClassifyId = classifyId;
        mClassifyName = classifyName;
        mSourcePageTabId = sourcePageTabId;
    }

    /**
     * dataList must be non-null, since addAll reads it.
     */
    public void setData(List<ClassifyInfosBean> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void addData(List<ClassifyInfosBean> dataList) {
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setBannerDataList(List<HomeItemBean> list) {
        mBannerList = list;
        notifyDataSetChanged();
    }

    public void setTabData(List<ClassifyTabBean> list, int selectPosition) {
        mTabBeanList = list;
        mSelectTabPosition = selectPosition;
        notifyDataSetChanged();
    }

    public void setIconDataList(ArrayList<ClassifyBean> dataList) {
        mIconDataList = dataList;
        // Each icon bean is tagged with this page's category name before the head row shows it.
        for (ClassifyBean bean : mIconDataList) {
            bean.setLastCategoryName(mClassifyName);
        }
        notifyDataSetChanged();
    }

    public List<ClassifyBean> getIconDataList() {
        return mIconDataList;
    }

    /**
     * Stamps the module and each of its products with this page's id and name; data must be
     * non-null because setTabId is called on it directly.
     */
    public void setRankingData(HomeModuleBean data) {
        mHomeModuleBean = data;
        mHomeModuleBean.setTabId(mClassifyId);
        mHomeModuleBean.setTabTitle(mClassifyName);
        for (ProductInfo info : mHomeModuleBean.getProductInfoList()) {
            info.setPageId(mClassifyId);
            info.setPageTitleName(mClassifyName);
        }
        notifyDataSetChanged();
    }

    /**
     * The ranking module counts as at most one row, never one row per product.
     */
    public int getRankingModuleNum() {
        int moduleNum = 0;
        if (mHomeModuleBean != null) {
            moduleNum = 1;
        }
        return moduleNum;
    }

    public int getInfoListNum() {
        return mDataList.size();
    }

    /**
     * 更新可用返利红包数据
     */
    public int setCanUsedReturnRedData(List<RebateRedpacksBean> rebateRedpacksBeans) {
        // The list is stored by reference and may be null; getCanUsedReturnRedNum treats null and
        // empty the same.
        mRebateRedpacksList = rebateRedpacksBeans;
        if (mRebateRedpacksList != null && !mRebateRedpacksList.isEmpty()) {
            // Clears hasShow on the first packet only, each time new data arrives.
            mRebateRedpacksList.get(0).hasShow = false;
        }
        notifyDataSetChanged();
        // Returns the position of the red-packet row, or of the tab row when there is no red
        // packet. Example: head on, ranking present, packets present: (1 + 1) + 1 = 3, and the
        // rows are head 0, ranking 1, tab 2, red 3.
        return (hasHeadView ? getRankingModuleNum() + 1 : getRankingModuleNum()) + getCanUsedReturnRedNum();
    }

    public int getCanUsedReturnRedNum() {
        // Like the ranking module, all red packets share a single row.
        return mRebateRedpacksList != null && mRebateRedpacksList.size() > 0 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Full span makes the head, footer, tab, ranking and red-packet rows stretch across every
        // column; product items get no such params, so each fills one column.
        StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setFullSpan(true);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView;
        if (viewType == HEAD_VIEW) {
            itemView = inflater.inflate(R.layout.classity_page_head_view, null);
            viewHolder = new ClassifyHeadHolder(itemView);
            itemView.setLayoutParams(layoutParams);
        } else if (viewType == FOOTER_VIEW) {
            itemView = inflater.inflate(R.layout.business_common_footer_layout, null);
            viewHolder = new FooterHolder(itemView);
            itemView.setLayoutParams(layoutParams);
        } else if (viewType == TAB_VIEW) {
            itemView = inflater.inflate(R.layout.classify_holder_tab, null);
            viewHolder = new ClassifyTabHolder(itemView);
            itemView.setLayoutParams(layoutParams);
        } else if (viewType == RANKING_VIEW) {
            itemView = inflater.inflate(R.layout.home_holder_hot_sell, null);
            viewHolder = new HomeHotSellHolder(itemView);
            // The ranking row alone gets a 9dp top gap, turned into pixels by ScreenUtils2.
            layoutParams.topMargin = ScreenUtils2.dip2px(9.0f);
            itemView.setLayoutParams(layoutParams);
        } else if (viewType == VIEW_TYPE_FLOW_CAN_USED_RETURN_RED) {
            // This row's view is built in code, not inflated from a layout.
            CanUsedReturnRedLayer canUsedReturnRedLayer = new CanUsedReturnRedLayer(parent.getContext());
            viewHolder = new HomeCanUsedReturnRedHolder(canUsedReturnRedLayer);
            canUsedReturnRedLayer.setLayoutParams(layoutParams);
        } else {
            //当成普通两列商品处理
            viewHolder = new ClassifyItemHolder(new HomeFlowGoodsTwoView(parent.getContext()));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The head holder is only refreshed for lists that are non-empty; an empty icon or banner
        // list leaves what the holder last showed.
        if (holder instanceof ClassifyHeadHolder) {
            if (mIconDataList != null && mIconDataList.size() > 0) {
                ((ClassifyHeadHolder) holder).setIconList(mIconDataList, mIconListState, mClassifyId, mClassifyTypeLine, mSourcePageTabId);
            }
            if (mBannerList != null && mBannerList.size() > 0) {
                ((ClassifyHeadHolder) holder).setData(mBannerList, mClassifyId);
            }
        } else if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).setState(mLoadMoreState);
        } else if (holder instanceof ClassifyTabHolder) {
            ((ClassifyTabHolder) holder).setData(mTabBeanList, mSelectTabPosition, mClassifyId, mSourcePageTabId);
        } else if (holder instanceof HomeCanUsedReturnRedHolder) {
            ((HomeCanUsedReturnRedHolder) holder).bindData(true, mRebateRedpacksList);
        } else if (holder instanceof HomeHotSellHolder) {
            ((HomeHotSellHolder) holder).bindData(mHomeModuleBean);
        } else if (holder instanceof ClassifyItemHolder) {
            // Skips the last position, which is the footer. The index subtracts every row above
            // the products. Example: head, ranking and red present give rows 0 to 3 above, so
            // position 4 maps to 4 - 2 - 1 - 1 = 0; with no head, ranking or red, only the tab is
            // at 0, so position 1 maps to 1 - 1 = 0.
            if (position < getItemCount() - 1) {
                int index = -1;
                if (hasHeadView) {
                    index = position - 2 - getRankingModuleNum() - getCanUsedReturnRedNum();
                } else {
                    index = position - 1 - getRankingModuleNum() - getCanUsedReturnRedNum();
                }
                ClassifyInfosBean data = mDataList.get(index);
                // Every product is given the red-packet tab id "2010" just before it is bound.
                data.setRedpackTabId(String.valueOf(2010));
                ((ClassifyItemHolder) holder).setData(data);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: head on, ranking present, red present, two products: count 7, giving head 0,
        // ranking 1, tab 2, red 3, items 4 and 5, footer 6.
        if (hasHeadView) {
            // At position 1, ranking is checked first; when there is no ranking, the tab condition
            // below takes position 1.
            if (position == 1 && getRankingModuleNum() > 0) {
                return RANKING_VIEW;
            } else if (position == 0) {
                return HEAD_VIEW;
            } else if (position == 1 && getRankingModuleNum() == 0
                    || position == 2 && getRankingModuleNum() == 1) {
                return TAB_VIEW;
            } else if (position == 2 && getRankingModuleNum() == 0 && getCanUsedReturnRedNum() != 0
                    || position == 3 && getRankingModuleNum() == 1 && getCanUsedReturnRedNum() != 0) {
                return VIEW_TYPE_FLOW_CAN_USED_RETURN_RED;
            } else if (position == getItemCount() - 1) {
                return FOOTER_VIEW;
            } else {
                return ITEM_VIEW;
            }
        } else {
            // Without a head, everything moves up one position: ranking or tab at 0, then tab or
            // red, then items.
            if (position == 0 && getRankingModuleNum() > 0) {
                return RANKING_VIEW;
            } else if (position == 0 && getRankingModuleNum() == 0
                    || position == 1 && getRankingModuleNum() == 1) {
                return TAB_VIEW;
            } else if (position == 1 && getRankingModuleNum() == 0 && getCanUsedReturnRedNum() != 0
                    || position == 2 && getRankingModuleNum() == 1 && getCanUsedReturnRedNum() != 0) {
                return VIEW_TYPE_FLOW_CAN_USED_RETURN_RED;
            } else if (position == getItemCount() - 1) {
                return FOOTER_VIEW;
            } else {
                return ITEM_VIEW;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Every section's count is added here, so this count has to match the offsets used in
        // getItemViewType and onBindViewHolder.
        if (hasHeadView) {
            //头部数量+tab数量+尾部数量+数据列表数量
            return 1 + 1 + 1 + mDataList.size() + getRankingModuleNum() + getCanUsedReturnRedNum();
        } else {
            //tab数量+尾部数量+数据列表数量
            return 1 + 1 + mDataList.size() + getRankingModuleNum() + getCanUsedReturnRedNum();
        }

    }

    /**
     * 设置加载更多状态
     */
    public void setLoadState(int state) {
        // Redraws only when the state actually changes, so repeated calls with the same state cost
        // nothing.
        if (mLoadMoreState != state) {
            mLoadMoreState = state;
            notifyDataSetChanged();
        }
    }

    public boolean isLoading() {
        return mLoadMoreState == LOAD_STATE_LOADING;
    }

    public void setHasHeadView(boolean hasHeadView) {
        // Does not redraw; the new layout only shows after the next notify.
        this.hasHeadView = hasHeadView;
    }

    public void setIconListState(int state) {
        // Stored without a redraw; the head holder only receives it the next time it is bound.
        mIconListState = state;
    }

    /**
     * 分类分行状态修改
     */
    public void updateClassifyTypeLine(int position){
        // Redraws so the head holder is bound again with the new line value.
        mClassifyTypeLine = position;
        notifyDataSetChanged();
    }
}
