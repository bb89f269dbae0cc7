/*
 * Sets up the shared topic list fragment for one category tab. It supplies the layout, the sort
 * bar height, a list view and presenter, and a product adapter laid out two per row, and it
 * reports tab clicks to Sensors analytics. The presenter receives the tab id, category name,
 * category id and initial sort id held by the base fragment, so those must be set before presenter
 * is called. onViewCreated restyles the page-level sort bar only after the base class has finished
 * its own setup.
 */
package com.obraren.vipgift.main.nineninetopic;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.base.topic.AbstractBaseTopicAdapter;
import com.obraren.vipgift.main.base.topic.AbstractBaseTopicFragment;
import com.obraren.vipgift.main.base.topic.TopicListPresenter;
import com.obraren.vipgift.main.base.topic.TopicListView;
import com.obraren.vipgift.main.home.bean.TBVulnerabilityTicketSortEnums;
import com.obraren.vipgift.main.home.view.CommonProductDoubleRowView1;
import com.obraren.vipgift.main.pickcoupon.view.TBVulnerabilityTicketSortEnumsView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NineNineTopicFragment extends AbstractBaseTopicFragment<CommonProductDoubleRowView1> {


    @Override
    protected int layoutResID() {
        return R.layout.fragment_nine_nine_topic;
    }

    @Override
    protected String redpackTabId() {
        return String.valueOf(20161);
    }

    @Override
    protected int sorEnumHeight() {
        // The height is a dimension resource converted to whole pixels, so it scales with screen
        // density.
        return getResources().getDimensionPixelOffset(R.dimen.cpt_52dp);
    }

    @Override
    protected TopicListPresenter<CommonProductDoubleRowView1> presenter(TopicListView<CommonProductDoubleRowView1> view) {
        // Reads redpackTabId, categoryName, categoryId and initSortEnums as fields, not through
        // the methods above, so they must already hold values and initSortEnums must be non-null
        // here.
        return new NineNineTopicPresenter(redpackTabId, categoryName, categoryId, initSortEnums.sortId, view);
    }

    @Override
    protected TopicListView<CommonProductDoubleRowView1> abstractBaseTopicView() {
        return new NineNineTopicListView(this);
    }

    @Override
    protected AbstractBaseTopicAdapter<CommonProductDoubleRowView1> createListAdapter(List<TBVulnerabilityTicketSortEnums> enums, TBVulnerabilityTicketSortEnumsView.OnSortEnumsListener listener) {
        // The two-column GridLayoutManager is installed just before the adapter is built, so any
        // list that receives this adapter shows its products two per row.
        refreshRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        return new NineNineTopicAdapter(getContext(), enums, pageSortEnumsView, listener);
    }

    @Override
    protected void uploadClickTabSensorsData(String tabName) {
        try {
            // The content field joins the tab name and category name with a dash; for example, tab
            // "Hot" in category "Shoes" gives "Hot-Shoes". If any put throws, the catch only
            // prints the stack trace and no event is tracked.
            JSONObject object = new JSONObject();
            object.put("$title", "9块9包邮");
            object.put("info", "tab点击");
            object.put("$element_content", tabName + "-" + categoryName);
            object.put("_id", categoryId);
            SensorsDataAPI.sharedInstance().track("$AppClick", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super.onViewCreated and gives the page sort bar the same background and
        // colours as the in-list bar built by NineNineTopicAdapter. refreshData comes last so that
        // it sees the new colours.
        pageSortEnumsView.setBackgroundResource(R.color.business_common_bg_color);
        pageSortEnumsView.setSelectedColor(AppContextHolder.getApplicationContext().getResources().getColor(R.color.color_ff8400));
        pageSortEnumsView.setUnSelectedColor(AppContextHolder.getApplicationContext().getResources().getColor(R.color.color_333333));
        pageSortEnumsView.refreshData();
    }



}
