package com.obraren.vipgift.business.adapter;

import androidx.fragment.app.Fragment;

/**
 * 一个页签：页面与标题
 */
public interface FragmentTab {

    Fragment fragment();

    String title();
}
