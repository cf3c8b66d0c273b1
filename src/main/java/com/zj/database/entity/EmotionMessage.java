package com.zj.database.entity;

/**
 * An emoticon sent as a message.
 */
public class EmotionMessage {

  private Integer emotionId;
  private String url;

  public Integer getEmotionId() {
    return emotionId;
  }

  public void setEmotionId(Integer emotionId) {
    this.emotionId = emotionId;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
