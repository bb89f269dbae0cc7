package com.obraren.vipgift.business.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Base of the network models: each has its own request queue, which {@link #destroy()} cancels and
 * stops, and names the server its requests go to.
 */
public abstract class BaseNetModel {

    protected final Context context;
    protected final RequestQueue requestQueue;

    public BaseNetModel(Context context) {
        this.context = context.getApplicationContext();
        this.requestQueue = Volley.newRequestQueue(this.context);
    }

    protected abstract String getServerName();

    public void destroy() {
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }
}
