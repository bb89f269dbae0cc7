/*
 * Builds the header row of a RecyclerView, made of a horizontal strip of rounded banner images and
 * an ExpandIconListView grid of ClassifyBean icons. Each banner opens its own action through
 * NavigationUtils. Both setIconList and setData store the current classify id in mClassifyId, and
 * the click lambdas read it only when they fire, so the latest call decides which id later
 * EventBus posts carry. Icon clicks post CLASSIFY_TABID_CHANGED with a ClassifyRequestBean, while
 * toggling the grid posts CATEGORY_EXPAND_CHAGED with the id and top offset.
 */
package com.obraren.vipgift.main.classify.holder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.view.ObservableHorizontalScrollView;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.view.RoundImageView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyBean;
import com.obraren.vipgift.main.classify.bean.ClassifyRequestBean;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.view.ExpandIconListView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import unnamed.GlobalEvent;

/**
 * 分类界面头部
 */
public class ClassifyHeadHolder extends RecyclerView.ViewHolder {

    private LinearLayout mHeadLayout;

    public ClassifyHeadHolder(View itemView) {
        super(itemView);
        mHeadLayout = itemView.findViewById(R.id.head_layout);
        mLlContainer = itemView.findViewById(R.id.ll_container);
        mHorizontalScrollView = itemView.findViewById(R.id.horizontal_scroll_view);
        mExpandIconListView = itemView.findViewById(R.id.expand_icon_list_view);
        // The callback reads mClassifyId at click time, not at construction, so it reports
        // whatever id the last setIconList or setData call stored. The event also puts itself into
        // its own Bundle under KEY_HEAD, alongside the request bean.
        mExpandIconListView.setClickCallBack((isExpand, topOffset) -> {
            GlobalEvent globalEvent = new GlobalEvent(GlobalEvent.CATEGORY_EXPAND_CHAGED, 0);
            Bundle bundle = new Bundle();
            bundle.putParcelable(GlobalEvent.KEY_HEAD, globalEvent);
            bundle.putParcelable(GlobalEvent.KEY_CATEGORY_ID, new ClassifyRequestBean(mClassifyId, topOffset));
            globalEvent.setObjectValue(bundle);
            EventBus.getDefault().post(globalEvent);
        });
    }

    /**
     * Default id until setIconList or setData assigns one, so any event fired before then carries
     * 9999.
     */
    int mClassifyId = 9999;
    int mSourcePageTabId;
    private ExpandIconListView mExpandIconListView;
    private ObservableHorizontalScrollView mHorizontalScrollView;
    private LinearLayout mLlContainer;

    /**
     * Fills the icon grid and sizes it to whole rows of 87dp. An expand value of 1 shows every
     * row, and any other value caps the height at the grid's max line count. A maxLine of zero or
     * less keeps the view's existing limit.
     */
    public void setIconList(List<ClassifyBean> classifyBeans, int expand, int classifyId, int maxLine, int sourcePageTabId) {
        mSourcePageTabId = sourcePageTabId;
        mClassifyId = classifyId;
        mExpandIconListView.setVisibility(View.VISIBLE);
        if (maxLine > 0) {
            mExpandIconListView.setMaxLine(maxLine);
        }
        mExpandIconListView.setDataList(classifyBeans);
        // The default expand state is applied only when the icons overflow the collapsed grid,
        // which holds max lines times icons per row.
        if (classifyBeans.size() > mExpandIconListView.getMaxLine() * mExpandIconListView.getRowNum()) {
            mExpandIconListView.setDefaultIconState(expand);
        }

        int size;
        // On overflow, one extra cell is counted toward the row total.
        if (classifyBeans.size() > mExpandIconListView.getMaxLine() * mExpandIconListView.getRowNum()) {
            size = classifyBeans.size() + 1;
        } else {
            size = classifyBeans.size();
        }
        // Ceiling division of cells by icons per row. Example: 4 per row, 2 max lines and 9 icons
        // give size 10, initLine 3 and showLine 2, so the collapsed height is 2 × 87dp and the
        // expanded height is 3 × 87dp.
        int initLine = size / mExpandIconListView.getRowNum() + (size % mExpandIconListView.getRowNum() > 0 ? 1 : 0);
        int showLine = initLine > mExpandIconListView.getMaxLine() ? mExpandIconListView.getMaxLine() : initLine;

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mExpandIconListView.getLayoutParams();
        layoutParams.height = (expand == 1 ? initLine : showLine) * ScreenUtils2.dip2px(87);
        mExpandIconListView.setLayoutParams(layoutParams);
        mExpandIconListView.setOnIconClickListener(data -> {
            ClassifyBean c = (ClassifyBean) data;
            // Items of the expand display type return early, so they post no tab-change event.
            if (c.getDisplayType() == ClassifyBean.SHOW_TYPE_EXPAND) {
                return;
            }
            ClassifyRequestBean classifyRequestBean = new ClassifyRequestBean(c.getTabId(), c.getTarget());
            classifyRequestBean.setClassifyId(mClassifyId);
            classifyRequestBean.setFrom(c.getTag());
            classifyRequestBean.setType(c.getType());
            classifyRequestBean.setSourcePageTabId(mSourcePageTabId);
            GlobalEvent globalEvent = new GlobalEvent(GlobalEvent.CLASSIFY_TABID_CHANGED, classifyRequestBean);
            EventBus.getDefault().post(globalEvent);
        });
    }

    /**
     * Rebuilds the banner strip from scratch on each call, so repeated binds do not stack images.
     * An empty list only hides the scroll view and leaves any earlier children in the container.
     */
    public void setData(List<HomeItemBean> data, int cid) {
        mClassifyId = cid;
        if (data.size() > 0) {
            mHorizontalScrollView.setVisibility(View.VISIBLE);
            mLlContainer.removeAllViews();
            // Each banner is the screen width minus 8dp on both sides, divided by 1.97 so slightly
            // under two fit across, and half as tall. Example: at 1080px with dip2px(8) = 24, the
            // width is (1080 - 48) / 1.97 ≈ 523px and the height is 261px.
            int itemWidth = (int) (((ScreenUtils2.getScreenWidth() - ScreenUtils2.dip2px(8) * 2) / 1.97));
            int itemHeight = itemWidth / 2;//长宽比2：1
            // The container height is recomputed on each call from the image height plus 15dp, so
            // it follows the screen width.
            mLlContainer.getLayoutParams().height = itemHeight + ScreenUtils2.dip2px(15);
            for (int i = 0; i < data.size(); i++) {
                HomeItemBean bean = data.get(i);
                RoundImageView imageView = new RoundImageView(itemView.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setRadius(ScreenUtils2.dip2px(4));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
                layoutParams.leftMargin = ScreenUtils2.dip2px(8);
                Glide.with(itemView.getContext()).load(bean.getImg()).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // bean is captured per loop iteration, so each image navigates with its
                        // own action.
                        NavigationUtils.navigation(bean.getAction(), itemView.getContext());
                    }
                });
                mLlContainer.addView(imageView, layoutParams);
            }
        } else {
            mHorizontalScrollView.setVisibility(View.GONE);
        }
    }
}
