package com.obraren.vipgift.main.pickcoupon;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.base.topic.AbstractBaseTopicAdapter;
import com.obraren.vipgift.main.base.topic.AbstractBaseTopicFragment;
import com.obraren.vipgift.main.base.topic.TopicListPresenter;
import com.obraren.vipgift.main.base.topic.TopicListView;
import com.obraren.vipgift.main.home.bean.TBVulnerabilityTicketSortEnums;
import com.obraren.vipgift.main.home.view.CommonProductSingleRowView;
import com.obraren.vipgift.main.pickcoupon.view.TBVulnerabilityTicketSortEnumsView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 领券专题页的一个分类：单列商品，红包 tabId 是所在页面的 tabId
 */
public class PickCouponListFragment extends AbstractBaseTopicFragment<CommonProductSingleRowView> {

    @Override
    protected int layoutResID() {
        return R.layout.fragment_nine_nine_topic;
    }

    @Override
    protected String redpackTabId() {
        return ((PickCouponFragment) getParentFragment()).tabId;
    }

    @Override
    protected int sorEnumHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.cpt_52dp);
    }

    @Override
    protected TopicListView<CommonProductSingleRowView> abstractBaseTopicView() {
        return new TopicListView<>(this);
    }

    @Override
    protected AbstractBaseTopicAdapter<CommonProductSingleRowView> createListAdapter(List<TBVulnerabilityTicketSortEnums> viewList, TBVulnerabilityTicketSortEnumsView.OnSortEnumsListener onSortEnumsListener) {
        return new PickCouponAdapter(getContext(), viewList, pageSortEnumsView, onSortEnumsListener);
    }

    @Override
    protected TopicListPresenter<CommonProductSingleRowView> presenter(TopicListView<CommonProductSingleRowView> topicListView) {
        return new TopicListPresenter<>(redpackTabId, categoryName, categoryId, initSortEnums.sortId, topicListView);
    }

    @Override
    protected void uploadClickTabSensorsData(String tabName) {
        try {
            JSONObject object = new JSONObject();
            object.put("$title", ((PickCouponFragment) getParentFragment()).title);
            object.put("info", "tab点击");
            object.put("$element_content", tabName + "-" + categoryName);
            object.put("_id", categoryId);
            SensorsDataAPI.sharedInstance().track("$AppClick", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
