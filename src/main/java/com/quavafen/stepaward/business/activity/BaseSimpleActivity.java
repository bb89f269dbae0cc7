package com.quavafen.stepaward.business.activity;

import android.os.Bundle;

import unnamed.BasePresenter;

/**
 * A page with a presenter, created before the views and detached on destroy.
 */
public abstract class BaseSimpleActivity extends BaseActivity {

    protected BasePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    protected abstract BasePresenter createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
