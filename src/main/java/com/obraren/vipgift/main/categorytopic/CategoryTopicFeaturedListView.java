/*
 * A FrameLayout that shows category tiles in a three-column grid of equal squares. The constructor
 * inflates the layout, binds the RecyclerView, sizes each tile from the screen width, and attaches
 * the adapter, the grid layout manager and a spacing decoration. Callers then pass data through
 * setCategoryTopicFeaturedListView, which replaces the adapter's list.
 */
package com.obraren.vipgift.main.categorytopic;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.home.bean.CategoryTopicModuleBean;

import java.util.List;

public class CategoryTopicFeaturedListView extends FrameLayout {

    @BindView(R2.id.rl_featured_list)
    RecyclerView rlFeaturedList;

    private CategoryTopicFeaturedListViewAdapter featuredListAdapter;

    public CategoryTopicFeaturedListView(@NonNull Context context) {
        this(context, null);
    }

    public CategoryTopicFeaturedListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryTopicFeaturedListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_category_topic_featured_list, this);
        ButterKnife.bind(this);

        // The tile side is the screen width minus four gaps, split over three columns. For
        // example, a 1080px screen with smallWidth 36px gives (1080 - 144) / 3 = 312px. The column
        // count 3 also appears in the layout manager and the decoration, so all three must change
        // together.
        final int smallWidth = getResources().getDimensionPixelOffset(R.dimen.cpt_12dp);
        // 3列,两边和列中间距离是一样的
        final int itemWH = (ScreenUtils2.getScreenWidth() - smallWidth * 4) / 3;
        featuredListAdapter = new CategoryTopicFeaturedListViewAdapter(itemWH);
        rlFeaturedList.setLayoutManager(new FeaturedGridLayoutManager(this, context, 3));
        rlFeaturedList.setAdapter(featuredListAdapter);

        // This is integer division. With smallWidth 36 it gives 72 / 6 = 12, so the decoration
        // shifts column 0 by 0, column 1 by 12 and column 2 by 24 pixels.
        final int space = smallWidth * 2 / 6;
        rlFeaturedList.addItemDecoration(new SpaceItemDecoration(space, 3));
    }

    public void setCategoryTopicFeaturedListView(List<CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto> data) {
        featuredListAdapter.setNewData(data);
    }

    /**
     * Sets only a left offset, which grows with the item's column index. The top, right and bottom
     * offsets stay at zero.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private final int space;
        private final int column;

        public SpaceItemDecoration(int space, int column) {
            this.space = space;
            this.column = column;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // 按所在列设置左边距
            int position = parent.getChildAdapterPosition(view) % column;
            // For example, with 3 columns, adapter position 7 is in column 1, so its left offset
            // is 1 * space.
            outRect.left = position * space;
        }
    }
}
