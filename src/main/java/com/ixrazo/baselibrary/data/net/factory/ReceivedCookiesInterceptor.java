package com.ixrazo.baselibrary.data.net.factory;

import android.content.Context;

import com.ixrazo.baselibrary.common.BaseApplication;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps the cookies that a response sets ("Set-Cookie" headers) in the "ElvaRix" preferences under
 * "cookie", where AddCookiesInterceptor reads them for the next requests.
 */
public class ReceivedCookiesInterceptor implements Interceptor {
    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> cookies = response.headers("Set-Cookie");
        if (!cookies.isEmpty()) {
            BaseApplication.context.getSharedPreferences("ElvaRix", Context.MODE_PRIVATE).edit()
                    .putStringSet("cookie", new HashSet<>(cookies)).apply();
        }
        return response;
    }
}
