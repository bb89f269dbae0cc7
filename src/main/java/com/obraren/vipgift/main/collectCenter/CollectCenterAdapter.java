/*
 * Lays out one RecyclerView list with up to four sections in order: collected items (or a single
 * empty-state row), a title image row, rows holding two recommended products each, and a load-more
 * footer as the last row. Collected items and products live in separate lists; each setter or
 * adder stamps page and module context and a 1-based position onto the beans, then refreshes the
 * whole list. Row counts from the capacity methods drive both getItemCount and getItemViewType,
 * and getRealFlowPosition maps a row back to a product pair. The tab, topic and title setters must
 * be called before the lists are supplied, because their values are copied into the beans only
 * then.
 */
package com.obraren.vipgift.main.collectCenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.holder.OnlyShowViewHolder;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.classify.holder.FooterHolder;
import com.obraren.vipgift.main.collectCenter.bean.TempBean;
import com.obraren.vipgift.main.collectCenter.holder.CollectListNoDataHolder;
import com.obraren.vipgift.main.collectCenter.holder.CollectProductHolder;
import com.obraren.vipgift.main.home.holder.HomeFlowGoodsTwoHolder;
import com.obraren.vipgift.main.home.holder.HomeSingleImageHolder;
import com.obraren.vipgift.main.home.view.CommonProductSingleRowView2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;

/**
 * 收藏中心列表适配器,既包含收藏的商品， 也包含推荐的商品内容
 */
public class CollectCenterAdapter extends RecyclerView.Adapter {

    /**
     * Footer states handed to FooterHolder.setState through setLoadState; LOADING is the one
     * isLoading tests.
     */
    public static final int LOAD_STATE_HIDE = 0;
    public static final int LOAD_STATE_NORMAL = 1;
    public static final int LOAD_STATE_LOADING = 2;
    public static final int LOAD_STATE_NO_MORE = 3;

    private final int VIEW_TYPE_FOOTER = 1;
    private final int VIEW_TYPE_PRODUCT_LIST_MODULE_TITLE = 2;
    private final int VIEW_TYPE_PRODUCT_LIST_NO_DATA = 3;
    /**
     * Row types returned by getItemViewType; product pair rows use the literal 106 instead of a
     * constant.
     */
    private final int VIEW_TYPE_COLLECT_ITEM = 9990;


    private int mTabId;
    private int mTopicId;
    private String mTopicName;
    private String mPageTitle;

    private List<TempBean> mCollectInfoList;

    private List<ClassifyInfosBean> mProductInfoList;
    private boolean mCollectListHasAssigned = false;    //是否已经有收藏列表，即是否刷新完成，判断是否可以显示收藏列表无数据holder

    private int mLoadMoreState = LOAD_STATE_HIDE;

    /**
     * Source ids currently in the collected list, used by addCollectList to skip items already
     * shown.
     */
    private HashSet<String> mTempHelpSet = new HashSet<>();

    /**
     * 收藏页面的第几个标签
     */
    public void setTabId(int tabId) {
        mTabId = tabId;
    }

    public void setTopicId(int topicId) {
        mTopicId = topicId;
    }

    public void setPageTitle(String pageTitle) {
        mPageTitle = pageTitle;
    }

    public void setTopicName(String topicName) {
        mTopicName = topicName;
    }

    /**
     * 是否允许显示无数据holder ，即收藏列表无数据holder，需主动调用来控制显示
     */
    public void isCanShowNoDataHolder(boolean canShow) {
        mCollectListHasAssigned = canShow;
    }

    public void setCollectList(List<TempBean> collectInfoList) {
        // A set call counts as a completed refresh, so an empty or null list still shows the
        // empty-state row.
        mCollectListHasAssigned = true;

        // The id set is rebuilt from scratch so it matches only the new list.
        mTempHelpSet.clear();
        mCollectInfoList = collectInfoList;
        if (mCollectInfoList != null) {
            int position = 1;
            for (TempBean tempBean : mCollectInfoList) {
                // The passed beans are modified in place: each gets the current tab id, page title
                // and a position starting at 1.
                tempBean.getMallProductInfo().setPageId(mTabId);
                tempBean.getMallProductInfo().setPageTitleName(mPageTitle);
                tempBean.getMallProductInfo().setPosition(position);
                position++;

                mTempHelpSet.add(tempBean.getMallProductInfo().getSourceId());
            }
        }
        notifyDataSetChanged();
    }

    public void addCollectList(List<TempBean> collectInfoList) {
        if (mCollectInfoList == null) {
            mCollectInfoList = new ArrayList<>();
        }

        if (collectInfoList != null) {
            // Numbering continues after the existing items. Example: 10 held and 3 incoming, one
            // already held, gives positions 11 and 12.
            int position = mCollectInfoList.size() + 1;

            for (TempBean tempBean : collectInfoList) {
                // The set is updated as items are added, so duplicates inside the same batch are
                // dropped too.
                if (!mTempHelpSet.contains(tempBean.getMallProductInfo().getSourceId())) {
                    tempBean.getMallProductInfo().setPageId(mTabId);
                    tempBean.getMallProductInfo().setPageTitleName(mPageTitle);
                    tempBean.getMallProductInfo().setPosition(position);
                    position++;

                    mCollectInfoList.add(tempBean);
                    mTempHelpSet.add(tempBean.getMallProductInfo().getSourceId());
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 添加到列表头
     */
    public void addCollectBean(ProductInfo productInfo) {
        if (mCollectInfoList == null) {
            mCollectInfoList = new ArrayList<>();
        }

        productInfo.setPageId(mTabId);
        productInfo.setPageTitleName(mPageTitle);

        // Inserting at the head shifts every later item, hence the full renumbering below.
        mCollectInfoList.add(0, new TempBean(productInfo));

        //需要重新设置position
        int position = 1;
        for (TempBean tempBean : mCollectInfoList) {
            tempBean.getMallProductInfo().setPosition(position);
            position++;
        }
        notifyDataSetChanged();
    }

    public void removeCollectBean(ProductInfo productInfo) {
        if (mCollectInfoList != null) {
            // The iterator's remove avoids ConcurrentModificationException and removes every entry
            // with a matching source id in one pass.
            ListIterator<TempBean> listIterator = mCollectInfoList.listIterator();
            while (listIterator.hasNext()) {
                TempBean tempBean = listIterator.next();
                if (tempBean.getMallProductInfo().getSourceId().equals(productInfo.getSourceId())) {
                    listIterator.remove();
                }
            }
            notifyDataSetChanged();
        }
    }

    public void setProductList(List<ClassifyInfosBean> productInfoList) {
        mProductInfoList = productInfoList;

        //需要重新设置position
        if (mProductInfoList != null) {
            int position = 1;
            for (ClassifyInfosBean productBean : mProductInfoList) {
                // Products also get the topic as module id and name, besides tab id and page
                // title.
                productBean.setTabId(mTabId);
                productBean.setPageTitle(mPageTitle);
                productBean.setModuleId(mTopicId);
                productBean.setModuleName(mTopicName);
                productBean.setPosition(position++);
            }
        }
        notifyDataSetChanged();
    }

    public void addProductList(List<ClassifyInfosBean> productInfoList) {
        if (mProductInfoList == null) {
            mProductInfoList = new ArrayList<>();
        }
        // Positions are recomputed over the whole list, so appended items follow the existing ones
        // and the old ones are stamped again with the current context.
        mProductInfoList.addAll(productInfoList);

        //需要重新设置position
        int position = 1;
        for (ClassifyInfosBean productBean : mProductInfoList) {
            productBean.setTabId(mTabId);
            productBean.setPageTitle(mPageTitle);
            productBean.setModuleId(mTopicId);
            productBean.setModuleName(mTopicName);
            productBean.setPosition(position++);
        }
        notifyDataSetChanged();
    }

    public List<ClassifyInfosBean> getProductList() {
        return mProductInfoList;
    }

    public int getCollectListNum() {
        if (mCollectInfoList != null) {
            return mCollectInfoList.size();
        }
        return 0;
    }

    /**
     * Rows used by the collected section: its size when non-empty, otherwise 1 for the empty-state
     * row once a list has been assigned, else 0.
     */
    public int getCollectListModuleCapacity() {
        if (mCollectInfoList != null) {
            if (mCollectInfoList.size() > 0) {
                return mCollectInfoList.size();
            }
        } else {
            return mCollectListHasAssigned ? 1 : 0;
        }
        return mCollectListHasAssigned ? 1 : 0;
    }

    public int getProductListRowNum() {
        if (mProductInfoList != null) {
            // Two products per row, rounded down: 5 products give 2 rows.
            return mProductInfoList.size() / 2;
        }
        return 0;
    }

    public int getProductListModuleCapacity() {      //占用列表条目数，把标题也当成一行
        if (mProductInfoList != null) {
            return mProductInfoList.size() / 2 + 1;
        }

        return 0;
    }

    /**
     * 返回详情条目数
     *
     * @return 详情条目数
     */
    public int getProductListSize() {
        if (mProductInfoList != null) {
            return mProductInfoList.size();
        }

        return 0;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Starts with a bare TextView holder so an unmatched type such as 0 still gets a holder,
        // one that binds nothing.
        RecyclerView.ViewHolder holder = new OnlyShowViewHolder(new TextView(parent.getContext()));
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_FOOTER:
                View view = inflater.inflate(R.layout.business_common_footer_layout, parent, false);
                holder = new FooterHolder(view);
                view.setBackgroundColor(0xF2F2F2);
                break;

            case VIEW_TYPE_PRODUCT_LIST_MODULE_TITLE:
                holder = new HomeSingleImageHolder(new ImageView(parent.getContext()));
                break;

            case VIEW_TYPE_PRODUCT_LIST_NO_DATA:
                holder = new CollectListNoDataHolder(inflater.inflate(R.layout.collect_product_no_data_holder, parent, false));
                break;

            case VIEW_TYPE_COLLECT_ITEM:
                holder = new CollectProductHolder(new CommonProductSingleRowView2(parent.getContext()));
                break;

            // Each row of this type shows two recommended products.
            case 106: {
                holder = new HomeFlowGoodsTwoHolder(inflater.inflate(R.layout.home_holder_flow_goods_two, parent, false));
            }
            break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomeFlowGoodsTwoHolder) {
            // Pair r shows products 2r and 2r+1.
            int realFlowPosition = getRealFlowPosition(position);
            ClassifyInfosBean leftData = mProductInfoList.get(realFlowPosition * 2);
            ClassifyInfosBean rightData = ((realFlowPosition * 2 + 1) <= getProductListSize() ? mProductInfoList.get(realFlowPosition * 2 + 1) : null);

            HomeFlowGoodsTwoHolder castHolder = (HomeFlowGoodsTwoHolder) holder;
            castHolder.setPageTitle(mPageTitle);
            castHolder.bindData(leftData, rightData);
        } else if (holder instanceof CollectProductHolder) {
            ((CollectProductHolder) holder).bindData(mCollectInfoList.get(position).getMallProductInfo());
        } else if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).setState(mLoadMoreState);
        } else if (holder instanceof HomeSingleImageHolder) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
            // The title row gets a 21dp top margin and a 36dp image height.
            layoutParams.topMargin = (int) holder.itemView.getResources().getDimension(R.dimen.cpt_21dp);
            ((HomeSingleImageHolder) holder).bindData(R.drawable.collect_center_product_list_title, (int) holder.itemView.getResources().getDimension(R.dimen.cpt_36dp));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first, so the last position is always the footer whatever the
        // sections hold.
        if (position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        }

        // With no collected items the first row is the empty-state row.
        if (position == 0 && getCollectListNum() == 0) {
            return VIEW_TYPE_PRODUCT_LIST_NO_DATA;
        }

        // Collected items occupy positions 0 to size-1, so the adapter position is also the list
        // index used when binding.
        if (position < getCollectListNum()) {
            return VIEW_TYPE_COLLECT_ITEM;
        }

        // The title sits right after the collected section. Example: 3 collected and 5 products
        // give 7 rows: 0-2 collected, 3 title, 4-5 product pairs, 6 footer.
        if (position == getCollectListModuleCapacity() && getProductListModuleCapacity() > 0) {
            return VIEW_TYPE_PRODUCT_LIST_MODULE_TITLE;
        }

        if (position <= getCollectListNum() + getProductListModuleCapacity()) {
            return 106;
        }

        return 0;
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer row, present even when both lists are empty.
        return getCollectListModuleCapacity() + getProductListModuleCapacity() + 1;
    }


    public class SingleTextHolder extends RecyclerView.ViewHolder {

        public SingleTextHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 获取 HomeFlowGoodsTwoHolder 循环的位置
     */
    private int getRealFlowPosition(int currentPosition) {
        // Skips the collected section and the title row. Example: with 3 collected items, position
        // 4 maps to pair 0.
        return currentPosition - getCollectListModuleCapacity() - 1;
    }

    public void setLoadState(int state) {
        // A refresh happens only when the state actually changes, and it redraws the whole list,
        // not just the footer.
        if (mLoadMoreState != state) {
            mLoadMoreState = state;
            notifyDataSetChanged();
        }
    }

    public boolean isLoading() {
        // True only in the LOADING state; HIDE, NORMAL and NO_MORE all return false.
        return mLoadMoreState == LOAD_STATE_LOADING;
    }


}
