package com.zj.database.entity;

/**
 * Who sent a message.
 */
public class SenderInfo {

  private int senderId;
  private String senderName;
  private String senderAvatar;
  private String senderPlatform;
  private String senderGender;

  public int getSenderId() {
    return senderId;
  }

  public void setSenderId(int senderId) {
    this.senderId = senderId;
  }

  public String getSenderName() {
    return senderName;
  }

  public void setSenderName(String senderName) {
    this.senderName = senderName;
  }

  public String getSenderAvatar() {
    return senderAvatar;
  }

  public void setSenderAvatar(String senderAvatar) {
    this.senderAvatar = senderAvatar;
  }

  public String getSenderPlatform() {
    return senderPlatform;
  }

  public void setSenderPlatform(String senderPlatform) {
    this.senderPlatform = senderPlatform;
  }

  public String getSenderGender() {
    return senderGender;
  }

  public void setSenderGender(String senderGender) {
    this.senderGender = senderGender;
  }
}
