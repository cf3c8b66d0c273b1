/*
 * Mutable holder for the attributes of the video now playing and the tracking fields sent with it.
 * The constructor fills all eleven fields at once. Every field is public and also has a getter and
 * setter, so callers can read or change any value either way. Nothing is checked or derived, and
 * String fields keep whatever the caller passed, null included.
 */
package com.ixrazo.baselibrary.data.protocol;

public class PlayerInfoBean {

    // 当前播放视频属性
    public int mPid;
    public String mSid;
    public String mPushType;
    public int mStatus;

    //    后台埋点字段
    public String mVideoFrom;
    public int mFeedOrder;  //视频序号
    public String duration;  //视频时长
    public String video_content_id;  //视频的id
    public String video_user_id;  //视频的发布者Id

    public int isVideoReplay;          //0为非重播  1 为 第一次 重播

    public boolean isNewVideo;  //是否为新视频


    /**
     * Arguments must follow this order. duration, videoContentId and videoUserId are adjacent
     * Strings, so swapping them still compiles and silently stores values in the wrong fields.
     */
    public PlayerInfoBean(int pid, String sid, String push_type, int status, String videoFrom, int feedOrder, String duration,
                          String videoContentId, String videoUserId ,int isVideoReplay,boolean isNewVideo) {
        this.mPid = pid;
        this.mSid = sid;
        this.mPushType = push_type;
        this.mStatus = status;
        this.mVideoFrom = videoFrom;
        this.mFeedOrder = feedOrder;
        this.duration = duration;
        this.video_content_id = videoContentId;
        this.video_user_id = videoUserId;
        this.isVideoReplay = isVideoReplay;
        this.isNewVideo = isNewVideo;

    }



    /**
     * These accessors follow JavaBeans boolean naming, so bean-based tools see a property called
     * newVideo, not isNewVideo.
     */
    public boolean isNewVideo() {
        return isNewVideo;
    }

    public void setNewVideo(boolean newVideo) {
        isNewVideo = newVideo;
    }

    /**
     * isVideoReplay stays an int, and any value is stored as given, including ones outside the 0
     * and 1 described on the field.
     */
    public int getIsVideoReplay() {
        return isVideoReplay;
    }

    public void setIsVideoReplay(int isVideoReplay) {
        this.isVideoReplay = isVideoReplay;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getVideo_content_id() {
        return video_content_id;
    }

    public void setVideo_content_id(String video_content_id) {
        this.video_content_id = video_content_id;
    }

    public String getVideo_user_id() {
        return video_user_id;
    }

    public void setVideo_user_id(String video_user_id) {
        this.video_user_id = video_user_id;
    }

    /**
     * Accessor names keep the m prefix, so bean-style property names for these fields differ from
     * the unprefixed ones above.
     */
    public int getmFeedOrder() {
        return mFeedOrder;
    }

    public void setmFeedOrder(int mFeedOrder) {
        this.mFeedOrder = mFeedOrder;
    }



    public void setmVideoFrom(String mVideoFrom) {
        this.mVideoFrom = mVideoFrom;
    }

    public String getmSid() {
        return mSid;
    }

    public void setmSid(String mSid) {
        this.mSid = mSid;
    }

    public String getmPushType() {
        return mPushType;
    }

    public void setmPushType(String mPushType) {
        this.mPushType = mPushType;
    }

    public int getmPid() {
        return mPid;
    }

    public void setmPid(int mPid) {
        this.mPid = mPid;
    }

    public int getmStatus() {
        return mStatus;
    }

    public void setmStatus(int mStatus) {
        this.mStatus = mStatus;
    }


    public String getmVideoFrom() {
        return mVideoFrom;
    }


}
