/*
 * Single-column card with the validity views of the shared renderer plus a text line under the
 * title. setCouponExpiredStr fills that line from a ProductInfo apart from renderProductView, so
 * callers run it separately. The fields are bound by the inherited initView.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;

import unnamed.ProductDataUtils;

public class CommonProductSingleRowView2 extends CommonProductSingleRowView {

    /**
     * Only setCouponExpiredStr uses this view; the shared renderer never reads getUnderTitleDesc.
     */
    @BindView(R.id.tv_under_title_desc)
    TextView tvUnderTitleDesc;
    @BindView(R.id.v_valid_content)
    ViewGroup vValidContent;
    @BindView(R.id.iv_icon_invalid_tag)
    ImageView ivIconInvalidTag;
    @BindView(R.id.tv_invalid_desc)
    TextView tvInvalidDesc;

    public CommonProductSingleRowView2(@NonNull Context context) {
        super(context);
    }

    public CommonProductSingleRowView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonProductSingleRowView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_product_single_row_view_2;
    }

    @Override
    public TextView getUnderTitleDesc() {
        return tvUnderTitleDesc;
    }

    @Override
    public ViewGroup getValidContent() {
        return vValidContent;
    }

    @Override
    public ImageView getIconInvalidTag() {
        return ivIconInvalidTag;
    }

    @Override
    public TextView getInvalidDesc() {
        return tvInvalidDesc;
    }

    public void setCouponExpiredStr(ProductInfo data) {
        // Needs the view to be bound already, as getUnderTitleDesc is read directly with no null
        // check.
        String expiredStr = ProductDataUtils.formatCouponExpiredStr(data);
        getUnderTitleDesc().setText(expiredStr);
        if (TextUtils.isEmpty(expiredStr)) {
            // INVISIBLE keeps the line's space when there is no expiry text, so the layout below
            // it does not shift.
            getUnderTitleDesc().setVisibility(INVISIBLE);
        } else {
            getUnderTitleDesc().setVisibility(VISIBLE);
        }
    }

}
