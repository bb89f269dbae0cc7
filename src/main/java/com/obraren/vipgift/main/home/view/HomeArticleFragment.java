/*
 * Fragment that keeps a single root view for its whole life: onCreateView inflates the page layout
 * only once and detaches it from any earlier parent before returning it again. onViewCreated calls
 * the inherited tryInit, and the firstInit override finds the RecyclerView and tab layout inside
 * that root.
 */
package com.obraren.vipgift.main.home.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.obraren.vipgift.business.fragment.BaseLoadingFragment;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.adapter.ClassifyListAdapter;
import com.obraren.vipgift.main.view.ClassifyTabLayout;

/**
 * 文章内容fragment
 */
public class HomeArticleFragment extends BaseLoadingFragment {


    private StaggeredGridLayoutManager mLayoutManager;
    private ClassifyListAdapter mListAdapter;
    private RecyclerView mRecyclerView;
    private View mRootView;

    private ClassifyTabLayout mTmpTabLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Later calls reuse the same tree, so views found earlier stay valid when the view is
        // recreated.
        if(mRootView == null){
            mRootView = inflater.inflate(R.layout.fragment_classify_page, container, false);
        }
        // A View can have only one parent; returning it while it is still attached to the old
        // container would make the framework throw when it adds the view again.
        ViewGroup parent = (ViewGroup)mRootView.getParent();
        if(parent != null){
            parent.removeView(mRootView);
        }

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getArguments();

        tryInit();
    }

    @Override
    public void firstInit() {
        initView();
        initData();
    }

    private void initView() {
        mRecyclerView = mRootView.findViewById(R.id.swipe_target);
        mTmpTabLayout = mRootView.findViewById(R.id.tmp_tab_layout);

    }

    private void initData() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
