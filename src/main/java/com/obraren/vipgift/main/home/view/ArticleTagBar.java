/*
 * Horizontally scrolling row of tag chips with an extra TagTabLayout and a "show all" button. Bars
 * sharing a tabId stay in step through EventBus. A scroll posts ArticleEvent 1 and a chip
 * selection posts ArticleEvent 2, both with data "value:tabId". Every registered bar with the same
 * tabId mirrors the change, including the sender, where it has no further effect. The bar
 * registers when built and unregisters on ActionEvent 14.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.view.ObservableHorizontalScrollView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.ArticleTagBean;
import com.obraren.vipgift.main.legendary.bean.TopicInfoBean;
import com.obraren.vipgift.main.legendary.view.TagTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionEvent;
import unnamed.ArticleEvent;

public class ArticleTagBar extends RelativeLayout {

    View whiteGradientLayout;
    ObservableHorizontalScrollView scrollView;
    LinearLayout tagList;
    private View contentView;
    private RelativeLayout classifyTabLayout;
    private List<ArticleTagBean> tags;
    /**
     * Index into both tags and tagList's children.
     */
    private int selectedIndex;
    private TagTabLayout tagTabLayout;
    private ImageView showAllButton;
    private final int defaultValue = 1;
    /**
     * Groups the bars that sync with each other; it stays 0 until setTabId is called.
     */
    int tabId;
    Handler handler = new ArticleTagBarHandler(this);

    public ArticleTagBar(Context context) {
        super(context);
        initViews(context);
    }

    public ArticleTagBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ArticleTagBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.home_holder_article_tab, this);
        classifyTabLayout = contentView.findViewById(R.id.classify_tab_layout);
        scrollView = contentView.findViewById(R.id.scroll_view);
        // Posts the new horizontal offset together with this bar's tabId only when x actually
        // changed.
        scrollView.setScrollViewListener(new ObservableHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (x != oldx) {
                    EventBus.getDefault().post(new ArticleEvent(1, x + ":" + tabId));
                }
            }
        });
        tagList = contentView.findViewById(R.id.tag_list);
        whiteGradientLayout = contentView.findViewById(R.id.white_gradient_layout);
        tagTabLayout = contentView.findViewById(R.id.tag_tab_layout);
        showAllButton = contentView.findViewById(R.id.btn_show_all);
        // This is the only register call; handleHomeEvent is the only place that unregisters.
        EventBus.getDefault().register(this);
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
        tagTabLayout.setTabId(tabId);
        // The button gets its listener only here, and the listener reads tabId at click time.
        showAllButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                EventBus.getDefault().post(new ActionEvent(12, Integer.valueOf(ArticleTagBar.this.tabId)));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Copies each topic's id and title into an ArticleTagBean, then applies the same throttle
     * rules as bindData.
     */
    public void bindDataByTopicInfoBean(List<TopicInfoBean> topicInfoBeans, boolean notThrottle) {
        List<ArticleTagBean> tags = new ArrayList<>();
        for (TopicInfoBean topicInfoBean : topicInfoBeans) {
            tags.add(new ArticleTagBean(topicInfoBean.getId(), topicInfoBean.getTitle()));
        }
        bindData(tags, notThrottle);
    }

    public void bindData(List<ArticleTagBean> tags, boolean notThrottle) {
        // Unless notThrottle is set, a list whose ids and labels match the current one, in order
        // and with equal size, is ignored, and the current selection is kept.
        if (!notThrottle) {
            if (this.tags != null && this.tags.size() > 0) {
                boolean equal = tags.size() == this.tags.size();
                for (int i = 0; equal && i < tags.size(); i++) {
                    if (this.tags.get(i).getId() != tags.get(i).getId() || !this.tags.get(i).getLabelName().equals(tags.get(i).getLabelName())) {
                        equal = false;
                        break;
                    }
                }
                if (equal) {
                    return;
                }
            }
        }

        // The classify row shows only with two or more tags, though a single tag still gets a
        // chip.
        if (tags != null && tags.size() > 1) {
            classifyTabLayout.setVisibility(VISIBLE);
        } else {
            classifyTabLayout.setVisibility(GONE);
        }
        this.tags = tags;
        // Every rebuild resets the selection to the first chip.
        this.selectedIndex = 0;
        tagList.removeAllViews();
        if (tags == null) {
            return;
        }
        int i = 0;

        Context context = getContext();
        for (ArticleTagBean tag : this.tags) {
            ArticleTagItemView itemView = new ArticleTagItemView(context);
            itemView.setData(tag);
            if (i == selectedIndex) {
                itemView.setSelected(true);
            }
            // The tag stores the chip's position, which the click listener reads back.
            itemView.setTag(i++);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    selectTab(index);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            tagList.addView(itemView);
        }
    }

    public void bindDataByTagTab(List<ArticleTagBean> tagTabs, boolean notThrottle) {
        // A null or empty list hides the secondary tab layout; otherwise the data and throttle
        // flag are passed on to it.
        if (tagTabs == null || (tagTabs != null && tagTabs.size() == 0)) {
            tagTabLayout.setVisibility(GONE);
            return;
        }
        tagTabLayout.setVisibility(VISIBLE);
        tagTabLayout.bindData(tagTabs, notThrottle);
    }

    /**
     * Reselecting the current chip does nothing. Otherwise the tag id, not the index, is
     * broadcast, so other bars select by id.
     */
    private void selectTab(int index) {
        if (selectedIndex == index) {
            return;
        }
        setSelectedIndex(index);
        EventBus.getDefault().post(new ArticleEvent(2, tags.get(index).getId() + ":" + tabId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleArticleEvent(ArticleEvent event) {
        if (event == null) {
            return;
        }
        int what = event.getWhat();
        String data = (String) event.getData();
        // Data is "value:tabId", so sp[0] is the scroll x or tag id and sp[1] is the sender's
        // tabId.
        String[] sp = data.split(":");
        // Event 3 skips the tabId filter, but it matches neither branch below, so it changes
        // nothing here.
        if (what != 3) {
            if (TextUtils.isEmpty(sp[1])) {
                return;
            }
            if (Integer.parseInt(sp[1]) != tabId) {
                return;
            }
        }
        if (what == 2) {
            int tagId = Integer.parseInt(sp[0]);
            // An id not present in this bar's tags maps to index 0.
            int i = indexOfTagId(tagId);
            if (i == this.selectedIndex) {
                return;
            }
            setSelectedIndex(i);
        } else if (what == 1) {
            int x = Integer.parseInt(sp[0]);
            scrollView.scrollTo(x, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleHomeEvent(ActionEvent event) {
        if (event == null) {
            return;
        }
        int what = event.getWhat();
        switch (what) {
            case 14: {
                int index = (int) event.getData();
                // A value of 1000 unregisters every bar, whatever its tabId.
                if (index == tabId || index == 1000) {
                    EventBus.getDefault().unregister(this);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Deselects the old chip, selects the new one, then brings it into view. Missing children are
     * skipped.
     */
    private void setSelectedIndex(int position) {
        if (tagList.getChildAt(selectedIndex) != null) {
            tagList.getChildAt(selectedIndex).setSelected(false);
        }
        this.selectedIndex = position;
        if (tagList.getChildAt(selectedIndex) != null) {
            tagList.getChildAt(selectedIndex).setSelected(true);
        }
        scrollToSelected();
    }

    private void scrollToSelected() {
        View v = tagList.getChildAt(selectedIndex);
        if (v != null) {
            int leftPadding = v.getLeft() - scrollView.getScrollX();
            // Scrolls only when the chip lies wholly left of the visible area or starts within
            // 50dp of the bar's right edge. Example: bar width 1000, scroll 0 and a chip at left
            // 1200, width 100. Then X = 500 - 50 = 450 and the scroll is 1200 - 450 = 750, which
            // centres the chip.
            if (leftPadding + v.getWidth() < 0 || leftPadding > getWidth() - ScreenUtils2.dip2px(50)) {
                int centerX = getWidth() / 2;
                int X = centerX - v.getWidth() / 2;
                int dump = v.getLeft() - X;
                // Clamped so that a chip near the start never asks for a negative scroll.
                int x = Math.max(0, dump);
                scrollView.scrollTo(x, 0);
            }
        }
    }

    private int indexOfTagId(int id) {
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).getId() == id) {
                return i;
            }
        }
        // Falls back to the first tag when the id is not found.
        return 0;
    }
}
