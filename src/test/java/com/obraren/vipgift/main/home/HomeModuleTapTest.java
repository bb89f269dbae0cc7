package com.obraren.vipgift.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.bean.ArticleBean;
import com.obraren.vipgift.main.home.holder.HomeArticleHolder;
import com.obraren.vipgift.main.home.holder.HomeBannerLargeHolder;
import com.obraren.vipgift.main.home.holder.HomeGoodsGridLargeHolder;
import com.obraren.vipgift.main.home.holder.HomeGridTwoHolder;
import com.obraren.vipgift.main.home.holder.HomeIconViewPagerHolder;
import com.obraren.vipgift.main.home.holder.HomeNewUserRedPacketHolder;
import com.obraren.vipgift.main.main.MainActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActionPathUtils;

/** A goods module from the feed's JSON, shown by its holder; a tap opens the item's action. */
@RunWith(RobolectricTestRunner.class)
public class HomeModuleTapTest {

    private static final String MODULE = "{\"moduleId\":7,\"type\":7,\"title\":\"精选好物\",\"isMore\":1,"
            + "\"moreAction\":\"vipgift://com.obraren.vipgift/main/main/MainActivity?tabValue=2010\","
            + "\"entranceItemDtoList\":["
            + "{\"id\":11,\"title\":\"保温杯\",\"salePrice\":29.9,\"originPrice\":59,"
            + "\"action\":\"vipgift://com.obraren.vipgift/main/main/MainActivity?tabValue=1002\"},"
            + "{\"id\":12,\"title\":\"雨伞\",\"salePrice\":19.9,\"action\":\"/main/main/MainActivity\"}]}";

    @Test
    public void aGoodsModuleShowsItsItemsAndATapOpensTheItemsAction() {
        ARouter.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View itemView = activity.getLayoutInflater().inflate(R.layout.home_holder_goods, null);
        activity.setContentView(itemView, new ViewGroup.LayoutParams(1080, ViewGroup.LayoutParams.WRAP_CONTENT));
        HomeGoodsGridLargeHolder holder = new HomeGoodsGridLargeHolder(itemView);
        holder.bindGoodsData(JSON.parseObject(MODULE, HomeModuleBean.class));
        itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        itemView.layout(0, 0, 1080, itemView.getMeasuredHeight());

        assertEquals("精选好物", ((TextView) itemView.findViewById(R.id.tv_title)).getText().toString());
        GridView grid = itemView.findViewById(R.id.list_item);
        assertEquals(2, grid.getChildCount());
        View first = grid.getChildAt(0);
        assertEquals("保温杯", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());

        first.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1002", String.valueOf(opened.getExtras().get("tabValue")));

        itemView.findViewById(R.id.btn_more).performClick();
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("2010", String.valueOf(opened.getExtras().get("tabValue")));
    }

    @Test
    public void theNewcomerRedPacketsTitleImageOpensTheModulesMoreAction() {
        ARouter.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View itemView = activity.getLayoutInflater().inflate(R.layout.home_holder_new_user_red_packet, null);
        new HomeNewUserRedPacketHolder(itemView).bindData(JSON.parseObject("{\"moduleId\":44,\"type\":44,"
                + "\"titleImg\":\"file:///title.png\",\"isMore\":1,"
                + "\"moreAction\":\"vipgift://com.obraren.vipgift/main/main/MainActivity?tabValue=2010\"}", HomeModuleBean.class));

        itemView.findViewById(R.id.iv_title_img).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("2010", String.valueOf(opened.getExtras().get("tabValue")));
    }

    @Test
    public void pathIdIsAddedOnceAndExtendedAfterwardsAndListOrderRidesAlong() {
        assertEquals("/a/b?pathId=T1999", ActionPathUtils.setPathId("/a/b", "T1999"));
        assertEquals("/a/b?x=1&pathId=T1999,M7&y=2",
                ActionPathUtils.setPathId("/a/b?x=1&pathId=T1999&y=2", "M7"));
        assertEquals("/a/b?x=1", ActionPathUtils.setPathId("/a/b?x=1", ""));
        assertEquals("/a/b?pathId=T1&souceListOrder=3", ActionPathUtils.setSouceListOrder("/a/b?pathId=T1", 3));
    }

    @Test
    public void aBadServerColourFallsBackToTheDefault() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        ActionPathUtils.setTextStyle(view, "red-ish", 0xFF303030, "标题");
        assertEquals(0xFF303030, view.getCurrentTextColor());
        ActionPathUtils.setTextStyle(view, "#FF0000", 0xFF303030, "标题");
        assertEquals(0xFFFF0000, view.getCurrentTextColor());
        assertEquals("标题", view.getText().toString());
    }

    @Test
    public void iconsArePagedEightAPageAndATapOpensTheIconsAction() {
        ARouter.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StringBuilder icons = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            icons.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"title\":\"图标").append(i)
                    .append("\",\"action\":\"/main/main/MainActivity?tabValue=").append(2000 + i).append("\"}");
        }
        HomeModuleBean module = JSON.parseObject("{\"moduleId\":3,\"type\":3,\"title\":\"频道\",\"entranceItemDtoList\":["
                + icons + "]}", HomeModuleBean.class);
        View itemView = activity.getLayoutInflater().inflate(R.layout.home_holder_icon_viewpager, null);
        activity.setContentView(itemView, new ViewGroup.LayoutParams(1080, ViewGroup.LayoutParams.WRAP_CONTENT));
        new HomeIconViewPagerHolder(itemView).bindIconData(module);
        itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        itemView.layout(0, 0, 1080, itemView.getMeasuredHeight());

        ViewPager pager = itemView.findViewById(R.id.icon_viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        GridView firstPage = (GridView) pager.getChildAt(0);
        assertEquals(8, firstPage.getAdapter().getCount());
        firstPage.getAdapter().getView(2, null, firstPage).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("2003", String.valueOf(opened.getExtras().get("tabValue")));
    }

    @Test
    public void theBannerTurnsOnItsTimerBackToTheFirstPageAndATapOpensThePagesAction() {
        ARouter.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeModuleBean module = JSON.parseObject("{\"moduleId\":1,\"type\":0,\"entranceItemDtoList\":["
                + "{\"id\":1,\"action\":\"/main/main/MainActivity?tabValue=1002\"},"
                + "{\"id\":2,\"action\":\"/main/main/MainActivity?tabValue=2010\"}]}", HomeModuleBean.class);
        View itemView = activity.getLayoutInflater().inflate(R.layout.home_holder_banner, null);
        HomeBannerLargeHolder holder = new HomeBannerLargeHolder(itemView, 0);
        activity.setContentView(itemView);
        holder.bindBannerDatas(module.getItems(), null);
        ViewPager pager = ((com.obraren.vipgift.base.view.banner.BannerView<?>) itemView.findViewById(R.id.view_banner)).getViewPager();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, pager.getCurrentItem());

        pager.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("1002", String.valueOf(opened.getExtras().get("tabValue")));
    }

    @Test
    public void aGridCellsCountdownGivesWayToTheFinishedTextWhenItEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + 3000));
        HomeModuleBean module = JSON.parseObject("{\"moduleId\":4,\"type\":4,\"title\":\"限时\",\"entranceItemDtoList\":["
                + "{\"id\":1,\"title\":\"秒杀\",\"countDownEndtime\":\"" + end + "\"},{\"id\":2,\"title\":\"特价\"}]}",
                HomeModuleBean.class);
        View itemView = activity.getLayoutInflater().inflate(R.layout.home_holder_grid_two, null);
        HomeGridTwoHolder holder = new HomeGridTwoHolder(itemView);
        activity.setContentView(itemView);
        holder.bindGridData(module);
        assertEquals(View.VISIBLE, itemView.findViewById(R.id.view_countdown_1).getVisibility());
        assertEquals(View.INVISIBLE, itemView.findViewById(R.id.tv_finished_1).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.INVISIBLE, itemView.findViewById(R.id.view_countdown_1).getVisibility());
        assertEquals(View.VISIBLE, itemView.findViewById(R.id.tv_finished_1).getVisibility());
    }

    @Test
    public void anArticleShowsItsSourceAgeAndViewsAndATapOpensItsRoute() {
        ARouter.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleBean article = JSON.parseObject("{\"main_title\":\"省钱攻略\",\"source\":\"小编\",\"viewCount\":12345,"
                + "\"updateTime\":\"" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() - 150000))
                + "\",\"routeUrl\":\"/main/main/MainActivity?tabValue=2010\"}", ArticleBean.class);
        View itemView = activity.getLayoutInflater().inflate(R.layout.home_holder_article_item, null);
        HomeArticleHolder holder = new HomeArticleHolder(itemView);
        activity.setContentView(itemView);
        holder.bindData(article);

        assertEquals("小编  |  2分钟前", ((TextView) itemView.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("浏览:1.23万", ((TextView) itemView.findViewById(R.id.tv_num_read)).getText().toString());
        itemView.performClick();
        assertEquals("2010", String.valueOf(shadowOf(activity).getNextStartedActivity().getExtras().get("tabValue")));
    }
}
