package com.ixrazo.baselibrary.data.net.factory;

import android.content.Context;

import com.ixrazo.baselibrary.common.BaseApplication;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class AddCookiesInterceptor implements Interceptor {
    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Reads the cookie set saved in the "ElvaRix" preferences. It is null when nothing was
        // stored, and then the request goes out unchanged.
        HashSet<String> preferences = (HashSet<String>) BaseApplication.context.getSharedPreferences("ElvaRix", Context.MODE_PRIVATE).getStringSet("cookie", null);
        if (preferences != null) {
            String cookie = "";
            for (String s : preferences) {
                // keep only the name=value part, a cookie without attributes has no ';'
                int end = s.indexOf(";");
                cookie += (end < 0 ? s : s.substring(0, end)) + ";";
            }
            // All cookies go into one header, each ending in ';'. For example, "a=1; Path=/" and
            // "b=2" become "a=1;b=2;". The order follows the HashSet.
            builder.addHeader("Cookie", cookie);
        }
        return chain.proceed(builder.build());

    }
}
