/*
 * Bottom tab bar that creates one MainTabView for each tab bean from the network and keeps their
 * selected state in step with the current index. It also decides, each day, whether each tab shows
 * a red point. It stores per-day "clicked" flags and per-campaign show counts in a preference
 * store. updateTabLayoutFromNet must run before onSelected, because that method reads tabBeans
 * without a null check. setViewPager must run before a tab is clicked, because clicks move that
 * pager. Tab id 1002 can also show a red packet or a guide dot, while tab id 2012's red point is
 * set only from outside through updateShoppingCartTabRedPoint.
 */
package com.obraren.vipgift.main.main.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.main.MainContainer;
import com.obraren.vipgift.main.main.data.MainTabBean;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApkUpdater;

/**
 * 底部tab栏
 */
public class MainTabLayout extends LinearLayout {

    /**
     * Read by every tab's click listener, so a click throws if this is still null.
     */
    ViewPager viewPager;

    /**
     * Passed by reference to every MainTabView created here and nulled when the bar is detached.
     */
    private HashMap<Integer, Drawable> normalIconMap;
    private HashMap<Integer, Drawable> selectedIconMap;

    /**
     * 当前选中的是第几个item
     */
    private int currentIndex;

    /**
     * Null until the first network update. Indexed by tab position in onSelected and
     * doBottomTabClickStat.
     */
    private List<MainTabBean> tabBeans;

    /**
     * Keys are the tab id concatenated with either today's short date string (a boolean, where
     * true means the tab was clicked today) or rpStartTime (an int counting the days the dot was
     * shown).
     */
    private PreferenceHelper redPointPrefs;

    private int normalTextColor;

    private int selectedTextColor;

    /**
     * Date of the last red-point evaluation. onResume compares it with today to re-run the rules
     * after midnight.
     */
    private String lastDate;

    /**
     * Height, in pixels from the bar's top edge, of the strip where touches are refused.
     */
    private int tabHeightExceed;

    public MainTabLayout(Context context) {
        super(context);
        initView(context);
    }

    public MainTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MainTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Default colours; updateTabLayoutFromNet may replace them with server-configured ones.
        normalTextColor = getResources().getColor(R.color.color_tab_normal);
        selectedTextColor = getResources().getColor(R.color.color_tab_selected_female);
        normalIconMap = new HashMap<>();
        selectedIconMap = new HashMap<>();

        redPointPrefs = PreferenceHelper.getMainTabRedPointPrivatePreference(context);

        tabHeightExceed = getContext().getResources().getDimensionPixelSize(R.dimen.main_tab_height_exceed);
    }

    private MainContainer mainView;

    /**
     * 保存主界面容器和底部背景图的引用
     */
    public void setMainView(MainContainer mainContainer, ImageView bgImageView) {
        this.mainView = mainContainer;
        this.bgImageView = bgImageView;
        // Registers a LayoutChangeListener holding this bar on the background view, so the bar
        // hears when that image view's layout changes.
        bgImageView.addOnLayoutChangeListener(new LayoutChangeListener(this));
    }

    /**
     * 设置ViewPager
     */
    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch with y at or below tabHeightExceed returns false, so the bar and its tabs do not
        // handle it. With a 20px exceed, a touch at y=10 is refused and one at y=30 goes through.
        if (ev.getY() > tabHeightExceed) {
            return super.dispatchTouchEvent(ev);
        }
        return false;
    }

    /**
     * 从网络拿到数据后更新
     */
    public void updateTabLayoutFromNet(List<MainTabBean> bean) {
        this.tabBeans = bean;

        //更新mainTab文字颜色
        if (!TextUtils.isEmpty(AppConfigManager.getInstance().getFontNormalColor()) && AppConfigManager.getInstance().getFontNormalColor().startsWith("#") && (AppConfigManager.getInstance().getFontNormalColor().length() == 7 || AppConfigManager.getInstance().getFontNormalColor().length() == 9)) {
            // A configured colour is used only if it starts with "#" and is 7 or 9 characters long
            // (the #RRGGBB and #AARRGGBB forms). Otherwise the previous colour stays.
            normalTextColor = Color.parseColor(AppConfigManager.getInstance().getFontNormalColor());
        }
        if (!TextUtils.isEmpty(AppConfigManager.getInstance().getFontSelectColor()) && AppConfigManager.getInstance().getFontSelectColor().startsWith("#") && (AppConfigManager.getInstance().getFontSelectColor().length() == 7 || AppConfigManager.getInstance().getFontSelectColor().length() == 9)) {
            selectedTextColor = Color.parseColor(AppConfigManager.getInstance().getFontSelectColor());
        }

        //更新红点状态
        updateRedPointState();

        // The first bean flagged as default-selected wins. If none is flagged, tab 0 is drawn as
        // selected.
        int selected = 0;
        for (int i = 0; i < bean.size(); i++) {
            if (bean.get(i).isTabDefaultSelected()) {
                selected = i;
                break;
            }
        }

        View v;
        for (int i = 0; i < bean.size(); i++) {
            MainTabBean msg = bean.get(i);

            // An existing child at the same index is reused and only missing ones are created, so
            // repeated updates rebind views instead of adding duplicates.
            if (getChildAt(i) == null) {
                v = createTabView();
            } else {
                v = getChildAt(i);
            }

            //绑定msg数据和index
            v.setTag(i);
            MainTabView m = (MainTabView) v;
            m.setTextColor(normalTextColor, selectedTextColor);
            // Passing a non-null bean makes the view store it, which later selection-only
            // setData(null, …) calls rely on.
            m.setData(msg, i == selected, hasRedPacket, isGuideToMine);

            prefetchTwoLevelConfig(msg);

            JSONObject properties = new JSONObject();
            try {
                properties.put(StatisticsKeys.BUTTON_CLICK_ID, String.valueOf(msg.getId()));
                properties.put(StatisticsKeys.BUTTON_CLICK_NAME, msg.getTabName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // One exposure event is sent for every bound tab on every update.
            SensorsDataAPI.sharedInstance().track("home_button_exposure", properties);
        }

        int newSize = bean.size();
        int oldSize = getChildCount();
        // Extra children are removed from the end. For example, 5 old tabs and 3 new ones removes
        // indices 4 and then 3.
        if (newSize < oldSize) {
            for (int i = oldSize - 1; i >= newSize; i--) {
                removeViewAt(i);
            }
        }
    }

    //选中后会回调此方法
    public void onSelected(int position) {
        // The old index is kept before it is overwritten, so the previously selected tab can be
        // redrawn as unselected below.
        int prePosition = currentIndex;
        currentIndex = position;
        // Throws if tabBeans is still null or the position is outside the list.
        MainTabBean b = tabBeans.get(position);
        if (b == null) {
            return;
        }

        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setTitle(b.getTabName());
        }

        //点击后消失红点
        if (b.isShowRedPoint()) {
            // Writing true under today's key makes updateRedPointState hide this dot for the rest
            // of the day.
            redPointPrefs.putBoolean(b.getId() + DateUtils.getStringDateShort(), true);
            redPointPrefs.commit();
            b.setShowRedPoint(false);
        }
        // The first selection of tab 1002 while its guide flag is set clears the flag and stores
        // false under "show_guide_mine".
        if (b.getId() == 1002 && isGuideToMine) {
            isGuideToMine = false;
            PreferenceHelper de = PreferenceHelper.getDefaultSharedPreference(getContext().getApplicationContext());
            de.putBoolean("show_guide_mine", isGuideToMine);
            de.commit();
        }

        if ((prePosition != position) && (getChildAt(prePosition) != null)) {
            ((MainTabView) getChildAt(prePosition)).setData(null, false, hasRedPacket, isGuideToMine);
        }

        if (getChildAt(currentIndex) != null) {
            ((MainTabView) getChildAt(currentIndex)).setData(null, true, hasRedPacket, isGuideToMine);
        }
    }

    private MainTabView createTabView() {
        //创建一个tab的view
        final MainTabView v = new MainTabView(getContext());
        v.setIconMap(normalIconMap, selectedIconMap);
        // Zero width with weight 1 makes all tabs share the bar's width equally.
        LinearLayout.LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        addView(v, lp);

        v.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v2) {
                // The tag set in updateTabLayoutFromNet picks the pager page. Selection state is
                // not changed here.
                int tag = (Integer) v2.getTag();
                viewPager.setCurrentItem(tag);
            }
        });
        return v;
    }

    /**
     * Decides each bean's showRedPoint with a cascade of checks. Skipped tab ids stay as they are.
     * A zero redPointShow, a start time in the future or an end time in the past hides the dot.
     * After that, the stored per-day flags and show counts decide.
     */
    private void updateRedPointState() {
        if (tabBeans == null) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        String currentDate = DateUtils.getStringDateShort();
        this.lastDate = currentDate;

        for (MainTabBean bean : tabBeans) {
            // Tab 2012's dot is left to updateShoppingCartTabRedPoint.
            if (bean.getId() == 2012) {
                continue;
            }
            if (bean.getRedPointShow() == 0) {
                bean.setShowRedPoint(false);
                continue;
            }

            if (!TextUtils.isEmpty(bean.getRpStartTime())) {
                long startTime = DateUtils.strToDate(bean.getRpStartTime()).getTime();
                if (startTime > currentTime) {
                    bean.setShowRedPoint(false);
                    continue;
                }
            }

            if (!TextUtils.isEmpty(bean.getRpEndTime())) {
                long endTime = DateUtils.strToDate(bean.getRpEndTime()).getTime();
                if (endTime < currentTime) {
                    bean.setShowRedPoint(false);
                    continue;
                }
            }

            // If today's key exists, true means clicked today, so the dot is hidden, and false
            // means shown today but not yet clicked, so it stays visible.
            if (redPointPrefs.contains(bean.getId() + currentDate)) {
                boolean isShow = redPointPrefs.getBoolean(bean.getId() + currentDate, false);
                if (isShow) {
                    bean.setShowRedPoint(false);
                } else {
                    bean.setShowRedPoint(true);
                }
            } else {
                // An rpShowTimes of 0 or less means no limit: the dot shows on every new day.
                // Otherwise a counter keyed by id plus start time counts show days. With
                // rpShowTimes 3, days 1 to 3 show the dot and raise the count to 3, and day 4
                // hides it. Writing today's key means the counter rises at most once a day.
                if (bean.getRpShowTimes() <= 0) {
                    bean.setShowRedPoint(true);
                    redPointPrefs.putBoolean(bean.getId() + currentDate, false);
                } else {
                    int count = redPointPrefs.getInt(bean.getId() + bean.getRpStartTime(), 0);
                    if (count < bean.getRpShowTimes()) {
                        bean.setShowRedPoint(true);
                        redPointPrefs.putBoolean(bean.getId() + currentDate, false);
                        redPointPrefs.putInt(bean.getId() + bean.getRpStartTime(), ++count);
                    } else {
                        bean.setShowRedPoint(false);
                    }
                }
            }
        }
        // One commit writes every flag and counter set in the loop.
        redPointPrefs.commit();
    }

    private boolean isGuideToMine = false;

    public void updateRedpacketNum(int num) {
        // Only whether the count is positive matters; 5 and 1 give the same result.
        num = num > 0 ? 1 : 0;
        hasRedPacket = (num == 1);
        // Only the first child whose bean has id 1002 is refreshed.
        for (int i = 0, size = getChildCount(); i < size; ++i) {
            MainTabView child = (MainTabView) getChildAt(i);
            MainTabBean bean = child.getTabBean();
            if (bean != null && bean.getId() == 1002) {
                child.updateRedpacketAndRedpoint(hasRedPacket, isGuideToMine);
                break;
            }
        }
    }

    public void onResume() {
        if (tabBeans == null) {
            return;
        }
        String currentDate = DateUtils.getStringDateShort();
        // Re-runs the red-point rules only when the date has changed since the last run. An empty
        // lastDate (no run yet) skips this.
        if (!TextUtils.isEmpty(this.lastDate) && !this.lastDate.equals(currentDate)) {
            this.lastDate = currentDate;
            updateRedPointState();
            updateAllRedPoint();
        }
    }

    public void updateAllRedPoint() {
        int count = getChildCount();
        // Assumes every child is a MainTabView, which holds for children created by createTabView.
        for (int i = 0; i < count; i++) {
            ((MainTabView) getChildAt(i)).updateRedpacketAndRedpoint(hasRedPacket, isGuideToMine);
        }
    }

    private boolean hasRedPacket = false;

    public void setIsGuideToMine(boolean police) {
        this.isGuideToMine = police;
    }

    public void updateMineTabRedPoint() {
        // When a red packet is shown, tab 1002 hides its red point anyway, so there is nothing to
        // refresh.
        if (hasRedPacket) {
            return;
        }
        for (int i = 0, size = getChildCount(); i < size; ++i) {
            MainTabView child = (MainTabView) getChildAt(i);
            MainTabBean bean = child.getTabBean();
            if (bean != null && bean.getId() == 1002) {
                child.updateRedpacketAndRedpoint(hasRedPacket, isGuideToMine);
                break;
            }
        }
    }

    private void prefetchTwoLevelConfig(MainTabBean msg) {
        if (msg.getId() == 1999) {
            ApkUpdater.getInstance(AppContextHolder.getApplicationContext())
                    .getTwoLevelConfig();
        }
    }

    public void doBottomTabClickStat(int mPosition) {
        if (tabBeans == null) {
            return;
        }
        // The position indexes tabBeans directly and throws if it is out of range.
        MainTabBean tabBean = tabBeans.get(mPosition);
        if (tabBean != null) {
            JSONObject properties = new JSONObject();
            try {
                properties.put(StatisticsKeys.BUTTON_CLICK_ID, String.valueOf(tabBean.getId()));
                properties.put(StatisticsKeys.BUTTON_CLICK_NAME, tabBean.getTabName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.HOME_BUTTON_CLICK, properties);
        }
    }

    /**
     * Returns false when no child carries tab id 2012, so the caller can tell whether the flag was
     * applied.
     */
    public boolean updateShoppingCartTabRedPoint(boolean isShow) {
        boolean result = false;
        for (int i = 0, size = getChildCount(); i < size; ++i) {
            MainTabView child = (MainTabView) getChildAt(i);
            MainTabBean bean = child.getTabBean();
            if (bean != null && bean.getId() == 2012) {
                bean.setShowRedPoint(isShow);
                child.updateRedpacketAndRedpoint(hasRedPacket, isGuideToMine);
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the shared icon maps and outside view references; each MainTabView nulls its own
        // map references on detach as well.
        normalIconMap = null;
        selectedIconMap = null;
        this.mainView = null;
        this.bgImageView = null;
    }

    private ImageView bgImageView;
    private String bgImageUrl;

    public void updateTabBgImg(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
        loadBgImage();
    }

    /**
     * Clears the image when there is no URL. Otherwise it loads the URL sized to the screen width
     * by the image view's height at call time, so the size follows that view's latest layout.
     */
    final void loadBgImage() {
        if(bgImageView == null){
            return;
        }
        if (TextUtils.isEmpty(this.bgImageUrl)) {
            bgImageView.setImageDrawable(null);
        } else {
            Glide.with(this)
                    .load(this.bgImageUrl)
                    .override(ScreenUtils2.getScreenWidth(), bgImageView.getHeight())
                    .into(bgImageView);
        }
    }

}
