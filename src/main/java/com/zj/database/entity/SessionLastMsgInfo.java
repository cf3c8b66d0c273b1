package com.zj.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The newest message and the counters of one session tab, a row of the SessionMsgInfo table.
 */
@Entity(tableName = "SessionMsgInfo")
public class SessionLastMsgInfo {

  @PrimaryKey private String key;
  private String tabType;
  private long groupId;
  private int ownerId;
  private int targetUserId;
  private MessageInfoEntity newMsg;
  private Long replyMeQuesMsgId;
  private Long replyMeMsgId;
  private Long ownerMsgId;
  private Long ownerReplyMsgId;
  private int msgNum;
  private int questionNum;
  private Integer totalRewardNum;
  private Integer unreadQuesNum;

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public String getTabType() {
    return tabType;
  }

  public void setTabType(String tabType) {
    this.tabType = tabType;
  }

  public long getGroupId() {
    return groupId;
  }

  public void setGroupId(long groupId) {
    this.groupId = groupId;
  }

  public int getOwnerId() {
    return ownerId;
  }

  public void setOwnerId(int ownerId) {
    this.ownerId = ownerId;
  }

  public int getTargetUserId() {
    return targetUserId;
  }

  public void setTargetUserId(int targetUserId) {
    this.targetUserId = targetUserId;
  }

  public MessageInfoEntity getNewMsg() {
    return newMsg;
  }

  public void setNewMsg(MessageInfoEntity newMsg) {
    this.newMsg = newMsg;
  }

  public Long getReplyMeQuesMsgId() {
    return replyMeQuesMsgId;
  }

  public void setReplyMeQuesMsgId(Long replyMeQuesMsgId) {
    this.replyMeQuesMsgId = replyMeQuesMsgId;
  }

  public Long getReplyMeMsgId() {
    return replyMeMsgId;
  }

  public void setReplyMeMsgId(Long replyMeMsgId) {
    this.replyMeMsgId = replyMeMsgId;
  }

  public Long getOwnerMsgId() {
    return ownerMsgId;
  }

  public void setOwnerMsgId(Long ownerMsgId) {
    this.ownerMsgId = ownerMsgId;
  }

  public Long getOwnerReplyMsgId() {
    return ownerReplyMsgId;
  }

  public void setOwnerReplyMsgId(Long ownerReplyMsgId) {
    this.ownerReplyMsgId = ownerReplyMsgId;
  }

  public int getMsgNum() {
    return msgNum;
  }

  public void setMsgNum(int msgNum) {
    this.msgNum = msgNum;
  }

  public int getQuestionNum() {
    return questionNum;
  }

  public void setQuestionNum(int questionNum) {
    this.questionNum = questionNum;
  }

  public Integer getTotalRewardNum() {
    return totalRewardNum;
  }

  public void setTotalRewardNum(Integer totalRewardNum) {
    this.totalRewardNum = totalRewardNum;
  }

  public Integer getUnreadQuesNum() {
    return unreadQuesNum;
  }

  public void setUnreadQuesNum(Integer unreadQuesNum) {
    this.unreadQuesNum = unreadQuesNum;
  }
}
