/*
 * Shows a category ranking module inside the home feed as a row that can collapse to nothing.
 * bindData either shows the bean's product list at once or collapses the row and asks the
 * presenter to load it. show and hide form the view interface given to the presenter, and they act
 * only when the bean they receive is still the one bound here. show builds a three-column product
 * strip once, fills it, records exposure, sizes the row and sets its title, while hide collapses
 * it. Tapping the row records a click and opens the category ranking page with the bean's category
 * data.
 */
package com.obraren.vipgift.main.home.holder.categorytopic;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.adapter.HomeRecycleAdapter;
import com.obraren.vipgift.main.home.bean.CategoryTopicModuleBean;
import com.obraren.vipgift.main.home.bean.ShowPositionModuleBean;

import java.util.List;

import unnamed.ActionPathUtils;

public class HomeFlowInsertCategoryTopicModuleHolder extends BaseViewHolder implements HomeFlowInsertCategoryTopicModuleView {

    /**
     * Margin in pixels applied on all four sides while the row is shown; it is also subtracted
     * twice when the screen width is divided into gaps.
     */
    private final int dp9;
    /**
     * Row height while shown; hide sets it back to 0.
     */
    private final int height;
    private HomeRecycleAdapter homeRecycleAdapter;
    private HomeFlowInsertCategoryTopicModuleAdapter adapter;
    /**
     * Built with this holder as its view, so load results come back through show and hide.
     */
    private HomeFlowInsertCategoryTopicModulePresenter presenter = new HomeFlowInsertCategoryTopicModulePresenter(this);
    private List<ClassifyInfosBean> infosBeanList;
    private ShowPositionModuleBean showPositionModuleBean;
    private TextView tvTitle;


    public HomeFlowInsertCategoryTopicModuleHolder(View itemView) {
        super(itemView);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        tvTitle = itemView.findViewById(R.id.tv_title);
        dp9 = ScreenUtils2.dip2px(9);
        height = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.cpt_203dp);

        // The row starts at zero height, so nothing is visible until show runs for the bound bean.
        layoutParams.height = 0;
        itemView.setLayoutParams(layoutParams);
    }

    public static HomeFlowInsertCategoryTopicModuleHolder newHomeFlowInsertCategoryTopicModuleHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_holder_insert_category_topic_module, parent, false);
        return new HomeFlowInsertCategoryTopicModuleHolder(view);
    }

    public void bindData(HomeRecycleAdapter homeRecycleAdapter, List<ClassifyInfosBean> infosBeanList, ShowPositionModuleBean showPositionModuleBean) {
        this.homeRecycleAdapter = homeRecycleAdapter;
        this.showPositionModuleBean = showPositionModuleBean;
        this.infosBeanList = infosBeanList;
        final CategoryTopicModuleBean categoryTopicModuleBean = showPositionModuleBean.categoryTopicModuleBean;

        // With no products yet, the row is collapsed and a load is requested for this bean; with
        // products it is shown directly and no request is made.
        if (categoryTopicModuleBean.productList == null || categoryTopicModuleBean.productList.isEmpty()) {
            hide(showPositionModuleBean);
            presenter.getHomeCategoryLeaderBoard(showPositionModuleBean);
        } else {
            show(showPositionModuleBean);
        }
    }

    /**
     * Gives each strip item a left offset equal to its column index times space, so items in
     * column 0 get none. Example: with space 10 and 3 columns, adapter positions 0, 1, 2, 3 and 4
     * get offsets 0, 10, 20, 0 and 10.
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
            final int position = parent.getChildAdapterPosition(view) % column;
            outRect.left = position * space;
        }
    }

    @Override
    public void show(ShowPositionModuleBean showPositionModuleBean) {
        // Identity check: a call for any bean other than the one bound last, such as a load result
        // arriving after the holder was rebound, changes nothing.
        if (this.showPositionModuleBean == showPositionModuleBean) {
            // The adapter, layout manager, decoration and touch listener are set up once per
            // holder; without this guard each show would add another decoration and the gaps would
            // add up.
            if (adapter == null) {
                adapter = new HomeFlowInsertCategoryTopicModuleAdapter();
                final RecyclerView rlBottom = getView(R.id.rl_bottom);
                rlBottom.setLayoutManager(new CategoryTopicLayoutManager(HomeFlowInsertCategoryTopicModuleHolder.this, itemView.getContext(), 3));
                rlBottom.setAdapter(adapter);

                final Resources resources = itemView.getContext().getResources();
                // The width left after the two outer margins, two cpt_12dp paddings and three
                // cpt_105dp images is split into six parts by integer division. Example: 125 px
                // left over gives a space of 20 px.
                int dividerWidth = (ScreenUtils2.getScreenWidth() - dp9 * 2
                        - resources.getDimensionPixelOffset(R.dimen.cpt_12dp) * 2
                        - resources.getDimensionPixelOffset(R.dimen.cpt_105dp) * 3) / 6;
                rlBottom.addItemDecoration(new SpaceItemDecoration(dividerWidth, 3));
                // A finger lift on the strip is forwarded as a click on the content view, so a tap
                // on a product acts like a tap on the row. Returning false lets the RecyclerView
                // still handle the touch, including scrolling.
                rlBottom.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        getView(R.id.content).performClick();
                    }
                    return false;
                });
            }

            // Set again on every show; jumpToPage reads the bean from the field at click time.
            itemView.setOnClickListener(v -> {
                HomeFlowInsertCategoryTopicModuleHolder.this.jumpToPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });


            final CategoryTopicModuleBean categoryTopicModuleBean = showPositionModuleBean.categoryTopicModuleBean;
            // Exposure is recorded each time show runs for the bound bean, not once per bean.
            showPositionModuleBean.uploadShowStatistics(itemView.getContext());

            adapter.replaceData(categoryTopicModuleBean.productList);
            //跳转参数
            final CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto categoryDto = categoryTopicModuleBean.categoryDto;

            CategoryTopicModuleBean.saveLastShowLocation(categoryTopicModuleBean);
            CategoryTopicModuleBean.saveLastShowRule(categoryTopicModuleBean);

            if (categoryDto.categoryName != null) tvTitle.setText(categoryDto.categoryName);
            // Height and all four margins are restored together, matching hide, which zeroes the
            // same five values.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            layoutParams.height = height;
            layoutParams.leftMargin = dp9;
            layoutParams.rightMargin = dp9;
            layoutParams.topMargin = dp9;
            layoutParams.bottomMargin = dp9;
            itemView.setLayoutParams(layoutParams);
        }

    }

    @Override
    public void hide(ShowPositionModuleBean showPositionModuleBean) {
        // Same identity check as show; zeroing height and every margin makes the row take no space
        // in the feed.
        if (this.showPositionModuleBean == showPositionModuleBean) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
            itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns before recording the click when the bean has no module data or no category, so
     * neither statistics nor navigation happen.
     */
    private void jumpToPage() {
        final CategoryTopicModuleBean categoryTopicModuleBean = showPositionModuleBean.categoryTopicModuleBean;
        if (categoryTopicModuleBean == null) return;
        final CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto categoryDto = categoryTopicModuleBean.categoryDto;
        if (categoryDto == null) return;
        ActionPathUtils.handleClick(itemView.getContext(), showPositionModuleBean);
        // The category object is passed to the ranking route under the key categoryDto.
        final Postcard build = ARouter.getInstance().build("/main/CategoryTopicRankingActivity");
        build.withObject("categoryDto", categoryDto).navigation();
    }

    private void formatStyle(ShowPositionModuleBean showPositionModuleBean) {
        if (showPositionModuleBean == null) return;
        final int realFlowPosition = showPositionModuleBean.realFlowPosition;
        if (realFlowPosition > 0) {
            final int previousPosition = realFlowPosition - 1;
            final int nextPosition = realFlowPosition + 1;
            if (infosBeanList.size() > previousPosition) {
                HomeRecycleAdapter.formatStyle(infosBeanList, infosBeanList.size(), infosBeanList.get(previousPosition), previousPosition);
            }
            if (infosBeanList.size() > nextPosition) {
                HomeRecycleAdapter.formatStyle(infosBeanList, infosBeanList.size(), infosBeanList.get(nextPosition), nextPosition);
            }
            if (homeRecycleAdapter != null && homeRecycleAdapter.getRecyclerView() != null) {
                final int previous = showPositionModuleBean.layoutPosition - 1;
                final int next = showPositionModuleBean.layoutPosition + 1;
                homeRecycleAdapter.getRecyclerView().post(() -> {
                    homeRecycleAdapter.notifyItemChanged(previous);
                    homeRecycleAdapter.notifyItemChanged(next);
                });
            }
        }
    }


}
