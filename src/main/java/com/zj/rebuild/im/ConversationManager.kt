/*
 * Keeps a chat screen's message list in a RecyclerView in step with messages that arrive, load or
 * change. Until init() builds the ConversationAdapter, messages are buffered in initList. After
 * that, currentList (read from the adapter's data) is the live set. Jumping to an older message
 * through scrollToMessage enters history mode: the adapter then shows a window of older messages,
 * while newer ones wait in bottomList until scrollToBottom or footer paging merges them back.
 * Header and footer paging go through listener.loadMessages, and each batch passes through
 * filterAndUpdate. That step refreshes copies that are already known and returns only the new
 * messages.
 */
package com.zj.rebuild.im

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.ext.getPx
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.database.entity.MessageInfoEntity
import com.zj.im.chat.enums.SendMsgState
import com.zj.rebuild.im.adapter.ConversationAdapter
import com.zj.rebuild.im.adapter.ConversationAdapter.MessageItemLoadingStatus
import com.zj.rebuild.im.listeners.ConversationLoadListener
import com.zj.rebuild.im.listeners.MessageActionListener
import com.zj.rebuild.im.widget.ConversationRecyclerView
import kotlin.math.abs

class ConversationManager {
    companion object {
        val blockedUsers = mutableSetOf<Int>()

        /**
         * Lives in the companion, so every instance shares it. filter() adds the clientMsgId of
         * each question message that gets a reply while the question is shown.
         */
        val repliedQuestions = mutableSetOf<String>()
    }

    /**
     * Null until init(); most methods pick the buffered path or the live path by checking it.
     */
    private var adapter: ConversationAdapter? = null

    private var recyclerView: RecyclerView? = null

    /**
     * True while the adapter shows a located window of older messages instead of the newest ones.
     * While set, receiveMessage parks messages in bottomList, and paging callbacks started in the
     * other mode are dropped.
     */
    private var isHistory = false

    /**
     * Set while a locationMessage request is pending; it blocks header paging and a second locate
     * request.
     */
    private var isLocatingMessage = false

    /**
     * Buffer for messages that arrive before init(). It is handed to the ConversationAdapter
     * constructor there.
     */
    private val initList = mutableListOf<MessageInfoEntity>()

    /**
     * In history mode, holds the messages shown before the jump plus any received since, in
     * display order, until they are merged back.
     */
    private val bottomList = mutableListOf<MessageInfoEntity>()

    var listener: ConversationLoadListener? = null

    /**
     * Null when the view is a plain RecyclerView, so every fastScrollTo or chatType call through
     * it is skipped.
     */
    private val conversationRecyclerView: ConversationRecyclerView?
        get() = recyclerView as? ConversationRecyclerView

    /**
     * Rebuilt on each read by walking the adapter data and dropping the header and any non-message
     * items; it is empty before init().
     */
    val currentList: List<MessageInfoEntity>
        get() = adapter?.data?.filterIsInstance<MessageItemType.Message>()
            ?.map { it.message }
            ?: emptyList()

    /**
     * Shows the result of a locate request. If no returned message overlaps the shown list, the
     * adapter is replaced by the located window and history mode starts; otherwise the messages
     * ahead of the overlap are inserted after the header.
     */
    private fun addLocationMessageToHeader(messages: List<MessageInfoEntity?>?) {
        if (messages == null) {
            return
        }
        adapter ?: return
        val list = filterAndUpdate(messages)
        val set = list.intersect(currentList)
        adapter?.headerStatus = MessageItemLoadingStatus.Normal
        // No overlap: the shown messages move to bottomList, and allowHeaderLoading stays false
        // until the 1000 ms step. Example: 12 located messages give a header plus 12 rows, and the
        // first scroll goes to position 12.
        if (set.isEmpty()) {
            val messageItems = list.map { MessageItemType.Message(it) }
            bottomList.addAll(currentList)
            adapter?.change(listOf(MessageItemType.Header).plus(messageItems).toMutableList())
            isHistory = true
            adapter?.allowHeaderLoading = (false)
            recyclerView?.scrollToPosition(messageItems.size)
            recyclerView?.postDelayed({
                conversationRecyclerView?.clearAnimation()
                conversationRecyclerView?.fastScrollTo(1)
                adapter?.hasLoadingFooter = true
            }, 100)
            recyclerView?.postDelayed({
                adapter?.allowHeaderLoading = (true)
                adapter?.notifyItemChanged(0, "OnlyRefreshHeader")
            }, 1000)
        } else {
            // Assumes the overlap sits at the end of the batch. Example: 5 messages with 2 already
            // shown insert the first 3 at position 1, just below the header.
            val subList = list.subList(0, list.size - set.size)
            adapter?.add(subList.map { MessageItemType.Message(it) }, 1)
            recyclerView?.post {
                conversationRecyclerView?.fastScrollTo(1)
                adapter?.hasLoadingFooter = false
            }
            isHistory = false
        }
    }

    /**
     * Handles newer messages loaded from the footer. An empty batch removes the footer loader,
     * since nothing newer is left to page in.
     */
    private fun addMessageListToFooter(messages: List<MessageInfoEntity?>) {
        val list = filterAndUpdate(messages)
        if (adapter == null) {
            return
        }
        if (list.isNotEmpty()) {
            if (isHistory) {
                val set = list.intersect(this.bottomList)
                adapter?.footerStatus = MessageItemLoadingStatus.Normal
                // Size taken before adding, so it marks where the new rows start.
                val size = adapter?.data?.size ?: 0
                if (set.isEmpty()) {
                    adapter?.add(list.map { MessageItemType.Message(it) })
                    recyclerView?.let {
                        it.post {
                            val layoutManager = it.layoutManager as LinearLayoutManager
                            val lastChildPosition = layoutManager.findLastVisibleItemPosition()
                            val childAt = it.getChildAt(it.childCount - 1)
                            // Scrolls on only if the old last item was fully in view, with its
                            // bottom within 8 px of the list's bottom edge.
                            if (lastChildPosition == size - 1) {
                                if (abs(childAt.bottom - it.height) < getPx(8)) {
                                    it.smoothScrollBy(0, childAt.height)
                                }
                            }
                            it.clearAnimation()
                        }
                    }
                } else {
                    // The batch has reached bottomList; its overlap is taken to be bottomList's
                    // first set.size items. Example: 21 rows, 10 loaded of which 3 overlap an
                    // 8-item bottomList: 10 + 5 rows are added at 21, history mode ends and the
                    // view scrolls to 21.
                    val subList = this.bottomList.subList(fromIndex = set.size, toIndex = this.bottomList.size)
                    adapter?.add(
                        list.map { MessageItemType.Message(it) } + subList.map { MessageItemType.Message(it) },
                        adapter?.data?.size ?: 0
                    )
                    isHistory = false
                    this.bottomList.clear()
                    adapter?.hasLoadingFooter = false
                    recyclerView?.post {
                        conversationRecyclerView?.fastScrollTo(size)
                    }
                }
            } else {
                adapter?.data?.addAll(list.map { MessageItemType.Message(it) })
            }
        } else {
            adapter?.hasLoadingFooter = false
        }
    }

    /**
     * Handles older messages loaded from the header, or the first page. An empty batch removes the
     * header loader at position 0.
     */
    private fun addMessageListToHeader(messages: List<MessageInfoEntity?>) {
        val list = filterAndUpdate(messages)
        adapter ?: return
        if (list.isNotEmpty()) {
            // True when only the header, or nothing, is shown yet; the batch then goes after
            // everything instead of at position 1.
            val isEmpty = adapter!!.data.filterIsInstance<MessageItemType.Message>().isEmpty()
            // read once: adding a header below changes this flag
            val hasLoadingHeader = adapter!!.hasLoadingHeader
            if (hasLoadingHeader) {
                if (isEmpty) {
                    adapter?.add(list.map { MessageItemType.Message(it) })
                } else {
                    adapter?.add(list.map { MessageItemType.Message(it) }, 1)
                }
                adapter?.notifyItemRangeInserted(0, list.size)
            } else {
                // No header yet: a new header goes in front of the batch, so later header paging
                // can start.
                val massageItemList = listOf(MessageItemType.Header).plus(list.map { MessageItemType.Message(it) }).toMutableList()
                if (adapter!!.data.isEmpty()) {
                    adapter?.add(massageItemList)
                } else {
                    adapter?.add(massageItemList, 0)
                }
            }
            if (hasLoadingHeader) {
                if (isEmpty) {
                    if (adapter?.data?.isNotEmpty() == true) {
                        conversationRecyclerView?.fastScrollTo(adapter?.itemCount?.minus(1) ?: 0)
                    }
                } else {
                    recyclerView?.post {
                        recyclerView?.clearAnimation()
                    }
                }
            } else {
                // With no header before, this is a first fill, so the view jumps to the newest
                // item.
                if (conversationRecyclerView?.chatType == 1) {
                    conversationRecyclerView?.fastScrollTo((adapter?.itemCount ?: 1) - 1, false)
                } else {
                    recyclerView?.scrollToPosition((adapter?.itemCount ?: 1) - 1)
                }
            }
            adapter?.headerStatus = MessageItemLoadingStatus.Normal
        } else {
            if (adapter?.hasLoadingHeader == true) {
                adapter?.remove(0)
            }
        }
    }

    /**
     * Drops batch entries from the first null onward and merges duplicates by clientMsgId. A later
     * copy replaces the earlier one in its slot, so [A1, B, A2] becomes [A2, B].
     */
    private fun filter(messages: List<MessageInfoEntity?>): List<MessageInfoEntity> {
        val list = mutableListOf<MessageInfoEntity>()
        for (messageInfoEntity in messages) {
            messageInfoEntity ?: break
            // A reply to a question carries the question's msgId.
            val qId = if (messageInfoEntity.replyMsg?.questionContent != null) {
                messageInfoEntity.replyMsg?.msgId
            } else null
            if (qId != null) {
                val index = currentList.indexOfFirst { it.msgId == qId }
                if (index >= 0) {
                    repliedQuestions.add(currentList[index].clientMsgId)
                    val entity = currentList[index]
                    // A shown question takes the answer only from a reply whose sending state is
                    // NONE or SUCCESS.
                    if (
                        messageInfoEntity.sendingState == SendMsgState.NONE.type ||
                        messageInfoEntity.sendingState == SendMsgState.SUCCESS.type
                    ) {
                        entity.updateAnswer(messageInfoEntity)
                        adapter?.update(entity)
                    }
                } else {
                    // A question that isn't shown is updated in bottomList first, then in
                    // initList, whatever the reply's sending state.
                    val cached = bottomList.find { it.msgId == qId }
                        ?: initList.find { it.msgId == qId }
                    if (cached != null) {
                        cached.updateAnswer(messageInfoEntity)
                    }
                }

            }
            val idx = getMessageIndex(list, messageInfoEntity)
            if (idx >= 0) {
                list[idx] = messageInfoEntity
            } else {
                list.add(messageInfoEntity)
            }
        }
        return list
    }

    /**
     * Returns only the messages in the batch that are not yet shown. After init, shown copies are
     * updated in the adapter and left out, while bottomList copies are replaced but still
     * returned. Before init, initList copies are replaced and left out. Callers add the returned
     * messages themselves.
     */
    private fun filterAndUpdate(messages: List<MessageInfoEntity?>): List<MessageInfoEntity> {
        val filter = filter(messages)
        val toList = mutableListOf<MessageInfoEntity>()
        if (adapter != null) {
            for (messageInfoEntity in filter) {
                if (getMessageIndex(currentList, messageInfoEntity) >= 0) {
                    adapter?.update(messageInfoEntity)
                } else
                    toList.add(messageInfoEntity)
            }
            for (messageInfoEntity in filter) {
                val idx = getMessageIndex(bottomList, messageInfoEntity)
                if (idx >= 0) {
                    bottomList[idx] = messageInfoEntity
                }
            }
        } else {
            for (messageInfoEntity in filter) {
                val idx = getMessageIndex(initList, messageInfoEntity)
                if (idx >= 0) {
                    initList[idx] = messageInfoEntity
                } else
                    toList.add(messageInfoEntity)
            }
        }
        return toList
    }

    /**
     * Falls back to 0 when there is no RecyclerView or no LinearLayoutManager.
     */
    private fun getLastVisibleIndex(): Int {
        val itemCount = 0
        val layoutManager = recyclerView?.layoutManager
        if (layoutManager is LinearLayoutManager) {
            return layoutManager.findLastVisibleItemPosition()
        }
        return itemCount
    }

    /**
     * Matches on clientMsgId and gives -1 when nothing matches.
     */
    private fun getMessageIndex(messages: List<MessageInfoEntity>, message: MessageInfoEntity): Int {
        return messages.indexOfFirst { it.clientMsgId == message.clientMsgId }
    }

    /**
     * Takes effect once per failure and only while a footer loader exists; the footer is taken to
     * be the last item, and the payload refreshes only that item.
     */
    private fun loadFooterFailed() {
        adapter ?: return
        if (adapter?.footerStatus != MessageItemLoadingStatus.Failed && adapter?.hasLoadingFooter == true) {
            adapter?.footerStatus = MessageItemLoadingStatus.Failed
            recyclerView?.let {
                adapter?.notifyItemChanged(
                    adapter?.data?.size?.minus(1) ?: 0,
                    "OnlyRefreshFooter"
                )
                it.post { it.clearAnimation() }
            }
        }
    }

    /**
     * Started by over-scrolling at the bottom; direction 0 asks for messages after the last shown
     * message, and nothing loads if no message is shown.
     */
    private fun loadFromFooter() {
        adapter ?: return
        if (
            adapter?.footerStatus != MessageItemLoadingStatus.Loading &&
            adapter?.hasLoadingFooter == true
        ) {
            val lastMessage = currentList.lastOrNull() ?: return
            // The mode is captured here; the callback runs only if isHistory still holds the same
            // value, so a reply for a window that has since been replaced is ignored.
            val isHistory = isHistory
            listener?.loadMessages(
                0,
                lastMessage
            ) { success, messages ->
                if (!(isHistory xor this@ConversationManager.isHistory)) {
                    if (success) {
                        addMessageListToFooter(messages)
                    } else {
                        loadFooterFailed()
                    }
                }
            }
            adapter?.footerStatus = MessageItemLoadingStatus.Loading
        }
    }

    /**
     * Called by the adapter's header item; direction 1 asks for messages before the first shown
     * one, which is null when nothing is shown.
     */
    private fun loadFromHeader() {
        adapter ?: return
        if (!isLocatingMessage && adapter?.headerStatus != MessageItemLoadingStatus.Loading &&
            adapter?.hasLoadingHeader == true
        ) {
            val firstMessage = currentList.firstOrNull()
            val isHistory = isHistory
            listener?.loadMessages(
                1,
                firstMessage
            ) { success, messages ->
                if (!(isHistory xor this@ConversationManager.isHistory)) {
                    if (success) {
                        addMessageListToHeader(messages)
                    } else {
                        loadHeaderFailed()
                    }
                }
            }
            adapter?.headerStatus = MessageItemLoadingStatus.Loading
            adapter?.notifyItemChanged(0, "OnlyRefreshHeader")
        }
    }

    /**
     * Marks the header as failed only once and only while it exists, refreshing position 0 alone.
     */
    private fun loadHeaderFailed() {
        adapter ?: return
        if (adapter?.headerStatus != MessageItemLoadingStatus.Failed && adapter?.hasLoadingHeader == true) {
            adapter?.headerStatus = MessageItemLoadingStatus.Failed
            recyclerView?.let {
                adapter?.notifyItemChanged(0, "OnlyRefreshHeader")
                it.post { it.clearAnimation() }
            }
        }
    }

    /**
     * Changes only the buffered copies; callers refresh the adapter themselves.
     */
    private fun update(entity: MessageInfoEntity) {
        val index = initList.indexOfFirst { it?.clientMsgId == entity.clientMsgId }
        if (index >= 0) {
            initList[index] = entity
        }
        val idx = bottomList.indexOfFirst { it?.clientMsgId == entity.clientMsgId }
        if (idx >= 0) {
            bottomList[idx] = entity
        }
    }

    /**
     * Must run before the live paths. The adapter is built over initList so buffered messages show
     * right away, and the view's over-scroll and the header's bind callback are wired to the two
     * paging methods.
     */
    fun init(
        recyclerView: RecyclerView,
        loadListener: ConversationLoadListener?,
        actionListener: MessageActionListener?,
        chatType: Int,
    ) {
        this.recyclerView = recyclerView
        adapter = ConversationAdapter(recyclerView, chatType, initList)
        conversationRecyclerView?.initChatType(chatType)
        recyclerView.adapter = adapter
        listener = loadListener
        adapter?.messageListener = (actionListener)
        conversationRecyclerView?.isOverScroll = { loadFromFooter() }
        adapter?.loadHeaderAction = { loadFromHeader() }
    }

    /**
     * Sets questionStatus to 2 on the given entity and refreshes the buffered copies; the adapter
     * is not notified here.
     */
    fun questionExpired(entity: MessageInfoEntity) {
        entity.questionContent?.apply {
            this.questionStatus = 2
        }
        update(entity)
    }

    /**
     * @return 处于历史模式，或未滚动到底部且不是自己发送的消息时为 true
     */
    fun receiveMessage(message: MessageInfoEntity): Boolean {
        // Empty when the message is already shown, or already buffered before init; such a call
        // counts as not unseen.
        val filter = filterAndUpdate(listOf(message))
        if (filter.isNullOrEmpty()) {
            return false
        }
        if (isHistory) {
            bottomList.add(message)
            return true
        }
        if (adapter == null) {
            initList.add(message)
        }
        adapter?.add(MessageItemType.Message(message))
        // The user counts as at the bottom if the last visible row is one of the last two after
        // adding. Example: 30 items with row 28 visible scrolls down and returns false. Before
        // init, the threshold is -2, so this also returns false.
        return if (getLastVisibleIndex() >= (adapter?.itemCount ?: 0) - 2) {
            scrollToBottom()
            false
        } else {
            message.sender?.senderId != LoginUtils.userId
        }
    }

    /**
     * Puts back a missing header and jumps to the top.
     */
    fun refresh() {
        adapter ?: return
        if (adapter?.hasLoadingHeader == false) {
            adapter?.add(MessageItemType.Header, 0)
        }
        conversationRecyclerView?.apply {
            post {
                fastScrollTo(0)
            }
        }
    }

    /**
     * Replaces the whole conversation with a fresh batch; before init it only refills initList.
     */
    fun refreshMessageList(messages: List<MessageInfoEntity?>) {
        if (adapter == null) {
            initList.clear()
            initList.addAll(filter(messages))
            return
        }
        // Nothing shown yet beyond a header, so this is treated as a first page.
        if (adapter?.itemCount == 0 || (adapter?.itemCount == 1 && adapter?.hasLoadingHeader == true)) {
            addMessageListToHeader(messages)
            return
        }
        if (isHistory) {
            bottomList.addAll(filter(messages))
        } else {
            // Shown messages whose sendingState is 1 are appended after the batch, so in the
            // dedupe their copy wins over the batch's.
            val list = currentList.filter {
                it.sendingState == 1
            }
            adapter?.change(
                listOf<MessageItemType>(MessageItemType.Header)
                    .plus(filter(messages.plus(list)).map { MessageItemType.Message(it) })
            )
            recyclerView?.scrollToPosition((adapter?.itemCount ?: 1) - 1)
        }
    }

    /**
     * Takes the message out of the adapter and out of both buffers, matched by clientMsgId.
     */
    fun remove(entity: MessageInfoEntity) {
        adapter?.remove(entity)
        val index = initList.indexOfFirst { it?.clientMsgId == entity.clientMsgId }
        if (index >= 0) {
            initList.removeAt(index)
        }
        val idx = bottomList.indexOfFirst { it?.clientMsgId == entity.clientMsgId }
        if (idx >= 0) {
            bottomList.removeAt(idx)
        }
    }

    fun scrollToBottom() {
        if (adapter == null) {
            return
        }
        // Leaving history mode drops the located window and shows the saved newest messages under
        // a fresh header.
        if (isHistory) {
            isHistory = false
            adapter?.change(
                listOf<MessageItemType>(MessageItemType.Header)
                    .plus(
                        bottomList.map {
                            MessageItemType.Message(it)
                        }
                    ).toMutableList()
            )
            bottomList.clear()
        }
        if ((adapter ?: return).data.isEmpty()) {
            return
        }
        recyclerView?.post {
            // The list may have emptied before this runs (a blocked message is taken out).
            val size = (adapter ?: return@post).data.size
            if (size > 0) conversationRecyclerView?.fastScrollTo(size - 1)
        }
    }

    /**
     * The id is a msgId. The method scrolls if the message is shown, restores bottomList if the
     * message waits there, and otherwise asks the listener to locate it.
     */
    fun scrollToMessage(id: Long) {
        adapter ?: return
        val position = adapter!!.getMessageIndex(id)
        if (position >= 0) {
            conversationRecyclerView?.fastScrollTo(position, true)
        } else {
            if (isHistory) {
                val index = bottomList.indexOfFirst { it?.msgId == id }
                if (index >= 0) {
                    isHistory = false
                    adapter?.change(
                        listOf<MessageItemType>(MessageItemType.Header).plus(
                            bottomList.map {
                                MessageItemType.Message(it)
                            }
                        ).toMutableList()
                    )
                    bottomList.clear()
                    conversationRecyclerView?.post {
                        // Adds one because the header sits at position 0.
                        conversationRecyclerView?.fastScrollTo(index + 1, true)
                    }
                    return
                }
            }
            // No new locate request while one is pending or the header is loading; a failed locate
            // shows as a header failure.
            if (!isLocatingMessage && adapter?.headerStatus != MessageItemLoadingStatus.Loading) {
                isLocatingMessage = true
                listener?.locationMessage(id) { success, messages ->
                    isLocatingMessage = false
                    if (success) {
                        addLocationMessageToHeader(messages)
                    } else {
                        loadHeaderFailed()
                    }
                }
            }
        }
    }

    /**
     * Updates the adapter row first, then any buffered copies.
     */
    fun updateSendingStatus(entity: MessageInfoEntity) {
        adapter?.updateSendingStatus(entity)
        update(entity)
    }

}
