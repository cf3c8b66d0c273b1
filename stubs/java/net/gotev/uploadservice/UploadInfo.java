// Stand-in for android-upload-service 3.x (net.gotev.uploadservice.UploadInfo): the state of one upload.
package net.gotev.uploadservice;

public class UploadInfo {
    private final String uploadId;
    private final long startTime;
    private long uploadedBytes;
    private long totalBytes;

    UploadInfo(String uploadId) {
        this.uploadId = uploadId;
        this.startTime = System.currentTimeMillis();
    }

    void setProgress(long uploadedBytes, long totalBytes) {
        this.uploadedBytes = uploadedBytes;
        this.totalBytes = totalBytes;
    }

    public String getUploadId() {
        return uploadId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getUploadedBytes() {
        return uploadedBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public int getProgressPercent() {
        if (totalBytes <= 0) return 0;
        return (int) (uploadedBytes * 100 / totalBytes);
    }
}
