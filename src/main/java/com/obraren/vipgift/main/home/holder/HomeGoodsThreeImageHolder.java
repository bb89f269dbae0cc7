/*
 * Binds a home-page module made of a background image and three fixed image slots. ButterKnife
 * fills the view fields in the constructor, then bindData places the items at indexes 0, 1 and 2
 * into slots one, two and three. For each placed item it shows or hides an overlay from the movie
 * image, loads the main image at immediate priority, installs a click handler and passes the item
 * to ActionPathUtils.uploadShowStatistics. Items past index 2 are ignored. A slot whose item is
 * null or absent keeps whatever the previous bind left in it.
 */
package com.obraren.vipgift.main.home.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import unnamed.ActionPathUtils;

/**
 * 首页3图布局
 */
public class HomeGoodsThreeImageHolder extends RecyclerView.ViewHolder {

    /**
     * These fields are filled by ButterKnife. The annotations use R2 ids, while
     * HomeGoodsThreeImageHolder_ViewBinding looks the views up by R ids.
     */
    @BindView(R2.id.iv_img_one)
    ImageView mIvImgOne;
    @BindView(R2.id.iv_img_two)
    ImageView mIvImgTwo;
    @BindView(R2.id.iv_img_three)
    ImageView mIvImgThree;
    @BindView(R2.id.iv_bg)
    ImageView mIvBg;

    @BindView(R2.id.iv_img_1_logo)
    GifImageView mIvImgLogo1;
    @BindView(R2.id.iv_img_2_logo)
    GifImageView mIvImgLogo2;
    @BindView(R2.id.iv_img_3_logo)
    GifImageView mIvImgLogo3;
    @BindView(R2.id.shadow_one)
    View mShadowOne;
    @BindView(R2.id.shadow_two)
    View mShadowTwo;
    @BindView(R2.id.shadow_three)
    View mShadowThree;

    public HomeGoodsThreeImageHolder(View itemView) {
        super(itemView);
        // Must run before bindData. The binding throws if any bound id is missing from itemView or
        // has the wrong type.
        ButterKnife.bind(this, itemView);
    }

    public void bindData(HomeModuleBean data) {
        // The background loads even when the item list is empty.
        Glide.with(itemView.getContext()).load(data.getBgImg()).into(mIvBg);

        // items must be non-null. A null entry skips only its own slot.
        final List<HomeItemBean> items = data.getItems();
        for (int i = 0; i < items.size(); i++) {
            HomeItemBean homeItemBean = items.get(i);
            if (homeItemBean == null) {
                continue;
            }
            if (i == 0) {
                // The overlay is hidden with INVISIBLE, which keeps its space. When shown, it is
                // filled by ActionPathUtils.updateImg with the movie image.
                if(TextUtils.isEmpty(homeItemBean.getMovieImg())){
                    mIvImgLogo1.setVisibility(View.INVISIBLE);
                }else {
                    mIvImgLogo1.setVisibility(View.VISIBLE);
                    ActionPathUtils.updateImg(mIvImgLogo1.getContext(), mIvImgLogo1,homeItemBean.getMovieImg(), 0, 0, false);
                }
                Glide.with(itemView.getContext()).load(homeItemBean.getImg()).
                        priority(Priority.IMMEDIATE).into(new ImageTargetOne(this, mIvImgOne));
                setClickListener(mIvImgOne, homeItemBean);
                // Reported for each slot that receives a non-null item during this bind.
                ActionPathUtils.uploadShowStatistics(itemView.getContext(), homeItemBean);
            } else if (i == 1) {
                if(TextUtils.isEmpty(homeItemBean.getMovieImg())){
                    mIvImgLogo2.setVisibility(View.INVISIBLE);
                }else {
                    mIvImgLogo2.setVisibility(View.VISIBLE);
                    ActionPathUtils.updateImg(mIvImgLogo2.getContext(), mIvImgLogo2,homeItemBean.getMovieImg(), 0, 0, false);
                }
                Glide.with(itemView.getContext()).load(homeItemBean.getImg()).
                        priority(Priority.IMMEDIATE).into(new ImageTargetTwo(this, mIvImgTwo));
                setClickListener(mIvImgTwo, homeItemBean);
                ActionPathUtils.uploadShowStatistics(itemView.getContext(), homeItemBean);
            } else if (i == 2) {
                if(TextUtils.isEmpty(homeItemBean.getMovieImg())){
                    mIvImgLogo3.setVisibility(View.INVISIBLE);
                }else {
                    mIvImgLogo3.setVisibility(View.VISIBLE);
                    ActionPathUtils.updateImg(mIvImgLogo3.getContext(), mIvImgLogo3,homeItemBean.getMovieImg(), 0, 0, false);
                }
                Glide.with(itemView.getContext()).load(homeItemBean.getImg()).
                        priority(Priority.IMMEDIATE).into(new ImageTargetThree(this, mIvImgThree));
                setClickListener(mIvImgThree, homeItemBean);
                ActionPathUtils.uploadShowStatistics(itemView.getContext(), homeItemBean);
            }
        }
    }

    /**
     * The anonymous DelayClickListener captures bean, so each bind installs a listener for its own
     * item.
     */
    private void setClickListener(View view, HomeItemBean bean) {
        view.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                ActionPathUtils.handleClick(v.getContext(), bean);
            }
        });
    }
}
