package com.ixrazo.messagecenter.data.protocol;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixrazo.provider.data.protocol.NotificationExt;
import com.zj.provider.service.comment.beans.LastCommentBean;

import java.util.List;

/**
 * One row of the notification centre, as the server sends it in a page's content list; ptype is
 * the row's item type in the list (1 unclaimed, 2 fixed or clap-team, 3 the rest), set by the
 * screen, and lastCommentBean and showRedTips are kept by the screen for the comment row.
 */
public class CCNewNotificationContent implements MultiItemEntity {

    public String title;
    public String content;
    public String messageGroup;
    public long sendTime;
    public int messageId;
    public int ptype;
    /** 0 nothing to claim, 1 claimable, 2 claimed. */
    public int claimStatus;
    public String jumpPage;
    public String messageType;
    public String clickBarToJumpPage;
    public NotificationExt ext;
    public List<RewardBean> reward;
    public LastCommentBean lastCommentBean;
    public boolean showRedTips;

    public CCNewNotificationContent(String title, String content, String messageGroup, long sendTime, int messageId, int ptype) {
        this.title = title;
        this.content = content;
        this.messageGroup = messageGroup;
        this.sendTime = sendTime;
        this.messageId = messageId;
        this.ptype = ptype;
    }

    @Override
    public int getItemType() {
        return ptype;
    }

    /** One reward of a notification: its kind (coin, cent, a chest...) and how many. */
    public static class RewardBean {
        public String itemType;
        public int itemQuantity;
    }
}
