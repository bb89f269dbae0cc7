/*
 * Holds a two-page search result view with an All tab and a coupon tab, each backed by its own
 * SearchResultFragment. Inflation from XML builds the tab views, the pager listener and both
 * fragments; the host must then call setFragmentManager to attach the pager adapter. Searches go
 * through searchByRecommendId, which jumps to the first page, starts the search there and resets
 * the coupon fragment. While attached, the layout listens on EventBus for word-click events and
 * saves the product each one carries.
 */
package com.obraren.vipgift.main.search.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.search.SearchResultFragment;
import com.obraren.vipgift.main.search.adapter.SearchResultVPAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DebugFlags;
import unnamed.ProductSaver;
import unnamed.WordClickEvent;

/**
 * Search result layout，Including top tab
 */
public class SearchResultLayout extends RelativeLayout {
    /**
     * Page ids given to the two fragments through setPageId; this class reads them nowhere else.
     */
    public static final int PAGE_ID_ALL_FRAGMENT = 13800;

    public static final int PAGE_ID_COUPON_FRAGMENT = 13801;

    private FrameLayout mAllBtn;

    private TextView mTvAll;

    private View mLineAll;

    private FrameLayout mSearchCouponBtn;

    private TextView mTvSearchCoupon;

    private View mLineSearchCoupon;

    /**
     * Package-private; the separate tab listener classes in this package set its current item
     * directly.
     */
    ViewPager mViewPager;

    SearchResultFragment mAllFragment;

    SearchResultFragment mCouponFragment;

    private List<SearchResultFragment> mFragments;

    private SearchResultVPAdapter mPagerAdapter;

    private FragmentManager mFragmentManager;

    String mKeyWord;

    String mRecommendKey;

    boolean mSearchStarted;

    boolean mPendingReset;

    private ProductSaver mProductSaver;

    private String mSearchEntrance;

    /**
     * May run before or after inflation. If it runs before, the value is kept and initFragments
     * copies it into the new fragments; if after, it goes into both fragments here.
     */
    public void setSearchEntrance(String entrance) {
        mSearchEntrance = entrance;
        if (mAllFragment != null) {
            mAllFragment.setSearchEntrance(mSearchEntrance);
        }
        if (mCouponFragment != null) {
            mCouponFragment.setSearchEntrance(mSearchEntrance);
        }
    }

    public SearchResultLayout(Context context) {
        this(context, null);
    }

    public SearchResultLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchResultLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Views and fragments are set up only in onFinishInflate, which Android calls when this
        // layout is inflated from XML; creating it only in code leaves them null.
        LayoutInflater.from(context).inflate(R.layout.search_result_layout, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        initFragments();
    }

    /**
     * Must come after inflation, since it uses mFragments and mViewPager; each call builds a new
     * adapter over the same two fragments.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        mPagerAdapter = new SearchResultVPAdapter(mFragmentManager);
        mPagerAdapter.setData(mFragments);
        mViewPager.setAdapter(mPagerAdapter);
    }

    private void initViews() {
        mAllBtn = findViewById(R.id.all_btn);
        mTvAll = findViewById(R.id.tv_all);
        mLineAll = findViewById(R.id.line_all);
        mSearchCouponBtn = findViewById(R.id.search_coupon_btn);
        mTvSearchCoupon = findViewById(R.id.tv_search_coupon);
        mLineSearchCoupon = findViewById(R.id.line_search_coupon);
        mViewPager = findViewById(R.id.view_pager);
        mViewPager.addOnPageChangeListener(new SearchResultPageChangeListener(this));

        // Tab taps only move the pager, to index 0 for All and 1 for coupons; they do not restyle
        // the tabs themselves.
        mAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mViewPager.setCurrentItem(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mSearchCouponBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mViewPager.setCurrentItem(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initFragments() {
        mAllFragment = new SearchResultFragment();
        mAllFragment.setPageId(PAGE_ID_ALL_FRAGMENT);
        mAllFragment.setSearchEntrance(mSearchEntrance);

        mCouponFragment = new SearchResultFragment();
        mCouponFragment.setPageId(PAGE_ID_COUPON_FRAGMENT);
        mCouponFragment.setSearchEntrance(mSearchEntrance);

        mFragments = new ArrayList<>();
        mFragments.add(mAllFragment);
        mFragments.add(mCouponFragment);

        // Created once per inflation; onDetachedFromWindow sets it to null and nothing here
        // creates it again, so after a reattach the null check skips events.
        mProductSaver = new ProductSaver(getContext());
    }

    @Deprecated
    public void search(String keyWord, String recommendKey, String entrance) {
        search(keyWord, recommendKey);
    }

    /**
     * Conduct search
     */
    public void search(String keyWord, String recommendKey) {
        searchByRecommendId(null, keyWord, recommendKey);
    }

    /**
     * recommendId may be null, as it is when called from search; each new keyword resets the
     * coupon fragment instead of searching it.
     */
    public void searchByRecommendId(String recommendId, String keyWord, String recommendKey) {
        mKeyWord = keyWord;
        mRecommendKey = recommendKey;
        mPendingReset = false;
        mSearchStarted = false;

        mSearchStarted = true;

        // Force the switch to the all-search page when you search outside
        mViewPager.setCurrentItem(0);
        mAllFragment.search(recommendId, keyWord, recommendKey);
        mCouponFragment.reset();
    }

    /**
     * Position 0 styles the All tab as selected, and any other value, not only 1, styles the
     * coupon tab. The selected tab gets the first color and a visible underline; the other gets
     * grey text, bold cleared and an INVISIBLE underline that keeps its space.
     */
    public void selectTab(int position) {
        if (position == 0) {
            mTvAll.setTextColor(0xFFFF3408);
            TextStyleUtils.setTextRegular(mTvAll);
            TextStyleUtils.clearBold(mTvSearchCoupon);
            mLineAll.setVisibility(VISIBLE);

            mTvSearchCoupon.setTextColor(0xFF666666);
            mLineSearchCoupon.setVisibility(INVISIBLE);
        } else {
            mTvAll.setTextColor(0xFF666666);
            mLineAll.setVisibility(INVISIBLE);

            mTvSearchCoupon.setTextColor(0xFFFF3408);
            TextStyleUtils.setTextRegular(mTvSearchCoupon);
            TextStyleUtils.clearBold(mTvAll);
            mLineSearchCoupon.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so events reach the layout only
        // while it is attached.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        mProductSaver = null;
    }

    /**
     * Adds the product carried by a search event to the database
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSearchEvent(WordClickEvent event) {
        // Only events whose what equals 1 are handled, on the main thread as the subscription
        // says.
        if (event.getWhat() == 1) {
            String data = (String) event.getData();
            if (!TextUtils.isEmpty(data)) {
                // Format data as goods ID-goods Sources
                String[] arr = data.split("-");

                // For example, "123-4" saves id "123" with source 4; data with no dash, or a
                // non-numeric source, throws inside this try and is only printed.
                try {
                    if (mProductSaver != null) {
                        // Success and failure go to listener classes that are given this layout.
                        mProductSaver.addProductToDatabase(arr[0],
                                Integer.parseInt(arr[1]),
                                new SearchResultAddSuccessListener(this),
                                new SearchResultAddFailListener(this),
                                DebugFlags.isDebug());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
