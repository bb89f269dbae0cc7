package com.obraren.vipgift.main.legendary.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.main.home.bean.ArticleTagBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionEvent;
import unnamed.ArticleEvent;

/**
 * 标签Tab
 */
public class TagTabLayout extends LinearLayout {

    List<ArticleTagBean> tags;
    int selectedIndex;
    int tabId;

    public TagTabLayout(Context context) {
        this(context, null);
    }

    public TagTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        // Registration lasts until an ActionEvent with what 14 carries this tabId or 1000; nothing
        // else in this class unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * 设置标签id
     *
     * @param tabId 标签id
     */
    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    /**
     * 列表滚过头部后标签条悬停在顶上，回到顶部时收起
     */
    public void changeHoveringStatus(boolean hovering) {
        setVisibility(hovering && tags != null && !tags.isEmpty() ? VISIBLE : GONE);
    }

    public void bindData(List<ArticleTagBean> data, boolean rebind) {
        // Skips the rebuild when the tag count is unchanged and no rebind is asked for, even if
        // the tag contents differ.
        if (tags != null && !rebind && tags.size() == data.size()) {
            return;
        }

        tags = data;
        // A rebuild always resets the selection to the first tab, and the price direction starts
        // again on a new item.
        selectedIndex = 0;
        removeAllViews();

        Context context = getContext();

        int index = 0;
        for (ArticleTagBean tag : tags) {
            LayoutParams layoutParams = new LayoutParams(0, -1);
            layoutParams.weight = 1;
            TagTabItemView tabItemView = new TagTabItemView(context);
            tabItemView.setBean(tag);
            tabItemView.setGravity(Gravity.CENTER);
            if (index == selectedIndex) {
                tabItemView.setSelected(true);
            }
            tabItemView.setTag(index);
            tabItemView.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    onTabClick((Integer) v.getTag());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            addView(tabItemView, layoutParams);
            ++index;
        }
    }

    /**
     * Tapping the selected tab does nothing unless it has a filter, in which case the direction
     * flips. Status is 0 for up or for no filter, and 1 for down.
     */
    final void onTabClick(int index) {
        TagTabItemView tabItemView = (TagTabItemView) getChildAt(index);
        int status = 0;

        if (selectedIndex == index) {
            if (!tabItemView.isHasFilter()) {
                return;
            }
            if (!tabItemView.setPriceFilterIcon()) {
                status = 1;
            }
        }
        if (tabItemView.isHasFilter()) {
            status = !tabItemView.isUpOrDown() ? 1 : 0;
        }

        String tagStatus = tags.get(index).getId() + ":" + status;
        updateSelection(index);
        //点击标签 刷新数据
        EventBus.getDefault().post(new ArticleEvent(3, tagStatus + "&" + tabId));
    }

    private void updateSelection(int index) {
        if (getChildAt(selectedIndex) != null) {
            ((TagTabItemView) getChildAt(selectedIndex)).setSelected(false);
        }
        selectedIndex = index;
        if (getChildAt(selectedIndex) != null) {
            ((TagTabItemView) getChildAt(selectedIndex)).setSelected(true);
        }

    }

    private void selectTab(int index, boolean isUpOrDown) {
        if (getChildAt(selectedIndex) != null) {
            ((TagTabItemView) getChildAt(selectedIndex)).setSelected(false);
            ((TagTabItemView) getChildAt(selectedIndex)).setPriceFilterIcon(isUpOrDown);
        }
        selectedIndex = index;
        if (getChildAt(selectedIndex) != null) {
            ((TagTabItemView) getChildAt(selectedIndex)).setSelected(true);
            ((TagTabItemView) getChildAt(selectedIndex)).setPriceFilterIcon(isUpOrDown);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleArticleEvent(ArticleEvent event) {
        if (event == null) {
            return;
        }
        // 点击标签 刷新数据
        switch (event.getWhat()) {
            case 3:
                String[] tagData = ((String) event.getData()).split("&");
                // Throws if the payload has no "&" part or no ":" part, or if a part is not a
                // number.
                if (!TextUtils.isEmpty(tagData[1]) && Integer.parseInt(tagData[1]) == tabId) {
                    String[] tags = tagData[0].split(":");
                    // "0" maps back to up, mirroring the status encoding in onTabClick.
                    boolean isUpOrDown = tags[1].equals("0");
                    selectTab(Integer.parseInt(tags[0]), isUpOrDown);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleHomeEvent(ActionEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 14:
                int tabId = (Integer) event.getData();
                if (tabId == this.tabId || tabId == 1000) { //取消订阅
                    EventBus.getDefault().unregister(this);
                }
                break;
        }
    }
}
