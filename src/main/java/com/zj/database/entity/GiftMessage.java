package com.zj.database.entity;

import java.util.Map;

/**
 * A gift sent in a message.
 */
public class GiftMessage {

  private int giftId;
  private String giftImage;
  private int amount;
  private String bundle;
  private String receiveUserName;
  private int receiveUserId;

  public int getGiftId() {
    return giftId;
  }

  public void setGiftId(int giftId) {
    this.giftId = giftId;
  }

  public String getGiftImage() {
    return giftImage;
  }

  public void setGiftImage(String giftImage) {
    this.giftImage = giftImage;
  }

  public int getAmount() {
    return amount;
  }

  public void setAmount(int amount) {
    this.amount = amount;
  }

  public String getBundle() {
    return bundle;
  }

  public void setBundle(String bundle) {
    this.bundle = bundle;
  }

  public String getReceiveUserName() {
    return receiveUserName;
  }

  public void setReceiveUserName(String receiveUserName) {
    this.receiveUserName = receiveUserName;
  }

  public int getReceiveUserId() {
    return receiveUserId;
  }

  public void setReceiveUserId(int receiveUserId) {
    this.receiveUserId = receiveUserId;
  }
}
