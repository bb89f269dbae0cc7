/*
 * Shows one tag tab: a name inflated from item_tag_tab_view, plus a filter icon used only by tags
 * whose label contains "价". setBean turns on the icon, and the no-argument setPriceFilterIcon
 * flips the up/down state and swaps the icon. The boolean overload only repaints the icon and
 * leaves the stored state unchanged. TagTabLayout reads isHasFilter and isUpOrDown to build the
 * sort status it posts.
 */
package com.obraren.vipgift.main.legendary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.ArticleTagBean;

/**
 * 标签筛选按钮
 */
public class TagTabItemView extends LinearLayout {

    private ImageView filterIcon;
    private TextView nameView;
    private boolean upOrDown;
    private boolean hasFilter;

    private ArticleTagBean tagBean;

    public TagTabItemView(Context context) {
        this(context, null);
    }

    public TagTabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.item_tag_tab_view, this, true);
        nameView = findViewById(R.id.tv_name);
        filterIcon = findViewById(R.id.iv_filter);
    }

    public void setBean(ArticleTagBean articleTagBean) {
        if (articleTagBean == null) {
            return;
        }

        tagBean = articleTagBean;

        // 价格标签带升降序筛选图标
        if (tagBean.getLabelName().contains("价")) {
            // The toggle below flips upOrDown from false to true, so a price tab starts showing
            // the top icon with upOrDown true.
            filterIcon.setVisibility(VISIBLE);
            setPriceFilterIcon();
            hasFilter = true;
        }

        nameView.setText(tagBean.getLabelName());
    }

    public boolean isHasFilter() {
        return hasFilter;
    }

    public boolean isUpOrDown() {
        return upOrDown;
    }

    public boolean setPriceFilterIcon() {
        // Returns the new state so the caller can act on the direction just chosen.
        upOrDown = !upOrDown;
        filterIcon.setImageResource(upOrDown ? R.drawable.search_ic_price_top : R.drawable.search_ic_price_down);
        return upOrDown;
    }

    public void setPriceFilterIcon(boolean isUpOrDown) {
        // Tabs without the filter ignore this call, so the layout can call it on any tab.
        if (hasFilter) {
            filterIcon.setImageResource(isUpOrDown ? R.drawable.search_ic_price_top : R.drawable.search_ic_price_down);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Selection is shown only by the text colour.
        if (selected) {
            nameView.setTextColor(0xffff5a57);
        } else {
            nameView.setTextColor(0xff666666);
        }
    }
}
