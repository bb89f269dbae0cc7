package com.obraren.vipgift.main.base.topic;

import com.obraren.vipgift.business.fragment.BaseLoadingFragment;
import com.obraren.vipgift.business.view.refreshlayout.VipgiftRefreshRecyclerView;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.view.AProductView;

import java.util.List;

/**
 * 一个分类列表的显示：第 1 页换掉列表（带最优商品），后面的页接在后面；商品位置从 1 数起
 */
public class TopicListView<V extends AProductView> {

    private final BaseLoadingFragment fragment;
    private AbstractBaseTopicAdapter<V> adapter;
    private VipgiftRefreshRecyclerView refreshRecyclerView;

    public TopicListView(BaseLoadingFragment fragment) {
        this.fragment = fragment;
    }

    public void setAdapter(AbstractBaseTopicAdapter<V> adapter) {
        this.adapter = adapter;
    }

    public void setRefreshRecyclerView(VipgiftRefreshRecyclerView refreshRecyclerView) {
        this.refreshRecyclerView = refreshRecyclerView;
    }

    public void showList(List<ClassifyInfosBean> list, List<ClassifyInfosBean> optimalList, boolean firstPage) {
        if (fragment.isDestroy || adapter == null) {
            return;
        }
        fragment.hideLoadingDialog();
        refreshRecyclerView.loadComplete();
        int position = firstPage ? 0 : adapter.getData().size();
        for (ClassifyInfosBean bean : list) {
            bean.setPosition(++position);
        }
        if (firstPage) {
            adapter.setOptimal(optimalList);
            adapter.setList(list);
        } else {
            adapter.addData(list);
        }
    }

    /** The page failed, or there is no next page: the list may ask again. */
    public void stopLoading() {
        if (fragment.isDestroy || adapter == null) {
            return;
        }
        fragment.hideLoadingDialog();
        refreshRecyclerView.loadComplete();
    }
}
