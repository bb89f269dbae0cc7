/*
 * Runs a search screen with a key-entry layout and a result layout stacked on top of each other.
 * The key layout reports searches, refreshes, back requests and close through its callback. In
 * response, this activity fades the result view in or out and passes the query on to it. init()
 * reads the route fields keyWord, searchEntrance and hint, so they must already be filled when
 * onCreate runs. A red-packet popup is requested for a fixed tab id, and while the activity is
 * registered with EventBus, a matching event shows a dialog.
 */
package com.obraren.vipgift.main.search;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.KeyboardUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.business.activity.BaseLoadingActivity;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.red.RedpackDialog;
import com.obraren.vipgift.main.red.RedpackEvent;
import com.obraren.vipgift.main.red.RedpackManager;
import com.obraren.vipgift.main.search.view.SearchKeyLayout;
import com.obraren.vipgift.main.search.view.SearchResultLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AgreementUrlProvider;
import unnamed.ThreadUtils;

@Route(path = "/search/SearchActivity")
public class SearchActivity extends BaseLoadingActivity implements SearchKeyLayout.SearchKeyCallback {
    @BindView(R2.id.edittext_search)
    EditText mEditViewSearch;
    SearchKeyLayout mSearchKayLayout;
    SearchResultLayout mSearchResultView;
    AlphaAnimation mAlphaInAnim;
    AlphaAnimation mAlpnaOutAnim;
    String mKeyType;
    private PreferenceHelper mPreferencesManager;
    private boolean isUploadStatistics;
    /**
     * One tab id serves two purposes: it requests the red-packet popup and it filters incoming
     * RedpackEvents. It is parsed back to the int 90019 when the dialog is built.
     */
    String mRedpackTabId = String.valueOf(90019);

    @Autowired
    protected String keyWord;
    @Autowired
    protected String pathId;
    @Autowired
    protected String searchEntrance;
    @Autowired
    protected String hint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title extra is written before super.onCreate, so anything in the base class that
        // reads the intent during creation already finds it.
        getIntent().putExtra("title","搜索页");
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslate(this, false);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so handleEvent only receives events
        // between the two.
        EventBus.getDefault().register(this);
        // init looks up views, so it has to run after setContentView and ButterKnife.bind.
        init();
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

    private void init() {
        mPreferencesManager = PreferenceHelper.getDefaultSharedPreference(this);
        StatusBarUtils2.setFadeStatusBarHeight(this, findViewById(R.id.space_statusbar));
        StatusBarUtils2.setFadeStatusBarHeight(this, findViewById(R.id.space_view));
        mSearchKayLayout = findViewById(R.id.layout_search_key);
        // Both layouts get searchEntrance before any search starts, because searches and refreshes
        // are tagged with it.
        mSearchKayLayout.setSearchEntrance(searchEntrance);

        mSearchResultView = findViewById(R.id.layout_result);
        mSearchResultView.setFragmentManager(getSupportFragmentManager());
        mSearchResultView.setSearchEntrance(searchEntrance);

        mSearchKayLayout.setSearchKeyCallback(this);
        mSearchKayLayout.setSearchHint(hint);
        // Example: a keyword "shoes" whose entrance matches neither special value searches as type
        // "hot". A null or empty keyword skips the search and only opens the keyboard.
        if (!TextUtils.isEmpty(keyWord)){
            String searchType = "hot";
            if ("自动搜索弹窗-购物车搜券".equals(searchEntrance)){
                searchType = "cart_autoRecommend";
            }else if ("自动搜索弹窗-更多优惠".equals(searchEntrance)){
                searchType = "autoRecommend";
            }
            mSearchKayLayout.handleSearch(keyWord,searchType);
        }else {
            mSearchKayLayout.autoOpenKeyBoard();
        }
        RedpackManager.getInstance().getRebateRedpackPop(mRedpackTabId);
    }

    @OnClick({R2.id.iv_search_video,R2.id.btn_search_video})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The video icon and the video button both land here. The handler opens the save-money
        // page by URL, then hides the keyboard, and the analytics call runs last.
        ARouter.getInstance().build(Uri.parse(AgreementUrlProvider.getSaveMoneyUrl())).navigation();
        KeyboardUtils.hideKeyBoard(this,mEditViewSearch);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void back() {
        // The animation and its listener are built once and reused. The key layout has already
        // switched back to the edit box; the result view fades out over it and goes when the fade ends.
        if (mAlpnaOutAnim == null) {
            mAlpnaOutAnim = new AlphaAnimation(1.0f,0.0f);
            mAlpnaOutAnim.setDuration(300);
            mAlpnaOutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mSearchResultView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        mSearchResultView.startAnimation(mAlpnaOutAnim);
    }

    @Override
    public void startSearch(String pathId,String keyWord, String keyType) {
        mKeyType = keyType;
        if (mAlphaInAnim == null) {
            mAlphaInAnim = new AlphaAnimation(0.0f,1.0f);
            mAlphaInAnim.setDuration(300);
            mAlphaInAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mSearchKayLayout.hiddenKeyBoard();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        // 动画结束后会自动隐藏键盘
        mSearchResultView.setVisibility(View.VISIBLE);
        mSearchResultView.startAnimation(mAlphaInAnim);
        mSearchResultView.searchByRecommendId(pathId,keyWord, keyType);
    }

    @Override
    public void startSearch(String keyWord, String keyType) {
        // A plain search has no recommend path id, so null is passed.
        this.startSearch(null,keyWord,keyType);
    }


    @Override
    public void refreshSearch(String keyWord) {
        // A refresh from the key layout is always tagged "handinput" and reuses the entrance
        // captured at launch.
        mSearchResultView.search(keyWord,"handinput",searchEntrance);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onBackPressed() {
        // Back first dismisses the result view, then the suggestion list, and only leaves the
        // activity when neither is shown.
        if (mSearchResultView.isShown()) {
            mSearchKayLayout.backToKeyLayout(true);
        } else if (mSearchKayLayout.isRelevanceListShown()) {
            mSearchKayLayout.hideRelevanceList();
        } else {
            super.onBackPressed();
        }
    }

    final void uploadStatistics() {
        // isUploadStatistics is only ever set to true, so the delayed upload task is scheduled at
        // most once for each activity instance.
        if (isUploadStatistics) return;
        isUploadStatistics = true;
        ThreadUtils.runInGlobalWorkThreadDelay(new UploadStatisticsTask(this), 300);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(RedpackEvent redpackEvent) {
        // Events for other tab ids, or with any type other than 2, are dropped. A list that is
        // non-null but empty also stops at the size check, while a null list carries on to the
        // dialog.
        if (redpackEvent == null) return;
        if (!(redpackEvent.equalsTabId(mRedpackTabId))) return;
        if (redpackEvent.type != 2) {
            return;
        }

        List<RebateRedpacksBean> rebateRedpacksBean = redpackEvent.rebateRedpacksBean;
        if (rebateRedpacksBean != null && rebateRedpacksBean.size() <= 0){
            return;
        }
        // The key layout's flag stays true from here until the dialog's show callback clears it.
        // The keyboard is hidden before the dialog appears.
        mSearchKayLayout.setSurpriseRedDialogVisible(true);
        KeyboardUtils.hideKeyBoard(this,mEditViewSearch);
        final RedpackDialog dialog = new RedpackDialog(this, rebateRedpacksBean, Integer.valueOf(mRedpackTabId));
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                mSearchKayLayout.setSurpriseRedDialogVisible(false);
            }
        });
        dialog.show();
    }
}
