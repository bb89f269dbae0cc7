/*
 * Hosts a tabbed topic page. It shows a loading view and asks the presenter for categories, then
 * builds one child fragment per category in a ViewPager with a tab strip. On failure an error view
 * appears, and its retry button repeats the same request. Each time a tab becomes current,
 * including the first one after loading, the subclass's tracking call gets its name and id.
 * Subclasses supply the presenter and the child fragments.
 */
package com.obraren.vipgift.main.base.topic;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.activity.BaseTransparentActivity;
import com.obraren.vipgift.business.adapter.CommonFragmentAdapter;
import com.obraren.vipgift.business.adapter.CommonFragmentAdapterTabBean;
import com.obraren.vipgift.business.fragment.BaseFragment;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.CommonPageLoading;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.home.bean.CategoryTopicModuleBean;
import com.obraren.vipgift.main.pickcoupon.TopicMainView;
import com.obraren.vipgift.main.view.VipgiftSmartTabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.TitleBarUtils;

public abstract class AbstractBaseTopicMainActivity extends BaseTransparentActivity implements TopicMainView {

    @BindView(R2.id.rl_title_bar)
    ViewGroup rlTitleBar;
    @BindView(R2.id.page_loading)
    CommonPageLoading pageLoading;
    @BindView(R2.id.page_error)
    CommonErrorView pageError;
    @BindView(R2.id.tab_layout)
    VipgiftSmartTabLayout tabLayout;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;


    private TopicMainPresenter presenter;


    @Override
    protected void initView() {
        // Binding comes first because every following step uses the bound views.
        ButterKnife.bind(this);
        TitleBarUtils.topMargin(this, rlTitleBar);
        presenter = createPresenter();
        // The view is set before getInitData, so the presenter can report back through
        // initDataSuccess or initDataError.
        presenter.setView(this);
        pageError.hide();
        pageLoading.setVisibility(View.VISIBLE);
        pageError.setRefrshBtClickListner(v -> {
            pageError.hide();
            pageLoading.setVisibility(View.VISIBLE);
            presenter.getInitData();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        presenter.getInitData();
    }

    @OnClick(R2.id.iv_back)
    public void ivBackOnClick() {
        onBackPressed();
    }

    @Override
    public void initDataSuccess(List<CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto> categoryDtos, String showPosition) {
        List<CommonFragmentAdapterTabBean> tabBeans = new ArrayList<>();
        for (int i = 0; i < categoryDtos.size(); i++) {
            CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto categoryDto = categoryDtos.get(i);
            CommonFragmentAdapterTabBean fragmentTabBean = new CommonFragmentAdapterTabBean(
                    categoryDto.categoryName,
                    getChildFragment(showPosition, categoryDto));
            tabBeans.add(fragmentTabBean);
        }
        CommonFragmentAdapter adapter = new CommonFragmentAdapter(getSupportFragmentManager(), tabBeans);
        // This keeps every page alive. With 4 categories the limit is 3, so no tab's fragment is
        // released when moving away from it.
        viewPager.setOffscreenPageLimit(tabBeans.size() - 1);

        pageLoading.setVisibility(View.GONE);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);

        // The first tab is reported here because it becomes current without a page change. This
        // also means at least one category is required, or get(0) fails.
        CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto categoryDto = categoryDtos.get(0);
        uploadClickTabSensorsData(categoryDto.categoryName,categoryDto.categoryId);
        // Later tab changes report the category at the selected position.
        tabLayout.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto categoryDto = categoryDtos.get(position);
                uploadClickTabSensorsData(categoryDto.categoryName,categoryDto.categoryId);
            }
        });
    }

    @Override
    public void initDataError() {
        pageError.show();
        ToastUtils.showSingleToast(this, "网络错误");
    }


    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    /**
     * This is called once per category while the tabs are built; showPosition is passed through
     * from initDataSuccess.
     */
    protected abstract BaseFragment getChildFragment(String showPosition, CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto categoryDto);

    protected abstract TopicMainPresenter createPresenter();

    protected abstract void uploadClickTabSensorsData(String tabName,String categoryId);
}
