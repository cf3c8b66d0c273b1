package com.alrebex.rcommonlib.nohttp.rest;

/**
 * Told on the main thread: onStart, then onSucceed when the server answered (with any status) or
 * onFailed when no answer came, then onFinish.
 */
public interface OnResponseListener<T> {

    void onStart(int what);

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);

    void onFinish(int what);
}
