package com.obraren.vipgift.main.financing;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.obraren.vipgift.business.layer.bean.LayerItemBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 标题栏图标（iconList）放进图标位
 */
class TitleIconSuccessCallback implements Response.Listener<JSONObject> {
    final DefaultFragment fragment;

    TitleIconSuccessCallback(DefaultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONArray icons = response.optJSONArray("iconList");
        if (!fragment.isDestroy() && icons != null && icons.length() > 0) {
            fragment.initIconView(JSON.parseArray(icons.toString(), LayerItemBean.class));
        }
    }
}
