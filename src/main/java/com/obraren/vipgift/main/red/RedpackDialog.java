package com.obraren.vipgift.main.red;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.dialog.AnimationDialog;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.main.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 惊喜红包弹窗（SurpriseRedDialog）：列出新到的几个返利红包，关闭或“收下”
 */
public class RedpackDialog extends AnimationDialog {

    final List<RebateRedpacksBean> redpackList;
    private final int pageType;

    public RedpackDialog(Context context, List<RebateRedpacksBean> redpackList, int pageType) {
        super(context);
        this.redpackList = redpackList;
        this.pageType = pageType;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_surprise_red;
    }

    @Override
    protected void init() {
        RecyclerView list = findViewById(R.id.rv_surprise_red);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new SurpriseRedAdapter(redpackList));
        ((TextView) findViewById(R.id.tv_title)).setText(getContext().getString(R.string.main_surprise_red_title, redpackList.size()));
        findViewById(R.id.btn_close).setOnClickListener(new SurpriseRedDialog$1(this));
        findViewById(R.id.btn_use).setOnClickListener(new SurpriseRedDialog$2(this));
        for (RebateRedpacksBean bean : redpackList) {
            bean.hasShow = true;
        }
        track(StatisticsEvents.POP_SHOW, null);
    }

    final void onCloseClicked() {
        track(StatisticsEvents.POP_CLICK, "关闭");
    }

    final void onConfirmClicked() {
        track(StatisticsEvents.POP_CLICK, "开心收下");
    }

    private void track(String event, String button) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("pop_title", "惊喜红包弹窗");
            properties.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, pageType == 1000 ? "首页" : "");
            if (button != null) {
                properties.put("pop_button_element", button);
            }
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
