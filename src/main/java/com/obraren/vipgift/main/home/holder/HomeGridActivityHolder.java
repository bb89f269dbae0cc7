/*
 * Shows a home activity module as a title image, a pulsing button image and a horizontal product
 * list backed by HomeZeroBuyAdapter. The constructor's type sets both the adapter's mode and the
 * button's destination: type 6 opens the zero-buy page and every other value opens the nine-nine
 * page. bindData loads the module's images, passes its products to the adapter and restarts the
 * button's scale animation.
 */
package com.obraren.vipgift.main.home.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.adapter.HomeZeroBuyAdapter;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

import unnamed.AgreementUrlProvider;

/**
 * 首页九块九、0元购活动Holder
 */
public class HomeGridActivityHolder extends RecyclerView.ViewHolder {
    private ImageView mTitleImgView, mBtnView;
    private RecyclerView mProductList;

    private HomeZeroBuyAdapter mAdapter;
    int mType;

    public HomeGridActivityHolder(final View itemView, int type) {
        super(itemView);
        mType = type;

        mTitleImgView = (ImageView) itemView.findViewById(R.id.iv_title);
        mBtnView = (ImageView) itemView.findViewById(R.id.btn_go);
        mProductList = (RecyclerView) itemView.findViewById(R.id.layout_product);
        mBtnView.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                // 类型6为0元购，其余为九块九
                if(mType == 6){
                    NavigationUtils.navigation(AgreementUrlProvider.getZeroBuyUrl(), v.getContext());
                } else {
                    NavigationUtils.navigation(AgreementUrlProvider.getNineNineUrl(), v.getContext());
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mProductList.setLayoutManager(layoutManager);
        // The adapter is created once per holder with the constructor's type, and bindData only
        // replaces its data.
        mAdapter = new HomeZeroBuyAdapter(mType);
        mProductList.setAdapter(mAdapter);

        // The margin is 28/750 of the screen's shorter side in integer arithmetic; for example,
        // 1080 * 28 / 750 gives 40 pixels.
        int marginLeft = Math.min(ScreenUtils2.sWidthPixels, ScreenUtils2.sHeightPixels) * 28 / 750;
        // The casts require the list and the shadow view to be direct children of a FrameLayout.
        if(mProductList.getLayoutParams() != null){
            ((FrameLayout.LayoutParams)mProductList.getLayoutParams()).leftMargin = marginLeft;
            ((FrameLayout.LayoutParams)mProductList.getLayoutParams()).rightMargin = marginLeft;
        }

        View shadowView = itemView.findViewById(R.id.view_shadow);
        // Only the shadow's right margin is aligned with the list.
        if(shadowView.getLayoutParams() != null){
            ((FrameLayout.LayoutParams)shadowView.getLayoutParams()).rightMargin = marginLeft;
        }

    }

    public void bindData(HomeModuleBean bean) {

        // An empty URL skips the load, so the view keeps whatever image it already had, possibly
        // one from a recycled bind.
        if(!TextUtils.isEmpty(bean.getTitleImg())){
            Glide.with(mTitleImgView.getContext()).load(bean.getTitleImg()).into(mTitleImgView);
        }
        if(!TextUtils.isEmpty(bean.getBgImg())){
            // The background image URL is loaded into the button view, not the title view.
            Glide.with(mTitleImgView.getContext()).load(bean.getBgImg()).into(mBtnView);
        }
        mAdapter.setData(bean.getProductInfoList());
        //设置动画  缩放动画
        ScaleAnimation sa = new ScaleAnimation(0.9f, 1.1f, 0.9f,1.1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5F,ScaleAnimation.RELATIVE_TO_SELF, 0.5F);

        //设置重复次数
        sa.setRepeatCount(Integer.MAX_VALUE);
        //设置时间单位ms
        sa.setDuration(400);
        /**
         * 设置重复模式。对应 Xml 中 attr:repeatMode = "" 取值参数 reverse | restart
         * RESTART：重新开始，动画将再次从头开始启动
         * REVERSE：逆转，在下一次重复中他的类型被重置，如从放大到缩小变为从缩小到放大
         */
        sa.setRepeatMode(Animation.REVERSE);

        // With linear timing and REVERSE mode, the button grows from 0.9 to 1.1 around its center
        // for 400 ms, then shrinks back for 400 ms, repeating Integer.MAX_VALUE times.
        sa.setInterpolator(new LinearInterpolator());
        // Each bind starts a new animation object on the button, which replaces the one already
        // set rather than stacking on it.
        mBtnView.startAnimation(sa);

    }
}
