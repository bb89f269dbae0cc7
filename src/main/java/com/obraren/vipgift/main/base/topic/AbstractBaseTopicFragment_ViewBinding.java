/*
 * Looks up the fragment's sort bar, refresh list and count view in the given root view and stores
 * them in its fields. unbind clears those fields and may run only once.
 */
package com.obraren.vipgift.main.base.topic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.business.view.refreshlayout.VipgiftRefreshRecyclerView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.pickcoupon.view.TBVulnerabilityTicketSortEnumsView;
import com.obraren.vipgift.main.view.CommonFlowNumView;

public class AbstractBaseTopicFragment_ViewBinding implements Unbinder {

    private AbstractBaseTopicFragment fragment;

    @UiThread
    public AbstractBaseTopicFragment_ViewBinding(AbstractBaseTopicFragment target, View source) {
        this.fragment = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type.
        target.pageSortEnumsView = Utils.findRequiredViewAsType(source, R.id.page_sort_enums_view, "field 'pageSortEnumsView'", TBVulnerabilityTicketSortEnumsView.class);
        target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.refresh_recycler_view, "field 'refreshRecyclerView'", VipgiftRefreshRecyclerView.class);
        target.flowNumView = Utils.findRequiredViewAsType(source, R.id.layout_flow_num, "field 'flowNumView'", CommonFlowNumView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AbstractBaseTopicFragment target = this.fragment;
        // A second unbind throws, because the fragment reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        target.pageSortEnumsView = null;
        target.refreshRecyclerView = null;
        target.flowNumView = null;


    }
}
