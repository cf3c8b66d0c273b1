// Stand-in for android-upload-service 3.x (net.gotev.uploadservice.MultipartUploadRequest), which no
// registry here serves: sends headers, parameters and files as one multipart/form-data request over
// OkHttp on a background thread, and tells its delegate (on the main thread) the progress, the
// server's answer, an error or a cancel (UploadService.stopUpload).
package net.gotev.uploadservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class MultipartUploadRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context context;
    private final String uploadId;
    private final String serverUrl;
    private String method = "POST";
    private boolean utf8Charset;
    private boolean autoDeleteFiles;
    private UploadNotificationConfig notificationConfig;
    private UploadStatusDelegate delegate;
    private final Headers.Builder headers = new Headers.Builder();
    private final List<String[]> parameters = new ArrayList<>();
    private final List<Object[]> files = new ArrayList<>();

    public MultipartUploadRequest(Context context, String uploadId, String serverUrl) throws MalformedURLException {
        if (serverUrl == null || !(serverUrl.startsWith("http://") || serverUrl.startsWith("https://"))) {
            throw new MalformedURLException("not an http(s) URL: " + serverUrl);
        }
        this.context = context;
        this.uploadId = uploadId == null || uploadId.isEmpty() ? UUID.randomUUID().toString() : uploadId;
        this.serverUrl = serverUrl;
    }

    public MultipartUploadRequest(Context context, String serverUrl) throws MalformedURLException {
        this(context, null, serverUrl);
    }

    public MultipartUploadRequest setMethod(String method) {
        this.method = method.toUpperCase(java.util.Locale.ROOT);
        return this;
    }

    public MultipartUploadRequest addHeader(String name, String value) {
        headers.add(name, value);
        return this;
    }

    public MultipartUploadRequest addParameter(String name, String value) {
        parameters.add(new String[]{name, value});
        return this;
    }

    public MultipartUploadRequest addFileToUpload(String path, String parameterName, String fileName,
                                                  String contentType) throws FileNotFoundException {
        File file = new File(path);
        if (!file.exists()) throw new FileNotFoundException("Could not find file at path: " + path);
        String name = fileName == null || fileName.isEmpty() ? file.getName() : fileName;
        files.add(new Object[]{file, parameterName, name, contentType});
        return this;
    }

    public MultipartUploadRequest setUtf8Charset() {
        utf8Charset = true;
        return this;
    }

    public MultipartUploadRequest setAutoDeleteFilesAfterSuccessfulUpload(boolean autoDeleteFiles) {
        this.autoDeleteFiles = autoDeleteFiles;
        return this;
    }

    public MultipartUploadRequest setNotificationConfig(UploadNotificationConfig config) {
        this.notificationConfig = config;
        return this;
    }

    public MultipartUploadRequest setDelegate(UploadStatusDelegate delegate) {
        this.delegate = delegate;
        return this;
    }

    /** Starts the upload on a background thread and returns its id. */
    public String startUpload() {
        final UploadInfo info = new UploadInfo(uploadId);
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        String charset = utf8Charset ? "; charset=utf-8" : "";
        for (String[] p : parameters) {
            body.addFormDataPart(p[0], p[1] == null ? "" : p[1]);
        }
        long total = 0;
        for (Object[] f : files) total += ((File) f[0]).length();
        final long totalBytes = total;
        final long[] sent = {0};
        for (Object[] f : files) {
            MediaType type = MediaType.parse(f[3] + charset);
            body.addFormDataPart((String) f[1], (String) f[2], new FileBody((File) f[0], type) {
                @Override
                void onBytesWritten(long count) {
                    sent[0] += count;
                    info.setProgress(sent[0], totalBytes);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (delegate != null) delegate.onProgress(context, info);
                        }
                    });
                }
            });
        }
        Request request = new Request.Builder()
                .url(serverUrl)
                .headers(headers.build())
                .method(method, body.build())
                .build();
        final Call call = CLIENT.newCall(request);
        UploadService.RUNNING.put(uploadId, call);
        new Thread(new Runnable() {
            @Override
            public void run() {
                execute(call, info);
            }
        }, "upload-" + uploadId).start();
        return uploadId;
    }

    private void execute(Call call, final UploadInfo info) {
        try (Response response = call.execute()) {
            final ServerResponse serverResponse = new ServerResponse(
                    response.body() != null ? response.body().bytes() : null);
            final boolean ok = response.code() >= 200 && response.code() < 400;
            if (ok && autoDeleteFiles) {
                for (Object[] f : files) ((File) f[0]).delete();
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (delegate == null) return;
                    if (ok) delegate.onCompleted(context, info, serverResponse);
                    else delegate.onError(context, info, serverResponse, null);
                }
            });
        } catch (final IOException e) {
            final boolean cancelled = call.isCanceled();
            post(new Runnable() {
                @Override
                public void run() {
                    if (delegate == null) return;
                    if (cancelled) delegate.onCancelled(context, info);
                    else delegate.onError(context, info, null, e);
                }
            });
        } finally {
            UploadService.RUNNING.remove(uploadId);
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** A file part that reports how many bytes have been written. */
    private abstract static class FileBody extends RequestBody {
        private final File file;
        private final MediaType type;

        FileBody(File file, MediaType type) {
            this.file = file;
            this.type = type;
        }

        abstract void onBytesWritten(long count);

        @Override
        public MediaType contentType() {
            return type;
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            try (Source source = Okio.source(file)) {
                okio.Buffer buffer = new okio.Buffer();
                long read;
                while ((read = source.read(buffer, 64 * 1024)) != -1) {
                    sink.write(buffer, read);
                    onBytesWritten(read);
                }
            }
        }
    }
}
