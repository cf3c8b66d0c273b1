package com.zj.database.entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A creator the user chats with privately, a row of the private_owner table; the last-message
 * info is kept beside it, not stored.
 */
@Entity(tableName = "private_owner")
public class PrivateOwnerEntity {

  @PrimaryKey private Long groupId;
  private int ownerId;
  private String ownerName;
  private String avatar;
  @Ignore private SessionLastMsgInfo sessionMsgInfo;

  public Long getGroupId() {
    return groupId;
  }

  public void setGroupId(Long groupId) {
    this.groupId = groupId;
  }

  public int getOwnerId() {
    return ownerId;
  }

  public void setOwnerId(int ownerId) {
    this.ownerId = ownerId;
  }

  public String getOwnerName() {
    return ownerName;
  }

  public void setOwnerName(String ownerName) {
    this.ownerName = ownerName;
  }

  public String getAvatar() {
    return avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public SessionLastMsgInfo getSessionMsgInfo() {
    return sessionMsgInfo;
  }

  public void setSessionMsgInfo(SessionLastMsgInfo sessionMsgInfo) {
    this.sessionMsgInfo = sessionMsgInfo;
  }
}
