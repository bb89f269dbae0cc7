package com.obraren.vipgift.main.category.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyBean;

import java.util.List;

/**
 * 一个一级分类下的二级分类宫格：图标和名称，点击打开那个分类的页面
 */
public class CategoryLv2GridAdapter extends BaseAdapter {

    private final Context mContext;
    ClassifyBean category;
    private List<ClassifyBean> mList;

    public CategoryLv2GridAdapter(Context context) {
        mContext = context;
    }

    public void setData(ClassifyBean category) {
        this.category = category;
        mList = category.getSubCategoryList();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public ClassifyBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.classify_grid_holder_item, parent, false);
            convertView.setOnClickListener(new CategoryLv2GridAdapter$1(this));
        }
        ClassifyBean bean = getItem(position);
        convertView.setTag(R.id.icon_gridview, bean);
        ((TextView) convertView.findViewById(R.id.classify_title_tv)).setText(bean.getCategoryName());
        ImageView iconView = convertView.findViewById(R.id.icon_iv);
        if (!TextUtils.isEmpty(bean.getImg())) {
            Glide.with(mContext).load(bean.getImg()).into(iconView);
        }
        return convertView;
    }
}
