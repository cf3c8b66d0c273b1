package com.zj.imUi.interfaces;

import android.content.Context;

/**
 * The message that a chat bubble binds: its content by kind (text, image, audio, gift, emoticon,
 * question and answer, reply, live room, video), its sender and send state, and the actions that
 * the bubble offers. Its state flags are in {@link ImMsgStateIn}.
 */
public interface ImMsgIn extends ImMsgStateIn {
    int getSelfUserId();
    Integer getSenderId();
    String getSenderName();
    String getSenderAvatar();
    Integer getOwnerId();
    boolean getIsAdmin();
    String getMsgId();
    long getSendTime();
    long getGroupId();
    int getSendState();
    Integer getMsgRecallRole();
    /** text, img, gift, emotion, audio, question, live, cc_video, recall, refuse, sensitive or NONE_MSG_TYPE */
    String getUiTypeWithMessageType();
    String getTextContent();
    String getImgContentUrl();
    Integer getImgContentWidth();
    Integer getImgContentHeight();
    String getAudioContentUrl();
    Long getAudioContentDuration();
    String getEmotionUrl();
    String getGiftName();
    Integer getGiftAmount();
    String getGroupName();
    String getLiveMsgCover();
    String getLiveMsgIntroduce();
    Boolean getLiveMsgStatus();
    Integer getLiveMsgRoomId();
    Long getLiveMsgId();
    Integer getLiveMsgViewNum();
    String getLiveMsgChannel();
    String getCCVideoContentImgPreviewRemoteStorageUrl();
    String getCCVideoContentVideoDescribe();
    String getCCVideoContentVideoId();
    String getCCVideoContentVideoTitle();
    String getQuestionContentType();
    int getQuestionId();
    int getSpark();
    int getDiamonds();
    long getExpireTime();
    long getQuestionSendTime();
    boolean getPublished();
    String getQuestionTextContent();
    int getQuestionStatus();
    String getAnswerMsgType();
    String getAnswerContentMsgType();
    Long getAnswerContentSendTime();
    Integer getAnswerContentSenderId();
    String getAnswerContentSenderName();
    String getAnswerContentSenderAvatar();
    String getAnswerContentTextContent();
    String getAnswerContentAudioContentUrl();
    Long getAnswerContentAudioContentDuration();
    String getAnswerContentImgContentUrl();
    Integer getAnswerContentImgContentWidth();
    Integer getAnswerContentImgContentHeight();
    Long getReplyMsgCreateTs();
    Long getReplyMsgGroupId();
    String getReplyMsgType();
    Integer getReplyMsgOwnerId();
    int getReplySenderId();
    String getReplySenderName();
    String getReplyMsgTextContent();
    String getReplyMsgQuestionContent();
    Integer getReplyMsgQuestionSpark();
    Boolean getReplyMsgQuestionIsPublished();
    String getReplyMsgImgContent();
    Integer getReplyMsgImgWidth();
    Integer getReplyMsgImgHeight();
    String getReplyMsgCCVideoCoverContent();
    String getReplyMsgCCVideoId();
    Long getReplyMsgMsgId();
    String getReplyMsgClientMsgId();
    int getReplySendState();
    String getRecallContent(Context context);
    String getRefuseContent(Context context);
    String getExtSensitiveMsgContent();

    void playAudio();
    void stopAudio();
    void resend();
    void deleteSendLossMsg();
    void reply();
    void onReplyQuestion();
    void onViewLargePic();
    void jumpToUserHomePage();
    void jumpToSenderRewardsPage();
    void jumpToVideoDetails();
    void jumpToLiveRoom();
    void userRetractRewardMsg();
    void ownerRecallGroupMsg();
    void rejectRewardMsg(String id);
    void reportGroupUserMsg(String id);
    void block(int userId);
    void questionStatusOverdueChange();
}
