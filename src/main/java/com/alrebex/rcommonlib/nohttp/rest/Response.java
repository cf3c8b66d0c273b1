package com.alrebex.rcommonlib.nohttp.rest;

/**
 * The outcome of one request: the body read as text, the status, or the exception that
 * ended it.
 */
public interface Response<T> {

    T get();

    int responseCode();

    Exception getException();

    boolean isSucceed();
}
