/*
 * Home-feed view holder that fills a container with an ad from AdWorker and collapses or expands
 * its row. bindData checks the config flag, the bean and its ad position, and hides the row if any
 * check fails. It then skips the bind if fewer than 60 seconds have passed since lastUpdateTime,
 * creates the AdWorker once per holder with the container as banner target, and starts a load.
 * Subclasses supply adContainer and the initial layout in initView, and show and hide resize the
 * row.
 */
package com.obraren.vipgift.main.home.holder.homeinsertadholder;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.sceneadsdk.core.AdWorker;
import com.obraren.sceneadsdk.core.AdWorkerParams;
import com.obraren.vipgift.business.holder.BaseViewHolder;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.ADModuleBean;

/**
 * 首页中插广告
 */
public abstract class BaseInsertADHolder extends BaseViewHolder {
    /**
     * Created on the first bind that finds an Activity and reused afterwards, so a later bean's ad
     * position does not replace the one it was built with.
     */
    protected AdWorker adWorker;
    protected ViewGroup adContainer;
    protected RecyclerView.LayoutParams layoutParams;
    ADModuleBean mAdModuleBean;
    /*防刷处理*/
    long lastUpdateTime;
    /**
     * Set when load() is called; while true, further binds do not start another load.
     */
    boolean isLoading;

    public BaseInsertADHolder(View itemView) {
        super(itemView);
        // Runs inside this constructor, before any subclass field initializers, so initView may
        // only rely on fields of this class or state it sets itself.
        initView();
    }

    protected abstract void initView();

    public void bindData(ADModuleBean adModuleBean) {

        if (AppConfigManager.getInstance().isCloseGameModule()){
            hide();
            return;
        }

        mAdModuleBean = adModuleBean;
        if (mAdModuleBean == null) {
            hide();
            return;
        }
        String adPosition = mAdModuleBean.adPosition;
        if (TextUtils.isEmpty(adPosition)) {
            hide();
            return;
        }
        // Milliseconds since lastUpdateTime; for example 45,000 is below 60,000, so the bind stops
        // here and the row keeps its current state.
        long updateInterval = SystemClock.elapsedRealtime() - lastUpdateTime;
        if (updateInterval < 60 * 1000) {
            // 距离上次刷新广告的时间小于60秒，则不处理
            return;
        }
        // The container carries the latest bean even when the worker already exists.
        adContainer.setTag(adModuleBean);
        Activity activity = ActivityUtils.getActivityByContext(itemView.getContext());
        if (activity != null) {
            if (adWorker == null) {
                //创建参数对象
                AdWorkerParams params = new AdWorkerParams();
                //绑定广告接收的容器
                params.setBannerContainer(adContainer);
                adWorker = new AdWorker(activity, adPosition, params, new AdLoadListener(this, adModuleBean));
            }
            if (!isLoading) {
                adWorker.load();
                isLoading = true;
            }
        }
    }

    /**
     * 展示广告区域
     */
    protected void show() {
        // Expands only while the container is empty, so a row that already holds ad views keeps
        // its current size and padding.
        if (adContainer.getChildCount() == 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            int padding = itemView.getResources().getDimensionPixelOffset(R.dimen.cpt_10dp);
            itemView.setPadding(padding, padding, padding, padding);
            itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 没有广告可展示时隐藏广告区域
     */
    protected void hide() {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Height 0 keeps the row in the list while it takes no space.
        layoutParams.height = 0;
        itemView.setLayoutParams(layoutParams);
    }
}
