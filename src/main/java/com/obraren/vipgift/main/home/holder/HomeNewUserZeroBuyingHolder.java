/*
 * Shows a module made of a title image and a horizontal list filled by HomeNewUserZeroBuyAdapter.
 * The constructor binds the views and sets up the list once, with its layout manager, a spacing
 * decoration and a single adapter. bindData then only loads the title image, sets or clears its
 * click navigation and hands the module bean to that adapter.
 */
package com.obraren.vipgift.main.home.holder;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.adapter.HomeNewUserZeroBuyAdapter;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

/**
 * 首页新人零元购模块
 */
public class HomeNewUserZeroBuyingHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_title_img)
    ImageView mTitleImg;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private final HomeNewUserZeroBuyAdapter mAdapter;

    public HomeNewUserZeroBuyingHolder(@NonNull View convertView) {
        super(convertView);
        // Must run before the list setup below, which reads the mRecyclerView field that this
        // binding fills in.
        ButterKnife.bind(this, convertView);
        mAdapter = new HomeNewUserZeroBuyAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(convertView.getContext(), RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new ItemDecoration());
        mRecyclerView.setAdapter(mAdapter);
    }

    public void bindData(final HomeModuleBean bean) {
        // The title image and its click listener are only touched when the module has an image
        // URL.
        if(!TextUtils.isEmpty(bean.getTitleImg())) {
            Glide.with(mTitleImg.getContext())
                    .load(bean.getTitleImg())
                    .into(mTitleImg);
            if(bean.isMore()){
                mTitleImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        NavigationUtils.navigation(bean.getMoreAction(), mTitleImg.getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else{
                // Holders are reused, so clearing the listener keeps a previous module's
                // more-action from firing on this one.
                mTitleImg.setOnClickListener(null);
            }
        }
        mAdapter.setData(bean);
    }

    public class ItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only items after the first get a left gap, so spacing falls between items. With
            // three items, positions 1 and 2 get the column padding and position 0 sits flush.
            if(parent.getChildAdapterPosition(view) > 0) {
                outRect.left = parent.getContext().getResources().getDimensionPixelSize(R.dimen.home_new_user_zero_buy_column_padding);
            }
        }
    }

}
