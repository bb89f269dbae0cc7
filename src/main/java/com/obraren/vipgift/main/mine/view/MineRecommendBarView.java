/*
 * A tab bar with three tabs: choiceness, flash sale and group. Its layout is inflated into this
 * FrameLayout, and tapping a tab marks that tab as selected and the other two as not. All three
 * constructors end in the three-argument one, which sets the colours, then binds the views, then
 * attaches the click listener, because onClick reads both the colour fields and the bound views.
 * No tab is selected in code until the first tap, so until then the tabs look as the layout
 * defines them. setSuspensionBg is a separate entry point that changes only the background view,
 * giving it a drawable and side margins for the floating state.
 */
package com.obraren.vipgift.main.mine.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.main.R;

/**
 * 我的页面 推荐栏
 */
public class MineRecommendBarView extends FrameLayout implements View.OnClickListener {

    /**
     * Each tab is a clickable row, a title and an indicator strip; the flash-sale and group tabs
     * below use the same three-field pattern.
     */
    private LinearLayout choicenessLayout;
    private TextView choicenessTitle;
    private View choicenessIndicator;

    private LinearLayout flashSaleLayout;
    private TextView flashSaleTitle;
    private View flashSaleIndicator;

    private LinearLayout groupLayout;
    private TextView groupTitle;
    private View groupIndicator;

    private View bgView;

    /**
     * These are ARGB values, parsed once. The transparent colour has zero alpha, so an unselected
     * indicator disappears but keeps its size, and the row does not shift.
     */
    private int selectedColor; //选中颜色
    private int unselectedColor; //未选中颜色
    private int transparentColor; //透明颜色

    public MineRecommendBarView(Context context) {
        this(context, null);
    }

    public MineRecommendBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initListeners has to run after initViews, or setOnClickListener would be called on null row
     * fields.
     */
    public MineRecommendBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColors();
        initViews();
        initListeners();
    }

    private void initColors() {
        selectedColor = Color.parseColor("#ffff3408");
        unselectedColor = Color.parseColor("#ff999999");
        transparentColor = Color.parseColor("#00ffffff");
    }

    private void initViews() {
        // Passing this as the root attaches the layout's children to this FrameLayout, which is
        // why the findViewById calls below can find them.
        inflate(getContext(), R.layout.mine_recommend_bar_view, this);

        bgView = findViewById(R.id.view_bg);

        choicenessLayout = findViewById(R.id.ll_choiceness);
        choicenessTitle = findViewById(R.id.tv_choiceness_title);
        choicenessIndicator = findViewById(R.id.view_choiceness_indicator);

        flashSaleLayout = findViewById(R.id.ll_flash_sale);
        flashSaleTitle = findViewById(R.id.tv_flash_sale_title);
        flashSaleIndicator = findViewById(R.id.view_flash_sale_indicator);

        groupLayout = findViewById(R.id.ll_group);
        groupTitle = findViewById(R.id.tv_group_title);
        groupIndicator = findViewById(R.id.view_group_indicator);

        TextStyleUtils.setTextRegular(choicenessTitle);
        TextStyleUtils.setTextRegular(flashSaleTitle);
        TextStyleUtils.setTextRegular(groupTitle);
    }

    private void initListeners() {
        choicenessLayout.setOnClickListener(this);
        flashSaleLayout.setOnClickListener(this);
        groupLayout.setOnClickListener(this);
    }

    /**
     * All three rows share this one listener, and the view id decides the branch. Each branch sets
     * all six title and indicator views, so exactly one tab looks selected whatever the previous
     * state was. An id that matches no row changes nothing but is still tracked.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_choiceness) {
            choicenessTitle.setTextColor(selectedColor);
            choicenessIndicator.setBackgroundColor(selectedColor);

            flashSaleTitle.setTextColor(unselectedColor);
            flashSaleIndicator.setBackgroundColor(transparentColor);

            groupTitle.setTextColor(unselectedColor);
            groupIndicator.setBackgroundColor(transparentColor);
        } else if (id == R.id.ll_flash_sale) {
            choicenessTitle.setTextColor(unselectedColor);
            choicenessIndicator.setBackgroundColor(transparentColor);

            flashSaleTitle.setTextColor(selectedColor);
            flashSaleIndicator.setBackgroundColor(selectedColor);

            groupTitle.setTextColor(unselectedColor);
            groupIndicator.setBackgroundColor(transparentColor);
        } else if (id == R.id.ll_group) {
            choicenessTitle.setTextColor(unselectedColor);
            choicenessIndicator.setBackgroundColor(transparentColor);

            flashSaleTitle.setTextColor(unselectedColor);
            flashSaleIndicator.setBackgroundColor(transparentColor);

            groupTitle.setTextColor(selectedColor);
            groupIndicator.setBackgroundColor(selectedColor);
        }
        // Runs after the branches, so every tap is reported to Sensors Data, including taps with
        // an unknown id.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 设置悬浮状态背景
     */
    public void setSuspensionBg() {
        bgView.setBackgroundResource(R.drawable.mine_recommend_bar_bg);

        // The cast needs bgView's parent to be a FrameLayout; with any other parent it throws
        // ClassCastException. Both margins use the same dimension, so the inset is symmetric.
        FrameLayout.LayoutParams flLayoutParams = (FrameLayout.LayoutParams) bgView.getLayoutParams();
        flLayoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.me_page_item_margin_left_right);
        flLayoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.me_page_item_margin_left_right);
    }
}
