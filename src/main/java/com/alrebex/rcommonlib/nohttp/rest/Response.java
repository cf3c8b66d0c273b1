package com.alrebex.rcommonlib.nohttp.rest;

import com.alrebex.rcommonlib.nohttp.Headers;

/**
 * The outcome of one request: the body read as text, the status and headers, or the exception that
 * ended it.
 */
public interface Response<T> {

    T get();

    int responseCode();

    Exception getException();

    Headers getHeaders();

    boolean isSucceed();
}
