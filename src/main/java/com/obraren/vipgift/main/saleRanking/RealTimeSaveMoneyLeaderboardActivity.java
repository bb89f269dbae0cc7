/*
 * Leaderboard screen opened through the route path below. onCreate binds the views and calls init,
 * which styles the tab strip and title bar, wires the click listeners, creates mMallNetModel and
 * calls loadData. loadData requests the list with topicId. updateView takes the loaded tags and
 * list, builds one LeaderboardPageFragment per tag, and attaches them to the ViewPager and tab
 * strip. showLoading and hideLoading toggle the shared loading layout, and onDestroy releases the
 * model.
 */
package com.obraren.vipgift.main.saleRanking;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.view.PagerSlidingTabStrip;
import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.ArticleTagBean;
import com.obraren.vipgift.main.home.view.ArticleTagLayer;
import com.obraren.vipgift.main.mall.MallNetModel;
import com.obraren.vipgift.main.saleRanking.adapter.LeaderPageAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ThreadUtils;

@Route(path = "/main/saleRanking/LeaderboardActivity")
public class RealTimeSaveMoneyLeaderboardActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    SuperCommonActionbar mTitleBar;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.layer_article_tag)
    ArticleTagLayer mArticleTagLayer;
    @BindView(R.id.error_view)
    CommonErrorView mErrorView;
    @BindView(R.id.loading_layout)
    View mLoadingLayout;
    @BindView(R.id.animationView)
    View mProgressView;
    @BindView(R.id.tabStrip)
    PagerSlidingTabStrip mTabStrip;
    @BindView(R.id.white_gradient_layout)
    LinearLayout mWhiteGradientLayout;
    @BindView(R.id.show_all_classify_layout)
    LinearLayout mShowAllClassifyLayout;
    private LeaderPageAdapter mPagerAdapter;
    private MallNetModel mMallNetModel;
    /**
     * Fixed tab id that init passes to the article tag layer.
     */
    private final int mTabId = 33331;
    /**
     * title, topicId and pathId are filled from intent extras by the Autowired injector. title
     * also becomes the action bar text, and all three are copied into every page fragment's
     * arguments.
     */
    @Autowired
    protected String title;
    @Autowired
    protected int topicId;
    @Autowired
    protected String pathId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslate(this,false);
        setContentView(R.layout.activity_real_time_save_money_leaderboard);
        // Binding must come before init, because init dereferences the bound views.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // init always creates mMallNetModel during onCreate, so it is non-null here. destroy() is
        // called before the reference is dropped.
        mMallNetModel.destroy();
        mMallNetModel = null;
    }

    private void init(){
        mTabStrip.setIndicatorIsRoundRect(true);
        mTabStrip.setSelectedTextColor(0xFFFF4D4D);
        mTabStrip.setTextColor(0xFF666666);
        mTabStrip.setScrollViewListener(new TabScrollListener(this));
        mShowAllClassifyLayout.setOnClickListener(new RealTimeSaveMoneyLeaderboardActivity$2(this));
        mTitleBar.getUnderLine().setVisibility(View.INVISIBLE);
        mTitleBar.getTitleTextView().setText(title);
        mTitleBar.getBackImage().setOnClickListener(new RealTimeSaveMoneyLeaderboardActivity$3(this));
        mArticleTagLayer.setTabId(mTabId);
        mArticleTagLayer.setHasStatusBarHeight(false);
        // The spinner animation is attached and started at once, so it is already running when
        // loadData shows the loading layout.
        mProgressView.setAnimation(AnimationUtils.loadAnimation(this,
                com.obraren.vipgift.business.R.anim.business_loading_dialog_anim));
        mProgressView.getAnimation().start();
        mArticleTagLayer.setOnTagItemSelect(new TagSelectListener(this));

        mErrorView.setRefrshBtClickListner(new RealTimeSaveMoneyLeaderboardActivity$5(this));
        // The model has to exist before loadData runs and before the retry listener can call
        // loadData.
        mMallNetModel = new MallNetModel(this);
        loadData();
    }

    final void loadData(){
        showLoading();
        try {
            // Asks for page 1 with 30 items, passing Integer 0 as the third argument and the
            // injected topicId. The two callback objects receive the outcome.
            mMallNetModel.getDataListFromNet(1, 30, Integer.valueOf(0),
                    topicId, new DataLoadSuccessCallback(this),
                    new DataLoadErrorCallback(this));
        } catch (Exception e) {
            // This branch runs only if the call throws synchronously. The loading layout is hidden
            // here, and ShowLoadErrorRunnable is posted to the UI thread through ThreadUtils.
            e.printStackTrace();
            hideLoading();
            ThreadUtils.runInUIThread(new ShowLoadErrorRunnable(this));
        }
    }



    final void updateView(List<ArticleTagBean> tagBeans, ArrayList<ClassifyInfosBean> list){
        hideLoading();
        // The tag layer gets the same list that drives the pages, so tag index i matches page
        // index i.
        mArticleTagLayer.bindData(tagBeans, true);
        List<LeaderboardPageFragment> fragments = new ArrayList<>();
        for (int i = 0; i < tagBeans.size(); i++){
            LeaderboardPageFragment fragment = new LeaderboardPageFragment();
            Bundle bundle = new Bundle();
            // Only the first page receives the already loaded list under infoList. For example,
            // three tags give three bundles, and only bundle 0 carries infoList. The other pages
            // get just their category id and name.
            if(i == 0){
                bundle.putParcelableArrayList("infoList",  list);
            }
            bundle.putInt("position",i);
            bundle.putInt("topicId", topicId);
            bundle.putInt("category", tagBeans.get(i).getId());
            bundle.putString("categoryName", tagBeans.get(i).getLabelName());
            bundle.putString("pageTitle", title);
            bundle.putString("pathId", pathId);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // Each call builds a new adapter, so a later updateView replaces all pages. The tab strip
        // is attached last, after the pager has its adapter.
        mPagerAdapter = new LeaderPageAdapter(getSupportFragmentManager());
        mPagerAdapter.setDataList(tagBeans, fragments);
        mViewPager.setAdapter(mPagerAdapter);
        mTabStrip.setViewPager(mViewPager);
    }

    private void showLoading() {
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    final void hideLoading() {
        mLoadingLayout.setVisibility(View.GONE);
        // Besides hiding the layout, its background is set to white with alpha 0x00, which is
        // fully transparent.
        mLoadingLayout.setBackgroundColor(0x00FFFFFF);
    }

}
