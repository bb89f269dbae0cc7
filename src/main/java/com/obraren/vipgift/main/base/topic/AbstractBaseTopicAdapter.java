/*
 * Builds the product list adapter for a topic page. Its header block can hold a rebate red packet
 * layer, an optimal-picks view and a sort bar. The constructor links the sort bar it adds to the
 * list with the page-level sort bar passed in, and gives both the same options and listener so
 * either bar drives the sort. setCanUsedReturnRedData and setOptimal add, refill or remove their
 * header view on each call, and a null or empty list removes it. Subclasses supply the product
 * view holders.
 */
package com.obraren.vipgift.main.base.topic;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.TBVulnerabilityTicketSortEnums;
import com.obraren.vipgift.main.home.holder.CommonNewProductHolder;
import com.obraren.vipgift.main.home.view.AProductView;
import com.obraren.vipgift.main.pickcoupon.view.TBVulnerabilityTicketCanUsedReturnRedLayout;
import com.obraren.vipgift.main.pickcoupon.view.TBVulnerabilityTicketOptimalView;
import com.obraren.vipgift.main.pickcoupon.view.TBVulnerabilityTicketSortEnumsView;
import com.obraren.vipgift.main.red.view.CanUsedReturnRedLayer;

import java.util.List;

/**
 * 统一主题Adapter
 */
public abstract class AbstractBaseTopicAdapter<View extends AProductView>  extends BaseQuickAdapter<ClassifyInfosBean, CommonNewProductHolder<View>> {

    /**
     * 最优view
     */
    protected TBVulnerabilityTicketOptimalView pageOptimalView;
    protected CanUsedReturnRedLayer canUsedReturnRedLayer;
    protected Context mContext;

    public AbstractBaseTopicAdapter(Context mContext, List<TBVulnerabilityTicketSortEnums> viewList, TBVulnerabilityTicketSortEnumsView pageSortEnumsView, TBVulnerabilityTicketSortEnumsView.OnSortEnumsListener onSortEnumsListener) {
        // No layout resource is given here, because each holder is built by the subclass's
        // createBaseViewHolder.
        super(0);
        this.mContext = mContext;
        TBVulnerabilityTicketSortEnumsView listSortEnumsView = createListSortEnumsView();
        // The two bars are linked both ways: one scrolls with the list header and the other stays
        // on the page.
        listSortEnumsView.setSynchronousTbVulnerabilityTicketSortEnumsView(pageSortEnumsView);
        pageSortEnumsView.setSynchronousTbVulnerabilityTicketSortEnumsView(listSortEnumsView);
        listSortEnumsView.setTBVulnerabilityTicketSortEnums(viewList);
        pageSortEnumsView.setTBVulnerabilityTicketSortEnums(viewList);
        listSortEnumsView.setOnSortClickListener(onSortEnumsListener);
        pageSortEnumsView.setOnSortClickListener(onSortEnumsListener);
        // It is added before any other header. Later headers go in at index 0 or just after the
        // red packet layer, so they always end up above the sort bar.
        addHeaderView(listSortEnumsView);
    }
    //最优
    public void setOptimal(List<ClassifyInfosBean> optimalList) {
        if (optimalList == null || optimalList.isEmpty()) {
            if (pageOptimalView != null) {
                removeHeaderView(pageOptimalView);
                pageOptimalView = null;
            }
        } else {
            if (pageOptimalView == null) {
                pageOptimalView = createPageOptimalView();
                if (canUsedReturnRedLayer != null) {
                    // The optimal view goes right below the red packet layer when that layer is in
                    // the header. If the layer was never created or is not found there, the view
                    // goes to the top.
                    int childIndex = getHeaderLayout().indexOfChild(canUsedReturnRedLayer);
                    if (childIndex != -1) {
                        addHeaderView(pageOptimalView, childIndex + 1);
                    } else {
                        addHeaderView(pageOptimalView, 0);
                    }
                } else {
                    addHeaderView(pageOptimalView, 0);
                }
            }
            // This runs for both a new and an existing view, so repeated calls only refresh its
            // data.
            pageOptimalView.setTBVulnerabilityTicketOptimal(optimalList);
        }
    }

    /**
     * 最优view
     */
    protected TBVulnerabilityTicketOptimalView createPageOptimalView() {
        return new TBVulnerabilityTicketOptimalView(mContext);
    }


    protected TBVulnerabilityTicketSortEnumsView createListSortEnumsView() {
        TBVulnerabilityTicketSortEnumsView sortEnumsView = new TBVulnerabilityTicketSortEnumsView(mContext);
        sortEnumsView.setBackgroundResource(R.color.business_common_bg_color);
        return sortEnumsView;
    }

    /**
     * 设置返金红包
     */
    public void setCanUsedReturnRedData(List<RebateRedpacksBean> rebateRedpacksBeans) {
        if (rebateRedpacksBeans == null || rebateRedpacksBeans.isEmpty()) {
            if (canUsedReturnRedLayer != null) {
                removeHeaderView(canUsedReturnRedLayer);
                canUsedReturnRedLayer = null;
            }
        } else {
            // The first red packet is marked as not shown each time non-empty data arrives.
            rebateRedpacksBeans.get(0).hasShow = false;
            if (canUsedReturnRedLayer == null) {
                canUsedReturnRedLayer = new TBVulnerabilityTicketCanUsedReturnRedLayout(mContext);
                // Index 0 keeps the red packet layer above the optimal view and the sort bar. The
                // scroll to the top runs only when the layer is first created, so the new header
                // comes into sight.
                addHeaderView(canUsedReturnRedLayer, 0);
                getRecyclerView().scrollToPosition(0);
            }
            canUsedReturnRedLayer.setRebateRedpacksData(rebateRedpacksBeans);
        }
    }

    @Override
    protected abstract CommonNewProductHolder<View> createBaseViewHolder(ViewGroup parent, int viewType);
}
