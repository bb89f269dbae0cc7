package com.obraren.vipgift.main.search.view;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import unnamed.Logger;

class SearchResultAddFailListener implements Response.ErrorListener {
    final SearchResultLayout layout;

    SearchResultAddFailListener(SearchResultLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.e("search: product not saved: " + error);
    }
}
