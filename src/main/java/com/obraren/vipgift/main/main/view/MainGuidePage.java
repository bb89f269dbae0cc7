/*
 * Builds a swipeable guide page once inflation completes. It finds the ViewPager and the
 * indicator, then inflates one MainGuideItemView for each entry in the image table. Each view gets
 * the title and image ids at the same index, and all of them go into a ViewsPagerAdapter. The
 * pager is then given the adapter, a PageChangeListener holding this page, and a
 * GuidePageParallaxTransformer. clean() strips the pager's children and drops the pager reference.
 */
package com.obraren.vipgift.main.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.view.ViewsPagerAdapter;
import com.obraren.vipgift.business.view.IndicatorView;
import com.obraren.vipgift.main.R;

public class MainGuidePage extends FrameLayout {

    ViewPager pager;
    IndicatorView indicator;

    private ViewsPagerAdapter adapter;

    /**
     * Read with the same index as guideImageResIds, so it needs at least as many entries.
     */
    private static final int[] guideTitleResIds = new int[]{
    };

    private static final int[] guideImageResIds = new int[]{
    };

    public MainGuidePage(@NonNull Context context) {
        super(context);
    }

    public MainGuidePage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MainGuidePage(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        setupViews();
    }

    private void setupViews() {
        pager = findViewById(R.id.guide_page_pager);
        indicator = findViewById(R.id.guide_indicator);

        adapter = new ViewsPagerAdapter();

        // One more than the number of item views added here: with 3 images the indicator gets 4
        // dots and the offscreen limit becomes 3.
        int itemCount = guideImageResIds.length + 1;

        //设置指示器
        indicator.setIndicator(R.drawable.main_guide_indicator_normal, R.drawable.main_guide_indicator_selected);
        indicator.setIndicatorPadding(ScreenUtils2.dip2px(10.0f));
        indicator.setCount(itemCount);

        //添加view
        for (int i = 0; i < guideImageResIds.length; i++) {
            // The cast needs the layout's root element to be a MainGuideItemView, or it throws
            // ClassCastException. With a null root, the root's XML layout params are not applied
            // here.
            MainGuideItemView view = (MainGuideItemView) LayoutInflater.from(getContext()).inflate(R.layout.layout_guide_page_item, null);
            // If the title table is shorter than the image table, this index throws
            // ArrayIndexOutOfBoundsException.
            view.setGuideImageResId(guideTitleResIds[i], guideImageResIds[i]);
            adapter.addView(view);
        }

        pager.setAdapter(adapter);
        // A limit of itemCount - 1 keeps every page alive beside the current one, so swiping back
        // never re-creates them.
        pager.setOffscreenPageLimit(itemCount - 1);
        pager.addOnPageChangeListener(new PageChangeListener(this));

        // The true argument makes the pager draw pages from last to first, the order requested for
        // this transformer.
        pager.setPageTransformer(true, new GuidePageParallaxTransformer());


    }


    public void clean() {
        // The null check makes a second call do nothing. Afterwards the pager field is null even
        // though the view is still in the hierarchy.
        if (pager != null) {
            pager.removeAllViews();
            pager = null;
        }
    }
}
