/*
 * Shows a tabbed pager of classify pages for a routed category, filled from data that an
 * InfoPresenter loads. onCreate builds the views first, then initData creates the presenter and
 * adapter and starts the first load. Results come back through the LayerDialogLoader callbacks,
 * which pass work to the UI thread as runnables. The error view's retry button and the first load
 * both go through getInfoData, and onDestroy releases the presenter.
 */
package com.obraren.vipgift.main.classify;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.base.view.PagerSlidingTabStrip;
import com.obraren.vipgift.business.activity.BaseLoadingActivity;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.adapter.ClassifySecondPageAdapter;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.classify.bean.ClassifyTabBean;

import java.util.List;

import unnamed.ThreadUtils;
import unnamed.LayerDialogLoader;
import unnamed.InfoPresenter;

@Route(path = "/main/classify/ClassifySecondActivity")
public class ClassifySecondActivity extends BaseLoadingActivity implements LayerDialogLoader {
    @Autowired
    protected int categoryId;

    @Autowired
    protected int categoryLeaf;

    @Autowired
    protected String title;


    private TextView mTitleBarTv;
    private PagerSlidingTabStrip mTabStrip;
    private ViewPager mViewPager;

    /**
     * Created in initData and nulled in onDestroy, so it is usable only between those two points.
     */
    private InfoPresenter mInfoPresenter;
    ClassifySecondPageAdapter mPageAdapter;
    private String mSorted = "";
    boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslate(this,false);
        setContentView(R.layout.activity_classify_second);
        // initView must run first, because initData uses mTabStrip, mViewPager and mTitleBarTv,
        // which stay null until the lookups there.
        initView();
        initData();

    }

    public void initView() {
        mTitleBarTv = (TextView) findViewById(R.id.title_bar_tv);
        mTabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_strip);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mViewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        // mErrorView is declared further down the class but is assigned here with the other views.
        mErrorView = (CommonErrorView) findViewById(R.id.error_view);
        mErrorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reruns the same load as the first open, showing the error view's own
                // loading state as well as the dialog from getInfoData.
                mErrorView.startLoading();
                getInfoData();
            }
        });

        View view = findViewById(R.id.main_action_bar_space);
        view.setBackgroundColor(getResources().getColor(R.color.action_bar_bg));
        StatusBarUtils2.setFadeStatusBarHeight(this, view);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initData() {
        mInfoPresenter = new InfoPresenter(ClassifySecondActivity.this, this);
        // The presenter is keyed by categoryLeaf here, not by categoryId.
        mInfoPresenter.setCategory(categoryLeaf);
        // The adapter receives the tab strip too, and the strip is then linked to the same pager,
        // so tabs and pages share one source.
        mPageAdapter = new ClassifySecondPageAdapter(getSupportFragmentManager(), mTabStrip);
        mViewPager.setAdapter(mPageAdapter);
        mTabStrip.setViewPager(mViewPager);
        // Selected and unselected tab label colours, given as ARGB ints with full alpha.
        mTabStrip.setSelectedTextColor(0xFFFF4338);
        mTabStrip.setTextColor(0xFF909090);
        mTitleBarTv.setText(title);
        getInfoData();
    }

    public void getInfoData() {
        showLoadingDialog();
        this.mSorted = "1:0";
        this.mInfoPresenter.getInfosData(1, -1, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter and drops the reference so the finished activity no longer
        // reaches it.
        this.mInfoPresenter.destroy();
        this.mInfoPresenter = null;
    }

    @Override
    public void updateRankingInfosView(List<ProductInfo> list) {
    }

    @Override
    public void updateClassifyInfosView(List<ClassifyTabBean> tabInfos, List<ClassifyInfosBean> classifyInfos) {
        // The tab and page lists are wrapped in a runnable and posted to the UI thread, because
        // this callback is not assumed to arrive there.
        ThreadUtils.runInUIThread(new UpdateClassifyInfosRunnable(this, classifyInfos, tabInfos));
    }

    CommonErrorView mErrorView;

    @Override
    public void showErrorView() {
        // The failure path uses the same handoff to the UI thread before touching any views.
        ThreadUtils.runInUIThread(new ShowErrorViewRunnable(this));
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

}
