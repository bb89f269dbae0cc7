/*
 * Tab that embeds the SDK's IdiomAnswerFragment in the fl_fragment container of its own layout.
 * The child is created and added in loadData, and visibility hints are forwarded to it once it
 * exists. Each resume reports a page_view event.
 */
package com.quavafen.charge.module.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quavafen.charge.R;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.obraren.sceneadsdk.idiom_answer.IdiomAnswerFragment;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SensorsTracker;

public class IdiomFragment extends BaseFragment {
    private IdiomAnswerFragment answerFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sdk_web, container, false);
        prepareLazyLoad();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void loadData() {
        answerFragment = IdiomAnswerFragment.newInstance();
        answerFragment.setFrom("tab");
        // commitAllowingStateLoss lets the add go through even after the host's state has been
        // saved, instead of throwing IllegalStateException. The child is tagged "IdiomFragment".
        getChildFragmentManager().beginTransaction().add(R.id.fl_fragment, answerFragment, "IdiomFragment").commitAllowingStateLoss();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before loadData find no child and are dropped, so the child only sees
        // visibility changes made after it was added.
        if (answerFragment != null) {
            answerFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        reportPageView("成语答题");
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
