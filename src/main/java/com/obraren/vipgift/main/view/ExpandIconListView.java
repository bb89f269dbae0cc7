package com.obraren.vipgift.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.classify.bean.ClassifyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页头部的图标格子：每行 rowNum 个，最多 maxLine 行；放不下时最后一格是“展开”，展开后末尾是“收起”。
 * 点图标（含展开/收起格）告诉 OnIconClickListener，展开/收起另告诉 ClickCallBack
 */
public class ExpandIconListView extends LinearLayout {

    public interface ClickCallBack {
        void onClick(boolean isExpand, int topOffset);
    }

    public interface OnIconClickListener {
        void onIconClick(Object data);
    }

    static final int ROW_NUM = 5;

    private final List<ClassifyBean> mDataList = new ArrayList<>();
    private int mMaxLine = 2;
    private boolean mExpand;
    private ClickCallBack mClickCallBack;
    private OnIconClickListener mOnIconClickListener;

    public ExpandIconListView(Context context) {
        this(context, null);
    }

    public ExpandIconListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        mClickCallBack = clickCallBack;
    }

    public void setOnIconClickListener(OnIconClickListener listener) {
        mOnIconClickListener = listener;
    }

    public void setMaxLine(int maxLine) {
        mMaxLine = maxLine;
        render();
    }

    public int getMaxLine() {
        return mMaxLine;
    }

    public int getRowNum() {
        return ROW_NUM;
    }

    public void setDataList(List<ClassifyBean> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList);
        render();
    }

    /**
     * 1 展开，其他收起
     */
    public void setDefaultIconState(int expand) {
        mExpand = expand == 1;
        render();
    }

    private void render() {
        removeAllViews();
        List<ClassifyBean> cells = new ArrayList<>();
        int capacity = mMaxLine * ROW_NUM;
        if (mDataList.size() <= capacity) {
            cells.addAll(mDataList);
        } else {
            cells.addAll(mExpand ? mDataList : mDataList.subList(0, capacity - 1));
            ClassifyBean toggle = new ClassifyBean();
            toggle.setDisplayType(ClassifyBean.SHOW_TYPE_EXPAND);
            toggle.setCategoryName(mExpand ? "收起" : "展开");
            cells.add(toggle);
        }
        LinearLayout row = null;
        for (int i = 0; i < cells.size(); i++) {
            if (i % ROW_NUM == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils2.dip2px(87)));
            }
            row.addView(cell(cells.get(i)), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // 不满一行时补空位，格子宽度不变
        if (row != null) {
            for (int i = cells.size() % ROW_NUM; i > 0 && i < ROW_NUM; i++) {
                row.addView(new LinearLayout(getContext()), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        }
        // 高度跟着行数走（展开后变高）
        if (getLayoutParams() != null && getChildCount() > 0) {
            getLayoutParams().height = getChildCount() * ScreenUtils2.dip2px(87);
            requestLayout();
        }
    }

    private LinearLayout cell(ClassifyBean bean) {
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        icon.setBackgroundColor(bean.getDisplayType() == ClassifyBean.SHOW_TYPE_EXPAND ? 0xFFFFE0DE : 0xFFEEEEEE);
        if (bean.getImg() != null && !bean.getImg().isEmpty()) {
            Glide.with(getContext()).load(bean.getImg()).into(icon);
        }
        cell.addView(icon, new LayoutParams(ScreenUtils2.dip2px(44), ScreenUtils2.dip2px(44)));
        TextView name = new TextView(getContext());
        name.setText(bean.getCategoryName());
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        name.setTextColor(0xFF333333);
        name.setGravity(Gravity.CENTER);
        name.setSingleLine();
        cell.addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        cell.setOnClickListener(v -> {
            if (bean.getDisplayType() == ClassifyBean.SHOW_TYPE_EXPAND) {
                mExpand = !mExpand;
                render();
                if (mClickCallBack != null) {
                    mClickCallBack.onClick(mExpand, getTop());
                }
            }
            if (mOnIconClickListener != null) {
                mOnIconClickListener.onIconClick(bean);
            }
        });
        return cell;
    }
}
