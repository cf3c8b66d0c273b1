// Stand-in for android-upload-service 3.x (net.gotev.uploadservice.UploadInfo): the state of one upload.
package net.gotev.uploadservice;

public class UploadInfo {
    private final String uploadId;
    private long uploadedBytes;
    private long totalBytes;

    UploadInfo(String uploadId) {
        this.uploadId = uploadId;
    }

    void setProgress(long uploadedBytes, long totalBytes) {
        this.uploadedBytes = uploadedBytes;
        this.totalBytes = totalBytes;
    }

    public String getUploadId() {
        return uploadId;
    }

    public int getProgressPercent() {
        if (totalBytes <= 0) return 0;
        return (int) (uploadedBytes * 100 / totalBytes);
    }
}
