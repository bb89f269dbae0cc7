/*
 * Shows category beans as a grid of cells, each with an icon and a title, and posts a
 * ClassifyTabEvent carrying 3 and the cell's position on the default EventBus when a cell is
 * tapped. setData swaps in the caller's list and redraws every cell. The view holder picks the
 * icon: a first-tab bean gets the local recommend logo, and a remote image replaces it when
 * present, using the male image for male users when one is given.
 */
package com.obraren.vipgift.main.classify.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.business.utils.PersonalUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyBean;

import org.greenrobot.eventbus.EventBus;

import unnamed.ClassifyTabEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页面列表适配器
 */

public class ClassifyGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before any setData; setData keeps the caller's list
     * reference rather than copying it.
     */
    private List<ClassifyBean> mDataList = new ArrayList<>();

    public void setData(List<ClassifyBean> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with no parent view, so the RecyclerView gives the item default layout params
        // when it attaches it.
        View itemView = inflater.inflate(R.layout.classify_grid_holder_item, null);
        return new ClassifyGridViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ClassifyGridViewHolder) {
            ((ClassifyGridViewHolder)holder).setData(mDataList.get(position));
            ((ClassifyGridViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured when the cell is bound, so the event carries the
                    // position from the cell's most recent bind.
                    EventBus.getDefault().post(new ClassifyTabEvent(3, position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ClassifyGridViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;
        private final ImageView iconView;

        public ClassifyGridViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.classify_title_tv);
            iconView = itemView.findViewById(R.id.icon_iv);
        }

        public void setData(ClassifyBean bean) {
            if (bean != null) {
                // The fixed logo and title set here can still be overwritten below, because the
                // image and name checks run afterwards.
                if (bean.getIsFristTab()) {
                    iconView.setImageResource(R.drawable.today_recommend_logo);
                    titleText.setText("今日推荐");
                }
                if (!TextUtils.isEmpty(bean.getImg())) {
                    String url = bean.getImg();
                    // Example: a male user with both img and maleImg loads maleImg; with maleImg
                    // empty, img loads; a bean with only maleImg loads nothing, because the outer
                    // check needs img.
                    if (PersonalUtils.getPersonal(itemView.getContext()) == PersonalUtils.PERSONAL_MALE && !TextUtils.isEmpty(bean.getMaleImg())) {
                        //如果是男性用户，并且有男性图标地址则用男性图标
                        url = bean.getMaleImg();
                    }
                    Glide.with(itemView.getContext()).load(url).into(iconView);
                }

                // An empty name leaves whatever text the TextView already shows.
                if (!TextUtils.isEmpty(bean.getCategoryName())) {
                    titleText.setText(bean.getCategoryName());
                }
            }
        }
    }
}
