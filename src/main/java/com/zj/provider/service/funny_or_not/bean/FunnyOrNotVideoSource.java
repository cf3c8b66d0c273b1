/*
 * Adapts a video record held in public fields to the FeedDataIn feed interface. Dimensions, title,
 * media and download URLs, source id and author id map straight to fields, group details come from
 * the optional GroupInfo, and the type is always VIDEO. Counters, flags, nickname, avatar, picture
 * and pull source return fixed empty values, and no top comment is given.
 */
package com.zj.provider.service.funny_or_not.bean;

import com.ixrazo.baselibrary.data.protocol.GroupInfo;
import com.zj.provider.proctol.FeedDataIn;
import com.zj.provider.service.comment.beans.TopComment;
import com.zj.provider.service.home.feed.data.SourceDataType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FunnyOrNotVideoSource implements FeedDataIn {
    public int id;
    public String userOpenId;
    public String sourceId;
    public int width;
    public int height;
    public int size;
    public int notFunny;
    public double duration;
    public String videoRemoteStorageUrl;
    public String imgPreviewRemoteStorageUrl;
    public String videoTitle;
    public int funny;
    public String downloadVideoUrl;
    /**
     * Optional; each group getter checks it for null before reading it.
     */
    @Nullable
    public GroupInfo group;

    /**
     * Always empty; the preview image URL comes from getImagePath.
     */
    @Nullable
    @Override
    public String getPicUrl() {
        return "";
    }

    @NotNull
    @Override
    public String getNickname() {
        return "";
    }

    @NotNull
    @Override
    public String getAvatarPath() {
        return "";
    }

    /**
     * Fixed defaults from here through getVideoTopComment: never deleted, not an episode, zero
     * counts, not favourited or clapped, an empty pull source and a null top comment.
     */
    @Override
    public boolean inDelete() {
        return false;
    }

    @Override
    public boolean isEpisodeType() {
        return false;
    }

    @Override
    public long getVideoCommentCount() {
        return 0;
    }

    @Override
    public long getShareCount() {
        return 0;
    }

    @Override
    public boolean getIsFav() {
        return false;
    }

    @Override
    public long getClapsCount() {
        return 0;
    }

    @Override
    public boolean isClapped() {
        return false;
    }

    @NotNull
    @Override
    public String getVideoPullFrom() {
        return "";
    }

    @Override
    public long getViewCount() {
        return 0;
    }

    @Nullable
    @Override
    public TopComment getVideoTopComment() {
        return null;
    }

    @Override
    public int getViewWidth() {
        return width;
    }

    @Override
    public int getViewHeight() {
        return height;
    }

    @NotNull
    @Override
    public String getDesc() {
        // The video title doubles as the feed description.
        return videoTitle;
    }

    @NotNull
    @Override
    public String getVideoPath() {
        return videoRemoteStorageUrl;
    }

    @Nullable
    @Override
    public String getDownloadUrl() {
        return downloadVideoUrl;
    }

    @NotNull
    @Override
    public String getImagePath() {
        return imgPreviewRemoteStorageUrl;
    }

    @Nullable
    @Override
    public String getUniqueId() {
        // The string sourceId, not the numeric id, identifies the item.
        return sourceId;
    }

    @Nullable
    @Override
    public String getInsGroupId() {
        // A missing group yields an empty string rather than null, as in the next two getters.
        return group == null ? "" : group.getVideoGroupInfoId();
    }

    @Nullable
    @Override
    public String getInsGroupIconUrl() {
        return group == null ? "" : group.getGroupIcon();
    }

    @Nullable
    @Override
    public String getInsGroupName() {
        return group == null ? "" : group.getGroupName();
    }

    @Override
    public int getInsChallengeId() {
        // Returns 0 when either the group or its challenge info is absent; both are null-checked
        // before getId.
        return group != null && group.getChallengeInfo() != null ? group.getChallengeInfo().getId() : 0;
    }

    @NotNull
    @Override
    public SourceDataType getSourceType() {
        return SourceDataType.VIDEO;
    }

    @NotNull
    @Override
    public String getAuthorIdOrUserOpenId() {
        // Returns userOpenId as is.
        return userOpenId;
    }
}
