package com.zj.database.entity;

/**
 * The voice clip of a message.
 */
public class AudioContent {

  private String url;
  private long duration;

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public long getDuration() {
    return duration;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }
}
