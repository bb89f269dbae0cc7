package com.obraren.vipgift.main.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.view.PriceTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionPathUtils;
import unnamed.ProductDataUtils;

/**
 * One page of the flash-sale pager: its products' picture, title and hand price. A tap opens the
 * product (HomeScareProductGridAdapter$1).
 */
public class HomeScareProductGridAdapter extends BaseAdapter {

    private final Context mContext;
    HomeModuleBean mModuleBean;
    private List<ProductInfo> mData = new ArrayList<>();
    private int mColumns = 3;

    public HomeScareProductGridAdapter(Context context) {
        mContext = context;
    }

    public void setData(HomeModuleBean moduleBean, List<ProductInfo> data, int columns) {
        mModuleBean = moduleBean;
        mData = data != null ? data : new ArrayList<ProductInfo>();
        if (columns > 0) {
            mColumns = columns;
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public ProductInfo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_holder_scare_buying_item, parent, false);
            convertView.setOnClickListener(new HomeScareProductGridAdapter$1(this));
        }
        ProductInfo product = getItem(position);
        ImageView image = convertView.findViewById(R.id.iv_img);
        int size = ScreenUtils2.getScreenWidth() / mColumns - ScreenUtils2.dip2px(12);
        ActionPathUtils.updateImg(mContext, image, product.getImg(), size, size, true);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(product.getTitle());
        ((PriceTextView) convertView.findViewById(R.id.tv_price)).setPrice("到手", ProductDataUtils.formatPrice(product)[0]);
        convertView.setTag(R.id.icon_gridview, product);
        ActionPathUtils.uploadShowStatistics(mContext, product, mModuleBean, null);
        return convertView;
    }
}
