package com.obraren.vipgift.main.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionPathUtils;

/**
 * The icons of one grid: picture and name; the icon's picture is sized to a column of the screen.
 * A tap opens the icon's action (HomeIconGridAdapter$1).
 */
public class HomeIconGridAdapter extends BaseAdapter {

    private final Context mContext;
    private List<HomeItemBean> mData = new ArrayList<>();
    private int mColumns = 5;

    public HomeIconGridAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<HomeItemBean> data, int columns) {
        mData = data != null ? data : new ArrayList<HomeItemBean>();
        if (columns > 0) {
            mColumns = columns;
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public HomeItemBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_icon_grid_item, parent, false);
            convertView.setOnClickListener(new HomeIconGridAdapter$1(this));
        }
        HomeItemBean item = getItem(position);
        ImageView icon = convertView.findViewById(R.id.iv_icon);
        int size = ScreenUtils2.getScreenWidth() / mColumns / 2;
        icon.getLayoutParams().width = size;
        icon.getLayoutParams().height = size;
        ActionPathUtils.updateImg(mContext, icon, item.getImg(), size, size, false);
        ActionPathUtils.setTextStyle((TextView) convertView.findViewById(R.id.tv_name), item.getTitleColor(), 0xFF303030, item.getTitle());
        convertView.setTag(R.id.icon_gridview, item);
        ActionPathUtils.uploadShowStatistics(mContext, item);
        return convertView;
    }
}
