package com.zj.provider.service.home.feed.beans;

import com.ixrazo.baselibrary.data.protocol.GroupInfo;
import com.ixrazo.baselibrary.utils.LoginUtils;
import com.zj.provider.common.widget.more.CommonMorePopWindow;
import com.zj.provider.proctol.FeedDataIn;
import com.zj.provider.service.comment.beans.TopComment;
import com.zj.provider.service.home.feed.data.SourceDataType;
import com.zj.provider.service.partition.beans.SeriesVideoInfo;

import java.io.Serializable;

/**
 * One video of the feeds: where it comes from, its author, its media and its counters.
 */
public class VideoSource implements Serializable, FeedDataIn, CommonMorePopWindow.CommonIn {

  public static final int VIDEO_CONTENT_TYPE_NORMAL = 0;
  public static final int VIDEO_CONTENT_TYPE_TV = 1;
  public static final int VIDEO_CONTENT_TYPE_SHORT = 2;


  private String sourceId;
  private String authorIdOrUserOpenId;
  private String userOpenId;
  private GroupInfo group;
  private String classification;
  private SourceDataType sourceType;
  private String type;
  private String videoTitle;
  private String authorName;
  private String authorAvatar;
  private String authorClapCode;
  private long clapNum;
  private long auditClapNum;
  private long viewNum;
  private long fullViewNum;
  private long shareNum;
  private long favoriteNum;
  private long commentCount;
  private boolean isClap;
  private boolean isFavorite;
  private boolean isGroupDemo;
  private double duration;
  private long size;
  private int width;
  private int height;
  private String createTime;
  private String downloadVideoUrl;
  private String imgPreviewRemoteStorageUrl;
  private String videoRemoteStorageUrl;
  private int contentType;
  private int source;
  private SeriesVideoInfo seriesVideoInfo;
  private TopComment topComment;
  private boolean featureFlag;
  private VideoLiveInfo live;
  private String videoPullFrom;
  private boolean deleted;
  /** The older feed's coin value and challenge marks, as Convert.kt copies them. */
  public int coinValue;
  public int challengeStatus;
  /** An upload's review state (10: deleted), whether it is new, and its grade, as the upload lists read them. */
  public int status;
  public boolean newVideo;
  public int fonGrade;
  /** Who clapped the upload lately (their avatars show under it). */
  public java.util.List<com.zj.provider.service.partition.beans.ClapMoment> clapMoment;

  public String getSourceId() {
    return sourceId;
  }

  public void setSourceId(String sourceId) {
    this.sourceId = sourceId;
  }

  public String getAuthorIdOrUserOpenId() {
    return authorIdOrUserOpenId;
  }

  public void setAuthorIdOrUserOpenId(String authorIdOrUserOpenId) {
    this.authorIdOrUserOpenId = authorIdOrUserOpenId;
  }

  public String getUserOpenId() {
    return userOpenId;
  }

  public void setUserOpenId(String userOpenId) {
    this.userOpenId = userOpenId;
  }

  public GroupInfo getGroup() {
    return group;
  }

  public void setGroup(GroupInfo group) {
    this.group = group;
  }

  public String getClassification() {
    return classification;
  }

  public void setClassification(String classification) {
    this.classification = classification;
  }

  public SourceDataType getSourceType() {
    return sourceType;
  }

  public void setSourceType(SourceDataType sourceType) {
    this.sourceType = sourceType;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getVideoTitle() {
    return videoTitle;
  }

  public void setVideoTitle(String videoTitle) {
    this.videoTitle = videoTitle;
  }

  public String getAuthorName() {
    return authorName;
  }

  public void setAuthorName(String authorName) {
    this.authorName = authorName;
  }

  public String getAuthorAvatar() {
    return authorAvatar;
  }

  public void setAuthorAvatar(String authorAvatar) {
    this.authorAvatar = authorAvatar;
  }

  public String getAuthorClapCode() {
    return authorClapCode;
  }

  public void setAuthorClapCode(String authorClapCode) {
    this.authorClapCode = authorClapCode;
  }

  public long getClapNum() {
    return clapNum;
  }

  public void setClapNum(long clapNum) {
    this.clapNum = clapNum;
  }

  public long getAuditClapNum() {
    return auditClapNum;
  }

  public void setAuditClapNum(long auditClapNum) {
    this.auditClapNum = auditClapNum;
  }

  public long getViewNum() {
    return viewNum;
  }

  public void setViewNum(long viewNum) {
    this.viewNum = viewNum;
  }

  public long getFullViewNum() {
    return fullViewNum;
  }

  public void setFullViewNum(long fullViewNum) {
    this.fullViewNum = fullViewNum;
  }

  public long getShareNum() {
    return shareNum;
  }

  public void setShareNum(long shareNum) {
    this.shareNum = shareNum;
  }

  public long getFavoriteNum() {
    return favoriteNum;
  }

  public void setFavoriteNum(long favoriteNum) {
    this.favoriteNum = favoriteNum;
  }

  public long getCommentCount() {
    return commentCount;
  }

  public void setCommentCount(long commentCount) {
    this.commentCount = commentCount;
  }

  public boolean isClap() {
    return isClap;
  }

  public void setClap(boolean isClap) {
    this.isClap = isClap;
  }

  public boolean isFavorite() {
    return isFavorite;
  }

  public void setFavorite(boolean isFavorite) {
    this.isFavorite = isFavorite;
  }

  /** A challenge's demo video, which the interest group marks. */
  public boolean isGroupDemo() {
    return isGroupDemo;
  }

  public void setGroupDemo(boolean isGroupDemo) {
    this.isGroupDemo = isGroupDemo;
  }

  public double getDuration() {
    return duration;
  }

  public void setDuration(double duration) {
    this.duration = duration;
  }

  public long getSize() {
    return size;
  }

  public void setSize(long size) {
    this.size = size;
  }

  public int getWidth() {
    return width;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public int getHeight() {
    return height;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public String getDownloadVideoUrl() {
    return downloadVideoUrl;
  }

  public void setDownloadVideoUrl(String downloadVideoUrl) {
    this.downloadVideoUrl = downloadVideoUrl;
  }

  public String getImgPreviewRemoteStorageUrl() {
    return imgPreviewRemoteStorageUrl;
  }

  public void setImgPreviewRemoteStorageUrl(String imgPreviewRemoteStorageUrl) {
    this.imgPreviewRemoteStorageUrl = imgPreviewRemoteStorageUrl;
  }

  public String getVideoRemoteStorageUrl() {
    return videoRemoteStorageUrl;
  }

  public void setVideoRemoteStorageUrl(String videoRemoteStorageUrl) {
    this.videoRemoteStorageUrl = videoRemoteStorageUrl;
  }

  /** Where the video comes from: 0 for one uploaded in the app. */
  public int getSource() {
    return source;
  }

  public void setSource(int source) {
    this.source = source;
  }

  public int getContentType() {
    return contentType;
  }

  public void setContentType(int contentType) {
    this.contentType = contentType;
  }

  public SeriesVideoInfo getSeriesVideoInfo() {
    return seriesVideoInfo;
  }

  public void setSeriesVideoInfo(SeriesVideoInfo seriesVideoInfo) {
    this.seriesVideoInfo = seriesVideoInfo;
  }

  /** The id of the series this video belongs to, null when it is none or no number. */
  public Integer getSeriesId() {
    if (seriesVideoInfo == null || seriesVideoInfo.getSeriesId() == null) return null;
    try {
      return Integer.valueOf(seriesVideoInfo.getSeriesId());
    } catch (NumberFormatException e) {
      return null;
    }
  }

  public TopComment getTopComment() {
    return topComment;
  }

  public void setTopComment(TopComment topComment) {
    this.topComment = topComment;
  }

  public boolean getFeatureFlag() {
    return featureFlag;
  }

  public void setFeatureFlag(boolean featureFlag) {
    this.featureFlag = featureFlag;
  }

  public VideoLiveInfo getLive() {
    return live;
  }

  public void setLive(VideoLiveInfo live) {
    this.live = live;
  }

  /** The source type's name, as the analytics events name it. */
  public String getTypeName() {
    return sourceType == null ? "" : sourceType.name();
  }

  public boolean isYoutube() {
    return sourceType == SourceDataType.YOUTUBE_VIDEO;
  }

  public void setDeleted(boolean deleted) {
    this.deleted = deleted;
  }

  // ---- FeedDataIn ----

  @Override public boolean isEpisodeType() {
    return contentType == VIDEO_CONTENT_TYPE_TV || contentType == VIDEO_CONTENT_TYPE_SHORT;
  }

  @Override public long getViewCount() {
    return viewNum;
  }

  @Override public long getShareCount() {
    return shareNum;
  }

  @Override public String getAvatarPath() {
    return authorAvatar == null ? "" : authorAvatar;
  }

  @Override public String getImagePath() {
    return imgPreviewRemoteStorageUrl == null ? "" : imgPreviewRemoteStorageUrl;
  }

  @Override public String getNickname() {
    return authorName == null ? "" : authorName;
  }

  @Override public long getClapsCount() {
    return clapNum;
  }

  @Override public long getVideoCommentCount() {
    return commentCount;
  }

  @Override public String getVideoPath() {
    return videoRemoteStorageUrl == null ? "" : videoRemoteStorageUrl;
  }

  @Override public TopComment getVideoTopComment() {
    return topComment;
  }

  @Override public String getDesc() {
    return videoTitle == null ? "" : videoTitle;
  }

  @Override public int getViewWidth() {
    return width;
  }

  @Override public int getViewHeight() {
    return height;
  }

  @Override public boolean isClapped() {
    return isClap;
  }

  @Override public boolean inDelete() {
    return deleted || status == 10;
  }

  @Override public boolean getIsFav() {
    return isFavorite;
  }

  /** The signed-in user's own video. */
  @Override public boolean isSelf() {
    return String.valueOf(LoginUtils.INSTANCE.getUserId()).equals(userOpenId);
  }

  @Override public boolean isFav() {
    return isFavorite;
  }

  @Override public String getDownloadUrl() {
    return downloadVideoUrl;
  }

  @Override public String getVideoPullFrom() {
    return videoPullFrom == null ? "" : videoPullFrom;
  }

  public void setVideoPullFrom(String videoPullFrom) {
    this.videoPullFrom = videoPullFrom;
  }

  @Override public String getUniqueId() {
    return sourceId;
  }

  /** The group's running challenge, 0 without one; the group's id, name and icon, null without a group. */
  @Override public int getInsChallengeId() {
    return group == null || group.getActiveChallenge() == null ? 0 : group.getActiveChallenge().getId();
  }

  @Override public String getInsGroupId() {
    return group == null ? null : group.getVideoGroupInfoId();
  }

  @Override public String getInsGroupName() {
    return group == null ? null : group.getGroupName();
  }

  @Override public String getInsGroupIconUrl() {
    return group == null ? null : group.getGroupIcon();
  }

  @Override public String getPicUrl() {
    return imgPreviewRemoteStorageUrl;
  }

  /** A series episode's paging cursor: the next page of the series starts after it. */
  public Integer lastId;
}
