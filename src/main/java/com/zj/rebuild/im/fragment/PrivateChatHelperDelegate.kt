/*
 * Binds the private-chat session list, where each row's root view is a SwipeItemLayout with swipe
 * buttons. initHolder adds the buttons from swipeItems once per holder. bind fills in the avatar,
 * name, latest-message preview, time, unread badge, mention tag and send-error marker, and wires
 * the taps. Two pieces of state are shared across rows: swipePosition records which row is swiped
 * open, and livingStatus maps an ownerId to whether that owner's avatar shows the living
 * animation. Subclasses supply swipeItems and closeSwipe.
 */
package com.zj.rebuild.im.fragment

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ixrazo.baselibrary.ext.getColor
import com.ixrazo.baselibrary.ext.getCompleteImageUrl
import com.ixrazo.baselibrary.ext.isFullPath
import com.ixrazo.baselibrary.ext.setDrawables
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.zj.database.entity.PrivateOwnerEntity
import com.zj.provider.common.widget.customview.DynamicLivingImageView
import com.zj.rebuild.R
import com.zj.rebuild.im.getTime
import com.zj.rebuild.im.simpleContent
import com.zj.rebuild.im.act.PrivateConversationActivity
import com.zj.rebuild.im.widget.SwipeItemLayout
import com.zj.rebuild.live.ui.LiveWatchActivity
import com.zj.rebuild.personal.upload.RequestListDelegate

/**
 * 私信 对话列表
 */
abstract class PrivateChatHelperDelegate : RequestListDelegate<PrivateOwnerEntity> {
    /**
     * Position of the row whose swipe menu was last opened; -1 means none. The status callback in
     * bind compares against it to close other rows.
     */
    var swipePosition = -1
    // 获取滑动的item中的按钮
    abstract fun swipeItems(): List<Pair<String, Int>>
    // 关闭滑动的item
    abstract fun closeSwipe()
    // 当正在直播的标志
    var livingStatus : HashMap<Int,Boolean> ?= null
    /**
     * Runs once per holder, so the swipe buttons are added when the holder is created, not on
     * every rebind. The cast requires the root of im_item_session to be a SwipeItemLayout, or it
     * throws ClassCastException.
     */
    override fun initHolder(holder: RecyclerView.ViewHolder, viewType: Int) {
        super.initHolder(holder, viewType)
        val itemView = holder.itemView as SwipeItemLayout
        swipeItems().forEach {
            itemView.addItem(it.first, it.second)
        }
    }
    override fun itemLayoutId(data: PrivateOwnerEntity): Int {
        return R.layout.im_item_session
    }
    override fun bind(holder: RecyclerView.ViewHolder, position: Int, data: PrivateOwnerEntity) {
        val itemView = holder.itemView as SwipeItemLayout
        val avatarView = itemView.findViewById<DynamicLivingImageView>(R.id.im_session_avatar)
        val layoutView = itemView.findViewById<View>(R.id.im_session_layout)
        val usernameView = itemView.findViewById<TextView>(R.id.im_session_username)
        val timeView = itemView.findViewById<TextView>(R.id.im_session_time)
        val unreadView = itemView.findViewById<TextView>(R.id.im_session_unread)
        val messageView = itemView.findViewById<TextView>(R.id.im_session_message)
        val sendErrorView = itemView.findViewById<View>(R.id.im_session_send_error)
        val mentionView = itemView.findViewById<TextView>(R.id.im_session_mention)
        val senderName = itemView.findViewById<TextView>(R.id.im_session_sender_username)
        
        // Holders are recycled, so each bind resets the background, indicators and sender
        // drawables that a previous row may have changed.
        layoutView?.setBackgroundColor(R.color.white.getColor())
        // The click listener at the end of bind reads the row's entity back from this tag.
        layoutView?.tag = data
        var avatarUrl = data.avatar ?: ""
        if (avatarUrl.isEmpty()) {
            avatarUrl = ""
        } else if (!avatarUrl.isFullPath()) {
            // Relative avatar paths are completed here; full paths pass through unchanged.
            avatarUrl = avatarUrl.getCompleteImageUrl()
        }
        Glide.with(avatarView) // 设置图片加载管理器
            .load(avatarUrl) // 指定图片的URL
            .placeholder(R.drawable.default_avatar)
            .circleCrop().into(avatarView)
        // When the map is null, the animation is left in whatever state the recycled view had.
        // Otherwise an ownerId mapped to true starts the animation, and a missing or false entry
        // stops it.
        if (livingStatus!=null){
            if (livingStatus!![data.ownerId] == true){
                avatarView.startLivingAnim()
            } else {
                avatarView.stopLivingAnim()
            }
        }
        itemView.findViewById<View>(R.id.im_session_no_notification).visibility = View.GONE
        itemView.findViewById<View>(R.id.im_session_disturb_unread).visibility = View.GONE
        usernameView.text = data.ownerName
        // The sender name gets a trailing colon, for example "Ann" becomes "Ann:". With no sender
        // the text is cleared.
        val nickNameAndSend = data.sessionMsgInfo?.newMsg?.sender?.senderName
        if (nickNameAndSend != null) {
            senderName.text = "$nickNameAndSend:"
        } else {
            senderName.text = ""
        }
        senderName.setDrawables(null, null, null, null)
        timeView.text = data.sessionMsgInfo?.newMsg?.getTime()
        messageView.text = data.sessionMsgInfo?.newMsg?.simpleContent(itemView.context)
        // Missing session info counts as 0 unread. At 0 or below the badge is INVISIBLE, which
        // keeps its layout space. Counts above 99 show "99+": 150 gives "99+" and 42 gives "42".
        val msgNum = data.sessionMsgInfo?.msgNum ?: 0
        unreadView.text = ""
        unreadView.visibility = when (msgNum <= 0) {
            true -> View.INVISIBLE
            else -> View.VISIBLE
        }
        if (msgNum > 99) {
            unreadView.text = "99+"
        } else {
            unreadView.text = msgNum.toString()
        }
        // replyMeQuesMsgId takes priority and shows the replied tag in green. Otherwise
        // replyMeMsgId or ownerReplyMsgId shows the "me" tag in color_fea30f.
        if (data.sessionMsgInfo?.replyMeQuesMsgId != null) {
            mentionView.visibility = View.VISIBLE
            mentionView.text = "[" + itemView.context.getString(R.string.replied) + "]"
            mentionView.setTextColor(Color.parseColor("#3EC093"))
        } else if (data.sessionMsgInfo?.replyMeMsgId != null || data.sessionMsgInfo?.ownerReplyMsgId != null) {
            mentionView.visibility = View.VISIBLE
            mentionView.text = "[" + itemView.context.getString(R.string.me) + "]"
            mentionView.setTextColor(R.color.color_fea30f.getColor())
        } else {
            mentionView.visibility = View.GONE
        }

        // The callback captures this bind's position. A status change on any row other than the
        // recorded one calls closeSwipe, and opening a row records it as swipePosition.
        itemView.setStatusChanged {
            if (position != swipePosition) {
                closeSwipe()
            }
            if (it == SwipeItemLayout.Status.Open) {
                swipePosition = position
            }
        }
        // Only a sendingState equal to 1 shows the error marker.
        sendErrorView.visibility =
            if (data.sessionMsgInfo?.newMsg?.sendingState == 1) View.VISIBLE else View.GONE
        // Tapping the avatar opens live watching only while the living animation runs, and
        // DoubleClickUtils gates repeated taps.
        avatarView?.setOnClickListener { v ->
            if (avatarView.isAnimIng()) {
                if (DoubleClickUtils.isCanDoubleClick()) {
                    LiveWatchActivity.start(v.context, data.ownerId, 1, null)
                }
            }
        }
        // If the row is swiped open, a tap only closes it. Otherwise the tap zeroes the entity's
        // unread count in memory and opens the conversation, but only when both groupId and
        // ownerId are non-null.
        layoutView?.setOnClickListener { v ->
            if (itemView.isOpen()) {
                closeSwipe()
            } else {
                val userInfo = v.tag as? PrivateOwnerEntity
                data.sessionMsgInfo?.msgNum = 0
                val groupId = userInfo?.groupId
                val targetUserId = userInfo?.ownerId
                if (groupId != null && targetUserId != null) {
                    PrivateConversationActivity.start(
                        itemView.context,
                        groupId,
                        targetUserId,
                        userInfo.ownerName ?: ""
                    )
                }
            }
        }
    }
}
