package com.zj.rebuild.im.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixrazo.baselibrary.ext.getColor
import com.ixrazo.baselibrary.ext.getCompleteImageUrl
import com.ixrazo.baselibrary.ext.isFullPath
import com.zj.database.entity.SessionInfoEntity
import com.zj.provider.common.widget.customview.DynamicLivingImageView
import com.zj.provider.service.im.IMRecommendMoreVInfo
import com.zj.provider.service.im.api.IMApi
import com.zj.rebuild.R
import com.zj.rebuild.im.act.ConversationActivity
import com.zj.rebuild.im.getTime
import com.zj.rebuild.im.simpleContent
import com.zj.rebuild.im.widget.SwipeItemLayout
import com.zj.rebuild.personal.upload.RequestListDelegate

/**
 * The rows of the ClapHouse session list (SessionInfoType): a session opens its group's chat and
 * slides open to the buttons of swipeItems; a request fetches the recommended creators that are
 * shown, under a header, below the user's own session when they have no other.
 */
abstract class SessionInfoListDelegate : RequestListDelegate<SessionInfoType> {

    /** The position of the row slid open, -1 when none is. */
    var swipePosition = -1

    /** Creators (by user id) who are streaming now. */
    var livingStatus: HashMap<Int, Boolean>? = null

    /** The user's own ClapHouse session, kept at the top of the list. */
    private var vSession: SessionInfoEntity? = null

    /** The offset of the next page of recommended creators. */
    private var ranking = 0

    abstract fun swipeItems(): List<Pair<String, Int>>

    abstract fun closeSwipe()

    fun updateVSession(session: SessionInfoEntity?) {
        vSession = session
    }

    override fun itemLayoutId(data: SessionInfoType): Int = when (data) {
        is SessionInfoType.User -> R.layout.im_item_session
        is SessionInfoType.RecommendHeader -> R.layout.im_item_recommend_header
        is SessionInfoType.RecommendUser -> R.layout.im_item_recommend_user
    }

    override fun initHolder(holder: RecyclerView.ViewHolder, viewType: Int) {
        // The buttons are added once per holder, so recycled rows get no second set.
        if (viewType == R.layout.im_item_session) {
            val itemView = holder.itemView as SwipeItemLayout
            swipeItems().forEach { itemView.addItem(it.first, it.second) }
        }
    }

    /** Answers with the own session, the header and the next page of recommended creators. */
    override fun request(refresh: Boolean, response: (Boolean, List<SessionInfoType>) -> Unit) {
        IMApi.getRecommendUserList(ranking) { isSuccess, data ->
            // An empty page starts the creators over from the first page next time.
            ranking = if (data.isNullOrEmpty()) 0 else ranking + data.size
            val users = data.orEmpty().map { SessionInfoType.RecommendUser(it) }
            response(isSuccess, listOfNotNull(vSession?.let { SessionInfoType.User(it) }) + SessionInfoType.RecommendHeader + users)
        }
    }

    override fun bind(holder: RecyclerView.ViewHolder, position: Int, data: SessionInfoType) {
        when (data) {
            is SessionInfoType.User -> bindUser(holder, data.session, position)
            is SessionInfoType.RecommendUser -> bindRecommendUser(holder.itemView, data.user)
            is SessionInfoType.RecommendHeader -> Unit
        }
    }

    open fun bindUser(holder: RecyclerView.ViewHolder, data: SessionInfoEntity, position: Int) {
        val itemView = holder.itemView as SwipeItemLayout
        val avatarView = itemView.findViewById<DynamicLivingImageView>(R.id.im_session_avatar)
        val layoutView = itemView.findViewById<View>(R.id.im_session_layout)
        val unreadView = itemView.findViewById<TextView>(R.id.im_session_unread)
        val mentionView = itemView.findViewById<TextView>(R.id.im_session_mention)
        val lastMsg = data.sessionMsgInfo?.newMsg

        layoutView.setBackgroundColor(R.color.white.getColor())
        Glide.with(avatarView).load(imageUrl(data.logo)).placeholder(R.drawable.default_avatar).circleCrop().into(avatarView)
        if (livingStatus?.get(data.ownerId) == true) avatarView.startLivingAnim() else avatarView.stopLivingAnim()

        itemView.findViewById<TextView>(R.id.im_session_username).text = data.groupName
        itemView.findViewById<TextView>(R.id.im_session_sender_username).text = lastMsg?.sender?.senderName?.let { "$it:" } ?: ""
        itemView.findViewById<TextView>(R.id.im_session_time).text = lastMsg?.getTime()
        itemView.findViewById<TextView>(R.id.im_session_message).text = lastMsg?.simpleContent(itemView.context)
        itemView.findViewById<View>(R.id.im_session_send_error).visibility = if (lastMsg?.sendingState == 1) View.VISIBLE else View.GONE

        // A muted session shows the mute mark, and its unread messages as a dot instead of a count.
        val msgNum = data.sessionMsgInfo?.msgNum ?: 0
        val muted = data.disturbStatus == 1
        itemView.findViewById<View>(R.id.im_session_no_notification).visibility = if (muted) View.VISIBLE else View.GONE
        itemView.findViewById<View>(R.id.im_session_disturb_unread).visibility = if (muted && msgNum > 0) View.VISIBLE else View.GONE
        unreadView.visibility = if (!muted && msgNum > 0) View.VISIBLE else View.INVISIBLE
        unreadView.text = if (msgNum > 99) "99+" else msgNum.toString()

        // A reply to the user's question goes before a reply to the user or the owner's reply.
        val info = data.sessionMsgInfo
        when {
            info?.replyMeQuesMsgId != null -> mentionView.text = "[" + itemView.context.getString(R.string.replied) + "]"
            info?.replyMeMsgId != null || info?.ownerReplyMsgId != null -> mentionView.text = "[" + itemView.context.getString(R.string.me) + "]"
        }
        mentionView.visibility = if (info?.replyMeQuesMsgId != null || info?.replyMeMsgId != null || info?.ownerReplyMsgId != null) View.VISIBLE else View.GONE

        itemView.setStatusChanged {
            if (position != swipePosition) closeSwipe()
            if (it == SwipeItemLayout.Status.Open) swipePosition = position
        }
        layoutView.setOnClickListener {
            if (itemView.isOpen()) {
                closeSwipe()
            } else {
                data.sessionMsgInfo?.msgNum = 0
                ConversationActivity.start(itemView.context, data, false)
            }
        }
    }

    private fun bindRecommendUser(view: View, data: IMRecommendMoreVInfo) {
        val avatar = view.findViewById<ImageView>(R.id.im_recommend_user_avatar)
        Glide.with(avatar).load(imageUrl(data.logo)).placeholder(R.drawable.default_avatar).circleCrop().into(avatar)
        view.findViewById<TextView>(R.id.im_recommend_user_username).text = data.groupName
        view.findViewById<TextView>(R.id.im_recommend_user_info).text = data.description
    }

    private fun imageUrl(path: String?): String = when {
        path.isNullOrEmpty() -> ""
        path.isFullPath() -> path
        else -> path.getCompleteImageUrl()
    }
}
