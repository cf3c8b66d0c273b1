package com.zj.database.entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import java.util.Map;

/**
 * One chat message, a row of the messages table; its contents are stored as JSON text.
 */
@Entity(tableName = "messages")
public class MessageInfoEntity {

  private String channelKey;
  @PrimaryKey private String clientMsgId;
  private long groupId;
  private Integer ownerId;
  private long msgId;
  private long sendTime;
  private String messageType;
  private String systemMsgType;
  private String msgType;
  private String countryCode;
  private TextContent textContent;
  private ImgContent imgContent;
  private VideoContent videoContent;
  private AudioContent audioContent;
  private CCVideoContent ccVideoContent;
  private QuestionContent questionContent;
  private LiveMessageEntity liveMessage;
  private MessageInfoEntity answerMsg;
  private SenderInfo sender;
  private MessageInfoEntity replyMsg;
  private Map<String, String> extContent;
  private EmotionMessage emotionMessage;
  private GiftMessage giftMessage;
  private int status;
  private int sendingState;
  /** The time line shown above the message in a list; not stored. */
  @Ignore private transient String diffInCreateTime;

  public String getDiffInCreateTime() {
    return diffInCreateTime;
  }

  public void setDiffInCreateTime(String diffInCreateTime) {
    this.diffInCreateTime = diffInCreateTime;
  }

  public String getChannelKey() {
    return channelKey;
  }

  public void setChannelKey(String channelKey) {
    this.channelKey = channelKey;
  }

  public String getClientMsgId() {
    return clientMsgId;
  }

  public void setClientMsgId(String clientMsgId) {
    this.clientMsgId = clientMsgId;
  }

  public long getGroupId() {
    return groupId;
  }

  public void setGroupId(long groupId) {
    this.groupId = groupId;
  }

  public Integer getOwnerId() {
    return ownerId;
  }

  public void setOwnerId(Integer ownerId) {
    this.ownerId = ownerId;
  }

  public long getMsgId() {
    return msgId;
  }

  public void setMsgId(long msgId) {
    this.msgId = msgId;
  }

  public long getSendTime() {
    return sendTime;
  }

  public void setSendTime(long sendTime) {
    this.sendTime = sendTime;
  }

  public String getMessageType() {
    return messageType;
  }

  public void setMessageType(String messageType) {
    this.messageType = messageType;
  }

  public String getSystemMsgType() {
    return systemMsgType;
  }

  public void setSystemMsgType(String systemMsgType) {
    this.systemMsgType = systemMsgType;
  }

  public String getMsgType() {
    return msgType;
  }

  public void setMsgType(String msgType) {
    this.msgType = msgType;
  }

  public String getCountryCode() {
    return countryCode;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  public TextContent getTextContent() {
    return textContent;
  }

  public void setTextContent(TextContent textContent) {
    this.textContent = textContent;
  }

  public ImgContent getImgContent() {
    return imgContent;
  }

  public void setImgContent(ImgContent imgContent) {
    this.imgContent = imgContent;
  }

  public VideoContent getVideoContent() {
    return videoContent;
  }

  public void setVideoContent(VideoContent videoContent) {
    this.videoContent = videoContent;
  }

  public AudioContent getAudioContent() {
    return audioContent;
  }

  public void setAudioContent(AudioContent audioContent) {
    this.audioContent = audioContent;
  }

  public CCVideoContent getCcVideoContent() {
    return ccVideoContent;
  }

  public void setCcVideoContent(CCVideoContent ccVideoContent) {
    this.ccVideoContent = ccVideoContent;
  }

  public QuestionContent getQuestionContent() {
    return questionContent;
  }

  public void setQuestionContent(QuestionContent questionContent) {
    this.questionContent = questionContent;
  }

  public LiveMessageEntity getLiveMessage() {
    return liveMessage;
  }

  public void setLiveMessage(LiveMessageEntity liveMessage) {
    this.liveMessage = liveMessage;
  }

  public MessageInfoEntity getAnswerMsg() {
    return answerMsg;
  }

  public void setAnswerMsg(MessageInfoEntity answerMsg) {
    this.answerMsg = answerMsg;
  }

  public SenderInfo getSender() {
    return sender;
  }

  public void setSender(SenderInfo sender) {
    this.sender = sender;
  }

  public MessageInfoEntity getReplyMsg() {
    return replyMsg;
  }

  public void setReplyMsg(MessageInfoEntity replyMsg) {
    this.replyMsg = replyMsg;
  }

  public Map<String, String> getExtContent() {
    return extContent;
  }

  public void setExtContent(Map<String, String> extContent) {
    this.extContent = extContent;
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

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public int getSendingState() {
    return sendingState;
  }

  public void setSendingState(int sendingState) {
    this.sendingState = sendingState;
  }
}
