// Stand-in for android-upload-service 3.x (net.gotev.uploadservice.UploadNotificationConfig):
// the notification settings of an upload. This stand-in runs uploads without a notification.
package net.gotev.uploadservice;

public class UploadNotificationConfig {
    private String notificationChannelId;

    public UploadNotificationConfig setNotificationChannelId(String channelId) {
        this.notificationChannelId = channelId;
        return this;
    }

    public String getNotificationChannelId() {
        return notificationChannelId;
    }
}
