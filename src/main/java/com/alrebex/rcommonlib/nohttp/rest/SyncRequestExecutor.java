package com.alrebex.rcommonlib.nohttp.rest;

import com.alrebex.rcommonlib.nohttp.NoHttp;
import com.alrebex.rcommonlib.nohttp.RequestMethod;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Runs a request on the calling thread. The system property "alrebex.server" (a base URL such as
 * http://127.0.0.1:8080), when set, takes the place of the scheme, host and port of every request,
 * so that the SDK's servers can be answered by a local server.
 */
public final class SyncRequestExecutor {

    public static final String SERVER_PROPERTY = "alrebex.server";

    private SyncRequestExecutor() {
    }

    public static Response<String> execute(StringRequest request) {
        try {
            HttpUrl url = resolve(request.url());
            Request.Builder builder = new Request.Builder();
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
            if (request.getRequestMethod() == RequestMethod.POST) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> entry : request.getParams().entrySet()) {
                    form.add(entry.getKey(), entry.getValue());
                }
                builder.url(url).post(form.build());
            } else {
                HttpUrl.Builder query = url.newBuilder();
                for (Map.Entry<String, String> entry : request.getParams().entrySet()) {
                    query.addQueryParameter(entry.getKey(), entry.getValue());
                }
                builder.url(query.build()).get();
            }
            try (okhttp3.Response response = NoHttp.getClient().newCall(builder.build()).execute()) {
                String body = response.body() == null ? "" : response.body().string();
                return new StringResponse(body, response.code(), null);
            }
        } catch (IOException | IllegalArgumentException e) {
            return new StringResponse(null, 0, e);
        }
    }

    static HttpUrl resolve(String url) {
        HttpUrl target = HttpUrl.get(url);
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return target;
        }
        HttpUrl base = HttpUrl.get(server);
        return target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    private static final class StringResponse implements Response<String> {
        private final String body;
        private final int responseCode;
        private final Exception exception;

        /** responseCode is 0 when no answer came. */
        StringResponse(String body, int responseCode, Exception exception) {
            this.body = body;
            this.responseCode = responseCode;
            this.exception = exception;
        }

        @Override
        public String get() {
            return body;
        }

        @Override
        public int responseCode() {
            return responseCode;
        }

        @Override
        public Exception getException() {
            return exception;
        }

        @Override
        public boolean isSucceed() {
            return exception == null;
        }
    }
}
