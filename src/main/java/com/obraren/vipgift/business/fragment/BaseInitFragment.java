/*
 * Fragment whose root view is inflated and ButterKnife-bound once in onCreate, before any view
 * callback, and handed back unchanged from every onCreateView. The first onCreateView goes through
 * tryInit, so initView and then initData run once, after binding, with the bound fields already
 * set.
 */
package com.obraren.vipgift.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

public abstract class BaseInitFragment extends BaseLoadingFragment {

    public View mRootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootView = inflaterRootView();
        ButterKnife.bind(this, mRootView);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        tryInit();
        return mRootView;
    }

    protected abstract View inflaterRootView();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void firstInit() {
        initView();
        initData();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
