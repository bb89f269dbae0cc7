/*
 * Lays out a module's asset items as icons in a vertical LinearLayout, four per row, and inserts
 * one tip view under the row that holds a chosen item. setData rebuilds every child on each call
 * and hides the whole item when the list is null or empty. The chosen item is the first one with a
 * banner image, or else the first with a description. transTipData splits that item's description
 * into a UserAssetsBean, and showTipContent posts TipContentRunnable on the icon view to fill the
 * tip.
 */
package com.obraren.vipgift.main.mine.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.mine.model.UserAssetsBean;
import com.obraren.vipgift.main.mine.view.MineIconView;
import com.obraren.vipgift.main.mine.view.UserAssetsTipView;

import java.util.List;

public class MineUserAssetsHolder extends RecyclerView.ViewHolder {

    private final Context mContext;
    private LinearLayout mLlContent;
    private final LinearLayout.LayoutParams mLlItemParams;
    private final LinearLayout.LayoutParams mIconParams;

    private int mSize;
    private int mPaddingTop;
    /**
     * Both the single tip view and the footer spacer are reused across setData calls;
     * removeAllViews runs first, so re-adding them does not find them already attached.
     */
    UserAssetsTipView mTipView;
    private View mFootEmptyView;
    private final LinearLayout.LayoutParams mTipViewParams;
    /**
     * Sets the row width: each fifth item starts a new row, and the same value turns an item index
     * into the row that receives the tip.
     */
    private final int mLineLimitCount = 4;

    public MineUserAssetsHolder(LinearLayout view) {
        super(view);
        mContext = view.getContext();
        mLlContent = view;
        mLlContent.setOrientation(LinearLayout.VERTICAL);
        mLlContent.setBackground(mContext.getResources().getDrawable(R.drawable.mine_holder_common_bg));

        RecyclerView.LayoutParams tipsViewLayoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        tipsViewLayoutParams.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.me_page_item_margin_top);
        tipsViewLayoutParams.leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.me_page_item_margin_left_right);
        tipsViewLayoutParams.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen.me_page_item_margin_left_right);
        // The root takes RecyclerView layout params, so these top and side margins inset the card
        // inside the list.
        mLlContent.setLayoutParams(tipsViewLayoutParams);
        mSize = view.getResources().getDimensionPixelSize(R.dimen.cpt_36dp);
        mPaddingTop = view.getResources().getDimensionPixelSize(R.dimen.cpt_4dp);
        mTipView = new UserAssetsTipView(mContext);

        mFootEmptyView = new View(mContext);
        mFootEmptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mContext.getResources().getDimensionPixelSize(R.dimen.cpt_16dp)));

        mLlItemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLlItemParams.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.cpt_10dp);

        // Width 0 with weight 1 splits a row evenly, so a last row of two icons gives each icon
        // half the width.
        mIconParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        mIconParams.weight = 1;

        mTipViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mTipViewParams.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.cpt_5dp);

    }

    public void setData(HomeModuleBean data) {
        List<HomeItemBean> items = data.getItems();
        // With a null or empty list the holder is set to GONE and its old children are left in
        // place.
        if (items != null && items.size() > 0) {
            itemView.setVisibility(View.VISIBLE);

            mLlContent.removeAllViews();

            LinearLayout lineView = new LinearLayout(mContext);
            lineView.setOrientation(LinearLayout.HORIZONTAL);
            int count = items.size();

            // 如果没有广告位，那么找个有文字的就展示
            // 如果都没有文字，那么就不展示
            int findPosition = -1;
            // First pass looks for a banner image and second pass for a description; for items
            // [none, description "a|b"] findPosition becomes 1, and with neither present it stays
            // -1 and no tip is added.
            for (int i = 0; i < count; i++) {
                HomeItemBean homeItemBean = items.get(i);
                if (!TextUtils.isEmpty(homeItemBean.getBannerImgUrl())) {
                    findPosition = i;
                    break;
                }
            }

            if (findPosition == -1){
                for (int i = 0; i < count; i++) {
                    HomeItemBean homeItemBean = items.get(i);
                    if (!TextUtils.isEmpty(homeItemBean.getDescription())) {
                        findPosition = i;
                        break;
                    }
                }
            }

            for (int i = 0; i < count; i++) {
                MineIconView userAssetsIconView = new MineIconView(itemView.getContext());
                userAssetsIconView.setIvIconSize(mSize, mSize);
                userAssetsIconView.setTvTitlePaddingTop(mPaddingTop);
                HomeItemBean homeItemBean = items.get(i);
                // These setters change the module's own item beans, stamping page id 1002, the
                // page name, the module title and id, and a 1-based position.
                homeItemBean.setPageId(1002);
                homeItemBean.setPageName("我的");
                homeItemBean.setModuleName(data.getTitle());
                homeItemBean.setModuleId(data.getModuleId());
                homeItemBean.setPosition(i + 1);
                userAssetsIconView.setData(homeItemBean, 54);

                // When i is a non-zero multiple of 4, the filled row is added and a new one
                // begins; for 6 items, i=4 flushes icons 0–3 and i=5 flushes icons 4–5, giving two
                // rows.
                int limitIndex = i % mLineLimitCount;
                if (limitIndex == 0 && i != 0) {
                    mLlContent.addView(lineView, mLlItemParams);
                    lineView = new LinearLayout(mContext);
                    lineView.setOrientation(LinearLayout.HORIZONTAL);
                }
                lineView.addView(userAssetsIconView, mIconParams);

                // The last item always flushes the current row, so a partial row is kept.
                if (i == count - 1) {
                    mLlContent.addView(lineView, mLlItemParams);
                }

                if (i == findPosition) {
                    transTipData(userAssetsIconView, homeItemBean);
                }
            }

            if (findPosition != -1) {
                // At this point only rows are children, so 1 + findPosition/4 is the slot just
                // after the row that holds the item; findPosition 5 is in row 1, so the tip goes
                // to index 2. The tip view is inserted whenever a position was found, whether or
                // not transTipData reached showTipContent.
                int index = 1 + findPosition / mLineLimitCount;
                mLlContent.addView(mTipView, index, mTipViewParams);
            }


            // The spacer is appended after the tip insertion so that the row-based index above
            // still lines up.
            mLlContent.addView(mFootEmptyView);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    /**
     * The action and banner are copied first, then the description's "|"-separated parts fill the
     * image URL, title, description and special string, and parts past four are ignored. "img||x"
     * has an empty title and returns before showing anything. "img|" splits to one part (trailing
     * empties are dropped), so only the image is set and the tip is shown.
     */
    private void transTipData(MineIconView iconView, HomeItemBean bean) {
        UserAssetsBean userAssetsBean = new UserAssetsBean();
        userAssetsBean.setAction(bean.getAction());
        userAssetsBean.setBannerImgUrl(bean.getBannerImgUrl());
        if (!TextUtils.isEmpty(bean.getDescription())) {
            String description = bean.getDescription();
            String[] split = description.split("\\|");
            for (int i = 0; i < split.length; i++) {
                switch (i) {
                    case 0:
                        userAssetsBean.setImgUrl(split[0]);
                        break;
                    case 1:
                        if (!TextUtils.isEmpty(split[1])) {
                            userAssetsBean.setTitle(split[1]);
                        } else {
                            return;
                        }
                        break;
                    case 2:
                        userAssetsBean.setDescription(split[2]);
                        break;
                    case 3:
                        userAssetsBean.setSpecialString(split[3]);
                        break;
                    default:
                        break;
                }
            }
        }

        showTipContent(iconView, userAssetsBean, bean);
    }

    private void showTipContent(View iconView, UserAssetsBean userAssetsBean, HomeItemBean item) {
        // Posting runs TipContentRunnable later on the view's message queue, after this setData
        // pass has added every row and the tip view.
        iconView.post(new TipContentRunnable(this, iconView, userAssetsBean, item));
    }
}
