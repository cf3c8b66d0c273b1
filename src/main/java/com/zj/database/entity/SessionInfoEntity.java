package com.zj.database.entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One chat group the user belongs to, a row of the sessions table; its last-message info is kept
 * beside it, not stored.
 */
@Entity(tableName = "sessions")
public class SessionInfoEntity {

  @PrimaryKey private long groupId;
  private String groupName;
  private String ownerName;
  private int ownerId;
  private int groupMemberNum;
  private String logo;
  private String description;
  private int disturbStatus;
  private int top;
  private int groupStatus;
  private int income;
  private int questionNum;
  private int role;
  @Ignore private SessionLastMsgInfo sessionMsgInfo;

  public long getGroupId() {
    return groupId;
  }

  public void setGroupId(long groupId) {
    this.groupId = groupId;
  }

  public String getGroupName() {
    return groupName;
  }

  public void setGroupName(String groupName) {
    this.groupName = groupName;
  }

  public String getOwnerName() {
    return ownerName;
  }

  public void setOwnerName(String ownerName) {
    this.ownerName = ownerName;
  }

  public int getOwnerId() {
    return ownerId;
  }

  public void setOwnerId(int ownerId) {
    this.ownerId = ownerId;
  }

  public int getGroupMemberNum() {
    return groupMemberNum;
  }

  public void setGroupMemberNum(int groupMemberNum) {
    this.groupMemberNum = groupMemberNum;
  }

  public String getLogo() {
    return logo;
  }

  public void setLogo(String logo) {
    this.logo = logo;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public int getDisturbStatus() {
    return disturbStatus;
  }

  public void setDisturbStatus(int disturbStatus) {
    this.disturbStatus = disturbStatus;
  }

  public int getTop() {
    return top;
  }

  public void setTop(int top) {
    this.top = top;
  }

  public int getGroupStatus() {
    return groupStatus;
  }

  public void setGroupStatus(int groupStatus) {
    this.groupStatus = groupStatus;
  }

  public int getIncome() {
    return income;
  }

  public void setIncome(int income) {
    this.income = income;
  }

  public int getQuestionNum() {
    return questionNum;
  }

  public void setQuestionNum(int questionNum) {
    this.questionNum = questionNum;
  }

  public int getRole() {
    return role;
  }

  public void setRole(int role) {
    this.role = role;
  }

  public SessionLastMsgInfo getSessionMsgInfo() {
    return sessionMsgInfo;
  }

  public void setSessionMsgInfo(SessionLastMsgInfo sessionMsgInfo) {
    this.sessionMsgInfo = sessionMsgInfo;
  }
}
