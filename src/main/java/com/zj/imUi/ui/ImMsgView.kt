package com.zj.imUi.ui

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import com.bumptech.glide.Glide
import com.zj.imUi.R
import com.zj.imUi.base.BaseBubble
import com.zj.imUi.interfaces.ImMsgIn
import com.zj.imUi.items.IMContentTextView
import com.zj.imUi.items.IMItemGiftTextView

/**
 * One row of the message list: a time line, then either a centred line (gift, recall, refusal,
 * removed message) or the sender's avatar and name with the content bubble and its send state.
 * A tap on the content plays audio, opens an image, a live room or a video; a long press offers
 * the actions that the viewer may take on the message.
 */
class ImMsgView(context: Context) : LinearLayout(context) {
    private val dp = resources.displayMetrics.density
    private val timeLine = line()
    private val notice = line()
    private val gift = IMItemGiftTextView(context)
    private val row = LinearLayout(context)
    private val avatar = ImageView(context)
    private val name = TextView(context)
    private val content = FrameLayout(context)
    private val text = IMContentTextView(context)
    private val image = ImageView(context)
    private val state = TextView(context)
    private var data: ImMsgIn? = null

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setPadding((12 * dp).toInt(), (6 * dp).toInt(), (12 * dp).toInt(), (6 * dp).toInt())
        addView(timeLine); addView(notice); addView(gift)
        val column = LinearLayout(context).apply { orientation = VERTICAL }
        column.addView(name)
        column.addView(content)
        row.addView(avatar, LayoutParams((36 * dp).toInt(), (36 * dp).toInt()))
        row.addView(column, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(state)
        addView(row)
        content.id = R.id.im_msg_content
        content.setPadding((10 * dp).toInt(), (6 * dp).toInt(), (10 * dp).toInt(), (6 * dp).toInt())
        name.setTextColor(Color.GRAY)
        state.setTextColor(Color.RED)
        avatar.setOnClickListener { data?.jumpToUserHomePage() }
        name.id = R.id.im_msg_sender
        name.setOnClickListener { data?.jumpToSenderRewardsPage() }
        state.setOnClickListener { data?.resend() }
        content.setOnClickListener { onContentClick() }
        content.setOnLongClickListener { showActions(it); true }
    }

    private fun line() = TextView(context).apply { gravity = Gravity.CENTER; setTextColor(Color.GRAY) }

    fun setTimeLine(ts: String?) {
        timeLine.text = ts
        timeLine.visibility = if (ts.isNullOrEmpty()) GONE else VISIBLE
    }

    fun setData(data: ImMsgIn, chatType: Any) {
        this.data = data
        val type = data.uiTypeWithMessageType
        val noticeText = when (type) {
            "recall" -> data.getRecallContent(context) ?: context.getString(R.string.im_ui_msg_recalled)
            "refuse" -> data.getRefuseContent(context) ?: context.getString(R.string.im_ui_msg_refused)
            "sensitive" -> data.extSensitiveMsgContent ?: ""
            else -> null
        }
        notice.text = noticeText
        notice.visibility = if (noticeText == null) GONE else VISIBLE
        gift.visibility = if (type == "gift") VISIBLE else GONE
        if (type == "gift") gift.init(data, chatType) else gift.onDestroy()
        row.visibility = if (noticeText == null && type != "gift") VISIBLE else GONE
        if (row.visibility == GONE) return
        val self = data.selfUserId == data.senderId
        row.layoutDirection = if (self) LAYOUT_DIRECTION_RTL else LAYOUT_DIRECTION_LTR
        name.text = data.senderName
        content.setBackgroundResource(if (self) R.drawable.im_msg_bubble_self else R.drawable.im_msg_bubble)
        Glide.with(avatar).load(data.senderAvatar?.ifEmpty { null }).circleCrop().placeholder(R.drawable.im_msg_avatar).into(avatar)
        content.removeAllViews()
        when (type) {
            "img", "emotion" -> {
                Glide.with(image).load(if (type == "img") data.imgContentUrl else data.emotionUrl).into(image)
                content.addView(image, FrameLayout.LayoutParams((120 * dp).toInt(), (120 * dp).toInt()))
            }
            "text", "question" -> { text.onSetData(data); content.addView(text) }
            else -> content.addView(TextView(context).apply {
                setTextColor(Color.BLACK)
                text = when (type) {
                    "audio" -> (if (data.isAudioPlaying) "■ " else "▶ ") + ((data.audioContentDuration ?: 0L) / 1000) + "\""
                    "live" -> data.liveMsgIntroduce ?: data.liveMsgCover
                    "cc_video" -> data.ccVideoContentVideoTitle ?: data.ccVideoContentVideoDescribe
                    else -> data.textContent
                }
            })
        }
        state.text = when (data.sendState) { -1 -> "!"; 1, 2 -> "…"; else -> "" }
    }

    private fun onContentClick() {
        val d = data ?: return
        when (d.uiTypeWithMessageType) {
            "img" -> d.onViewLargePic()
            "audio" -> if (d.isAudioPlaying) d.stopAudio() else d.playAudio()
            "live" -> d.jumpToLiveRoom()
            "cc_video" -> d.jumpToVideoDetails()
            "question" -> if (d.selfUserId == d.ownerId) d.onReplyQuestion()
        }
    }

    private fun showActions(anchor: View) {
        val d = data ?: return
        val self = d.selfUserId == d.senderId
        val manager = d.selfUserId == d.ownerId || d.isAdmin
        val question = d.uiTypeWithMessageType == "question"
        val actions = mutableListOf<Pair<Int, () -> Unit>>()
        if (d.sendState == -1) actions += R.string.im_ui_action_delete to { d.deleteSendLossMsg() }
        else {
            actions += R.string.im_ui_action_reply to { d.reply() }
            if (self && question) actions += R.string.im_ui_action_retract to { d.userRetractRewardMsg() }
            if (manager && !question) actions += R.string.im_ui_action_recall to { d.ownerRecallGroupMsg() }
            if (d.selfUserId == d.ownerId && question) actions += R.string.im_ui_action_refuse to { d.rejectRewardMsg(d.msgId) }
            if (!self) actions += R.string.im_ui_action_report to { d.reportGroupUserMsg(d.msgId) }
            if (!self && manager) actions += R.string.im_ui_action_block to { d.block(d.senderId ?: 0) }
        }
        val menu = PopupMenu(context, anchor)
        actions.forEachIndexed { i, a -> menu.menu.add(0, i, i, a.first) }
        menu.setOnMenuItemClickListener { actions[it.itemId].second(); true }
        menu.show()
    }
}
