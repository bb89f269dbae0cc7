/*
 * Shows an empty-result title row that names the user's search keyword and sets that keyword in a
 * fixed color.
 */
package com.obraren.vipgift.main.search.holder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.main.R;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    private final TextView mTvRecommendTitle;
    private SpannableString mSpanString;

    public EmptyViewHolder(View itemView) {
        super(itemView);
        mTvRecommendTitle = itemView.findViewById(R.id.tv_recommend_title);
    }

    /**
     * Only the text before the first space is used, so "phone case" becomes "phone" and the title
     * reads 搜索“phone”的人也搜了.
     */
    public void setData(String searchKeyword) {
        String[] split = searchKeyword.split(" ");
        String s = split[0];
        searchKeyword = s;
        String source = "搜索“" + searchKeyword + "”的人也搜了";
        mSpanString = new SpannableString(source);
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(0xFFFF4D4D);
        // The span starts at index 3 because the prefix 搜索“ is three characters long. For "phone"
        // the span covers indexes 3 to 8, ending just before the closing quote.
        mSpanString.setSpan(yellowSpan, 3, 3 + searchKeyword.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvRecommendTitle.setText(mSpanString);
    }
}
