/*
 * Inserts a block of hot-search keywords into the product search results, laid out as rows of up
 * to three equal-width pill buttons. setData first reports a module-show statistic unless told not
 * to and may add a bottom margin. It then detaches the rows it added on the previous bind and
 * builds new ones, recording them in mRows so a recycled holder does not pile up rows. Tapping a
 * keyword tracks a search-entrance event and posts a WordClickEvent carrying the bean and the
 * keyword on the default EventBus.
 */
package com.obraren.vipgift.main.search.holder;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.business.holder.BaseViewHolder;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.search.data.RecommendKeyBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.WordClickEvent;

/**
 * 产品搜索结果中插入关键词热搜
 *
 */
public class ResultInsertKeyHolder extends BaseViewHolder {
    private final Context mContext;
    private final int mDimen28dp;
    private final int mDimen12dp;
    private final int mDimen4dp;
    /**
     * Rows that the last setData attached to itemView. Only these are removed on the next bind, so
     * any views that come from the item layout itself stay in place.
     */
    private final List<View> mRows = new ArrayList<>();

    public ResultInsertKeyHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mDimen28dp = mContext.getResources().getDimensionPixelSize(R.dimen.cpt_28dp);
        mDimen12dp = mContext.getResources().getDimensionPixelSize(R.dimen.cpt_12dp);
        mDimen4dp = mContext.getResources().getDimensionPixelSize(R.dimen.cpt_4dp);

    }

    /**
     * A true hasMoreData sets the bottom margin to the 12dp dimension. A false one leaves the
     * margin as it already was, so a recycled holder keeps whatever margin an earlier bind set.
     */
    public void setData(final RecommendKeyBean bean, boolean hasMoreData,boolean headerNoStatics) {
        uploadShowStatistics(headerNoStatics);
        if (hasMoreData) {//添加底部间距
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.bottomMargin = mDimen12dp;
            }
        }
        LinearLayout allTitleLayout = null;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A width of 0 with weight 1 makes the pills in a row share its width equally. A last row
        // with one or two keywords therefore spreads them across the full width.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams
                (0, mDimen28dp, 1.0f);
        layoutParams2.leftMargin = mDimen4dp;
        layoutParams2.rightMargin = mDimen4dp;
        layoutParams2.topMargin = mDimen12dp;
        // getKeywords must return a non-null list. An empty list still clears the old rows but
        // adds none.
        List<String> keywordList = bean.getKeywords();
        final int keywordNum = keywordList.size();
        for (View row : mRows) {
            ((ViewGroup) itemView).removeView(row);
        }
        mRows.clear();
        for (int i = 0; i < keywordNum; i++) {
            // remain cycles 1, 2, 0. With 7 keywords, rows start at i = 0, 3 and 6, and rows are
            // attached at i = 2, 5 and 6. A last partial row is attached at the final keyword.
            int remain = (i + 1) % 3;
            if (remain == 1) {//每3个新建1个横向布局
                allTitleLayout = new LinearLayout(mContext);
                allTitleLayout.setLayoutParams(layoutParams);
            }
            TextView titleView = new TextView(mContext);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextColor(mContext.getResources().getColor(R.color.color_222222));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
            titleView.setBackgroundResource(R.drawable.corners_15_solid_ffffff);
            titleView.setSingleLine(true);
            // The horizontal padding is half of the 12dp dimension on each side, with no vertical
            // padding, so the fixed 28dp height sets the pill height.
            titleView.setPadding(mDimen12dp / 2, 0, mDimen12dp / 2, 0);
            titleView.setLayoutParams(layoutParams2);
            final String keyword = keywordList.get(i);
            // A null keyword still adds a blank, unclickable pill, which keeps the three-per-row
            // grid aligned.
            if (keyword != null) {
                titleView.setText(keyword);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put(StatisticsKeys.SEARCH_ENTRANCE, "大家都在搜");
                            SensorsDataAPI.sharedInstance().track("enter_search", object);
                        } catch (JSONException exception) {
                            exception.printStackTrace();
                        }
                        EventBus.getDefault().post(new WordClickEvent(3, bean, keyword));

                    }
                });
            }
            // allTitleLayout is never null here, because i = 0 gives remain 1, which creates the
            // first row before any pill is added.
            allTitleLayout.addView(titleView);
            if (remain == 0 || i == keywordNum - 1) {//3个添加完一起添加布局
                ((ViewGroup) itemView).addView(allTitleLayout);
                mRows.add(allTitleLayout);
            }
        }
    }

    /**
     * 上传模块展示埋点
     */
    private void uploadShowStatistics(boolean headerNoStatics) {
        if (headerNoStatics) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put(StatisticsKeys.MOD_SHOW_MOD_NAME, "大家都在搜");
            object.put(StatisticsKeys.MOD_SHOW_PAGE_NAME, "搜索结果页");
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.NEW_MOD_SHOW, object);

    }
}
