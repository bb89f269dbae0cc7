package com.obraren.sceneadsdk.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Part of the ad SDK stand-in: the plain page that the SDK's stand-in fragments (sign, web,
 * news, idiom, wheel) show in place of their ad-driven content.
 */
public class PlainFragment extends Fragment {

    private static final String KEY_TITLE = "plain_title";

    public static PlainFragment withTitle(String title) {
        PlainFragment fragment = new PlainFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_TITLE, title);
        fragment.setArguments(arguments);
        return fragment;
    }

    protected String getTitle() {
        return getArguments() == null ? "" : getArguments().getString(KEY_TITLE, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return PlainPage.create(inflater.getContext(), getTitle(), "暂无内容");
    }
}
