/*
 * Wraps another two-column goods view inside a FrameLayout cell and pushes it to one side of the
 * cell based on the item's position. Even positions align right and odd positions align left, so
 * paired cards sit toward each other with the padding on their outer edge.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.vipgift.business.bean.CommonItemBean;
import com.obraren.vipgift.main.R;

public class CommonProductDoubleRowView1 extends AProductView {
    private HomeFlowGoodsTwoView1 goodsView;
    public CommonProductDoubleRowView1(@NonNull Context context) {
        super(context);
    }

    public CommonProductDoubleRowView1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonProductDoubleRowView1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // Auto width is set here, before the goods view is attached, so its height calculation
        // also fixes its width instead of filling the cell.
        goodsView = findViewById(R.id.home_flow_goods_two_view);
        goodsView.setAutoCalculateWidth(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_product_double_row_view_1;
    }

    @Override
    public void renderProductView(CommonItemBean commonItemBean) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) goodsView.getLayoutParams();
        int goodsViewMargin = goodsView.getLrPadding();
        // Position 0 is treated as even, so it is aligned right with the padding on its right.
        // Position 1 is aligned left with the padding on its left.
        if (commonItemBean.getPosition() % 2 == 0) {
            params.gravity = Gravity.RIGHT;
            params.leftMargin = 0;
            params.rightMargin = goodsViewMargin;
        } else {
            params.gravity = Gravity.LEFT;
            params.leftMargin = goodsViewMargin;
            params.rightMargin = 0;
        }
        // The params must be written back before rendering so the new gravity and margins are
        // applied on the next layout.
        goodsView.setLayoutParams(params);
        goodsView.renderProductView(commonItemBean);
    }
}
