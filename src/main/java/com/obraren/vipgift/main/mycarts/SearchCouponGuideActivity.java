/*
 * Shows a static guide screen reached through the router path /mycarts/SearchCouponGuideActivity.
 * onCreate applies StatusBarUtils.setTranslate and inflates the layout. It then binds the four
 * annotated views and only after that calls initView, which needs those fields to be non-null.
 */
package com.obraren.vipgift.main.mycarts;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;

/**
 * 搜索优惠券引导页
 */
@Route(path = "/mycarts/SearchCouponGuideActivity")
public class SearchCouponGuideActivity extends BaseActivity {

    @BindView(R2.id.title_bar)
    SuperCommonActionbar mTitleBar;

    @BindView(R2.id.search_coupon_guide_title1)
    TextView mTitle1;

    @BindView(R2.id.search_coupon_guide_title2)
    TextView mTitle2;

    @BindView(R2.id.search_coupon_guide_title3)
    TextView mTitle3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslate(this, false);
        setContentView(R.layout.activity_search_coupon_guide);

        // Binding must follow setContentView, because the annotated ids are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // INVISIBLE hides the title bar's underline but keeps its space, unlike GONE.
        mTitleBar.getUnderLine().setVisibility(View.INVISIBLE);
        mTitleBar.getBackImage().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The back arrow only closes this screen; the tracking call still records the
                // click after finish().
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // setTextSize(float) takes scaled-pixel units, so the title becomes 18sp.
        mTitleBar.getTitleTextView().setTextSize(18);

        TextStyleUtils.setTextRegular(mTitle1);
        TextStyleUtils.setTextRegular(mTitle2);
        TextStyleUtils.setTextRegular(mTitle3);
    }
}
