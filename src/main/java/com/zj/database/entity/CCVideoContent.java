package com.zj.database.entity;

/**
 * An app video shared in a message.
 */
public class CCVideoContent {

  private String videoId;
  private String videoTitle;
  private String videoDescribe;
  private double duration;
  private int width;
  private int height;
  private String imgPreviewRemoteStorageUrl;

  public String getVideoId() {
    return videoId;
  }

  public void setVideoId(String videoId) {
    this.videoId = videoId;
  }

  public String getVideoTitle() {
    return videoTitle;
  }

  public void setVideoTitle(String videoTitle) {
    this.videoTitle = videoTitle;
  }

  public String getVideoDescribe() {
    return videoDescribe;
  }

  public void setVideoDescribe(String videoDescribe) {
    this.videoDescribe = videoDescribe;
  }

  public double getDuration() {
    return duration;
  }

  public void setDuration(double duration) {
    this.duration = duration;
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

  public String getImgPreviewRemoteStorageUrl() {
    return imgPreviewRemoteStorageUrl;
  }

  public void setImgPreviewRemoteStorageUrl(String imgPreviewRemoteStorageUrl) {
    this.imgPreviewRemoteStorageUrl = imgPreviewRemoteStorageUrl;
  }
}
