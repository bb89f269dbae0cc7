/*
 * Shows the shopping cart as two ViewPager pages, a save-money cart at index 0 and a Taobao cart
 * at index 1, switched by two header tabs. newInstance stores a back-button flag, a tab value and
 * a source id as arguments. onViewCreated reads them, moves the header below the status bar,
 * creates both child fragments and starts a coupon count load. The pager adapter is attached only
 * in lazyFetchData, which then selects page 0. currentItem starts at -1, tracks the selected page,
 * and routes visibility, back-press and finish checks to the matching child.
 */
package com.obraren.vipgift.main.mycarts;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.business.adapter.CommonFragmentAdapter;
import com.obraren.vipgift.business.adapter.CommonFragmentAdapterTabBean;
import com.obraren.vipgift.business.fragment.BaseFragment;
import com.obraren.vipgift.business.fragment.LayoutBaseFragment;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.mycarts.savemoneyshopping.CouponCountLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
public class ShoppingCartFragment extends LayoutBaseFragment {

    /**
     * Argument key for whether the title bar shows a working back button.
     */
    private static final String SHOW_BACK = "SHOW_BACK";

    @BindView(R2.id.title_bar)
    SuperCommonActionbar titleBar;

    @BindView(R2.id.rl_content)
    ViewGroup rlContent;

    @BindView(R2.id.tv_taobao_money)
    TextView tvTaobaoMoney;

    @BindView(R2.id.v_taobao_under)
    View vTaobaoUnder;

    @BindView(R2.id.tv_save_money)
    TextView tvSaveMoney;

    @BindView(R2.id.v_save_money_under)
    View vSaveMoneyUnder;

    @BindView(R2.id.view_pager)
    ViewPager viewPager;

    //购物车列表
    private List<CommonFragmentAdapterTabBean> commonFragmentAdapterTabBeans;

    private SaveMoneyShoppingCartFragment saveMoneyShoppingCartFragment;
    private TaobaoShoppingCartFragment taobaoShoppingCartFragment;

    //viewPager当前位置
    private int currentItem = -1;

    /**
     * Stores money under key_tab_value and sourceId under title, the same keys onViewCreated reads
     * back; ShoppingCartActivity passes true, 2012 and "".
     */
    public static ShoppingCartFragment newInstance(boolean showBack, int money,String sourceId) {
        Bundle bundle = new Bundle();
        ShoppingCartFragment fragment = new ShoppingCartFragment();

        bundle.putBoolean(SHOW_BACK, showBack);
        bundle.putInt("key_tab_value", money);
        bundle.putString("title", sourceId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments these defaults apply: tab value 0, an empty source id, and no
        // back-button setup.
        int tabVal = 0;
        String sourceId = "";
        if (bundle != null) {
            final boolean showBackBtn = getArguments().getBoolean(SHOW_BACK, false);
            titleBar.setBackButtonHide(!showBackBtn);
            titleBar.setOnBackClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The captured flag is checked again, so when the button was set hidden a
                    // click never reaches the activity's back handling.
                    if (showBackBtn) {
                        getActivity().onBackPressed();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            tabVal = getArguments().getInt("key_tab_value");
            sourceId = getArguments().getString("title","");
        }

        // The content row gets a top margin equal to the status bar height; for example, a
        // 72-pixel status bar gives a 72-pixel margin. The cast requires rlContent's parent to be
        // a RelativeLayout.
        int statusHeight = StatusBarUtils2.getStatusBarHeight(getContext());
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
        layoutParams1.topMargin = statusHeight;
        rlContent.requestLayout();


        // List order fixes the page indexes (save-money 0, Taobao 1), which every currentItem
        // check depends on.
        commonFragmentAdapterTabBeans = new ArrayList<>();
        saveMoneyShoppingCartFragment = SaveMoneyShoppingCartFragment.newInstance(tabVal,sourceId);
        taobaoShoppingCartFragment = TaobaoShoppingCartFragment.newInstance();
        commonFragmentAdapterTabBeans.add(new CommonFragmentAdapterTabBean("省钱购物车", saveMoneyShoppingCartFragment));
        commonFragmentAdapterTabBeans.add(new CommonFragmentAdapterTabBean("淘宝购物车", taobaoShoppingCartFragment));


        //预加载
        CouponCountLoader couponCountLoader = new CouponCountLoader(getActivity().getApplication(), null);
        // Starts the coupon count load early, before either page is shown, giving the loader the
        // application rather than the activity.
        couponCountLoader.getCouponListCount();
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        CommonFragmentAdapter mAdapter = new CommonFragmentAdapter(getChildFragmentManager(), commonFragmentAdapterTabBeans);
        // A limit of size - 1, here 1 for two pages, keeps the other page alive, so switching tabs
        // does not recreate a child.
        viewPager.setOffscreenPageLimit(commonFragmentAdapterTabBeans.size() - 1);
        viewPager.setAdapter(mAdapter);

        // currentItem is still -1 on this first call, so showSaveMoney's guard passes and page 0
        // is selected without a reload.
        showSaveMoney(false);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Before lazyFetchData has run, currentItem is -1 and neither branch fires.
        if (currentItem == 0) {
            saveMoneyShoppingCartFragment.checkReloadLoad();
        } else if (currentItem == 1) {
            taobaoShoppingCartFragment.analysisCarts();
        }

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        if (currentItem == 0) {
            saveMoneyShoppingCartFragment.onInvisiblePage();
        }

    }

    @Override
    public boolean onBackPressed() {
        // On the save-money page the press always goes to the host; on any other page the current
        // child may consume it.
        if (currentItem == 0) {
            return false;
        }

        if (commonFragmentAdapterTabBeans != null) {
            try {
                // With currentItem at -1, get throws, and a child that is not a BaseFragment fails
                // the cast. Either way the catch leaves the press unconsumed and false is
                // returned.
                if (((BaseFragment) commonFragmentAdapterTabBeans.get(currentItem).fragment()).onBackPressed()) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    protected int layoutResID() {
        return R.layout.fragment_shopping_cart;
    }

    @OnClick(R2.id.iv_save_money_question)
    public void onIvSaveMoneyQuestion() {
        SaveMoneyShoppingCardTipActivity.start(getActivity());
    }

    @OnClick(R2.id.ll_taobao)
    public void onLlTaobaoClicked() {
        showTaobao();
    }

    @OnClick(R2.id.rl_content)
    public void onRlContentClicked() {
        // A click on the header row selects the save-money page with a reload; nothing happens if
        // that page is already selected.
        showSaveMoney(true);
    }

    /**
     * 显示省钱购物车
     */
    private void showSaveMoney(boolean reload) {
        // The body runs only when coming from another page or from the initial -1, so repeated
        // taps skip both the restyling and the reload.
        if (currentItem != 0) {
            currentItem = 0;
            Resources resources = getActivity().getResources();
            // The selected tab gets the cpt_16dp size, color_ffffff and a visible underline. The
            // other tab gets cpt_15dp, color_ccffffff, cleared bold and an underline that is
            // hidden but keeps its space.
            tvSaveMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.cpt_16dp));
            tvSaveMoney.setTextColor(resources.getColor(R.color.color_ffffff));
            TextStyleUtils.setTextRegular(tvSaveMoney);

            tvTaobaoMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.cpt_15dp));
            tvTaobaoMoney.setTextColor(resources.getColor(R.color.color_ccffffff));
            TextStyleUtils.clearBold(tvTaobaoMoney);

            vSaveMoneyUnder.setVisibility(View.VISIBLE);
            vTaobaoUnder.setVisibility(View.INVISIBLE);

            viewPager.setCurrentItem(currentItem);

            if (reload) {
                saveMoneyShoppingCartFragment.checkReloadLoad();
            }
        }
    }

    /**
     * 显示淘宝购物车
     */
    private void showTaobao() {
        // Mirrors showSaveMoney for page 1. analysisCarts runs on every switch to this page, as
        // onVisible also does while this page is selected.
        if (currentItem != 1) {
            currentItem = 1;
            Resources resources = getActivity().getResources();
            tvTaobaoMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.cpt_16dp));
            tvTaobaoMoney.setTextColor(resources.getColor(R.color.color_ffffff));
            TextStyleUtils.setTextRegular(tvTaobaoMoney);

            tvSaveMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.cpt_15dp));
            tvSaveMoney.setTextColor(resources.getColor(R.color.color_ccffffff));
            TextStyleUtils.clearBold(tvSaveMoney);

            vSaveMoneyUnder.setVisibility(View.INVISIBLE);
            vTaobaoUnder.setVisibility(View.VISIBLE);

            viewPager.setCurrentItem(currentItem);
            taobaoShoppingCartFragment.analysisCarts();
        }
    }

    @Override
    public boolean isCanFinish() {
        if (commonFragmentAdapterTabBeans != null) {
            try {
                // Finishing is blocked only when the current child reports it cannot finish. An
                // index of -1 or a failed cast is caught, and the base class result then decides.
                if (!((BaseFragment) commonFragmentAdapterTabBeans.get(currentItem).fragment()).isCanFinish()) {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.isCanFinish();
    }
}
