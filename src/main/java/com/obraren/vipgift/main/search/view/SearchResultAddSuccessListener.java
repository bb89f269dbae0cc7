package com.obraren.vipgift.main.search.view;

import com.android.volley.Response;

import org.json.JSONObject;

import unnamed.Logger;

class SearchResultAddSuccessListener implements Response.Listener<JSONObject> {
    final SearchResultLayout layout;

    SearchResultAddSuccessListener(SearchResultLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onResponse(JSONObject response) {
        Logger.d("search", "product saved: " + response.optInt("recordCount"));
    }
}
