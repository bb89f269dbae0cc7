package com.obraren.sceneadsdk.lockscreen.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.obraren.sceneadsdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The lock screen's ad pages: one page per loaded ad; a page whose ad closed (its ad container
 * emptied) goes away.
 */
public class LockScreenAdapter extends PagerAdapter {

    private final List<ViewGroup> pages = new ArrayList<>();

    public void addAdView(ViewGroup page) {
        if (!pages.contains(page)) {
            pages.add(page);
        }
    }

    public void handleAdClosed() {
        for (int i = pages.size() - 1; i >= 0; i--) {
            ViewGroup container = pages.get(i).findViewById(R.id.ad_container);
            if (container == null || container.getChildCount() == 0) {
                pages.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    public void release() {
        pages.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = pages.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
