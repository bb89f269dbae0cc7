package com.obraren.vipgift.main.home.holder.homezerobuyholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.holder.BaseViewHolder;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.adapter.HomeZeroBuyAdapter;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

import org.json.JSONArray;

import java.util.List;

import unnamed.ActionPathUtils;
import unnamed.AppInfoLoader;

/**
 * The zero-buy module (type 53): its title picture and its zero-buy products in a row; a tap on
 * the title opens the module. The products come with the module, or fresh from the server when
 * the feed refreshes.
 */
public class HomeZeroBuyHolder extends BaseViewHolder {

    private final ImageView mTitleImg;
    private final HomeZeroBuyAdapter mAdapter = new HomeZeroBuyAdapter(6);
    private List<ProductInfo> mLoaded;

    private HomeZeroBuyHolder(View itemView) {
        super(itemView);
        mTitleImg = itemView.findViewById(R.id.iv_title);
        RecyclerView list = itemView.findViewById(R.id.layout_product);
        list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        list.setAdapter(mAdapter);
    }

    public static HomeZeroBuyHolder newHomeZeroBuyHolder(ViewGroup parent) {
        return new HomeZeroBuyHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_holder_grid_activity_zero, parent, false));
    }

    public void refreshData() {
        new AppInfoLoader(itemView.getContext()).getZeroTopicList(response -> {
            JSONArray products = response.optJSONArray("productList");
            if (products != null) {
                mLoaded = JSON.parseArray(products.toString(), ProductInfo.class);
                mAdapter.setData(mLoaded);
                mAdapter.notifyDataSetChanged();
            }
        }, null);
    }

    public void bindData(final HomeModuleBean module) {
        if (module == null) {
            return;
        }
        ActionPathUtils.updateImg(itemView.getContext(), mTitleImg, module.getTitleImg());
        mTitleImg.setOnClickListener(v -> ActionPathUtils.handleMoreClick(v.getContext(), module));
        mAdapter.setData(mLoaded != null ? mLoaded : module.getProductInfoList());
        mAdapter.notifyDataSetChanged();
        module.uploadShowStatistics(itemView.getContext());
    }
}
