// Stand-in for android-upload-service 3.x (net.gotev.uploadservice.UploadService), which no registry
// here serves (4.x has another API): keeps the running uploads so that they can be stopped by id.
// Uploads run on a background thread over OkHttp (see MultipartUploadRequest), not in an Android service.
package net.gotev.uploadservice;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;

public final class UploadService {
    /** The app's namespace; the real library uses it to name its service actions. */
    public static String NAMESPACE = "net.gotev";

    static final Map<String, Call> RUNNING = new ConcurrentHashMap<>();

    private UploadService() {
    }

    public static synchronized void stopUpload(String uploadId) {
        Call call = RUNNING.get(uploadId);
        if (call != null) call.cancel();
    }

    public static synchronized void stopAllUploads() {
        for (Call call : RUNNING.values()) call.cancel();
    }
}
