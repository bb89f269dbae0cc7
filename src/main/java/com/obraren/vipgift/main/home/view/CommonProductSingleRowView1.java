/*
 * Single-column card whose layout adds the valid-content container, the invalid icon tag and the
 * invalid description. Overriding their getters turns on the sold-out and off-shelf branch of the
 * shared renderer. Binding still happens in the inherited initView.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.obraren.vipgift.main.R;

public class CommonProductSingleRowView1 extends CommonProductSingleRowView {

    /**
     * Bound by the inherited ButterKnife.bind call, which runs the binding class of this runtime
     * type.
     */
    @BindView(R.id.v_valid_content)
    ViewGroup vValidContent;
    @BindView(R.id.iv_icon_invalid_tag)
    ImageView ivIconInvalidTag;
    @BindView(R.id.tv_invalid_desc)
    TextView tvInvalidDesc;

    public CommonProductSingleRowView1(@NonNull Context context) {
        super(context);
    }

    public CommonProductSingleRowView1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonProductSingleRowView1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_product_single_row_view_1;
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
}
