package com.obraren.vipgift.main.search.adapter;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.search.data.KeyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入时的联想词列表
 */
public class RelevanceAdapter extends BaseAdapter {

    private List<KeyBean> mList = new ArrayList<>();

    public void setData(List<KeyBean> list) {
        mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public KeyBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(parent.getContext());
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setTextColor(0xFF222222);
            view.setPadding(ScreenUtils2.dip2px(15), 0, ScreenUtils2.dip2px(15), 0);
            view.setGravity(android.view.Gravity.CENTER_VERTICAL);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dip2px(44)));
        }
        view.setText(getItem(position).getKeyword());
        return view;
    }
}
