package com.zj.database.entity;

/**
 * The video of a message.
 */
public class VideoContent {

  private String url;
  private String imgPreviewRemoteStorageUrl;
  private int width;
  private int height;
  private long duration;

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getImgPreviewRemoteStorageUrl() {
    return imgPreviewRemoteStorageUrl;
  }

  public void setImgPreviewRemoteStorageUrl(String imgPreviewRemoteStorageUrl) {
    this.imgPreviewRemoteStorageUrl = imgPreviewRemoteStorageUrl;
  }

  public int getWidth() {
    return width;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public int getHeight() {
    return height;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public long getDuration() {
    return duration;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }
}
