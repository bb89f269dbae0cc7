package com.obraren.vipgift.main.pickcoupon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.adapter.CommonFragmentAdapter;
import com.obraren.vipgift.business.adapter.CommonFragmentAdapterTabBean;
import com.obraren.vipgift.business.fragment.LayoutBaseFragment;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.CommonPageLoading;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.base.topic.AbstractBaseTopicFragment;
import com.obraren.vipgift.main.base.topic.TopicMainPresenter;
import com.obraren.vipgift.main.home.bean.CategoryTopicModuleBean;
import com.obraren.vipgift.main.view.VipgiftSmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 领券专题页（二级页 subjectType 1，专题 TOPIC_ID 的猜你喜欢是它的子类）：自带标题栏，一个分类一个页签，
 * 每页是按排序栏分页的商品列表
 */
public class PickCouponFragment extends LayoutBaseFragment implements TopicMainView {

    /** 页面的 tabId，也是它的红包 tabId */
    String tabId;
    String title;
    private TopicMainPresenter presenter;
    private CommonPageLoading pageLoading;
    private CommonErrorView pageError;
    private VipgiftSmartTabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected int layoutResID() {
        return layoutID();
    }

    protected int layoutID() {
        return R.layout.fragment_pick_coupon;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        tabId = String.valueOf(arguments.getInt("key_tab_value"));
        title = arguments.getString("title");
        TextView tvTitle = view.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        view.findViewById(R.id.iv_back).setOnClickListener(v -> getActivity().finish());
        pageLoading = view.findViewById(R.id.page_loading);
        pageError = view.findViewById(R.id.page_error);
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        presenter = new TopicMainPresenter(tabId, arguments.getInt("TOPIC_ID"));
        presenter.setView(this);
        pageError.setRefrshBtClickListner(v -> {
            pageError.hide();
            pageLoading.setVisibility(View.VISIBLE);
            presenter.getInitData();
        });
        pageError.hide();
        pageLoading.setVisibility(View.VISIBLE);
        presenter.getInitData();
    }

    @Override
    public void initDataSuccess(List<CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto> categoryDtos, String sortEnumsJson) {
        List<CommonFragmentAdapterTabBean> tabBeans = new ArrayList<>();
        for (CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto categoryDto : categoryDtos) {
            tabBeans.add(new CommonFragmentAdapterTabBean(categoryDto.categoryName, AbstractBaseTopicFragment.newInstance(
                    new PickCouponListFragment(), categoryDto.categoryName, categoryDto.categoryId, sortEnumsJson)));
        }
        viewPager.setOffscreenPageLimit(tabBeans.size() - 1);
        pageLoading.setVisibility(View.GONE);
        viewPager.setAdapter(new CommonFragmentAdapter<>(getChildFragmentManager(), tabBeans));
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void initDataError() {
        pageError.show();
        ToastUtils.showSingleToast(getContext(), "网络错误");
    }

    @Override
    public void onDestroyView() {
        presenter.destroy();
        super.onDestroyView();
    }
}
