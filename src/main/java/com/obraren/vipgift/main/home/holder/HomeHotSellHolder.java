/*
 * Shows one home-page module as a title bar above a sideways-scrolling product row. The
 * constructor finds the views and attaches a horizontal layout manager and a single product
 * adapter, which stay the same for the holder's lifetime. Each bind stores the module, redraws the
 * title bar (background, image or text, and the More button), then hands the adapter the module's
 * more flag and product list.
 */
package com.obraren.vipgift.main.home.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.adapter.HomeProductHorizontalAdapter;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

import unnamed.ActionPathUtils;

public class HomeHotSellHolder extends RecyclerView.ViewHolder {

    RelativeLayout mTitleBar;
    ImageView mTitleImg;
    private TextView mTitleText;
    private TextView mMoreBtn;
    private RecyclerView mProductList;

    /**
     * Created once in the constructor and refilled on every bind, never replaced.
     */
    private HomeProductHorizontalAdapter mAdapter;
    /**
     * The module from the latest bindData call; the More button's click listener reads this field
     * when clicked, not when it was set.
     */
    HomeModuleBean mModuleBean;

    public HomeHotSellHolder(final View itemView) {
        super(itemView);
        mTitleBar = itemView.findViewById(R.id.view_title_bar);
        mTitleImg = itemView.findViewById(R.id.iv_title);
        mTitleText = itemView.findViewById(R.id.tv_title);
        mMoreBtn = itemView.findViewById(R.id.btn_more);
        mProductList = itemView.findViewById(R.id.layout_product);

        // A horizontal layout manager makes the products scroll sideways inside one row of the
        // outer list.
        LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mProductList.setLayoutManager(manager);
        mAdapter = new HomeProductHorizontalAdapter(true);
        mProductList.setAdapter(mAdapter);
    }

    public void bindData(HomeModuleBean data) {
        // 标题更新
        mModuleBean = data;
        updateTitleBar(data);

        // 商品列表刷新
        mAdapter.setIsMore(data.isMore());
        // The more flag reaches the adapter before the product list does.
        mAdapter.setProductData(data.getProductInfoList(), data);
    }


    private void updateTitleBar(HomeModuleBean moduleBean) {
        // An empty title hides the whole bar and returns early, so the background, title and More
        // button are left as they were.
        if (moduleBean.isTitleEmpty()) {
            mTitleBar.setVisibility(View.GONE);
            return;
        }
        mTitleBar.setVisibility(View.VISIBLE);

        // An empty value, or one Color.parseColor rejects, gives white. White is set explicitly so
        // a recycled bar does not keep the previous module's color.
        if (!TextUtils.isEmpty(moduleBean.getTitleBgColor())) {
            try {
                mTitleBar.setBackgroundColor(Color.parseColor(moduleBean.getTitleBgColor()));
            } catch (IllegalArgumentException e) {
                mTitleBar.setBackgroundColor(Color.WHITE);
            }
        } else {
            mTitleBar.setBackgroundColor(Color.WHITE);
        }

        // 标题数据刷新 (显示图片或者文字)
        if (TextUtils.isEmpty(moduleBean.getTitleImg())) {
            // 显示文字
            mTitleImg.setVisibility(View.INVISIBLE);
            // Clearing the bitmap stops a recycled holder from showing the previous module's image
            // behind the text.
            mTitleImg.setImageBitmap(null);
            if (!TextUtils.isEmpty(moduleBean.getTitle())) {
                mTitleText.setText(moduleBean.getTitle());
                mTitleText.setVisibility(View.VISIBLE);
            }
        } else {
            // 显示图片
            mTitleImg.setVisibility(View.VISIBLE);
            mTitleText.setVisibility(View.INVISIBLE);
            // The image loads asynchronously into a TitleImageTarget built with this holder, not
            // straight into mTitleImg.
            Glide.with(mTitleImg.getContext()).load(moduleBean.getTitleImg()).into(new TitleImageTarget(this));
        }

        // 是否显示更多
        if (moduleBean.isMore()) {
            mMoreBtn.setVisibility(View.VISIBLE);
            mMoreBtn.setTag(moduleBean);
            // A new listener replaces the old one on each bind; because it reads mModuleBean, a
            // click always acts on the module bound most recently.
            mMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionPathUtils.handleMoreClick(v.getContext(), mModuleBean);
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the title layout does not
            // shift.
            mMoreBtn.setVisibility(View.INVISIBLE);
        }

    }


}
