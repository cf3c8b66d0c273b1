package com.zj.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The state of one chat group, a row of the groupStatus table.
 */
@Entity(tableName = "groupStatus")
public class GroupInfoEntity {

  @PrimaryKey private long groupId;
  private String groupName;
  private int ownerId;
  private Integer groupStatus;
  private Long noticeTime;
  private String description;
  private Long activityTime;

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

  public int getOwnerId() {
    return ownerId;
  }

  public void setOwnerId(int ownerId) {
    this.ownerId = ownerId;
  }

  public Integer getGroupStatus() {
    return groupStatus;
  }

  public void setGroupStatus(Integer groupStatus) {
    this.groupStatus = groupStatus;
  }

  public Long getNoticeTime() {
    return noticeTime;
  }

  public void setNoticeTime(Long noticeTime) {
    this.noticeTime = noticeTime;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public Long getActivityTime() {
    return activityTime;
  }

  public void setActivityTime(Long activityTime) {
    this.activityTime = activityTime;
  }
}
