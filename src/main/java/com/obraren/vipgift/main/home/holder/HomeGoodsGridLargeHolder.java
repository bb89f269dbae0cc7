/*
 * Renders a home-page module as a titled, two-column product grid. The constructor fixes the
 * grid's padding, spacing and column count once. bindGoodsData then passes each module's title,
 * items, item limit and background colour to an inner BaseAdapter. The adapter inflates one cell
 * per item, sizes the image square from the screen width, shows the sale price and a
 * struck-through original price, builds tag chips and hands taps to ActionPathUtils.handleClick.
 * The holder remembers the last module id, so a new adapter is attached only when a different
 * module is bound.
 */
package com.obraren.vipgift.main.home.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.view.WrapHeightGridView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.view.HomeHolderTitleBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionPathUtils;

/**
 * 首页主列表大图布局适配holder
 */
public class HomeGoodsGridLargeHolder extends RecyclerView.ViewHolder {

    /**
     * Id of the module bound most recently. It starts at -1, so the first bind with a non-null id
     * sees a change unless that id is -1. It persists across binds of this recycled holder.
     */
    private int mLastModuleId = -1;

    HomeHolderTitleBar mTitleView;
    WrapHeightGridView mGridView;
    LargeGoodsAdapter mAdapter;

    public HomeGoodsGridLargeHolder(View itemView) {
        super(itemView);
        mTitleView = itemView.findViewById(R.id.view_title_bar);
        mGridView = itemView.findViewById(R.id.list_item);
        // The 15dp side padding and 5dp column gap are the same values the adapter subtracts when
        // it computes the image width. Changing one without the other leaves the square images the
        // wrong size for their columns. paddingTopSize becomes the horizontal spacing and
        // paddingMargin the vertical spacing, each 5dp.
        int paddingSize = ScreenUtils2.dip2px(15f), paddingMargin = ScreenUtils2.dip2px(5f), paddingTopSize = ScreenUtils2.dip2px(5f);
        mGridView.setPadding(paddingSize, 0, paddingSize, 0);
        mGridView.setNumColumns(2);
        mGridView.setHorizontalSpacing(paddingTopSize);
        mGridView.setVerticalSpacing(paddingMargin);

        // An adapter is attached at once so the grid has one before the first bind; bindGoodsData
        // may replace it.
        mAdapter = new LargeGoodsAdapter(itemView.getContext());
        mGridView.setAdapter(mAdapter);
    }


    /**
     * Called each time this recycled holder is shown for a module. data.getItems() must be
     * non-null, because the adapter reads its size.
     */
    public void bindGoodsData(HomeModuleBean data) {
        mTitleView.setData(data);

        //模块ID变化时重新创建Adapter
        if (data.getModuleId() != null) {
            // The boxed module id is unboxed for the comparison with the int, and the null check
            // above keeps that from throwing. Attaching a fresh adapter makes the grid rebuild its
            // cells instead of reusing views from the previous module.
            if (data.getModuleId() != mLastModuleId) {
                mAdapter = new LargeGoodsAdapter(itemView.getContext());
                mGridView.setAdapter(mAdapter);
            }
        }

        // This update runs after the comparison. A null id leaves the previous id in place, so the
        // next bind compares against the last non-null id.
        if (data.getModuleId() != null) {
            mLastModuleId = data.getModuleId();
        }

        // 0, which is also used when the field is null, means no limit: the adapter then shows
        // every item.
        int showNumber = 0;
        if (data.getShowNumber() != null) {
            showNumber = data.getShowNumber();
        }

        mAdapter.setData(data.getItems(), showNumber);

        // An empty or null colour, or one Color.parseColor rejects, gives white.
        if (!TextUtils.isEmpty(data.getBgColor())) {
            try {
                mGridView.setBackgroundColor(Color.parseColor(data.getBgColor()));
            } catch (IllegalArgumentException e) {
                mGridView.setBackgroundColor(Color.WHITE);
            }
        } else {
            mGridView.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Grid adapter over one module's items, showing only the first count entries. Positions index
     * straight into items, so count must not exceed items.size(); setData ensures this.
     */
    class LargeGoodsAdapter extends BaseAdapter {

        private final LayoutInflater inflater;
        private List<HomeItemBean> items = new ArrayList<>();
        private int count = 0;
        /**
         * Pixel size of the product image. It is computed when a cell is inflated and reused by
         * Glide's override for every cell this adapter binds.
         */
        private int itemWidth, itemHeight;

        public LargeGoodsAdapter(Context context) {
            // The inflater is built from the application context, so the adapter holds no
            // reference to an activity.
            this.inflater = LayoutInflater.from(context.getApplicationContext());
        }

        /**
         * Example with 7 items: showNumber 4 gives count 4, showNumber 0 or a negative value shows
         * all 7, and showNumber 10 is capped at 7. The list is kept by reference.
         */
        public void setData(List<HomeItemBean> items, int showNumber) {
            this.items = items;
            if (showNumber > 0) {
                this.count = Math.min(items.size(), showNumber);
            } else {
                this.count = items.size();
            }
            // Makes the grid query getCount again and redraw its cells.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every item reports id 0. hasStableIds is not overridden, so it keeps BaseAdapter's
            // false.
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            LargeItemViewHolder holder;
            // A null convertView means there is no recycled cell, so one is inflated and its child
            // views are cached in a holder stored as the view's tag. Recycled cells reuse that
            // holder.
            if (convertView == null) {
                holder = new LargeItemViewHolder();
                // Inflating with a null parent ignores any layout params declared on the layout's
                // root.
                convertView = inflater.inflate(R.layout.home_holder_goods_item_large, null);

                holder.imageView = convertView.findViewById(R.id.iv_img);
                holder.nameView = convertView.findViewById(R.id.tv_name);
                holder.salePriceView = convertView.findViewById(R.id.tv_price_sale);
                holder.originPriceView = convertView.findViewById(R.id.tv_price_origin);
                // Strike-through is set once per inflated cell; recycled cells keep their paint.
                holder.originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tagContainer = convertView.findViewById(R.id.layout_tag);

                // Two columns share the screen width minus 15dp padding on each side and one 5dp
                // gap. Example: 1080px at 3x density gives (1080 - 45*2 - 15) / 2 = 487px per
                // image.
                itemWidth = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dip2px(15f) * 2
                        - ScreenUtils2.dip2px(5f)) / 2;
                itemHeight = itemWidth;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
                holder.imageView.setLayoutParams(layoutParams);

                convertView.setTag(holder);
            } else {
                holder = (LargeItemViewHolder) convertView.getTag();
            }
            final Context context = convertView.getContext();
            final HomeItemBean bean = items.get(i);
            holder.nameView.setText(bean.getTitle());
            // override requests the image at exactly the cell size, and centerCrop fills the
            // square by cropping the overflow.
            Glide.with(context).load(bean.getImg())
                    .override(itemWidth, itemHeight).centerCrop().into(holder.imageView);

            // The original price is made INVISIBLE, which keeps its space, when it is null or the
            // comparison with the sale price holds. Otherwise it is shown with a ¥ prefix.
            Double originPrice = bean.getOriginPrice();
            if (originPrice == null || originPrice == bean.getSalePrice()) {
                holder.originPriceView.setVisibility(View.INVISIBLE);
            } else {
                holder.originPriceView.setVisibility(View.VISIBLE);
                holder.originPriceView.setText("¥" + originPrice);
            }
            holder.salePriceView.setText("¥" + bean.getSalePrice());

            // The bean goes under a keyed tag, separate from the holder tag, so the listener reads
            // the item this recycled cell currently shows.
            convertView.setTag(R.id.icon_gridview, bean);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    HomeItemBean itemBean = (HomeItemBean) v.getTag(R.id.icon_gridview);
                    // The tapped bean is passed to ActionPathUtils.handleClick, and the click is
                    // then reported to the Sensors Data SDK's click tracking.
                    ActionPathUtils.handleClick(v.getContext(), itemBean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Tags are rebuilt on every bind because a recycled cell still holds the previous
            // item's tag views.
            addTags(holder.tagContainer, bean.getTags());
            return convertView;
        }

        private class LargeItemViewHolder {
            ImageView imageView;
            TextView nameView, salePriceView, originPriceView;
            LinearLayout tagContainer;
        }

        /**
         * Old chips are cleared first, so a null list leaves the container empty. Each tag becomes
         * a white 10sp chip that fills the container's height, with 3dp side padding and a 5dp gap
         * before every chip except the first.
         */
        private void addTags(LinearLayout tagContainer, List<HomeItemBean.Tag> tags) {
            tagContainer.removeAllViews();
            if (tags == null) {
                return;
            }
            Context context = tagContainer.getContext();
            final int paddingH = ScreenUtils2.dip2px(3f);
            final int itemMargin = ScreenUtils2.dip2px(5f);
            for (int i = 0; i < tags.size(); i++) {
                HomeItemBean.Tag tag = tags.get(i);
                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                final TextView textView = new TextView(context);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(10);
                textView.setText(tag.name);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setPadding(paddingH, 0, paddingH, 0);
                if (i != 0) {
                    layoutParams.leftMargin = itemMargin;
                }
                textView.setBackgroundResource(getTagBackground(tag.type));
                tagContainer.addView(textView, layoutParams);
            }
        }

        /**
         * Types 1 and 2 get their own drawables. Type 0 and any other value use the type-0
         * drawable, because the default label sits just before case 0.
         */
        private @DrawableRes
        int getTagBackground(int type) {
            final int resource;
            switch (type) {
                default:
                case 0:
                    resource = R.drawable.main_tag_goods_grid_0;
                    break;
                case 1:
                    resource = R.drawable.main_tag_goods_grid_1;
                    break;
                case 2:
                    resource = R.drawable.main_tag_goods_grid_2;
                    break;
            }
            return resource;
        }
    }
}
