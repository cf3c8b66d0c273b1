package com.zj.database.entity;

import java.util.List;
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
  /** The gift's name in each area's language: entries of area and name, as the protocol's MultiLanguage. */
  private List<Map<String, String>> multiLanguage;

  /** The gift's name for area (such as "CN"), null when it has none. */
  public String getName(String area) {
    if (multiLanguage == null) return null;
    for (Map<String, String> m : multiLanguage) if (area.equals(m.get("area"))) return m.get("name");
    return null;
  }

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
