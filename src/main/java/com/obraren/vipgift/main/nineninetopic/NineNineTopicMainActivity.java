/*
 * Hosts the category tabs of the topic screen and can be reached by its router path or by the
 * static start helper. Each override supplies one piece to the shared topic activity: the
 * presenter, the layout, the background colour, one NineNineTopicFragment per category, and
 * tab-click analytics.
 */
package com.obraren.vipgift.main.nineninetopic;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.utils.MarketUtils;
import com.obraren.vipgift.business.fragment.BaseFragment;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.base.topic.AbstractBaseTopicFragment;
import com.obraren.vipgift.main.base.topic.AbstractBaseTopicMainActivity;
import com.obraren.vipgift.main.base.topic.TopicMainPresenter;
import com.obraren.vipgift.main.home.bean.CategoryTopicModuleBean;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/main/nineninetopic/NineNineTopicMainActivity")
public class NineNineTopicMainActivity extends AbstractBaseTopicMainActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, NineNineTopicMainActivity.class);
        // The launch is handed to MarketUtils.startActivitySafely instead of being started
        // directly from the given context.
        MarketUtils.startActivitySafely(context, intent);
    }

    @Override
    protected TopicMainPresenter createPresenter() {
        return new NineNineTopicMainPresenter();
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_nine_nine_topic_main;
    }

    @Override
    protected int backgroundColor() {
        return R.color.business_common_bg_color;
    }

    @Override
    protected BaseFragment getChildFragment(String tabId, CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto dto) {

        // dto must not be null, because its categoryName and categoryId are read without a check.
        // Together with tabId, they are the values NineNineTopicFragment later reads when it
        // builds its presenter and analytics.
        return AbstractBaseTopicFragment.newInstance(new NineNineTopicFragment(), dto.categoryName, dto.categoryId, tabId);
    }

    @Override
    protected void uploadClickTabSensorsData(String elementContent, String id) {
        try {
            JSONObject object = new JSONObject();
            object.put("$title", "9块9包邮");
            object.put("info", "tab点击");
            object.put("$element_content", elementContent);
            object.put("_id", id);
            // This is tracked as $WebClick, while the fragment's own tab handler tracks $AppClick.
            // If a put throws, the stack trace is printed and the event is skipped.
            SensorsDataAPI.sharedInstance().track("$WebClick", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
