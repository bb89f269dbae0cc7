/*
 * Placeholder tab with no content of its own. View creation is left to BaseFragment, loadData does
 * nothing, and each resume only reports a page_view event named after the tab.
 */
package com.quavafen.charge.module.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.stepaward.business.fragment.BaseFragment;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SensorsTracker;

public class EmptyFragment extends BaseFragment {

    private String tabName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The tab name is read from the key_tab_name argument and defaults to an empty string
            // when the key is absent. With no arguments at all it stays null, which reportPageView
            // sends as an empty string.
            tabName = getArguments().getString("key_tab_name", "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void loadData() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
        reportPageView(tabName);
    }

    private void reportPageView(String page) {
        JSONObject pageInfo = new JSONObject();
        try {
            pageInfo.put("page_name", page == null ? "" : page);
        } catch (JSONException e) {
        }
        SensorsTracker.track2("page_view", pageInfo);
    }
}
