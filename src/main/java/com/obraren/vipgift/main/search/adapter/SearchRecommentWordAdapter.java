/*
 * Shows at most eight recommended keywords as text chips built in code. Tapping a chip posts a
 * WordClickEvent with type 2 and the keyword on the default EventBus, so the adapter needs no
 * listener wiring. setData replaces the list and refreshes it; a null list shows no chips.
 */
package com.obraren.vipgift.main.search.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.search.data.KeyBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import unnamed.WordClickEvent;

public class SearchRecommentWordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<KeyBean> mList;

    public void setData(List<KeyBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        TextView view = new TextView(context);
        RecyclerView.ViewHolder hodler = null;
        hodler = new WordHolder(view);

        RecyclerView.LayoutParams paramsView = null;
        // A TextView made just above has no layout params yet, so new wrap-content params are
        // normally created here.
        if (hodler.itemView.getLayoutParams() == null) {
            paramsView = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.WRAP_CONTENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
            );
        } else {
            paramsView = ((RecyclerView.LayoutParams) hodler.itemView.getLayoutParams());
        }
        // Each chip gets a 9dp left margin and a fixed 24dp height, while its width follows the
        // text.
        paramsView.leftMargin = ScreenUtils2.dip2px(9);
        paramsView.height = ScreenUtils2.dip2px(24);
        hodler.itemView.setLayoutParams(paramsView);
        return hodler;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WordHolder) {
            // getItemCount already caps positions below the list size; this also guards a null
            // list.
            if (mList != null && position < mList.size()) {
                ((WordHolder) holder).bindData(mList.get(position).getKeyword());
            }
        }
    }

    @Override
    public int getItemCount() {
        // Caps the chips at eight: 12 keywords show the first 8, and 3 keywords show 3.
        return mList != null ? Math.min(mList.size(), 8) : 0;
    }

    class WordHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public WordHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;
            // Chips get 14dp of side padding, centered text, and 12sp text, since setTextSize
            // without a unit uses sp.
            textView.setPadding(ScreenUtils2.dip2px(14), 0, ScreenUtils2.dip2px(14), 0);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.bg_search_recomment_word_item);
            textView.setTextColor(0xff333333);
            textView.setTextSize(12);
            textView.setOnClickListener(new DelayClickListener() {
                @Override
                public void onDelayClick(View v) {
                    // The tag is set only in bindData, so a chip that was never bound posts no
                    // event.
                    if (v.getTag() != null) {
                        EventBus.getDefault().post(new WordClickEvent(2, v.getTag()));
                    }
                }
            });
        }

        public void bindData(String word) {
            textView.setText(word);
            // The keyword is also stored as the tag, so the click handler can read it from the
            // view without looking up a position.
            textView.setTag(word);
        }
    }
}
