/*
 * Connects a SearchRecommendDialog to its inflated views. The constructor looks up each required
 * view, stores it in the dialog's fields, and attaches debounced listeners to the close and
 * search-more buttons that call the dialog's onClick. unbind undoes this by clearing the fields
 * and listeners, and it can run only once per binding.
 */
package com.obraren.vipgift.main.search.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.view.PriceTextView;
import com.obraren.vipgift.main.mall.view.CommonCouponNewView;

public class SearchRecommendDialog_ViewBinding implements Unbinder {
    private SearchRecommendDialog mTarget;

    private View mBtnClose;
    private View mBtnDetailOne;

    @UiThread
    public SearchRecommendDialog_ViewBinding(SearchRecommendDialog target) {
        // With no explicit source, views are looked up in the dialog window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchRecommendDialog_ViewBinding(SearchRecommendDialog target, View source) {
        mTarget = target;

        // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
        // names the field in that error.
        target.mBgShadow = Utils.findRequiredViewAsType(source, R.id.bg_shadow, "field 'mBgShadow'", ViewGroup.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mContent'", ViewGroup.class);
        target.mTvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'mTvDialogTitle'", TextView.class);
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", PriceTextView.class);
        target.mTvNumSale = Utils.findRequiredViewAsType(source, R.id.tv_num_sale, "field 'mTvNumSale'", TextView.class);
        target.mCouponView = Utils.findRequiredViewAsType(source, R.id.common_coupon_view, "field 'mCouponView'", CommonCouponNewView.class);
        target.mTvRebateMoney = Utils.findRequiredViewAsType(source, R.id.tv_rebate_money, "field 'mTvRebateMoney'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
        mBtnClose = view;
        // Debounced, so a second tap arriving before the listener re-enables is dropped, which
        // keeps one tap from running onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_detail_one, "method 'onClick'");
        mBtnDetailOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchRecommendDialog target = mTarget;
        // A second unbind finds mTarget null and throws. After unbind the dialog's view fields are
        // null, so setData would fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        mTarget = null;

        target.mBgShadow = null;
        target.mContent = null;
        target.mTvDialogTitle = null;
        target.mIvImg = null;
        target.mTvTitle = null;
        target.mTvPrice = null;
        target.mTvNumSale = null;
        target.mCouponView = null;
        target.mTvRebateMoney = null;

        // Clearing the listeners removes the buttons' references to the dialog.
        mBtnClose.setOnClickListener(null);
        mBtnClose = null;
        mBtnDetailOne.setOnClickListener(null);
        mBtnDetailOne = null;
    }
}
