package com.zj.database.entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A message waiting to be sent, a row of the sendingMsg table.
 */
@Entity(tableName = "sendingMsg")
public class SendMessageReqEn {

  private String key;
  private long groupId;
  @PrimaryKey private String clientMsgId;
  private String msgType;
  private String content;
  private Long replyMsgId;
  private String answerMsgType;
  private String url;
  private int height;
  private int width;
  private long duration;
  private Integer coinsNum;
  private Integer diamondNum;
  private MessageInfoEntity replyMsg;
  private EmotionMessage emotionMessage;
  private GiftMessage giftMessage;
  private String localFilePath;
  private boolean autoRetryResend;
  private boolean sendWithoutState;
  private boolean autoResendWhenBootStart;
  private boolean ignoreConnectionState;
  private boolean ignoreSendConditionState;
  private String tempFilePath;
  /** Whether a question may be published with its answer; not stored. */
  @Ignore private boolean published;

  public boolean getPublished() {
    return published;
  }

  public void setPublished(boolean published) {
    this.published = published;
  }

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public long getGroupId() {
    return groupId;
  }

  public void setGroupId(long groupId) {
    this.groupId = groupId;
  }

  public String getClientMsgId() {
    return clientMsgId;
  }

  public void setClientMsgId(String clientMsgId) {
    this.clientMsgId = clientMsgId;
  }

  public String getMsgType() {
    return msgType;
  }

  public void setMsgType(String msgType) {
    this.msgType = msgType;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public Long getReplyMsgId() {
    return replyMsgId;
  }

  public void setReplyMsgId(Long replyMsgId) {
    this.replyMsgId = replyMsgId;
  }

  public String getAnswerMsgType() {
    return answerMsgType;
  }

  public void setAnswerMsgType(String answerMsgType) {
    this.answerMsgType = answerMsgType;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public int getHeight() {
    return height;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public int getWidth() {
    return width;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public long getDuration() {
    return duration;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public Integer getCoinsNum() {
    return coinsNum;
  }

  public void setCoinsNum(Integer coinsNum) {
    this.coinsNum = coinsNum;
  }

  public Integer getDiamondNum() {
    return diamondNum;
  }

  public void setDiamondNum(Integer diamondNum) {
    this.diamondNum = diamondNum;
  }

  public MessageInfoEntity getReplyMsg() {
    return replyMsg;
  }

  public void setReplyMsg(MessageInfoEntity replyMsg) {
    this.replyMsg = replyMsg;
  }

  public EmotionMessage getEmotionMessage() {
    return emotionMessage;
  }

  public void setEmotionMessage(EmotionMessage emotionMessage) {
    this.emotionMessage = emotionMessage;
  }

  public GiftMessage getGiftMessage() {
    return giftMessage;
  }

  public void setGiftMessage(GiftMessage giftMessage) {
    this.giftMessage = giftMessage;
  }

  public String getLocalFilePath() {
    return localFilePath;
  }

  public void setLocalFilePath(String localFilePath) {
    this.localFilePath = localFilePath;
  }

  public boolean getAutoRetryResend() {
    return autoRetryResend;
  }

  public void setAutoRetryResend(boolean autoRetryResend) {
    this.autoRetryResend = autoRetryResend;
  }

  public boolean getSendWithoutState() {
    return sendWithoutState;
  }

  public void setSendWithoutState(boolean sendWithoutState) {
    this.sendWithoutState = sendWithoutState;
  }

  public boolean getAutoResendWhenBootStart() {
    return autoResendWhenBootStart;
  }

  public void setAutoResendWhenBootStart(boolean autoResendWhenBootStart) {
    this.autoResendWhenBootStart = autoResendWhenBootStart;
  }

  public boolean getIgnoreConnectionState() {
    return ignoreConnectionState;
  }

  public void setIgnoreConnectionState(boolean ignoreConnectionState) {
    this.ignoreConnectionState = ignoreConnectionState;
  }

  public boolean getIgnoreSendConditionState() {
    return ignoreSendConditionState;
  }

  public void setIgnoreSendConditionState(boolean ignoreSendConditionState) {
    this.ignoreSendConditionState = ignoreSendConditionState;
  }

  public String getTempFilePath() {
    return tempFilePath;
  }

  public void setTempFilePath(String tempFilePath) {
    this.tempFilePath = tempFilePath;
  }
}
