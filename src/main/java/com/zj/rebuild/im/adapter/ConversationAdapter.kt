/*
 * Shows a conversation's messages in a RecyclerView, wrapping each MessageInfoEntity in a
 * MessageItemType.Message and optionally putting a loading Header row first. The init block builds
 * the starting list. When the Header row is bound, it schedules loadHeaderAction and shows either
 * the spinner or the retry view, depending on headerStatus. Message rows are bound through an
 * inner converter whose callbacks look the entity up again in data and pass it to messageListener.
 * Rows are found by clientMsgId or server msgId and refreshed with partial rebinds that carry
 * string payloads.
 */
package com.zj.rebuild.im.adapter

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.zj.ccIm.core.IMHelper
import com.zj.ccIm.core.MsgType
import com.zj.database.entity.MessageInfoEntity
import com.zj.imUi.list.BaseImMsgAdapter
import com.zj.imUi.ui.ImMsgView
import com.zj.provider.analytic.CAUtl
import com.zj.rebuild.R
import com.zj.rebuild.im.MessageItemType
import com.zj.rebuild.im.listeners.MessageActionListener
import com.zj.rebuild.im.preview.ImPreviewActivity
import com.zj.rebuild.im.uiConfig.ImEntityConverter
import com.zj.views.list.holders.BaseViewHolder

/**
 * Message list with two view types: Header inflates the loading row and Message builds an
 * ImMsgView. Any other view type throws.
 */
class ConversationAdapter(recyclerView: RecyclerView, private val chatType: Int = 1, messages: List<MessageInfoEntity> = emptyList()) : BaseImMsgAdapter<MessageItemType>(recyclerView, { parent, layoutInflater, viewType ->
    when (viewType) {
        Header -> {
            layoutInflater.inflate(R.layout.im_item_conversation_loading, parent, false)
        }
        Message -> {
            ImMsgView(parent.context)
        }
        else -> throw RuntimeException("Not support")
    }
}) {
    companion object {
        /**
         * 消息列表只刷新loading_footer
         */
        const val OnlyRefreshFooter = "OnlyRefreshFooter"

        /**
         * 消息列表只刷新loading_header
         */
        const val OnlyRefreshHeader = "OnlyRefreshHeader"

        /**
         * View type ids matched by the factory passed to the base class; getItemViewType returns
         * only 0 or 2.
         */
        const val Header = 0

        const val Message = 2
    }


    // Runs after a full Header bind while allowHeaderLoading is true, and again whenever the retry
    // view is clicked; nothing happens while it is null.
    var loadHeaderAction: (() -> Unit)? = null

    // Scans only Message rows and matches the server msgId, returning the first hit, or null when
    // no row matches.
    fun getMessage(messageLongId: Long): MessageInfoEntity? {
        return data.filterIsInstance<MessageItemType.Message>().firstOrNull { it.message.msgId == messageLongId }?.message
    }

    // The Header row has no send time, so it reports 0.
    override fun getSendTime(d: MessageItemType): Long {
        return (d as? MessageItemType.Message)?.message?.sendTime ?: 0L
    }

    // Returns the cached label that setTimeLine stores on the entity; the Header always yields
    // null.
    override fun getTimeLine(d: MessageItemType?): String? {
        return (d as? MessageItemType.Message)?.message?.diffInCreateTime
    }

    // The when has no else branch, so it compiles only because Header and Message cover every
    // MessageItemType.
    override fun getItemViewType(position: Int): Int {
        val item = data[position]
        return when (item) {
            MessageItemType.Header -> Header
            is MessageItemType.Message -> Message
        }
    }

    var messageListener: MessageActionListener? = null

    // The id is looked up with the String overload, so it is a clientMsgId. The old row is
    // refreshed first, then the new one if the value changed. For example, "a" to "b" rebinds both
    // rows with the audio payload, "a" to "a" rebinds row a once, and "a" to null rebinds only row
    // a.
    var playingVoiceMsgId: String? = null
        set(value) {
            field?.let {
                getMessageIndex(it).takeIf { it >= 0 }?.let {
                    notifyItemChanged(it, "notify_change_audio")
                }
            }
            if (field != value) {
                field = value
                value?.let {
                    getMessageIndex(it).takeIf { it >= 0 }?.let {
                        notifyItemChanged(it, "notify_change_audio")
                    }
                }
            }
        }

    // True only when data is non-empty and its first item is the Header.
    val hasLoadingHeader: Boolean
        get() {
            return data.firstOrNull() is MessageItemType.Header
        }

    enum class MessageItemLoadingStatus {
        Normal, Loading, Failed
    }

    /**
     * 允许加载header
     */
    var allowHeaderLoading: Boolean = true

    /**
     * [MessageItemLoadingStatus] header状态
     */
    var headerStatus: MessageItemLoadingStatus = MessageItemLoadingStatus.Normal

    /**
     * [MessageItemLoadingStatus] Footer的刷新状态,body之后的View
     */
    var footerStatus: MessageItemLoadingStatus = MessageItemLoadingStatus.Normal

    /**
     * 是否存在footer view
     */
    var hasLoadingFooter: Boolean = false

    // The header is added only when messages is non-empty, so an empty adapter starts with no
    // loading row. For example, 3 messages give 4 items, with the Header at index 0.
    init {
        footerStatus = MessageItemLoadingStatus.Normal
        headerStatus = MessageItemLoadingStatus.Normal
        allowHeaderLoading = true

        if (messages.isNotEmpty()) {
            data.addAll(listOf(MessageItemType.Header) + messages.map { MessageItemType.Message(it) })
        }
    }

    // A null holder is skipped, and each Message bind builds a fresh converter around the entity.
    override fun initData(holder: BaseViewHolder<MessageItemType>?, position: Int, module: MessageItemType?, payloads: List<Any>?) {
        holder ?: return
        when {
            // An OnlyRefreshHeader payload only re-applies visibility and never triggers a load;
            // if that position is not the Header, the bind returns without doing anything.
            payloads?.contains(OnlyRefreshHeader) == true -> {
                (data[position] as? MessageItemType.Header) ?: return
                initHeader(holder)
            }
            module == MessageItemType.Header -> {
                if (allowHeaderLoading) {
                    // Posted to the item view so the load starts after this bind returns, not
                    // while the RecyclerView is still binding.
                    holder.itemView.post {
                        loadHeaderAction?.invoke()
                    }
                }
                initHeader(holder)
            }
            module is MessageItemType.Message -> {
                (holder.itemView as? ImMsgView)?.setData(ItemConversationEntityConverter(module.message), chatType)
            }
        }
    }

    // A Failed header or footer that scrolls off is reset to Normal, so its next bind shows the
    // spinner again; for the header, that bind also reloads when allowed.
    override fun onViewDetachedFromWindow(holder: BaseViewHolder<MessageItemType>) {
        super.onViewDetachedFromWindow(holder)
        if (holder.layoutPosition == 0 && this.hasLoadingHeader && headerStatus == MessageItemLoadingStatus.Failed) {
            headerStatus = MessageItemLoadingStatus.Normal
        }
        if (holder.layoutPosition == itemCount - 1 && this.hasLoadingFooter && footerStatus == MessageItemLoadingStatus.Failed) {
            footerStatus = MessageItemLoadingStatus.Normal
        }
    }

    // The spinner and the retry view are always shown opposite each other, with retry shown only
    // in Failed. The click listener is set again on every bind, which replaces the previous one.
    private fun initHeader(holder: BaseViewHolder<MessageItemType>) {
        holder.itemView.apply {
            this@apply.findViewById<ProgressBar>(R.id.im_item_conversation_loading).apply {
                visibility = if (headerStatus != MessageItemLoadingStatus.Failed) View.VISIBLE else View.GONE
            }
            this@apply.findViewById<View>(R.id.im_item_conversation_retry).apply {
                visibility = if (headerStatus != MessageItemLoadingStatus.Failed) View.GONE else View.VISIBLE
                setOnClickListener {
                    loadHeaderAction?.invoke()
                }
            }
        }
    }

    // Writes the label onto the entity itself, so getTimeLine reads it back from the same object.
    override fun setTimeLine(ts: String?, d: MessageItemType) {
        (d as? MessageItemType.Message)?.message?.diffInCreateTime = ts
    }

    // Two items match only when both are messages with the same non-empty clientMsgId. Header
    // never matches anything, and an empty clientMsgId never matches.
    override fun equalsOf(f: MessageItemType, s: MessageItemType): Boolean {
        return f is MessageItemType.Message && s is MessageItemType.Message && f.message.clientMsgId.isNotEmpty() && f.message.clientMsgId == s.message.clientMsgId
    }

    // Carries the cached timeline label over to the replacement entity, so an update does not lose
    // it.
    override fun exchangeWhenUpdate(new: MessageItemType, old: MessageItemType) {
        if (new is MessageItemType.Message && old is MessageItemType.Message) {
            new.message.diffInCreateTime = old.message.diffInCreateTime
        }
    }

    // Opens the list at its last item; an empty adapter is not scrolled.
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (itemCount > 0) {
            recyclerView.scrollToPosition(itemCount - 1)
        }
    }

    // Replaces the row whose clientMsgId matches the entity and rebinds it with the send-state
    // payload; nothing happens if no row matches.
    fun updateSendingStatus(entity: MessageInfoEntity) {
        getMessageIndex(entity.clientMsgId).takeIf { it >= 0 }?.let {
            data[it] = MessageItemType.Message(entity)
            notifyItemChanged(it, "notify_change_send_state")
        }
    }


    // A new instance is created on every bind. Most callbacks find the current entity by comparing
    // each row's clientMsgId with the converter's msgId, and they do nothing when it is missing or
    // no listener is set.
    inner class ItemConversationEntityConverter(message: MessageInfoEntity) : ImEntityConverter(message) {
        override fun deleteSendLossMsg() {
            val message = data.filterIsInstance<MessageItemType.Message>().firstOrNull { it.message.clientMsgId == msgId }?.message
            message?.let {
                remove(it)
            }
        }

        /**
         * Uses the replied image when this message has no image URL of its own, the answer image
         * for QUESTION messages, and otherwise imgContentUrl; a null context opens nothing.
         */
        override fun onViewLargePic() {
            if (replyMsgImgContent != null && imgContentUrl == null) {
                context?.also { ImPreviewActivity.start(it, replyMsgImgContent) }
            } else if (answerContentImgContentUrl != null && info?.msgType == MsgType.QUESTION.type) {
                context?.also { ImPreviewActivity.start(it, answerContentImgContentUrl) } ?: return
            } else {
                context?.also { ImPreviewActivity.start(it, imgContentUrl) }
            }
        }

        override fun jumpToVideoDetails() {
            val message = data.filterIsInstance<MessageItemType.Message>().firstOrNull { it.message.clientMsgId == msgId }?.message
            message?.let {
                messageListener?.showVideoDetail(it)
            }
        }

        override fun jumpToUserHomePage() {
            val message = data.filterIsInstance<MessageItemType.Message>().firstOrNull { it.message.clientMsgId == msgId }?.message
            message?.let {
                messageListener?.goToUserDetail(message)
            }
        }

        /**
         * Forwards only when senderId is non-null, and a null senderName is passed as an empty
         * string.
         */
        override fun jumpToSenderRewardsPage() {
            senderId?.toInt()?.let {
                messageListener?.goToUserReward(it, ownerId, senderName ?: "")
            }
        }

        /**
         * The "Retract" click is recorded before the lookup, so it is logged even if no row
         * matches.
         */
        override fun userRetractRewardMsg() {
            CAUtl.clickButton("Retract")
            val message = data.filterIsInstance<MessageItemType.Message>().firstOrNull { it.message.clientMsgId == msgId }?.message
            message?.let {
                messageListener?.revokeMessage(message)
            }
        }

        override fun jumpToLiveRoom() {
            val message = data.filterIsInstance<MessageItemType.Message>().firstOrNull { it.message.clientMsgId == msgId }?.message
            message?.let {
                messageListener?.jumpToLiveRoom(message)
            }
        }

        override fun ownerRecallGroupMsg() {
            val message = data.filterIsInstance<MessageItemType.Message>().firstOrNull { it.message.clientMsgId == msgId }?.message
            message?.let {
                messageListener?.ownerRecallGroupMsg(message)
            }
        }

        override fun rejectRewardMsg(id: String) {
            val message = data.filterIsInstance<MessageItemType.Message>().firstOrNull { it.message.clientMsgId == msgId }?.message
            message?.let {
                messageListener?.refuseMessage(message)
            }
        }

        /**
         * Unlike the other callbacks, this one matches on info's clientMsgId, so a null info finds
         * nothing.
         */
        override fun reply() {
            val message = data.filterIsInstance<MessageItemType.Message>().firstOrNull { it.message.clientMsgId == this.info?.clientMsgId }?.message
            message?.let {
                messageListener?.reply(message)
            }
        }

        override fun questionStatusOverdueChange() {
            val message = data.filterIsInstance<MessageItemType.Message>().firstOrNull { it.message.clientMsgId == msgId }?.message
            message?.let {
                messageListener?.questionExpired(message)
            }
        }

        /**
         * Forwards userId directly, without looking up any row.
         */
        override fun block(userId: Int) {
            messageListener?.block(userId)
        }

        override fun reportGroupUserMsg(id: String) {
            val msg = data.filterIsInstance<MessageItemType.Message>().firstOrNull { it.message.clientMsgId == msgId }?.message
            msg?.let {
                messageListener?.reportGroupUserMsg(msg)
            }
        }
    }

    // Matches Message rows by clientMsgId and returns -1 when none match; callers drop that value
    // with takeIf.
    private fun getMessageIndex(clientMsgId: String): Int {
        return data.indexOfFirst { it is MessageItemType.Message && it.message.clientMsgId == clientMsgId }
    }

    // Same as the private overload but matches the server msgId, with -1 when nothing matches.
    fun getMessageIndex(messageLongId: Long): Int {
        return data.indexOfFirst { it is MessageItemType.Message && it.message.msgId == messageLongId }
    }

    // The sending record is deleted through IMHelper by clientMsgId even when the list has no
    // matching row; the row is removed only when found.
    fun remove(entity: MessageInfoEntity) {
        IMHelper.deleteSendingMsgByClientId(entity.clientMsgId)
        getMessageIndex(entity.clientMsgId).takeIf { it >= 0 }?.also {
            remove(it)
        }
    }

    // Wraps the entity in a new Message item and passes it to the inherited update.
    fun update(message: MessageInfoEntity) {
        update(MessageItemType.Message(message))
    }
}
