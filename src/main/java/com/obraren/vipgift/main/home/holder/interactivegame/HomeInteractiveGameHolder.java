/*
 * Lays out and fills a home-page module card with a title image, a "more" control and three item
 * images, one on the left and two stacked on the right. The constructor sizes the card and its
 * image views once, as fractions of the screen width with 363 as the common denominator. bindData
 * then loads the module's images, wires the click handlers and reports a show statistic for each
 * item that gets a slot.
 */
package com.obraren.vipgift.main.home.holder.interactivegame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.holder.BaseViewHolder;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import unnamed.ActionPathUtils;

public class HomeInteractiveGameHolder extends BaseViewHolder {
    @BindView(2131428380)
    ImageView ivTitle;
    @BindView(R.id.iv_more)
    View ivMore;
    @BindView(2131429338)
    View rlBottom;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right_top)
    ImageView ivRightTop;
    @BindView(R.id.iv_right_bottom)
    ImageView ivRightBottom;

    /**
     * Pixel size of the cpt_8dp dimension, passed to every item image load as the rounded-corner
     * radius.
     */
    private final int cptDp8;

    public HomeInteractiveGameHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // The cast needs the parent to give margin-capable layout params; the factory inflates
        // with the parent so the parent generates them.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        int margin = itemView.getResources().getDimensionPixelSize(R.dimen.cpt_6dp);
        cptDp8 = itemView.getResources().getDimensionPixelSize(R.dimen.cpt_8dp);
        mlp.topMargin = margin;
        mlp.leftMargin = margin;
        mlp.rightMargin = margin;
        mlp.bottomMargin = margin;

        // Card width is the screen width minus the side margins. With a 1080 px screen and an 18
        // px margin the width is 1044, so the title becomes 1044*92/363 = 264 by 1044*20/363 = 57
        // px. Multiplying before dividing keeps the integer truncation to a single step.
        int width = ScreenUtils2.getScreenWidth() - margin * 2;
        mlp.width = width;
        itemView.requestLayout();

        ViewGroup.LayoutParams llp1 = ivTitle.getLayoutParams();
        llp1.width = width * 92 / 363;
        llp1.height = width * 20 / 363;
        ivTitle.requestLayout();

        ViewGroup.LayoutParams llp2 = rlBottom.getLayoutParams();
        llp2.height = width * 139 / 363;
        rlBottom.requestLayout();

        ViewGroup.LayoutParams llp4 = ivLeft.getLayoutParams();
        llp4.width = width * 171 / 363;
        // The left image takes the full height of the bottom row.
        llp4.height = llp2.height;
        ivLeft.requestLayout();

        ViewGroup.LayoutParams llp5 = ivRightTop.getLayoutParams();
        // Both right images share one size. Their heights add up to 132/363 of the width against a
        // 139/363 row, which leaves 7/363 of the width unfilled in that row.
        int w = width * 168 / 363;
        int h = width * 66 / 363;
        llp5.width = w;
        llp5.height = h;
        ivRightTop.requestLayout();

        ViewGroup.LayoutParams llp6 = ivRightBottom.getLayoutParams();
        llp6.width = w;
        llp6.height = h;
        ivRightBottom.requestLayout();
    }

    public static HomeInteractiveGameHolder newHomeInteractiveGame(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_holder_interactive_game, parent, false);
        return new HomeInteractiveGameHolder(itemView);
    }

    /**
     * Must be called with a module from the main thread, since it touches views. It can be called
     * repeatedly as the holder is recycled.
     */
    public void bindData(HomeModuleBean module) {
        ActionPathUtils.updateImg(itemView.getContext(), ivTitle, module.getTitleImg());
        if (module.isMore()) {
            ivMore.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the title row keeps its layout when there is no
            // "more" link.
            ivMore.setVisibility(View.INVISIBLE);
        }
        ivMore.setOnClickListener(v -> ActionPathUtils.handleMoreClick(itemView.getContext(), module));
        List<HomeItemBean> itemBeans = module.getItems();
        if (itemBeans != null) {
            for (int i = 0; i < itemBeans.size(); i++) {
                HomeItemBean itemBean = itemBeans.get(i);
                String img = itemBean.getImg();
                // Each lambda captures its own itemBean, so every slot opens the item it shows.
                View.OnClickListener listener = v -> ActionPathUtils.handleClick(itemView.getContext(), itemBean);
                // The list index picks the slot: 0 for left, 1 for right-top and 2 for
                // right-bottom. A fourth item ends the whole method. A slot without a matching
                // item is not updated by this call.
                switch (i) {
                    case 0:
                        // A show statistic is reported only for items that get a slot.
                        ActionPathUtils.uploadShowStatistics(itemView.getContext(), itemBean);
                        ActionPathUtils.updateImg(itemView.getContext(), ivLeft, img, cptDp8, RoundedCornersTransformation.CornerType.ALL);
                        ivLeft.setOnClickListener(listener);
                        break;
                    case 1:
                        ActionPathUtils.uploadShowStatistics(itemView.getContext(), itemBean);
                        ActionPathUtils.updateImg(itemView.getContext(), ivRightTop, img, cptDp8, RoundedCornersTransformation.CornerType.ALL);
                        ivRightTop.setOnClickListener(listener);
                        break;
                    case 2:
                        ActionPathUtils.uploadShowStatistics(itemView.getContext(), itemBean);
                        ActionPathUtils.updateImg(itemView.getContext(), ivRightBottom, img, cptDp8, RoundedCornersTransformation.CornerType.ALL);
                        ivRightBottom.setOnClickListener(listener);
                        break;
                    default:
                        return;
                }
            }
        }
    }
}
