package com.obraren.vipgift.business.adapter;

import androidx.fragment.app.Fragment;

public class CommonFragmentAdapterTabBean implements FragmentTab {

    private final String title;
    private final Fragment fragment;

    public CommonFragmentAdapterTabBean(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    @Override
    public Fragment fragment() {
        return fragment;
    }

    @Override
    public String title() {
        return title;
    }
}
