/*
 * Holds one feed clip as public fields, and also serves as a multi-type item for the recycler
 * adapter library. getItemType derives the view type from ptype alone, so setting ptype, directly
 * or through the one-argument constructor, chooses the layout style. REFRESH_HINT, IMG_STYLE and
 * VIDEO_STYLE are the only values it can return.
 */
package com.ixrazo.baselibrary.data.protocol;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

import javax.annotation.Nullable;

public class DailyClipsBeanEntity implements MultiItemEntity, Serializable {

    public static final long serialVersionUID = 42L;
    public String id;
    public String authorId;
    public String authorName;
    public int coinBalance;
    public int commentsNum;
    public String countryCode2;
    public String createTime;
    public double duration;
    public int favoriteNum;
    public int share;
    public String headpic;
    public int shareNum;
    /**
     * sourceId starts as an empty string rather than null when an instance is built without
     * assigning it.
     */
    public String sourceId = "";
    public int ptype;
    public String subject;
    public String username;
    public int userid;
    public int viewNum;
    public boolean newVideo;
    public int funny;
    @Nullable
    public String authorAvatar;
    public int status;
    public String videoRemoteStorageUrl;
    public String imgPreviewRemoteStorageUrl;
    public long video_time;
    public int feed;
    public int pid;
    public int size;
    public int privacy;//0  公开  1  仅对好友公开  2  私有
    public int coinValue;

    public long upload_time;

    public String push_type;
    public int coin_num;
    public String pixel;
    public String downloadVideoUrl;
    public String feedName;//隶属关系
    public String column_title;
    public String videoTitle;//影评标题

    public String authorClapCode;//创作者拍手code
    public boolean isClap;//当前视频是拍手视频，需要播放到拍手时，跳转到下一个视频播放
    public int auditClapNum;//拍手时间
    public int clapNum;//拍手视频数量
    public List<NewVideoModelclapMomentBean>clapMoment;
    public boolean isFavorite;//当前登录状态：true 已收藏，false 未收藏


    public String userOpenId;
    public int favorite_status;
    public int follow_status;//0  未关注   1  已关注，被作者关注    2  已关注，未被作者关注    3  好友，互相关注
    public int praise_num;
    public int praise_status;//0 未点赞  1已点赞。

    public int fullViewNum;

    public String url_video;
    public String url_cover;
    public int height;
    public int width;

    public boolean isMaxCoins;//当前用户是否冲过此视频的最大打赏金额
    public int fonGrade;//当前登录用户对创作者益的等级
    public int listIndex;
    public boolean isGroupDemo;
    @Nullable
    public GroupInfo group;

    public int challengeStatus;
    public int challengeId;


    /**
     * Non-static inner class, so each instance keeps a reference to its enclosing entity, and
     * serializing it also serializes that entity.
     */
    public class NewVideoModelclapMomentBean implements Serializable{
        public String name;
        public String id;
        public String avatar;
    }


    public int viewnum;//关注页返回字段

    /**
     * REFRESH_HINT serves both as a ptype value and as an item type, so a ptype of 9 comes back
     * unchanged as type 9.
     */
    public static final int REFRESH_HINT = 9;

    public static final int IMG_STYLE = 1;
    public static final int VIDEO_STYLE = 2;

    /**
     * Sets only ptype, and every other field keeps its default; for example, new
     * DailyClipsBeanEntity(REFRESH_HINT) reports item type 9.
     */
    public DailyClipsBeanEntity(int ptype){
        this.ptype = ptype;

    }

    public DailyClipsBeanEntity() {
    }

    @Override
    public int getItemType() {
        // ptype 6 gives IMG_STYLE (1), ptype 9 gives REFRESH_HINT (9), and 4 or any other value,
        // such as 0, falls through to VIDEO_STYLE (2).
        if(ptype == 6)return IMG_STYLE;
        if(ptype == 4) return VIDEO_STYLE;
        if (ptype == REFRESH_HINT) return REFRESH_HINT;

        return VIDEO_STYLE;
      }
}
