/*
 * Feeds a RecyclerView for a category ranking page from one list of ClassifyInfosBean items, laid
 * out as an optional top block, one row per remaining product and a trailing load-more footer.
 * With three or more items, position 0 is a CategoryRankingTopHolder given the whole list and the
 * rows start at the fourth item; with fewer, every item gets its own row from position 0. The
 * footer's text follows mLoadMoreState, and in the no-more state it can offer the next category by
 * posting an EventBus event. Rows navigate and send click analytics on tap, and report exposure
 * once per bean.
 */
package com.obraren.vipgift.main.categoryRanking.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.categoryRanking.CategoryRankingTopHolder;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.holder.CommonNewProductHolder;
import com.obraren.vipgift.main.home.view.CommonProductSingleRowView;
import com.obraren.vipgift.main.mall.bean.StatisticsBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionPathUtils;
import unnamed.CategoryRankingEvent;

public class CategoryRankingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes; they only need to differ from each other, since getItemViewType picks among
     * them by position alone.
     */
    private final int TYPE_PRODUCT = 1;
    private int FOOTER_VIEW = 1004;
    private int TOP_VIEW = 1005;
    private List<ClassifyInfosBean> mList;

    public static final int LOAD_STATE_NORMAL = 1;
    public static final int LOAD_STATE_LOADING = 2;
    public static final int LOAD_STATE_NO_MORE = 3;

    /**
     * Read by FooterHolder2.updateText on every footer bind and changed only through setLoadState.
     */
    private int mLoadMoreState = LOAD_STATE_NORMAL;

    /**
     * Handed to the top holder on bind and read again at click time by each row, so later setter
     * calls affect the next bind or tap.
     */
    String mPathId;
    int mPageId;

    public void setPathId(String pathId) {
        mPathId = pathId;
    }

    public void setPageId(int id) {
        mPageId = id;
    }

    /** 下一个榜单类目 */
    private String mNextCategoryName;

    /** 下一个榜单类目 index 值 */
    int mNextCategoryIndex;

    /**
     * Only the footer reads these, in LOAD_STATE_NO_MORE; a null or empty name makes it show the
     * end text instead of the next-category link.
     */
    public void setCategoryInfo(String nextName, int nextIndex) {
        this.mNextCategoryName = nextName;
        this.mNextCategoryIndex = nextIndex;
    }

    public CategoryRankingListAdapter() {
        mList = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself, so a later addData appends into that same list; each change
     * refreshes everything because the top block shifts every row position.
     */
    public void setData(List<ClassifyInfosBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void addData(List<ClassifyInfosBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Counts raw items, unlike getItemCount, which folds the first three into one top row and adds
     * the footer.
     */
    public int getInfoListCount() {
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        if (viewType == FOOTER_VIEW) {
            View inflate = inflater.inflate( R.layout.category_ranking_page_footer_layout, parent, false);
            holder = new FooterHolder2(inflate);
        } else if (viewType == TOP_VIEW) {
            View inflate = inflater.inflate(R.layout.category_ranking_top_holder, parent, false);
            holder = new CategoryRankingTopHolder(inflate);
        } else {
            // The row view is built in code without a parent, so it may carry no layout params;
            // defaults are made so the 9dp side and bottom margins can still be applied.
            holder = new ProductHolder(new CategoryRankingListItemView(parent.getContext()));
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            if (lp == null) {
                lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
            lp.bottomMargin = ScreenUtils2.dip2px(9.0F);
            lp.leftMargin = ScreenUtils2.dip2px(9.0F);
            lp.rightMargin = ScreenUtils2.dip2px(9.0F);
            holder.itemView.setBackgroundResource(R.drawable.ranking_top_product_bg);
            holder.itemView.setLayoutParams(lp);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductHolder) {
            if (mList != null && position < mList.size()) {
                // For 5 items, positions 1 and 2 map to indices 3 and 4 and show ranks 4 and 5;
                // for 2 items, positions 0 and 1 map to indices 0 and 1 and show ranks 1 and 2.
                int realPosition = getRealPosition(position);
                if (mList.size() < 3) {
                    ((ProductHolder) holder).bindData(mList.get(realPosition), position+1);
                } else {
                    ((ProductHolder) holder).bindData(mList.get(realPosition), position+3);
                }
            }
        } else if (holder instanceof CategoryRankingTopHolder) {
            ((CategoryRankingTopHolder) holder).bindData(mList, mPageId, mPathId);
        } else if (holder instanceof FooterHolder2) {
            ((FooterHolder2) holder).updateText();
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer; 10 items give 8 rows (top block plus 7 products) and 9
        // positions in total.
        int realSize = getListRealSize() + 1;
        return realSize;
    }

    /**
     * With n of at least three the first three collapse into one top row, giving n-2 rows; fewer
     * items keep one row each, and a null list gives 0.
     */
    private int getListRealSize() {
        if (mList == null) {
            return 0;
        }
        if (mList.size() >= 3) {
            return mList.size() - 3 + 1;
        } else {
            return mList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        int realSize = getItemCount();
        // The footer test runs first, so an empty or null list still yields a footer at position
        // 0; with three or more items the count is at least 2, so position 0 is never the footer
        // then.
        if (position == realSize - 1) {
            return FOOTER_VIEW;
        }
        if (position == 0 && mList != null && mList.size() >= 3) {
            return TOP_VIEW;
        }
        return TYPE_PRODUCT;
    }

    class FooterHolder2 extends RecyclerView.ViewHolder {
        TextView footerText;
        TextView endText;

        public FooterHolder2(View itemView) {
            super(itemView);
            footerText = (TextView) itemView.findViewById(R.id.footer_text);
            endText = (TextView) itemView.findViewById(R.id.end_text);
        }

        public void updateText() {
            // Runs on each footer bind, which is why setLoadState refreshes the whole adapter; a
            // state value outside the three constants leaves the views as they were.
            switch (mLoadMoreState) {
                case LOAD_STATE_NORMAL:
                    footerText.setVisibility(View.GONE);
                    endText.setVisibility(View.VISIBLE);
                    endText.setText("松手加载更多~");
                    break;
                case LOAD_STATE_LOADING:
                    footerText.setVisibility(View.GONE);
                    endText.setVisibility(View.VISIBLE);
                    endText.setText("数据加载中...");
                    break;
                case LOAD_STATE_NO_MORE: {
                    if (!TextUtils.isEmpty(mNextCategoryName)) {
                        footerText.setVisibility(View.VISIBLE);
                        footerText.setText("继续看" + mNextCategoryName);
                        endText.setVisibility(View.GONE);
                        // The lambda reads mNextCategoryIndex when tapped, not when set, so a
                        // later setCategoryInfo applies even without a rebind.
                        footerText.setOnClickListener(v ->
                                EventBus.getDefault().post(new CategoryRankingEvent(1, Integer.valueOf(mNextCategoryIndex))));
                    } else {
                        footerText.setVisibility(View.GONE);
                        endText.setVisibility(View.VISIBLE);
                        endText.setText("已经到底啦～");
                    }
                    break;
                }
            }
        }
    }

    public void setLoadState(int loadState) {
        // Skips the full refresh when the state is unchanged.
        if (mLoadMoreState != loadState) {
            mLoadMoreState = loadState;
            notifyDataSetChanged();
        }
    }

    public int getLoadState() {
        return mLoadMoreState;
    }

    public boolean isLoading() {
        return mLoadMoreState == LOAD_STATE_LOADING;
    }

    /**
     * 过滤排行前三，获取实际列表的索引位置
     */
    private int getRealPosition(int position) {
        // Adds 2, not 3, because position 0 is already taken by the top row: position 1 becomes
        // index 3, the fourth item.
        int realPosition = position;
        if (mList.size() >= 3) {
            realPosition += 2;
        }
        return realPosition;
    }

    class ProductHolder extends CommonNewProductHolder {
        @BindView(R.id.tv_ranking_index)
        TextView mTvRankingIndex;

        /**
         * mTvRankingIndex is used right away, so it must already be bound when super(view)
         * returns; the divider line is hidden for ranking rows.
         */
        public ProductHolder(CommonProductSingleRowView view) {
            super(view);
            mTvRankingIndex.setVisibility(View.VISIBLE);
            TextStyleUtils.setTextFont(mTvRankingIndex);
            View lineView = view.getLineView();
            if (lineView != null) {
                lineView.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new DelayClickListener() {
                @Override
                public void onDelayClick(View v) {
                    // The tag is the bean stored by bindData; a row tapped before any bind has no
                    // tag and the tap is ignored.
                    Object tag = v.getTag();
                    if (tag != null) {
                        ClassifyInfosBean item = (ClassifyInfosBean) tag;
                        // The action passes through three ActionPathUtils steps in order: the
                        // adapter path id, a ranking id of the form TP<pageId>_G<sourceId> (page
                        // 5, source 123 gives TP5_G123), then the item's list order.
                        String action = ActionPathUtils.setPathId(item.getAction(), mPathId);
                        String rankingPathId = "TP" + mPageId + "_G" + item.getSourceId();
                        action = ActionPathUtils.setPathId(action, rankingPathId);
                        action = ActionPathUtils.setSouceListOrder(action, item.getPosition());
                        // Entrance sequence and redpack tab id are appended as extra query
                        // parameters after the processed action.
                        StringBuilder anchor = new StringBuilder(action)
                                .append("&entranceSequence=")
                                .append(String.valueOf(item.getPosition()))
                                .append("&redpackTabId=")
                                .append(item.getRedpackTabId());

                        StatisticsBean bean = new StatisticsBean();
                        bean.setModuleId(String.valueOf(item.getModuleId()));
                        bean.setModuleName(item.getModuleName());
                        bean.setPageId(String.valueOf(item.getTabId()));
                        bean.setPageName(item.getPageTitle());
                        bean.setAdId(item.getSourceId());
                        bean.setAdName(item.getTitle());

                        // The statistics bean is turned into JSON and then URI-encoded so its
                        // quotes and braces survive inside the navigation string.
                        anchor.append("&statisticsBean=").append(Uri.encode(JSON.toJSONString(bean)));

                        NavigationUtils.navigation(anchor.toString(), v.getContext());
                        JSONObject properties = new JSONObject();
                        // A JSONException only prints its trace; tracking still runs with
                        // whichever properties were put before the failure.
                        try {
                            properties.put(StatisticsKeys.MOD_CLICK_PAGE_NAME, item.getPageTitle());
                            properties.put(StatisticsKeys.MOD_CLICK_ADID, item.getSourceId());
                            properties.put(StatisticsKeys.MOD_CLICK_AD_NAME, item.getTitle());
                            properties.put(StatisticsKeys.MOD_CLICK_MOD_SEQUENCE_ID, item.getPosition());
                            properties.put(StatisticsKeys.ACTIVITY_ID, item.getBelong());
                            properties.put(StatisticsKeys.SOURCE_PATH, mPathId);
                            properties.put(StatisticsKeys.PRO_FATHER_SOURCE, "专题");
                            properties.put(StatisticsKeys.PRO_FIRST_TYPE, item.getCatRootName());
                            properties.put(StatisticsKeys.PRO_SECOND_TYPE, item.getCatLeafName());
                            properties.put(StatisticsKeys.PRO_THIRD_TYPE, item.getCatThirdName());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        SensorsDataAPI.sharedInstance().track(StatisticsEvents.NEW_MOD_CLICK, properties);
                    }
                }
            });
        }

        public void bindData(ClassifyInfosBean item, int position) {
            // Overwrites the bean's redpack tab id on every bind, so the click handler's
            // redpackTabId parameter always carries this value.
            item.setRedpackTabId(String.valueOf(90018));
            itemView.setTag(item);
            renderProductView(item);
            // Ranks up to 10 show their number; later rows use INVISIBLE rather than GONE, keeping
            // the label's space so row content lines up.
            if (position <= 10) {
                mTvRankingIndex.setText(String.valueOf(position));
                mTvRankingIndex.setVisibility(View.VISIBLE);
            } else {
                mTvRankingIndex.setVisibility(View.INVISIBLE);
            }

            /* 上报数据 */
            reportExposure(item);
        }

        private void reportExposure(ClassifyInfosBean item) {
            // The shown flag lives on the bean, so rebinding a recycled row reports each item once
            // until new beans arrive through setData.
            if (item.isHasShow()) {
                return;
            }
            item.setHasShow(true);
            ActionPathUtils.uploadKeyExposureViewStatistics(itemView.getContext(), item, "专题");
        }
    }
}
