/*
 * Feeds a RecyclerView with search results laid out either one product per row or two per row.
 * Recommended-keyword rows are spliced in, a block of recommended products can follow a short
 * result list, an optional empty view sits at the top and a load-more footer at the bottom.
 * setRecommendKeyList stores the keywords, and setData or addData then sorts them and precomputes
 * the adapter positions of keyword rows for both layouts at once. getItemCount and getItemViewType
 * derive the layout from those maps and the list sizes, and getRealPosition removes the keyword
 * offset so onBindViewHolder can index mDataList or the recommend list.
 */
package com.obraren.vipgift.main.search.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.holder.FooterHolder;
import com.obraren.vipgift.main.home.view.CommonProductSingleRowView4;
import com.obraren.vipgift.main.search.data.RecommendKeyBean;
import com.obraren.vipgift.main.search.holder.EmptyViewHolder;
import com.obraren.vipgift.main.search.holder.RecommendTipsHolder;
import com.obraren.vipgift.main.search.holder.ResultDoubleRowItemHolder;
import com.obraren.vipgift.main.search.holder.ResultInsertKeyHolder;
import com.obraren.vipgift.main.search.holder.ResultSingleItemHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class SearchResultListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int LOAD_STATE_HIDE = 0;
    public static final int LOAD_STATE_NORMAL = 1;
    public static final int LOAD_STATE_LOADING = 2;
    public static final int LOAD_STATE_NO_MORE = 3;

    public static final int VIEW_TYPE_SHARE_PRODUCT = 3;
    public static final int VIEW_TYPE_PRODUCT = 4;
    public static final int VIEW_TYPE_SHARE_PRODUCT_SIGNLE_ROW = 5;
    public static final int VIEW_TYPE_SHARE_PRODUCT_DOUBLW_ROW = 6;
    public static final int VIEW_TYPE_RECOMMEND_TIPS = 7;
    public static final int VIEW_TYPE_INSERT_KEY = 8;
    /**
     * mDataList is the very list handed to setData, not a copy, so addData and setShowDoubleRow
     * change the caller's list too.
     */
    List<ProductInfo> mDataList = new ArrayList<>();

    /**
     * Footer and empty-view types use 1 and 2, values that none of the public product, tips and
     * keyword types (3 to 8) reuse.
     */
    private int VIEW_TYPE_FOOTER = 1;
    private int VIEW_TYPE_EMPTY_VIEW = 2;
    /**
     * Holds one of the LOAD_STATE constants and is passed to FooterHolder.setState each time the
     * footer is bound.
     */
    private int mLoadMoreState = LOAD_STATE_HIDE;
    // 是否使用双排
    private boolean showDoubleRow = false;
    // 是否显示空页面
    private boolean mIsShowEmptyView = false;
    // 标签id
    private String mRedpackTabId = String.valueOf(90020);
    /**
     * Used only by setShowDoubleRow to read and restore the scroll position when the layout
     * changes.
     */
    private LinearLayoutManager mLayoutManager;
    String mSearchType;
    private String mSearchEntrance;
    /**
     * Text shown by the empty view, set through setKeyword.
     */
    String keyword;
    /**
     * Type and key from the last setData call, forwarded unchanged to every product holder.
     */
    String mKeyType;
    String mKey;
    // 插入关键字UI所需要的数据集，应总计 VIEW_TYPE_SHARE_PRODUCT_SIGNLE_ROW类型ITEM
    private Map<Integer, RecommendKeyBean> mInsertKeyMapForSingle = new HashMap<>();
    // 插入关键字所需要的数据集，应总计 VIEW_TYPE_SHARE_PRODUCT_DOUBLW_ROW类型ITEM
    private Map<Integer, RecommendKeyBean> mInsertKeyMapForDouble = new HashMap<>();
    // 保存 ResultInsertKeyHolder 结果页面是否已经显示过的属性
    private HashSet<Integer> mHasShowPositionInSortSourceData = new HashSet<>();
    // 保存mInsertKeyMapForSingle item key 在排序后关键字列表中的位置集合
    private Map<Integer, Integer> mPositionMapForSingle = new HashMap<>();
    // 保存mInsertKeyMapForDouble item key 在排序后关键字列表中的位置集合
    private Map<Integer, Integer> mPositionMapForDouble = new HashMap<>();
    /**
     * Sorted in place by handleInsertKeyData; the indexes kept in the position maps and in the
     * shown set refer to this sorted order.
     */
    private List<RecommendKeyBean> mRecommendKeyList;
    /**
     * Null until setRecommendList is called, and read only through getRecommendList.
     */
    private List<ProductInfo> mRecommendList;

    public SearchResultListAdapter(LinearLayoutManager manager, String searchType, String searchEntrance) {
        mLayoutManager = manager;
        mSearchType = searchType;
        mSearchEntrance = searchEntrance;
    }


    /**
     * Replaces the list, rebuilds keyword positions and numbers products from 1 in order. The
     * footer is forced hidden when fewer than 6 products arrive; with 6 or more the previous load
     * state is kept.
     */
    public void setData(List<ProductInfo> list, String type, String key) {
        mDataList = list;
        handleInsertKeyData(mDataList);
        // Numbering runs after handleInsertKeyData and counts only products, so a product's number
        // ignores keyword rows.
        int position = 1;
        for (ProductInfo item : mDataList) {
            item.setPosition(position++);
        }
        mKeyType = type;
        mKey = key;
        if (mDataList.size() < 6) {
            // 数据过少，不展示加载更多
            mLoadMoreState = LOAD_STATE_HIDE;
        }
        notifyDataSetChanged();
    }

    /**
     * Resets which keywords count as already shown and the slot-to-index maps, but does not build
     * the insert maps; that happens on the next setData or addData, so this must be called before
     * them for new keywords to appear.
     */
    public void setRecommendKeyList(List<RecommendKeyBean> recommendKeyList) {
        mHasShowPositionInSortSourceData.clear();
        mPositionMapForSingle.clear();
        mPositionMapForDouble.clear();
        mRecommendKeyList = recommendKeyList;
    }

    /**
     * 对数据进行排序,一单双排都一次性计算好
     */
    private void handleInsertKeyData(List<ProductInfo> goodsList) {
        // Each sorted keyword whose insert position does not exceed the product count gets a
        // single-row slot equal to its insert position plus the keywords already placed. Its
        // double-row slot is that position rounded up to even, halved, plus the same count. With
        // 10 products and insert positions 3 then 6, the single slots are 3 and 7 and the double
        // slots are 2 and 4. Keywords past the end are skipped and do not advance the count.
        if (goodsList != null && mRecommendKeyList != null && mRecommendKeyList.size() > 0) {
            Collections.sort(mRecommendKeyList, new RecommendKeyComparator(this));
            // Both insert maps are rebuilt from scratch here, while the index maps are only
            // overwritten slot by slot and are fully cleared in setRecommendKeyList.
            mInsertKeyMapForSingle.clear();
            mInsertKeyMapForDouble.clear();
            // 已插入的关键字个数
            int insertedCount = 0;
            int realPotion;
            int position;
            for (int i = 0; i < mRecommendKeyList.size(); i++) {
                realPotion = (mRecommendKeyList.get(i).getInsertPosition());
                if (realPotion <= goodsList.size()) {
                    // 计算单排的位置信息
                    position = realPotion + insertedCount;
                    mInsertKeyMapForSingle.put(position, mRecommendKeyList.get(i));
                    mPositionMapForSingle.put(position, i);
                    // 计算双排的位置信息
                    if (realPotion % 2 != 0) {
                        // 遇到奇数项给他加个1，相当于加个空位置，因为双排每行两个商品
                        realPotion++;
                    }
                    position = realPotion / 2 + insertedCount;
                    mInsertKeyMapForDouble.put(position, mRecommendKeyList.get(i));
                    mPositionMapForDouble.put(position, i);
                    insertedCount++;
                }
            }
        }
    }

    /**
     * Appends to the current list and repeats the setData steps except storing type and key;
     * numbering restarts from 1 over the whole combined list.
     */
    public void addData(List<ProductInfo> list) {
        mDataList.addAll(list);
        handleInsertKeyData(mDataList);
        int position = 1;
        for (ProductInfo item : mDataList) {
            item.setPosition(position++);
        }
        if (mDataList.size() < 6) {
            // 数据过少，不展示加载更多
            mLoadMoreState = LOAD_STATE_HIDE;
        }
        notifyDataSetChanged();
    }

    /**
     * Any type not matched below, including the single-row product type, gets a
     * ResultSingleItemHolder wrapping a CommonProductSingleRowView4 built in code rather than
     * inflated.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_FOOTER) {
            return new FooterHolder(inflater.inflate(R.layout.business_common_footer_layout, parent, false));
        } else if (viewType == VIEW_TYPE_EMPTY_VIEW) {
            return new EmptyViewHolder(inflater.inflate(R.layout.search_result_holder_empty_view, parent, false));
        } else if (viewType == VIEW_TYPE_RECOMMEND_TIPS) {
            return new RecommendTipsHolder(inflater.inflate(R.layout.search_result_holder_recommend_tips, parent, false));
        } else if (viewType == VIEW_TYPE_INSERT_KEY) {
            return new ResultInsertKeyHolder(inflater.inflate(R.layout.search_result_inset_key_layout, parent, false));
        } else if (viewType == VIEW_TYPE_SHARE_PRODUCT_DOUBLW_ROW){
            return new ResultDoubleRowItemHolder(inflater.inflate(R.layout.search_holder_two_row_item, parent, false));
        }

        return new ResultSingleItemHolder(new CommonProductSingleRowView4(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Holders are told apart by class, so each branch works out again what the position means
        // from the current layout.
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).setData(keyword);
        } else if (holder instanceof FooterHolder) {
            FooterHolder fooderHolder = (FooterHolder) holder;
            fooderHolder.setState(mLoadMoreState);
            fooderHolder.setBackground(0xFFF6F6F6);
        } else if (holder instanceof RecommendTipsHolder) {
            ((RecommendTipsHolder) holder).bindType(showDoubleRow);
        } else if (holder instanceof ResultInsertKeyHolder) {
            // The map for the current layout is keyed by adapter position, so the bean is looked
            // up directly; a missing bean or an empty keyword list leaves the holder unbound.
            Map<Integer, RecommendKeyBean> map = showDoubleRow ? mInsertKeyMapForDouble : mInsertKeyMapForSingle;
            RecommendKeyBean data = map.get(position);
            if (data != null && data.getKeywords() != null && !data.getKeywords().isEmpty()){
                Map<Integer, Integer> positionMap = showDoubleRow ? mPositionMapForDouble : mPositionMapForSingle;
                // The holder is told whether this sorted keyword was bound before, then the
                // keyword is recorded so later binds see it as shown until setRecommendKeyList
                // clears the set.
                final Integer positionInSourceData = positionMap.get(position);
                ((ResultInsertKeyHolder) holder).setData(data, showDoubleRow, mHasShowPositionInSortSourceData.contains(positionInSourceData));
                // 这里加上页面没销毁就都不去重复到，只要求从滚动看来是这样的
                mHasShowPositionInSortSourceData.add(positionInSourceData);
                // Once bound, keyword holders are kept out of the recycle pool.
                holder.setIsRecyclable(false);
            }
        } else if (holder instanceof ResultSingleItemHolder) {
            // In single-row mode with keyword slots 3 and 7, position 5 gives real position 4, the
            // fifth product. The tips row takes real position n (the product count), so the first
            // recommended product has n + 1, hence the subtraction of n + 1.
            int realPosition = getRealPosition(position);
            ProductInfo productInfo;
            if (isShowRecommendList() && realPosition > getSingleRowNum()) {
                int recommondRealPosition = realPosition - (getSingleRowNum() + 1);
                productInfo = getRecommendList().get(recommondRealPosition);
            } else {
                productInfo = mDataList.get(realPosition);
            }
            productInfo.setRedpackTabId(mRedpackTabId);
            ((ResultSingleItemHolder) holder).setData(productInfo, mKeyType, mKey, mSearchType, mSearchEntrance);
        } else if (holder instanceof ResultDoubleRowItemHolder) {
            // Each double row pairs indexes 2r and 2r + 1, and the right cell stays null on an odd
            // count: with 5 products row 2 shows only index 4. The tips row takes a real position
            // equal to the row count, so recommended rows start at rows + 1.
            int realPosition = getRealPosition(position);
            ProductInfo leftData = null;
            ProductInfo rightData = null;
            if (isShowRecommendList() && realPosition > getDoubleRowNum()) {
                int recommendRealPosition = realPosition - (getDoubleRowNum() + 1);
                leftData = getRecommendList().get(recommendRealPosition*2);
                if (recommendRealPosition*2 + 1 < getRecommendList().size()){
                    rightData = getRecommendList().get(recommendRealPosition*2 + 1);
                }
            } else {
                leftData = mDataList.get(realPosition*2);
                if ((realPosition*2 + 1) < mDataList.size()){
                    rightData = mDataList.get(realPosition*2 + 1);
                }
            }
            // Only the left cell is assumed non-null; the right one is checked.
            leftData.setRedpackTabId(mRedpackTabId);
            if (rightData != null){
                rightData.setRedpackTabId(mRedpackTabId);
            }
            ((ResultDoubleRowItemHolder) holder).bindData(leftData, rightData, mKeyType, mKey, mSearchType, mSearchEntrance);
        }
    }


    /**
     * Position 0 goes to the empty view when it is shown and the last position to the footer; only
     * positions between them are resolved from the current layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 && mIsShowEmptyView) {
            return VIEW_TYPE_EMPTY_VIEW;
        } else if (position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        }
        if (showDoubleRow) {
            // 处理单双排带来的差异

            // 双排模式
            if (isShowRecommendList() && position == getDoubleRowNum() + mInsertKeyMapForDouble.size()) {
                // 显示推荐内容的提示
                return VIEW_TYPE_RECOMMEND_TIPS;
            }else if (mInsertKeyMapForDouble.containsKey(position)) {
                // 显示插入的关键字
                return VIEW_TYPE_INSERT_KEY;
            }
            return VIEW_TYPE_SHARE_PRODUCT_DOUBLW_ROW;
        } else {
            if (isShowRecommendList() && position == getSingleRowNum() + mInsertKeyMapForSingle.size()) {
                return VIEW_TYPE_RECOMMEND_TIPS;
            }else if (mInsertKeyMapForSingle.containsKey(position)) {
                // 显示插入的关键字
                return VIEW_TYPE_INSERT_KEY;
            }
            return VIEW_TYPE_SHARE_PRODUCT_SIGNLE_ROW;
        }
    }

    /**
     * In single-row mode, 5 products, 4 recommended and 1 keyword give 5 + 1 + 4 + 1 + 1 footer =
     * 12. Two-row mode gives 3 + 1 + 2 + 1 + 1 = 8, with recommended items counted as size / 2
     * rows, rounded down.
     */
    @Override
    public int getItemCount() {
        int count;
        if (showDoubleRow) {
            // 计算 成对数据的个数
            count = (int) Math.ceil(mDataList.size() * 1.0f / 2);
            if (isShowRecommendList()) {
                // 加1: 为 推荐提示 item
                count = count + 1;
                count = count + getRecommendList().size()/2;
            }

            // 计算插入的关键字个数,关键字UI forDouble
            count = count + mInsertKeyMapForDouble.size();
        } else {
            count = mDataList.size();
            if (isShowRecommendList()) {
                count = count + 1;
                count = count + getRecommendList().size();
            }

            // 计算插入的关键字个数,关键字UI forSingle
            count = count + mInsertKeyMapForSingle.size();
        }
        // One for the footer, plus one more when the empty view takes position 0.
        return count + 1 + (mIsShowEmptyView ? 1 : 0);
    }

    /**
     * Only a real change of state triggers a full refresh.
     */
    public void setLoadState(int state) {
        if (mLoadMoreState != state) {
            mLoadMoreState = state;
            notifyDataSetChanged();
        }
    }

    public boolean isLoading() {
        return mLoadMoreState == LOAD_STATE_LOADING;
    }

    public void showEmptyView() {
        mIsShowEmptyView = true;
        notifyDataSetChanged();
    }

    public void hideEmptyView() {
        mIsShowEmptyView = false;
        notifyDataSetChanged();
    }

    /**
     * 是否显示推荐列表
     */
    public boolean isShowRecommendList() {
        // Recommendations show only when the empty view is hidden, recommended products exist and
        // the results hold at most 6 items: 6 results qualify, 7 do not.
        if (!mIsShowEmptyView && getRecommendList().size() > 0 && mDataList != null && mDataList.size() <= 6){
            return true;
        }
        return false;
    }

    /**
     * 获取双排排数
     */
    public int getDoubleRowNum() {
        // 5 products give ceil(2.5) = 3 rows.
        if (mDataList != null) {
            return (int) Math.ceil(mDataList.size() * 1.0f / 2);
        }
        return 0;
    }

    /**
     * 获取单排个数
     */
    public int getSingleRowNum() {
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * 是否显示空页面
     */
    public boolean isShowEmptyView() {
        return mIsShowEmptyView;
    }

    /**
     * 计算位置
     */
    private int getRealPosition(int position) {
        // With the empty view shown only its row is subtracted; keyword slots are not counted
        // then.
        if (mIsShowEmptyView) {
            return position - 1;
        }

        // Counts keyword slots at or before the position, since each one pushes later rows down by
        // one.
        int i = 0;
        if (showDoubleRow) {
            // 如果是双排时，计算 当前位置之前有多少个关键字位置
            for (Integer key : mInsertKeyMapForDouble.keySet()) {
                if (position >= key) {
                    i++;
                }
            }
        } else {
            for (Integer key : mInsertKeyMapForSingle.keySet()) {
                if (position >= key) {
                    i++;
                }
            }
        }

        return position - i;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setShowDoubleRow(boolean showDoubleRow) {
        this.showDoubleRow = showDoubleRow;
        // The list is copied out and back into the same object, so mDataList keeps both its
        // contents and its identity.
        ArrayList<ProductInfo> newList = new ArrayList<>();
        newList.addAll(mDataList);
        mDataList.clear();
        mDataList.addAll(newList);
        // The first fully visible position is read before the refresh and mapped to the new layout
        // by halving or doubling: item 10 with one per row becomes row 5 with two per row. Keyword
        // rows are not part of this mapping.
        int firstPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        notifyDataSetChanged();

        if (showDoubleRow) {
            // 从一排转换到两排
            mLayoutManager.scrollToPositionWithOffset(firstPosition / 2, 0);
        } else {
            // 从两排转换到一排
            mLayoutManager.scrollToPositionWithOffset(firstPosition * 2, 0);
        }
    }

    /**
     * 处理相关推荐数据
     */
    public void setRecommendList(List<ProductInfo> recommendList){
        mRecommendList = recommendList;
    }

    /**
     * 处理相关推荐数据
     */
    public List<ProductInfo> getRecommendList(){
        // A fresh empty list is returned when none was set, so callers can use size and get
        // without a null check, but anything added to that list is not kept.
        if (mRecommendList != null) {
            return mRecommendList;
        }
        return new ArrayList<>();
    }

}
