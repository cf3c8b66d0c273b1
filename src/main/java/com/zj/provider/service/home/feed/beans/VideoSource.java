package com.zj.provider.service.home.feed.beans;

import com.ixrazo.baselibrary.data.protocol.GroupInfo;
import com.zj.provider.service.home.feed.data.SourceDataType;

import java.io.Serializable;

/**
 * One video of the feeds: where it comes from, its author, its media and its counters.
 */
public class VideoSource implements Serializable {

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
  private double duration;
  private long size;
  private int width;
  private int height;
  private String createTime;
  private String downloadVideoUrl;
  private String imgPreviewRemoteStorageUrl;
  private String videoRemoteStorageUrl;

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
}
