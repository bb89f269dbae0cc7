/*
 * A variant of the coupon-picking optimal header that uses its own layout and turns off coupon
 * display in the adapter it inherits.
 */
package com.obraren.vipgift.main.nineninetopic;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.pickcoupon.view.TBVulnerabilityTicketOptimalView;

public class NineNineTopicOptimalView extends TBVulnerabilityTicketOptimalView {
    public NineNineTopicOptimalView(@NonNull Context context) {
        this(context, null);
    }

    public NineNineTopicOptimalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineNineTopicOptimalView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The adapter field is read right after super returns, so the parent constructor must
        // already have created it. All three constructors end up here, so every instance has
        // coupons hidden.
        adapter.setShowConPon(false);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_nine_nice_topic_optimal;
    }
}
