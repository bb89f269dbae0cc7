package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import com.obraren.vipgift.main.home.bean.ArticleTagBean;

/**
 * One tag of the article tag bar: its label, bold and red while selected.
 */
public class ArticleTagItemView extends TextView {

    public ArticleTagItemView(Context context) {
        super(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setGravity(Gravity.CENTER);
        setTextSize(14);
        setSelected(false);
    }

    public void setData(ArticleTagBean tag) {
        setText(tag.getLabelName());
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setTextColor(selected ? 0xFFFF4040 : 0xFF303030);
        setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
