package com.obraren.vipgift.main.mycarts;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.business.adapter.CommonFragmentAdapter;
import com.obraren.vipgift.business.adapter.CommonFragmentAdapterTabBean;
import com.obraren.vipgift.business.fragment.LayoutBaseFragment;
import com.obraren.vipgift.business.view.MsgTextView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mycarts.savemoneyshopping.AllSaveMoneyShoppingCarFragment;
import com.obraren.vipgift.main.mycarts.savemoneyshopping.BaseSaveMoneyShoppingCarFragment;
import com.obraren.vipgift.main.mycarts.savemoneyshopping.ComingExpiredSaveMoneyShoppingCarFragment;
import com.obraren.vipgift.main.mycarts.savemoneyshopping.CouponCountLoader;
import com.obraren.vipgift.main.mycarts.savemoneyshopping.ExpiredSaveMoneyShoppingCarFragment;
import com.obraren.vipgift.main.mycarts.savemoneyshopping.SaveMoneyEventFactory;
import com.obraren.vipgift.main.mycarts.view.SaveMoneyShoppingCartTopView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 省钱购物车: the cart's totals on top, then its all / coming-expired / expired coupon lists, one
 * page each; the coming-expired tab carries the count of expiring coupons.
 */
public class SaveMoneyShoppingCartFragment extends LayoutBaseFragment {

    private static WeakReference<SaveMoneyShoppingCartFragment> sShown = new WeakReference<>(null);

    ViewPager viewPager;
    AppBarLayout appBarLayout;
    SaveMoneyShoppingCartTopView saveMoneyShoppingCartTopView;
    CollapsingToolbarLayout collapsingToolbarLayout;
    TextView tvAll;
    View vAllUnder;
    TextView tvComingExpired;
    View vComingExpiredUnder;
    TextView tvExpired;
    View vExpiredUnder;
    MsgTextView msgComingExpired;

    private final List<BaseSaveMoneyShoppingCarFragment> pages = new ArrayList<>();
    private int currentPage = -1;

    public static SaveMoneyShoppingCartFragment newInstance(int tabValue, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_tab_value", tabValue);
        bundle.putString("title", title);
        SaveMoneyShoppingCartFragment fragment = new SaveMoneyShoppingCartFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** Shows the shown cart's "all" list. */
    public static void jumpToAllPage() {
        SaveMoneyShoppingCartFragment fragment = sShown.get();
        if (fragment != null && fragment.viewPager != null) {
            fragment.showPage(0);
        }
    }

    /** Shows the shown cart's coming-expired list. */
    public static void jumpToComingExpiredPage() {
        SaveMoneyShoppingCartFragment fragment = sShown.get();
        if (fragment != null && fragment.viewPager != null) {
            fragment.showPage(1);
        }
    }

    @Override
    protected int layoutResID() {
        return R.layout.fragment_save_money_shopping_cart_main;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sShown = new WeakReference<>(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundle = getArguments();
        int tabValue = bundle == null ? 0 : bundle.getInt("key_tab_value");
        String title = bundle == null ? "" : bundle.getString("title", "");
        pages.add(BaseSaveMoneyShoppingCarFragment.newInstance(AllSaveMoneyShoppingCarFragment.newInstance(), tabValue, title));
        pages.add(BaseSaveMoneyShoppingCarFragment.newInstance(ComingExpiredSaveMoneyShoppingCarFragment.newInstance(), tabValue, title));
        pages.add(BaseSaveMoneyShoppingCarFragment.newInstance(ExpiredSaveMoneyShoppingCarFragment.newInstance(), tabValue, title));
        List<CommonFragmentAdapterTabBean> tabs = new ArrayList<>();
        tabs.add(new CommonFragmentAdapterTabBean("全部", pages.get(0)));
        tabs.add(new CommonFragmentAdapterTabBean("即将过期", pages.get(1)));
        tabs.add(new CommonFragmentAdapterTabBean("已过期", pages.get(2)));
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.setAdapter(new CommonFragmentAdapter<>(getChildFragmentManager(), tabs));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        showPage(0);
        showTopData(CouponCountLoader.getLastTopData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSaveMoneyEvent(SaveMoneyEventFactory.SaveMoneyEvent event) {
        if (event.getWhat() == SaveMoneyEventFactory.WHAT_TOP_DATA && !isDestroy) {
            showTopData((SaveMoneyShoppingCartTopView.TopViewData) event.getData());
        }
    }

    private void showTopData(SaveMoneyShoppingCartTopView.TopViewData data) {
        saveMoneyShoppingCartTopView.setData(data);
        if (data != null) {
            msgComingExpired.setCount(data.expireTotal);
        }
    }

    /** The shown list is loaded again when it has been up long enough. */
    public void checkReloadLoad() {
        if (currentPage >= 0) {
            pages.get(currentPage).checkReloadLoad();
        }
    }

    /** The cart went out of sight: the next look at it starts from its top. */
    public void onInvisiblePage() {
        if (appBarLayout != null) {
            appBarLayout.setExpanded(true);
        }
    }

    void onAllClicked() {
        showPage(0);
    }

    void onComingExpiredClicked() {
        showPage(1);
    }

    void onExpiredClicked() {
        showPage(2);
    }

    final void showPage(int page) {
        if (currentPage == page) {
            return;
        }
        currentPage = page;
        TextView[] titles = {tvAll, tvComingExpired, tvExpired};
        View[] unders = {vAllUnder, vComingExpiredUnder, vExpiredUnder};
        Resources resources = getResources();
        for (int i = 0; i < titles.length; i++) {
            boolean selected = i == page;
            titles[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(selected ? R.dimen.cpt_16dp : R.dimen.cpt_15dp));
            if (selected) {
                TextStyleUtils.setFakeBoldText(titles[i]);
            } else {
                TextStyleUtils.clearFakeBoldText(titles[i]);
            }
            unders[i].setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
        viewPager.setCurrentItem(page);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
