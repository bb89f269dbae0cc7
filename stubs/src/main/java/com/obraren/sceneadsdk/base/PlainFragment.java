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

    protected String getTitle() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return PlainPage.create(inflater.getContext(), getTitle(), "暂无内容");
    }
}
