package com.alrebex.rcommonlib.nohttp.listener;

import com.alrebex.rcommonlib.nohttp.rest.OnResponseListener;
import com.alrebex.rcommonlib.nohttp.rest.Response;

/**
 * Sorts the answer of a request: a 2xx status goes to onRequestSucceed, any other status to
 * onCodeError, no answer at all to onRequestFailed. Each is handed the status code (0 when no answer
 * came).
 */
public abstract class RCustomResponseListener<T> implements OnResponseListener<T> {

    public abstract void onRequestSucceed(int what, Response<T> response);

    public abstract void onRequestFailed(int what, Response<T> response);

    public abstract void onCodeError(int what, Response<T> response);

    @Override
    public void onStart(int what) {
    }

    @Override
    public void onSucceed(int what, Response<T> response) {
        int code = response.responseCode();
        if (code >= 200 && code < 300) {
            onRequestSucceed(code, response);
        } else {
            onCodeError(code, response);
        }
    }

    @Override
    public void onFailed(int what, Response<T> response) {
        onRequestFailed(response.responseCode(), response);
    }

    @Override
    public void onFinish(int what) {
    }
}
