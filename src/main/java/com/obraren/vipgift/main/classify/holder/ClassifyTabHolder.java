/*
 * Binds a ClassifyTabLayout in a RecyclerView row. setData loads the tabs, marks the tab at index
 * as selected, and installs a click listener that posts a CATEGORY_LIST_ITEM event over EventBus.
 * The event carries itself under KEY_HEAD in a Bundle, together with a ClassifyRequestBean, the
 * clicked path string and the source tab id.
 */
package com.obraren.vipgift.main.classify.holder;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyRequestBean;
import com.obraren.vipgift.main.classify.bean.ClassifyTabBean;
import com.obraren.vipgift.main.view.ClassifyTabLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import unnamed.GlobalEvent;

public class ClassifyTabHolder extends RecyclerView.ViewHolder {

    public ClassifyTabHolder(View itemView) {
        super(itemView);
        mTabLayout = itemView.findViewById(R.id.tab_layout);
    }

    private ClassifyTabLayout mTabLayout;

    public void setData(List<ClassifyTabBean> data, int index, int sourceTabId,int classifiId) {
        mTabLayout.setTabList(data);
        // The listener captures sourceTabId and classifiId from this call, so each rebind replaces
        // it with current values. The clicked tab id fills both of the bean's first two arguments.
        mTabLayout.setClickListener((int clikcTabId, String position) -> {
            GlobalEvent globalEvent = new GlobalEvent(GlobalEvent.CATEGORY_LIST_ITEM, 0);
            Bundle bundle = new Bundle();
            bundle.putParcelable(GlobalEvent.KEY_HEAD, globalEvent);
            bundle.putParcelable(GlobalEvent.KEY_CATEGORY_ID, new ClassifyRequestBean(clikcTabId, clikcTabId,classifiId));
            bundle.putString(GlobalEvent.KEY_PATH, position);
            bundle.putInt(GlobalEvent.KEY_SOURCE_TAB_ID, sourceTabId);
            globalEvent.setObjectValue(bundle);
            EventBus.getDefault().post(globalEvent);
        });
        mTabLayout.changeSelectTvColor(index);
    }
}
