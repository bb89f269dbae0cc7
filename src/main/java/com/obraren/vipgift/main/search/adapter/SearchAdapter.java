/*
 * Builds the search result list: position 0 is a top header with hint text and tab id, position 1
 * a title image, then rows holding two goods each, and last a load-more footer. setFlowDataBean
 * replaces the goods and addFlowDataBean appends to them. Both stamp tab data on every bean, then
 * refresh the whole list. Call setTabId before either of them, because the stamps use whatever tab
 * id is set at that moment. With no goods, only the header is shown.
 */
package com.obraren.vipgift.main.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.classify.holder.FooterHolder;
import com.obraren.vipgift.main.home.holder.HomeFlowGoodsTwoHolder;
import com.obraren.vipgift.main.home.holder.HomeSingleImageHolder;
import com.obraren.vipgift.main.search.holder.SearchTopHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionPathUtils;

/**
 * 搜索结果页面adapter
 *
 */
public class SearchAdapter extends RecyclerView.Adapter {
    public static final int ITEM_TYPE_ONE = 13801;//page需要置顶的view
    public static final int ITEM_TYPE_FLOW_TITLE = 13807;//标题图片

    /**
     * Footer view type; it shares the number 1 with LOAD_STATE_NORMAL, but the two are used in
     * separate places.
     */
    private final int VIEW_TYPE_FOOTER = 1;//加载更多

    public static final int LOAD_STATE_HIDE = 0;
    public static final int LOAD_STATE_NORMAL = 1;
    public static final int LOAD_STATE_LOADING = 2;
    public static final int LOAD_STATE_NO_MORE = 3;

    private String mHintText;

    private int mLoadMoreState = LOAD_STATE_HIDE;// 0：隐藏 1:显示 2:加载更多 3:没有更多数据了

    private String mImgUrl;
    private int mTabId;
    private String mTabName;

    private String pageTitle;

    /**
     * Goods in display order; row r shows items 2r and 2r+1.
     */
    List<ClassifyInfosBean> mFlowList;

    public SearchAdapter() {
        mFlowList = new ArrayList<>();

    }

    public void setTabId(int id ,String name){
        this.mTabId = id;
        this.mTabName = name;
    }

    public void setPageTitle(String title){
        this.pageTitle = title;
    }

    public void setTitleImg(String imgUrl){
        this.mImgUrl = imgUrl;
    }

    /**
     * 设置瀑布流数据
     *
     * @param list 数据
     */
    public void setFlowDataBean(List<ClassifyInfosBean> list) {
        // The adapter keeps the caller's list itself, so later appends go into that same list.
        mFlowList = list;
        addStatisticsInfo(mFlowList);
        notifyDataSetChanged();
    }

    /**
     * 追加瀑布流数据
     *
     * @param list 数据
     */
    public void addFlowDataBean(List<ClassifyInfosBean> list) {
        mFlowList.addAll(list);
        // Restamps the whole list, not just the new items, so positions stay equal to list
        // indexes.
        addStatisticsInfo(mFlowList);
        notifyDataSetChanged();
    }

    /**
     * 获取商品列表的数量
     */
    public int getInfoListNum() {
        return mFlowList.size();
    }

    /**
     * Gives each bean the current tab id, the tab name as its page title, its list index as
     * position, and "T" plus the tab id as source path. The action becomes what
     * ActionPathUtils.setPathId returns for that path.
     */
    public void addStatisticsInfo(List<ClassifyInfosBean> mFlowList) {
        for (int i = 0; i < mFlowList.size(); i++) {
            ClassifyInfosBean classifyInfosBean = mFlowList.get(i);
            classifyInfosBean.setTabId(mTabId);
            classifyInfosBean.setPageTitle(mTabName);
            classifyInfosBean.setPosition(i);
            classifyInfosBean.setSourcePath("T" + mTabId);
            classifyInfosBean.setAction(ActionPathUtils.setPathId(classifyInfosBean.getAction(), "T" + mTabId));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM_TYPE_ONE: {
                View firstItemView = inflater.inflate(R.layout.search_holder_top, parent, false);
                holder = new SearchTopHolder(firstItemView);
                break;
            }
            case ITEM_TYPE_FLOW_TITLE: {
                ImageView imageview = new ImageView(parent.getContext());
                holder = new HomeSingleImageHolder(imageview);
                break;
            }
            case 106: {
                View convertView = inflater.inflate(R.layout.home_holder_flow_goods_two, null);
                holder = new HomeFlowGoodsTwoHolder(convertView);
                break;
            }
            case VIEW_TYPE_FOOTER:
                holder = new FooterHolder(inflater.inflate(R.layout.business_common_footer_layout, parent, false));
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchTopHolder) {
            ((SearchTopHolder) holder).bindData(mHintText,mTabId);
        } else if (holder instanceof HomeFlowGoodsTwoHolder) {
            // Rows start after the header and title image. With 5 goods, positions 2 to 4 give
            // rows 0 to 2, and row 2 pairs item 4 with nothing.
            int index = getRealFlowPosition(position);
            ClassifyInfosBean bean1 = mFlowList.get(index * 2);
            ClassifyInfosBean bean2 = null;
            // An odd count leaves the last row with only bean1, so bean2 stays null.
            if (index * 2 + 1 < mFlowList.size()) {
                bean2 = mFlowList.get(index * 2 + 1);
            }
            HomeFlowGoodsTwoHolder flowHolder = (HomeFlowGoodsTwoHolder)holder;
            flowHolder.setPageTitle(pageTitle);
            flowHolder.bindData(bean1, bean2);
        }else if(holder instanceof FooterHolder){
            ((FooterHolder) holder).setState(mLoadMoreState);
        }else if (holder instanceof HomeSingleImageHolder) {
            ((HomeSingleImageHolder)holder).bindData(mImgUrl);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_TYPE_ONE;
        }
        // The title image and footer exist only when there are goods. With an empty list
        // getItemCount is 1, so the other branch is never reached.
        if (mFlowList.size() > 0) {
            //标题图片
            if (position == 1) {
                return ITEM_TYPE_FLOW_TITLE;
            }
            if (position == getItemCount() - 1) {
                return VIEW_TYPE_FOOTER;
            }
            return 106;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        if (mFlowList.size() > 0) {
            int flowNum = mFlowList.size();
            // 每行两个商品，奇数时最后一行只有一个
            int flowItemCount = (flowNum + 1) / 2 + 2;
            return 1 + flowItemCount;
        }
        return 1;
    }

    /**
     * 设置底部loading状态
     */
    public void setLoadState(int state) {
        // A full refresh happens only when the state really changes, so repeated calls with the
        // same state cost nothing.
        if (mLoadMoreState != state) {
            mLoadMoreState = state;
            notifyDataSetChanged();
        }
    }

    public boolean isLoading() {
        return mLoadMoreState == LOAD_STATE_LOADING;
    }

    public void setHintText(String hintText) {
        mHintText = hintText;
        notifyDataSetChanged();
    }

    private int getRealFlowPosition(int position) {
        return position - 2;
    }

}
