package com.quavafen.stepaward.business.net.bean;

import com.quavafen.stepaward.business.net.CommonServerError;

/**
 * Result of a request whose "data" is read as T (the type argument of the subclass).
 */
public abstract class NetworkResultHelper<T> {

    public abstract void onSuccess(T data);

    public abstract void onFail(CommonServerError error);
}
