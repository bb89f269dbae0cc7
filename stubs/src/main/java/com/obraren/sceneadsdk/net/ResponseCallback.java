package com.obraren.sceneadsdk.net;

/**
 * Stand-in for the ad SDK's answer callback of a server request (the tree also names it
 * net.RequestListener).
 */
public interface ResponseCallback<T> {

    void onSuccess(T result);

    void onFail(String msg);
}
