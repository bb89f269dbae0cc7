/*
 * Shows a fading overlay that holds an ArticleTagLayout of topic tags and reports which tag the
 * user picks. Callers bind tags with bindData or bindDataByTopicInfoBean, then call show with a
 * vertical offset for the panel. A tag pick, a tap on the close button or a tap outside the panel
 * runs hide. The shared animating flag makes show and hide ignore each other while a 300 ms fade
 * runs. The layer also listens on the default EventBus and selects a tag by id when an event names
 * this layer's tabId.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.ArticleTagBean;
import com.obraren.vipgift.main.legendary.bean.TopicInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ArticleEvent;

public class ArticleTagLayer extends RelativeLayout {

    private FrameLayout tagContainer;

    private ArticleTagLayout tagLayout;
    OnTagItemSelectListener onTagItemSelectListener;
    private boolean hasStatusBarHeight;

    AlphaAnimation showAnimation;
    AlphaAnimation hideAnimation;

    /**
     * Set when show or hide starts and cleared only in the animation-end callbacks. While it is
     * true, any further show or hide call returns at once, so a second tap during a fade does
     * nothing.
     */
    boolean animating = false;

    /**
     * Compared with the tab part of ArticleEvent data, so only the layer whose tabId matches
     * reacts to a shared event.
     */
    int tabId;

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public ArticleTagLayer(Context context) {
        super(context);
        initView(context);
    }

    public ArticleTagLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ArticleTagLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Registration happens once per construction and is undone in onDetachedFromWindow.
        EventBus.getDefault().register(this);

        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_article_tags, this);
        tagContainer = rootView.findViewById(R.id.layout_article_tag);
        tagLayout = rootView.findViewById(R.id.view_article_tag);

        rootView.findViewById(R.id.btn_close_layout).setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                hide();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The outer listener hears the index before the layer starts fading out, so a new
        // selection is reported even though the panel then hides.
        tagLayout.setOnItemSelect(new ArticleTagLayout.OnItemSelectListener() {
            @Override
            public void onItemSelect(int index, ArticleTagBean tagBean) {
                if (onTagItemSelectListener != null) {
                    onTagItemSelectListener.onTagItemSelect(index);
                }
                hide();
            }
        });
        // Because the panel itself consumes clicks, taps on its empty space do not reach the root
        // click listener below, which would close the layer.
        tagContainer.setClickable(true);
        // The inflated root is this layer, so a tap anywhere outside the panel closes it.
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                hide();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setOnTagItemSelect(OnTagItemSelectListener onTagItemSelect) {
        this.onTagItemSelectListener = onTagItemSelect;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Null or empty input is ignored and the tags already shown stay as they are. Each topic
     * becomes one tag with the topic's id and title.
     */
    public void bindDataByTopicInfoBean(List<TopicInfoBean> list, boolean isCleanSelect) {
        if (list != null && list.size() > 0) {
            List<ArticleTagBean> tagBeans = new ArrayList<>();
            for (TopicInfoBean info : list) {
                tagBeans.add(new ArticleTagBean(info.getId(), info.getTitle()));
            }
            bindData(tagBeans, isCleanSelect);
        }
    }

    public void bindData(List<ArticleTagBean> list, boolean isCleanSelect) {
        // The size check matters because ArticleTagLayout.setAllList selects index 0, which needs
        // at least one laid-out tag.
        if (list != null && list.size() > 0) {
            tagLayout.setAllList(list, isCleanSelect);
        }
    }

    public void setHasStatusBarHeight(boolean hasStatusBarHeight) {
        this.hasStatusBarHeight = hasStatusBarHeight;
    }

    public void setSelectTag(int index) {
        tagLayout.setSelectIndex(index);
    }

    /**
     * Shows the layer (hide leaves it GONE) with the panel at startY. A negative startY puts the
     * panel at the top, below the status bar when hasStatusBarHeight is set.
     */
    public void show(int startY) {
        if (animating) {
            return;
        }
        animating = true;
        setVisibility(VISIBLE);
        // A negative startY pins the panel to the top. Otherwise the offset is pulled up so the
        // panel stays inside the layer. For example, with a layer 1000 px high, a panel 400 px
        // high and startY 700, the bottom would reach 1100, so startY becomes 600.
        if (startY < 0) {
            startY = hasStatusBarHeight ? StatusBarUtils2.getStatusBarHeight(getContext().getApplicationContext()) : 0;
        } else if (startY + tagContainer.getHeight() > getHeight()) {
            startY = getHeight() - tagContainer.getHeight();
        }
        // The cast needs the panel's parent in the inflated layout to be a RelativeLayout. The new
        // top margin takes effect on the layout pass that requestLayout triggers.
        LayoutParams params = (LayoutParams) tagContainer.getLayoutParams();
        params.topMargin = startY;
        requestLayout();
        // The animation is built once and reused, so its listener is attached only once.
        if (showAnimation == null) {
            showAnimation = new AlphaAnimation(0, 1);
            showAnimation.setDuration(300);
            showAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        startAnimation(showAnimation);
    }

    public void hide() {
        if (animating) {
            return;
        }
        animating = true;
        if (hideAnimation == null) {
            hideAnimation = new AlphaAnimation(1, 0);
            hideAnimation.setDuration(300);
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                    // The layer becomes GONE only after the fade-out ends. Until then it stays
                    // visible and keeps taking touches.
                    setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        startAnimation(hideAnimation);
    }

    public interface OnTagItemSelectListener {
        void onTagItemSelect(int index);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleArticleEvent(ArticleEvent event) {
        if (event == null) {
            return;
        }
        // Only events with what equal to 2 carry a tag selection. Their data is a String such as
        // "15:3", which selects tag id 15 when this layer's tabId is 3.
        if (event.getWhat() == 2) {
            // data is "tagId:tabId"
            String value = (String)event.getData();
            String[] datas = value.split(":");
            if (!TextUtils.isEmpty(datas[1]) && Integer.parseInt(datas[1]) == tabId) {
                int tagId = Integer.parseInt(datas[0]);
                // Delegates to setSelectId, which leaves the selection alone when no tag has this
                // id.
                tagLayout.setSelectId(tagId);
            }
        }
    }

}
