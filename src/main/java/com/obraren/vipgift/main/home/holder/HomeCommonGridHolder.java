/*
 * A RecyclerView holder that shows a titled grid of item cards, with the layout chosen by module
 * type. Type 4 gives two medium cards side by side, 5 gives one large card beside two stacked
 * small ones, and 6 gives two rows of two small cards. Each grid method clears the list_item
 * container, inflates card layouts, binds them through bindItem and returns the grid height.
 * bindGridData applies a background only when that height is positive. bindItem fills the image,
 * title, description, first tag and, for non-small cards, a countdown, and sets a click handler
 * that reads the bean from the view tag.
 */
package com.obraren.vipgift.main.home.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.view.HomeHolderTitleBar;
import com.obraren.vipgift.main.view.CountDownView;

import java.util.List;

import unnamed.ActionPathUtils;

/**
 * 通用栅格样式Holder
 */
public class HomeCommonGridHolder extends RecyclerView.ViewHolder {
    private final LayoutInflater mLayoutInflater;

    /**
     * These constants pick the card variant. Only TYPE_SMALL skips the countdown lookup, so the
     * other layouts must contain tv_finished and view_countdown.
     */
    private final int TYPE_SMALL = 0;
    private final int TYPE_MINUTE = 1;
    private final int TYPE_LARGE = 2;

    HomeHolderTitleBar mTitleView;

    LinearLayout mLinearLayout;


    public HomeCommonGridHolder(View itemView) {
        super(itemView);
        mTitleView = itemView.findViewById(R.id.view_title_bar);

        mLinearLayout = itemView.findViewById(R.id.list_item);

        // Cards are inflated with a null parent, so the params given to addView decide their size.
        mLayoutInflater = LayoutInflater.from(itemView.getContext().getApplicationContext());
    }

    public void bindGridData(HomeModuleBean bean) {
        mTitleView.setData(bean);

        // Any type other than 4, 5 or 6 leaves height at 0 and rebuilds nothing, so children from
        // an earlier bind remain.
        int height = 0;
        if (bean.getType() == 4) {
            height = bindGridTwo(bean.getItems());
        } else if (bean.getType() == 5) {
            height = bindGridThree(bean.getItems());
        } else if (bean.getType() == 6) {
            height = bindGridFour(bean.getItems());
        }

        // A zero height, from an unknown type or too few items, leaves the previous background
        // untouched.
        if (height > 0) {
            if (!TextUtils.isEmpty(bean.getBgImg())) {
                Glide.with(mLinearLayout.getContext())
                        .asBitmap()
                        .load(bean.getBgImg())
                        .centerCrop()
                        .into(new GridBackgroundTarget(this));
            } else if (!TextUtils.isEmpty(bean.getBgColor())) {
                try {
                    mLinearLayout.setBackgroundColor(Color.parseColor(bean.getBgColor()));
                } catch (IllegalArgumentException e) {
                    // A color string that does not parse clears the background instead of using a
                    // default.
                    mLinearLayout.setBackground(null);
                }
            } else {
                mLinearLayout.setBackground(null);
            }
        }
    }

    /**
     * 绑定栅格二类型
     *
     * @param items 数据
     * @return 显示的高度
     */
    private int bindGridTwo(List<HomeItemBean> items) {
        mLinearLayout.removeAllViews();
        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

        // The container is cleared before this check, so with fewer than two items the row is
        // empty.
        if (items.size() < 2) {
            return 0;
        }
        int height = ScreenUtils2.dip2px(120);
        // Width 0 with weight 1 splits the row equally. One params object is shared by both cards.
        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(0, height, 1);
        LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);

        View item = mLayoutInflater.inflate(R.layout.home_holder_common_grid_item_middle, null);
        bindItem(item, items.get(0), TYPE_MINUTE, 0);
        mLinearLayout.addView(item, itemLayoutParams);

        View divider = new View(mLinearLayout.getContext());
        // This is an ARGB color with a low alpha byte, giving a faint line. The same value is used
        // for every divider in this class.
        divider.setBackgroundColor(0x1a222222);
        mLinearLayout.addView(divider, dividerLayoutParams);

        item = mLayoutInflater.inflate(R.layout.home_holder_common_grid_item_middle, null);
        bindItem(item, items.get(1), TYPE_MINUTE, 1);
        mLinearLayout.addView(item, itemLayoutParams);

        // The returned height equals the card height set above.
        return ScreenUtils2.dip2px(120);
    }

    /**
     * 绑定栅格三类型
     *
     * @param items 数据
     * @return 显示的高度
     */
    private int bindGridThree(List<HomeItemBean> items) {
        Context context = mLinearLayout.getContext();
        mLinearLayout.removeAllViews();
        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

        if (items.size() < 3) {
            return 0;
        }
        // The large card is 200 dp tall, matching the two 100 dp small cards stacked on the right.
        int height = ScreenUtils2.dip2px(200);
        View item = mLayoutInflater.inflate(R.layout.home_holder_common_grid_item_large, null);

        bindItem(item, items.get(0), TYPE_LARGE, 0);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, height, 1);
        mLinearLayout.addView(item, layoutParams);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);

        //添加分割
        View divider = new View(context);
        divider.setBackgroundColor(0x1a222222);
        mLinearLayout.addView(divider, params);

        //添加小图
        LinearLayout smallLayout = new LinearLayout(context);
        smallLayout.setOrientation(LinearLayout.VERTICAL);
        // The right column has weight 1 next to the large card's weight 1, so each takes half the
        // width.
        layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        mLinearLayout.addView(smallLayout, layoutParams);

        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dip2px(100));
        item = mLayoutInflater.inflate(R.layout.home_holder_common_grid_item_small, null);
        bindItem(item, items.get(1), TYPE_SMALL, 1);
        smallLayout.addView(item, layoutParams);

        // Between the two small cards the divider is a 1 px horizontal line.
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        //添加分割
        divider = new View(context);
        divider.setBackgroundColor(0x1a222222);
        smallLayout.addView(divider, params);

        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dip2px(100));
        item = mLayoutInflater.inflate(R.layout.home_holder_common_grid_item_small, null);
        bindItem(item, items.get(2), TYPE_SMALL, 2);
        smallLayout.addView(item, layoutParams);

        // The returned 200 dp does not count the 1 px divider in the right column.
        return ScreenUtils2.dip2px(200);
    }

    /**
     * 绑定栅格四类型
     *
     * @param items 数据
     * @return 显示的高度
     */
    private int bindGridFour(List<HomeItemBean> items) {
        Context context = mLinearLayout.getContext();
        mLinearLayout.removeAllViews();
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);

        //添加上层布局
        LinearLayout topLayout = new LinearLayout(context);
        topLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both rows and the divider between them are added before the item count is checked, so
        // they exist even when left empty.
        mLinearLayout.addView(topLayout, params);

        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        //添加分割
        View divider = new View(context);
        divider.setBackgroundColor(0x1a222222);
        mLinearLayout.addView(divider, dividerParams);

        //添加下层布局
        LinearLayout bottomLayout = new LinearLayout(context);
        bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLinearLayout.addView(bottomLayout, params);

        // One params object, weight 1 and 100 dp tall, is shared by every card in both rows.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ScreenUtils2.dip2px(100), 1);

        // The top row is filled only with at least two items, and the bottom row only with at
        // least four.
        if (items.size() >= 2) {
            params = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
            View item = mLayoutInflater.inflate(R.layout.home_holder_common_grid_item_small, null);
            bindItem(item, items.get(0), TYPE_SMALL, 0);
            topLayout.addView(item, layoutParams);

            //添加分割
            divider = new View(mLinearLayout.getContext());
            divider.setBackgroundColor(0x1a222222);
            topLayout.addView(divider, params);

            item = mLayoutInflater.inflate(R.layout.home_holder_common_grid_item_small, null);
            bindItem(item, items.get(1), TYPE_SMALL, 1);
            topLayout.addView(item, layoutParams);
        }

        if (items.size() >= 4) {
            View item = mLayoutInflater.inflate(R.layout.home_holder_common_grid_item_small, null);
            bindItem(item, items.get(2), TYPE_SMALL, 2);
            bottomLayout.addView(item, layoutParams);

            params = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
            //添加分割
            divider = new View(mLinearLayout.getContext());
            divider.setBackgroundColor(0x1a222222);
            bottomLayout.addView(divider, params);

            item = mLayoutInflater.inflate(R.layout.home_holder_common_grid_item_small, null);
            bindItem(item, items.get(3), TYPE_SMALL, 3);
            bottomLayout.addView(item, layoutParams);
        }

        // Example: 4 or 3 items give 200 dp, with the third of 3 items not shown. 2 or fewer give
        // 100 dp, which is still positive, so a background is applied even with no cards.
        int height = ScreenUtils2.dip2px(100) * (items.size() > 2 ? 2 : 1);


        return height;
    }

    /**
     * 根据type绑定数据
     */
    private void bindItem(View itemLayout, final HomeItemBean item, int type, int position) {
        // These ids are looked up in every variant layout, so each layout must define them.
        TextView tvName = itemLayout.findViewById(R.id.tv_name);
        TextView tvDesc = itemLayout.findViewById(R.id.tv_desc);
        TextView tagTextView = itemLayout.findViewById(R.id.tv_tag);
        TextView firstTagTextView = itemLayout.findViewById(R.id.tv_tag_first);
        ImageView ivImg = itemLayout.findViewById(R.id.iv_img);

        CountDownView mCountDownView = null;
        // Only medium and large cards get a countdown. Its finish listener receives the finished
        // label, description and tag views.
        if (type != TYPE_SMALL) {
            TextView mCountDownFinishedTextView = itemLayout.findViewById(R.id.tv_finished);
            mCountDownView = itemLayout.findViewById(R.id.view_countdown);

            mCountDownView.setFinishListener(new CountDownFinishListener(this, mCountDownFinishedTextView, tvDesc, tagTextView));

            // The countdown starts hidden, and it is shown further down only when the item has an
            // end time.
            mCountDownFinishedTextView.setVisibility(View.INVISIBLE);
            mCountDownView.hide();
        }

        Glide.with(itemLayout.getContext())
                .load(item.getImg())
                .centerCrop()
                .into(ivImg);

        tvName.setText(item.getTitle());
        int defaultColor = 0xff303030;
        // The color string is resolved against a default. Titles default to a dark grey and
        // descriptions to a lighter one.
        ActionPathUtils.setTextStyle(tvName, item.getTitleColor(), defaultColor, item.getTitle());


        defaultColor = 0xff606060;
        ActionPathUtils.setTextStyle(tvDesc, item.getDescColor(), defaultColor, item.getDescription());

        // Only the first tag is used, and only when the tag list is non-empty and that tag has a
        // name.
        if (!item.isTagEmpty() && !TextUtils.isEmpty(item.getTags().get(0).name)) {
            if (position == 0) {
                //第一个不显示三角形
                tagTextView.setVisibility(View.GONE);
                firstTagTextView.setText(item.getTags().get(0).name);
                firstTagTextView.setVisibility(View.VISIBLE);
                // Position 0 uses its own tag view and the "_first" drawable variant, with the
                // other tag view hidden.
                firstTagTextView.setBackgroundResource(getTagBackground(item.getTags().get(0).type, position == 0));
            } else {
                firstTagTextView.setVisibility(View.GONE);
                tagTextView.setText(item.getTags().get(0).name);
                tagTextView.setVisibility(View.VISIBLE);
                tagTextView.setBackgroundResource(getTagBackground(item.getTags().get(0).type, position == 0));
            }
        } else {
            firstTagTextView.setVisibility(View.GONE);
            tagTextView.setVisibility(View.GONE);
        }

        // An empty description hides its view.
        if (TextUtils.isEmpty(item.getDescription())) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setText(item.getDescription());
            tvDesc.setVisibility(View.VISIBLE);
        }


        // For non-small types mCountDownView was assigned above, so it is non-null here.
        if ((type == TYPE_LARGE || type == TYPE_MINUTE) && item.hasCountDownTime()) {
            mCountDownView.show(item.getCountDownEndtime());

            if (!TextUtils.isEmpty(item.getDescription())) {
                //当显示描述,则隐藏label
                tagTextView.setVisibility(View.GONE);
            }
        }

        // The bean is stored as the tag, so the click handler reads it from the clicked view.
        itemLayout.setTag(item);

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeItemBean item = (HomeItemBean) v.getTag();
                ActionPathUtils.handleClick(v.getContext(), item);
            }
        });
    }

    private int getTagBackground(int type, boolean isFirst) {
        // Tag types 1 to 4 map to their own drawable, while 0 and any unknown value use the type-0
        // drawable. isFirst selects the "_first" variant in each case.
        switch (type) {
            case 1:
                return isFirst ? R.drawable.main_tag_common_grid_1_first : R.drawable.main_tag_common_grid_1;
            case 2:
                return isFirst ? R.drawable.main_tag_common_grid_2_first : R.drawable.main_tag_common_grid_2;
            case 3:
                return isFirst ? R.drawable.main_tag_common_grid_3_first : R.drawable.main_tag_common_grid_3;
            case 4:
                return isFirst ? R.drawable.main_tag_common_grid_4_first : R.drawable.main_tag_common_grid_4;
            case 0:
            default:
                return isFirst ? R.drawable.main_tag_common_grid_0_first : R.drawable.main_tag_common_grid_0;
        }
    }
}
