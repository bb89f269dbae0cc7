/*
 * Lists entries for the mine page, each with an optional icon, a title, an optional subtitle, a
 * divider and a corner dot. Each bind records a show event, fills the views, and sets a click
 * handler that runs the item's action and then updates the stored dot state. Whether the dot shows
 * comes from shared preferences keyed by item id, together with a stored app launch count. Because
 * a click writes those keys, the next bind of the same item reflects the click.
 */
package com.obraren.vipgift.main.mine.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.utils.ImageLoader;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

import java.util.List;

import unnamed.ActionPathUtils;

public class MineListCommonAdapter extends RecyclerView.Adapter<MineListCommonAdapter.ListItemHolder> {

    private List<HomeItemBean> mList;

    public void setData(List<HomeItemBean> list) {

        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ListItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ListItemHolder(inflater.inflate(R.layout.mine_holder_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ListItemHolder holder, int position) {
        // There is no null check here; when the list is null, getItemCount returns 0, so no bind
        // is requested.
        holder.setData(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ListItemHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;

        private TextView titleView;

        private TextView subtitleView;

        private View lineView;

        private View pointView;

        private PreferenceHelper preference;

        ListItemHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            subtitleView = itemView.findViewById(R.id.tv_subtitle);
            lineView = itemView.findViewById(R.id.view_line);
            pointView = itemView.findViewById(R.id.view_point);
            preference = PreferenceHelper.getDefaultSharedPreference(itemView.getContext());
        }

        public void setData(final HomeItemBean bean, int position) {
            // Runs on every bind, so an item that scrolls back into view is reported again.
            ActionPathUtils.uploadShowStatistics(itemView.getContext(), bean);
            // icon
            String imageURL = bean.getImg();
            if(TextUtils.isEmpty(imageURL)) {
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setVisibility(View.VISIBLE);
                // Falls back to the app icon drawable if the image fails to load.
                ImageLoader.loadImageOrGifWithError(iconView.getContext(), iconView, imageURL, R.drawable.business_app_icon);
            }
            // title
            String title = bean.getTitle();
            titleView.setText(title);

            // subtitle
            String subtitle = bean.getDescription();
            if(TextUtils.isEmpty(subtitle)) {
                subtitleView.setVisibility(View.GONE);
            } else if(pointView.getVisibility() == View.VISIBLE || title.equals(subtitle)) {
                subtitleView.setVisibility(View.GONE);
            } else {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(subtitle);
                String colorStr = bean.getSubTitleColor();
                if (!TextUtils.isEmpty(colorStr)) {
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse.
                    subtitleView.setTextColor(Color.parseColor(colorStr));
                }
            }
            // line split
            if(position == getItemCount() - 1) {
                lineView.setVisibility(View.INVISIBLE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
            // click
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    ActionPathUtils.handleClick(v.getContext(), bean);
                    updateClickState(bean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // point
            updatePointVisibility(bean);
        }

        /**
         * Condition 1 shows the dot only when the style is 1, the launch count is at most 1, and
         * the item's stored flag (default true) has not been cleared. Conditions 2 and 3 show it
         * whenever the style is 1, whatever the flag says. Every other condition leaves it hidden.
         */
        private void updatePointVisibility(HomeItemBean bean) {

            int frequency = preference.getInt("app_launch_frequency", 0);
            // Resets the dot first so that a recycled holder does not carry the previous item's
            // dot.
            pointView.setVisibility(View.GONE);
            int condition = bean.cronerDisplayCondition;

            // show the corner dot depending on the item's display condition and style
            if (condition == 1) {
                if(bean.cronerStyle == 1 && frequency <= 1) {
                    if(preference.getBoolean("mine_page_item_show_" + bean.getId(), true)) {
                        pointView.setVisibility(View.VISIBLE);
                    }
                }

            } else if(condition == 2 || condition == 3) {
                if(bean.cronerStyle == 1) {
                    pointView.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * A "消息" entry clears the message flag with an immediate commit. Conditions 1 and 2 store
         * the item flag as false and hide the dot at once, although condition 2 ignores that flag
         * on the next bind. Condition 3 stores true and leaves the dot as it is.
         */
        final void updateClickState(HomeItemBean bean) {
            if("消息".equals(bean.getDescription())) {

                preference.putBoolean("mine_page_item_message_show", false);
                preference.commitImmediate();
            }
            int condition = bean.cronerDisplayCondition;

            if (condition == 1 || condition == 2) {
                preference.putBoolean("mine_page_item_show_" + bean.getId(), false);
                preference.commit();

                pointView.setVisibility(View.GONE);
            } else if(condition == 3) {
                preference.putBoolean("mine_page_item_show_" + bean.getId(), true);
                preference.commit();
            }
        }
    }


}
