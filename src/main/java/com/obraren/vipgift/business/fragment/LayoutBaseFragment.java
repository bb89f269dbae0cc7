/*
 * Fragment that inflates the layout named by layoutResID, binds it with ButterKnife and unbinds it
 * in onDestroyView. Lazy loading is delegated to a LazyLoadProxy. onActivityCreated, onResume and
 * setUserVisibleHint are forwarded to it, and its callbacks come back to the overridable
 * lazyFetchData, onVisible and onInvisible hooks. firstInit is empty here, so BaseFragment.tryInit
 * has no effect for these subclasses.
 */
package com.obraren.vipgift.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 带Layout 的 Fragment 基类
 */
public abstract class LayoutBaseFragment extends BaseLoadingFragment {
    private Unbinder unbinder;
    /** false while a pager shows another page */
    protected boolean isFragmentVisible = true;

    /**
     * Routes the proxy's callbacks back into this fragment's overridable hooks.
     */
    private class InnerLazyLoadProxy extends LazyLoadProxy {

        public InnerLazyLoadProxy(Fragment fragment) {
            super(fragment);
        }

        @Override
        public void lazyFetchData() {
            LayoutBaseFragment.this.lazyFetchData();
        }

        @Override
        public void onInvisible() {
            LayoutBaseFragment.this.onInvisible();
        }

        @Override
        public void onVisible() {
            LayoutBaseFragment.this.onVisible();
        }
    }

    /**
     * Created along with the field, so the proxy exists before any lifecycle callback forwards to
     * it.
     */
    private InnerLazyLoadProxy innerLazyLoadProxyFragment = new InnerLazyLoadProxy(this);


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        View view = inflater.inflate(layoutResID(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    protected abstract int layoutResID();

    @Override
    public boolean onBackPressed() {
        return false;
    }


    protected void lazyFetchData() {

    }

    @Override
    public void firstInit() {

    }


    protected void onInvisible() {
    }

    protected void onVisible() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        innerLazyLoadProxyFragment.onActivityCreated();
    }


    @Override
    public void onResume() {
        super.onResume();
        lazyLoadProxyFragmentOnResume();
    }

    /**
     * Kept separate so subclasses can change or suppress the resume forwarding without overriding
     * onResume.
     */
    protected void lazyLoadProxyFragmentOnResume() {
        innerLazyLoadProxyFragment.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The field is updated before the proxy is told, so any hook the proxy triggers reads the
        // new visibility.
        isFragmentVisible = isVisibleToUser;
        innerLazyLoadProxyFragment.setUserVisibleHint();
    }

    protected boolean isPrepared() {
        return innerLazyLoadProxyFragment.prepared;
    }

    public boolean isFirst() {
        return innerLazyLoadProxyFragment.first;
    }

}
