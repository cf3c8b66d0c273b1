package com.zj.database.entity;

/**
 * A paid question asked in a group and its answer state.
 */
public class QuestionContent {

  private Integer questionId;
  private TextContent textContent;
  private String contentType;
  private String answerMsgType;
  private Integer diamond;
  private Integer spark;
  private Integer questionStatus;
  private Boolean published;
  private Long sendTime;
  private Long expireTime;

  public Integer getQuestionId() {
    return questionId;
  }

  public void setQuestionId(Integer questionId) {
    this.questionId = questionId;
  }

  public TextContent getTextContent() {
    return textContent;
  }

  public void setTextContent(TextContent textContent) {
    this.textContent = textContent;
  }

  public String getContentType() {
    return contentType;
  }

  public void setContentType(String contentType) {
    this.contentType = contentType;
  }

  public String getAnswerMsgType() {
    return answerMsgType;
  }

  public void setAnswerMsgType(String answerMsgType) {
    this.answerMsgType = answerMsgType;
  }

  public Integer getDiamond() {
    return diamond;
  }

  public void setDiamond(Integer diamond) {
    this.diamond = diamond;
  }

  public Integer getSpark() {
    return spark;
  }

  public void setSpark(Integer spark) {
    this.spark = spark;
  }

  public Integer getQuestionStatus() {
    return questionStatus;
  }

  public void setQuestionStatus(Integer questionStatus) {
    this.questionStatus = questionStatus;
  }

  public Boolean getPublished() {
    return published;
  }

  public void setPublished(Boolean published) {
    this.published = published;
  }

  public Long getSendTime() {
    return sendTime;
  }

  public void setSendTime(Long sendTime) {
    this.sendTime = sendTime;
  }

  public Long getExpireTime() {
    return expireTime;
  }

  public void setExpireTime(Long expireTime) {
    this.expireTime = expireTime;
  }
}
