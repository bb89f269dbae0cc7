package com.obraren.vipgift.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraren.vipgift.main.classify.bean.ClassifyTabBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类商品的排序标签行（综合、销量、价格…）：等分一行，选中的标红；点一个标签把它的序号告诉监听者
 */
public class ClassifyTabLayout extends LinearLayout {

    public interface ClickListener {
        void onClick(int index, String position);
    }

    static final int SELECTED_COLOR = 0xFFFF4338;
    static final int NORMAL_COLOR = 0xFF666666;

    private List<ClassifyTabBean> mTabList = new ArrayList<>();
    private ClickListener mClickListener;
    private int mSelectedIndex;

    public ClassifyTabLayout(Context context) {
        this(context, null);
    }

    public ClassifyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabList(List<ClassifyTabBean> tabList) {
        mTabList = tabList == null ? new ArrayList<>() : tabList;
        removeAllViews();
        for (int i = 0; i < mTabList.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(mTabList.get(i).getName());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            final int index = i;
            tab.setOnClickListener(v -> {
                if (mClickListener != null) {
                    mClickListener.onClick(index, String.valueOf(index));
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        changeSelectTvColor(mSelectedIndex);
    }

    public List<ClassifyTabBean> getTabList() {
        return mTabList;
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    public void changeSelectTvColor(int index) {
        mSelectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == index ? SELECTED_COLOR : NORMAL_COLOR);
            tab.setSelected(i == index);
        }
    }
}
