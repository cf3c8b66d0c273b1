package com.zj.rebuild.im.fragment

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixrazo.baselibrary.ext.getColor
import com.ixrazo.baselibrary.ext.getCompleteImageUrl
import com.ixrazo.baselibrary.ext.isFullPath
import com.ixrazo.baselibrary.ext.setDrawables
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.ccIm.core.bean.PrivateFansEn
import com.zj.rebuild.R
import com.zj.rebuild.im.act.VConversationActivity
import com.zj.rebuild.im.getTime
import com.zj.rebuild.im.simpleContent
import com.zj.rebuild.im.widget.SwipeItemLayout
import com.zj.rebuild.personal.upload.RequestListDelegate

/**
 * Base for private-fans session lists. Subclasses supply the swipe actions and decide how an open
 * swipe row is closed.
 */
abstract class PrivateInfoListDelegate: RequestListDelegate<PrivateFansEn> {

    override fun itemLayoutId(data: PrivateFansEn) = R.layout.im_item_session

    override fun initHolder(holder: RecyclerView.ViewHolder, viewType: Int) {
        super.initHolder(holder, viewType)
        // The item layout must be a SwipeItemLayout, or this cast throws. Swipe actions are added
        // once per holder here, not on every bind.
        val swipeLayout = holder.itemView as SwipeItemLayout
        swipeItems().forEach { swipeLayout.addItem(it.first, it.second) }
    }

    override fun request(refresh: Boolean, response: (Boolean, List<PrivateFansEn>) -> Unit) {
        super.request(refresh, response)
    }

    /**
     * Adapter position of the row last swiped open. -1 means none.
     */
    var swipePosition: Int = -1
    abstract fun swipeItems(): List<Pair<String, Int>>
    abstract fun closeSwipe()

    override fun bind(holder: RecyclerView.ViewHolder, position: Int, data: PrivateFansEn) {

        val swipeLayout = holder.itemView as SwipeItemLayout

        val ivAvatar = swipeLayout.findViewById<ImageView>(R.id.im_session_avatar)
        val tvUsername = swipeLayout.findViewById<TextView>(R.id.im_session_username)
        val itemLayout = swipeLayout.findViewById<View>(R.id.im_session_layout)
        val tvTime = swipeLayout.findViewById<TextView>(R.id.im_session_time)
        val tvUnread = swipeLayout.findViewById<TextView>(R.id.im_session_unread)
        val tvLastMsg = swipeLayout.findViewById<TextView>(R.id.im_session_message)
        val ivError = swipeLayout.findViewById<View>(R.id.im_session_send_error)
        val tvRemind = swipeLayout.findViewById<TextView>(R.id.im_session_mention)
        val tvSender = swipeLayout.findViewById<TextView>(R.id.im_session_sender_username)

        itemLayout?.setBackgroundColor(getColor(R.color.white))

        // A null avatar becomes empty so the placeholder shows. Relative paths are completed, and
        // full URLs are used unchanged.
        var avatarUrl = data.avatar ?: ""
        if (avatarUrl.isEmpty()) {
            avatarUrl = ""
        } else if (!avatarUrl.isFullPath()) {
            avatarUrl = avatarUrl.getCompleteImageUrl()
        }
        Glide.with(ivAvatar)
            .load(avatarUrl)
            .placeholder(R.drawable.default_avatar)
            .circleCrop()
            .into(ivAvatar)

        // Mute and muted-unread markers are always hidden in this list.
        swipeLayout.findViewById<View>(R.id.im_session_no_notification).visibility = View.GONE
        swipeLayout.findViewById<View>(R.id.im_session_disturb_unread).visibility = View.GONE

        tvUsername.text = data.userName

        // Shown as "name:" before the last message, or empty when there is no sender.
        tvSender.text = data.lastMsgInfo?.newMsg?.sender?.senderName?.let { "$it:" } ?: ""
        tvSender.setDrawables(null, null, null, null)

        tvTime.text = data.lastMsgInfo?.newMsg?.getTime()
        tvLastMsg.text = data.lastMsgInfo?.newMsg?.simpleContent(swipeLayout.context)

        // A count of 0 uses INVISIBLE rather than GONE, so the row keeps its layout. For example,
        // 150 shows "99+" and 42 shows "42".
        val unreadCount = data.lastMsgInfo?.msgNum ?: 0
        tvUnread.text = ""
        tvUnread.visibility = if (unreadCount > 0) View.VISIBLE else View.INVISIBLE
        if (unreadCount > 99) {
            tvUnread.text = "99+"
        } else {
            tvUnread.text = unreadCount.toString()
        }

        val replyMeQuesMsgId = data.lastMsgInfo?.replyMeQuesMsgId
        val replyMeMsgId = data.lastMsgInfo?.replyMeMsgId
        val ownerReplyMsgId = data.lastMsgInfo?.ownerReplyMsgId
        // Only one marker is shown. A replied question takes priority over a reply to me or an
        // owner reply.
        when {
            replyMeQuesMsgId != null -> {

                tvRemind.visibility = View.VISIBLE
                tvRemind.text = "[${swipeLayout.context.getString(R.string.replied)}]"
                tvRemind.setTextColor(Color.parseColor("#3EC093"))
            }
            replyMeMsgId != null || ownerReplyMsgId != null -> {

                tvRemind.visibility = View.VISIBLE
                tvRemind.text = "[${swipeLayout.context.getString(R.string.me)}]"
                tvRemind.setTextColor(getColor(R.color.color_fea30f))
            }
            else -> {
                tvRemind.visibility = View.GONE
            }
        }

        // Opening a row other than the recorded one closes the other. The position is the one
        // captured when this row was bound.
        swipeLayout.setStatusChanged {
            if (position != swipePosition) {
                closeSwipe()
            }
            if (it == SwipeItemLayout.Status.Open) {
                swipePosition = position
            }
        }

        // The error icon shows only when sendingState is 1.
        ivError.visibility = if (data.lastMsgInfo?.newMsg?.sendingState == 1) View.VISIBLE else View.GONE

        ivAvatar?.setOnClickListener {
        }
        // Tapping an open row only closes the swipe. Otherwise unread is cleared locally before
        // the conversation opens.
        itemLayout?.setOnClickListener {
            if (swipeLayout.isOpen()) {
                closeSwipe()
            } else {
                data.lastMsgInfo?.msgNum = 0
                tvUnread.text = ""
                tvUnread.visibility = View.INVISIBLE

                VConversationActivity.start(
                    context = swipeLayout.context,
                    groupId = data.groupId ?: 32L,
                    ownerId = LoginUtils.getUserId(),
                    userId = data.userId ?: 0,
                    username = data.userName ?: ""
                )
            }
        }
    }
}
