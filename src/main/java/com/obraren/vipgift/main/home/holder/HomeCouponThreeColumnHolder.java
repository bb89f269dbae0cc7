/*
 * Shows a titled module of coupon images in a three-column grid inside a RecyclerView row. The
 * constructor sizes and spaces the grid and attaches one CouponAdapter. bindCouponData passes the
 * module to the title bar, hands the items and display limit to the adapter, and applies the
 * module background colour. The adapter inflates one image cell per shown item, sized from the
 * screen width so three cells plus padding and spacing fill the row. Each cell's click goes to
 * ActionPathUtils with the item that cell shows.
 */
package com.obraren.vipgift.main.home.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
 * 3列的优惠券推荐
 */
public class HomeCouponThreeColumnHolder extends RecyclerView.ViewHolder {

    HomeHolderTitleBar mTitleView;
    WrapHeightGridView mGridView;

    CouponAdapter mAdapter;

    public HomeCouponThreeColumnHolder(View itemView) {
        super(itemView);
        mTitleView = itemView.findViewById(R.id.view_title_bar);
        mGridView = itemView.findViewById(R.id.list_item);
        // The 9dp side padding and 10dp column spacing set here must match the constants in
        // getView's cell width formula, or the three cells no longer fit the row exactly.
        int padding = ScreenUtils2.dip2px(9);
        int padding2 = ScreenUtils2.dip2px(10);
        int space = ScreenUtils2.dip2px(10);
        mGridView.setPadding(padding, padding2, padding, 0);
        mGridView.setNumColumns(3);
        mGridView.setHorizontalSpacing(space);
        mGridView.setVerticalSpacing(padding2);
        mAdapter = new CouponAdapter(itemView.getContext());
        mGridView.setAdapter(mAdapter);
    }

    public void bindCouponData(HomeModuleBean data) {
        mTitleView.setData(data);
        // A null show number becomes 0, which the adapter treats as no limit.
        int showCount = 0;
        if (data.getShowNumber() != null){
            showCount = data.getShowNumber();
        }
        mAdapter.setData(data.getItems(),showCount);
        mAdapter.notifyDataSetChanged();
        // An empty colour, or one Color.parseColor cannot read, clears the background.
        if (!TextUtils.isEmpty(data.getBgColor())) {
            try {
                mGridView.setBackgroundColor(Color.parseColor(data.getBgColor()));
            } catch (IllegalArgumentException e) {
                mGridView.setBackground(null);
            }
        } else {
            mGridView.setBackground(null);
        }
    }


    class CouponAdapter extends BaseAdapter {
        private List<HomeItemBean> items = new ArrayList<>();
        private final LayoutInflater inflater;
        private int showCount = 0;

        public CouponAdapter(Context context) {
            inflater = LayoutInflater.from(context.getApplicationContext());
        }

        /**
         * Shows at most count items when count is positive, otherwise every item. For example, 7
         * items with count 6 show 6, with count 0 show 7, and with count 10 show 7. dataList must
         * not be null since its size is read, and the adapter keeps a reference to it.
         */
        public void setData(List<HomeItemBean> dataList,int count) {
            items = dataList;
            if (count > 0){
                showCount = Math.min(dataList.size(),count);
            }else{
                showCount = dataList.size();
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return showCount;
        }

        @Override
        public Object getItem(int position) {
            // Positions come from getCount, which setData caps at the list size.
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CouponItemHolder holder = null;
            // Inflation and image sizing run only for a new cell. A recycled cell reuses the
            // CouponItemHolder stored as its plain tag.
            if (convertView == null) {
                holder = new CouponItemHolder();
                convertView = inflater.inflate(R.layout.home_holder_coupon_three_column_item, null);
                holder.imageView = convertView.findViewById(R.id.iv_img);

                // Cell width is the screen width minus 9dp of padding on each side and two 10dp
                // column gaps, split three ways; the height is half the width. If dip2px(9) gives
                // 27 and dip2px(10) gives 30 on a 1080px screen, the width is (1080 - 54 - 60) / 3
                // = 322 and the height is 161.
                int width = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dip2px(9) * 2 - ScreenUtils2.dip2px(10) * 2) / 3;
                int height = width * 56 / 112;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                holder.imageView.setLayoutParams(layoutParams);
                convertView.setTag(holder);
            } else {
                holder = (CouponItemHolder) convertView.getTag();
            }

            Context context = convertView.getContext();
            HomeItemBean item = items.get(position);
            Glide.with(context).load(item.getImg()).centerCrop().into(holder.imageView);
            // The item is stored under its own key so it doesn't overwrite the CouponItemHolder
            // tag. The listener reads it back at click time, so a recycled cell opens the item it
            // currently shows.
            convertView.setTag(R.id.icon_gridview, item);
            convertView.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    final HomeItemBean tag = (HomeItemBean) view.getTag(R.id.icon_gridview);
                    ActionPathUtils.handleClick(view.getContext(), tag);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            return convertView;
        }

        private class CouponItemHolder {
            ImageView imageView;
        }
    }

}
