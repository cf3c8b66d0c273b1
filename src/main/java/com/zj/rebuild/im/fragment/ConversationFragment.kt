package com.zj.rebuild.im.fragment

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.ext.getColor
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.zj.ccIm.core.IMHelper
import com.zj.ccIm.core.MsgType
import com.zj.database.entity.MessageInfoEntity
import com.zj.im.chat.enums.ConnectionState
import com.zj.im.chat.enums.SendMsgState
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.service.im.api.IMApi
import com.zj.rebuild.R
import com.zj.rebuild.detail.VideoDetailActivity
import com.zj.rebuild.im.ConversationManager
import com.zj.rebuild.im.VoicePlayListener
import com.zj.rebuild.im.VoicePlayer
import com.zj.rebuild.im.adapter.ConversationAdapter
import com.zj.rebuild.im.adapter.LoadMoreDataAdapter
import com.zj.rebuild.im.checkPayload
import com.zj.rebuild.im.listeners.ConversationLoadListener
import com.zj.rebuild.im.listeners.MessageActionListener
import com.zj.rebuild.im.showNetworkError
import com.zj.rebuild.im.showRecallError
import com.zj.rebuild.im.showRecallMsg
import com.zj.rebuild.im.showRefuseError
import com.zj.rebuild.im.showRejectMsg
import com.zj.rebuild.im.updateAnswer
import com.zj.rebuild.im.widget.ArrowDrawable
import com.zj.rebuild.im.widget.BlockConfirmPop
import com.zj.rebuild.im.widget.ReportWithImMsgPopWindow
import com.zj.rebuild.live.ui.LiveWatchActivity
import com.zj.rebuild.personal.PersonalInfoActivity

abstract class ConversationFragment : BaseMessageFragment(), VoicePlayListener,
    ConversationLoadListener, MessageActionListener {
    private var unreadText: TextView? = null
    private var unreadLayout: View? = null
    private var loadingView: BaseLoadingView? = null
    private var locationView: View? = null
    var conversationManager = ConversationManager()
    var adapter: ConversationAdapter? = null
    var locationMsgId: Long? = null
    private var unreadCount = 0
        set(value) {
            if (field != value) {
                field = value
                unreadText?.text = if (value < 100) value.toString() else "99+"
                unreadLayout?.isVisible = value > 0
            }
        }

    val pop = ReportWithImMsgPopWindow()
    var reportMsg: MessageInfoEntity? = null

    private fun initPop() {
        context?.let { context ->
            pop.initWithTypeIM(context) { _, reportReason ->
                reportMsg?.groupId?.toInt()?.let { groupId ->
                    reportMsg?.msgId?.toInt()?.let {
                        IMApi.reportChatMsg(groupId, it, reportReason.id, reportReason.text) { success, _, code ->
                            ViewLoading.dismiss(context)
                            if (success) {
                                ToastUtils.showAccountToast(
                                    context,
                                    context.getString(R.string.im_report_success)
                                )
                            } else if (code != 10002) {
                                ToastUtils.showAccountToast(
                                    context,
                                    context.getString(R.string.im_chat_tips_network_error)
                                )
                            } else {
                                // 重复举报按举报成功提示
                                ToastUtils.showAccountToast(
                                    context,
                                    context.getString(R.string.im_report_success)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    enum class SpecialMsgType(val type: String) {
        RECALL_PRIVATE_FANS("recalled_by_private_fans"),
        RECALL_PRIVATE_OWNER("recalled_by_private_owner"),
        REFUSED_PRIVATE_OWNER("refused_by_private_owner"),
        REFUSED_PRIVATE_FANS("refused_by_private_fans")
    }

    enum class ErrorState {
        NoInternet,
        ConversationBlocked,
        NoNetTip
    }

    enum class ListenMode {
        Normal,
        LoadingAndHint,
        Hint
    }

    var errorState: ErrorState? = null
        set(value) {
            field = value
            if (value == null) {
                loadingView?.isVisible = false
            } else {
                loadingView?.isVisible = true
                if (value == ErrorState.NoInternet) {
                    loadingView?.setMode(DisplayMode.NO_NETWORK)
                } else if (value == ErrorState.ConversationBlocked) {
                    loadingView?.setMode(DisplayMode.NO_DATA)
                }
            }
        }

    override fun block(userId: Int) {
        val root = rootView ?: return
        BlockConfirmPop(root) {
            IMApi.blockUser(data?.groupId ?: -1L, userId, true) { success ->
                if (success) {
                    ConversationManager.blockedUsers.add(userId)
                }
            }
        }.show()
    }

    override fun goToUserDetail(message: MessageInfoEntity) {
        message.sender?.let { sender ->
            val senderId = sender.senderId
            if (senderId != LoginUtils.getUserId()) {
                StartActivityUtils.internalStartActivity(
                    requireContext(), PersonalInfoActivity::class.java,
                    "target_user_id" to senderId
                )
            }
        }
    }

    override fun initData() {
        recyclerView?.let {
            val listenMode = if (data?.classification == 0) 1 else 2
            conversationManager.init(it, this, this, listenMode)
        }
        adapter = recyclerView?.adapter as ConversationAdapter?
        super.initData()
    }

    @SuppressLint("SetTextI18n")
    override fun initView(rootView: View) {
        super.initView(rootView)
        rootView.findViewById<ImageView>(R.id.im_conversation_unread_arrow)
            .setImageDrawable(ArrowDrawable(getColor(R.color.color_fea30f), ArrowDrawable.Direction.Bottom))
        recyclerView = rootView.findViewById(R.id.im_conversation_recycler_view)
        unreadLayout = rootView.findViewById(R.id.im_conversation_unread_layout)
        unreadText = rootView.findViewById(R.id.im_conversation_unread_text)
        locationView = rootView.findViewById(R.id.im_conversation_location_message)
        loadingView = rootView.findViewById(R.id.im_conversation_fragment_loading)
        locationView?.isVisible = locationMsgId != null
    }

    override fun jumpToLiveRoom(message: MessageInfoEntity) {
        if (DoubleClickUtils.isCanDoubleClick()) {
            LiveWatchActivity.startWithSingleTask(
                context,
                message.ownerId,
                1,
                message.liveMessage?.cover
            )
        }
    }

    override fun goToUserReward(
        userId: Int,
        ownerId: Int?,
        senderUsername: String
    ) {
    }

    fun listen() {
        IMHelper.getIMInterface().registerConnectionStateChangeListener(this::class.java.simpleName) { connectState ->
            if (connectState is ConnectionState.CONNECTED) {
                if (errorState == ErrorState.NoInternet || errorState == ErrorState.NoNetTip) {
                    errorState = null
                }
            } else if (connectState is ConnectionState.ERROR && errorState == null && conversationManager.currentList.isEmpty()) {
                errorState = ErrorState.NoInternet
            } else if (connectState is ConnectionState.ERROR) {
                errorState = ErrorState.NoNetTip
            }
        }
    }

    final override fun loadMessages(
        type: Int,
        message: MessageInfoEntity?,
        response: (success: Boolean, messages: List<MessageInfoEntity>) -> Unit
    ) {
        data?.toReqBody(message?.msgId, type)?.let { body ->
            IMHelper.getChatMsg(body, LoadMoreDataAdapter(
                body.curChannelName, ::loadMessagesFilter, response
            ))
        } ?: response(false, mutableListOf())
    }

    final override fun locationMessage(
        startId: Long,
        response: (success: Boolean, messages: List<MessageInfoEntity>) -> Unit
    ) {
        // 从目标消息前5条开始加载
        data?.toReqBody(startId - 5, 0)?.let { body ->
            IMHelper.getChatMsg(body, LoadMoreDataAdapter(
                body.curChannelName, ::loadMessagesFilter, response
            ))
        } ?: response(false, emptyList())
    }

    override fun onDestroyed() {
        super.onDestroyed()
        VoicePlayer.removeListener(this)
    }

    override fun onMessage(
        messageResData: MessageInfoEntity?,
        messageList: List<MessageInfoEntity>?,
        payload: String?
    ) {
        when {
            messageList != null -> {
                conversationManager.refreshMessageList(messageList)
                recyclerView?.post(Runnable {
                    val layoutManager =
                        recyclerView?.layoutManager as? LinearLayoutManager ?: return@Runnable
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    if (firstVisibleItemPosition < (messageList.size + 1) && firstVisibleItemPosition > 0) {
                        stateListener?.messageShowed(
                            messageList.subList(
                                firstVisibleItemPosition - 1, messageList.size
                            )
                        )
                    }
                })
            }
            messageResData != null -> {
                // 发送中的礼物消息不处理
                if (messageResData.sendingState == SendMsgState.SENDING.type
                    && messageResData.msgType == MsgType.GIFT.type) {
                    return
                }
                if (errorState == ErrorState.NoNetTip) {
                    context?.let {
                        ToastUtils.showAccountToast(
                            it,
                            getString(R.string.im_chat_tips_network_error)
                        )
                    }
                }
                recyclerView?.let { rv ->
                    if (isVisible) {
                        if (data?.key == sessionKey) {
                            val replyAnswerId = messageResData.replyMsg?.msgId
                            // 所处在当前页面的会话，更新回答
                            rv.checkPayload(
                                LoginUtils.getUserId(),
                                messageResData,
                                payload
                            ) {
                                val ori = adapter?.getMessage(replyAnswerId ?: -1L)
                                if (ori != null) {
                                    ori.updateAnswer(messageResData)
                                    adapter?.update(ori)
                                }
                            }
                        } else {
                            // 非当前会话
                            rv.checkPayload(data?.ownerId ?: messageResData.ownerId ?: 0, messageResData, payload)
                        }
                    }
                }
                when (payload) {
                    "ClientHubImpl.payload_delete_case_not_following" -> {
                        conversationManager.remove(messageResData)
                        return
                    }
                    "ClientHubImpl.payload_refused_case_sensitive_words" -> {
                        context?.let {
                            ToastUtils.showAccountToast(it, getString(R.string.im_chat_refuse_tips))
                        }
                        messageResData.sendingState = 3
                        conversationManager.updateSendingStatus(messageResData)
                        return
                    }
                    "ClientHubImpl.payload_change_send_state" -> {
                        if (messageResData.msgType == MsgType.GIFT.type) {
                            conversationManager.receiveMessage(messageResData)
                        } else {
                            conversationManager.updateSendingStatus(messageResData)
                        }
                        return
                    }
                }
                if (payload?.startsWith("ClientHubImpl.payload_delete") == true) {
                    conversationManager.remove(messageResData)
                    return
                }
                val isSelf = messageResData.sender?.senderId == LoginUtils.getUserId()
                val isCountableState = messageResData.sendingState == 0 || messageResData.sendingState == 3
                if (conversationManager.receiveMessage(messageResData) && (!isSelf || isCountableState)) {
                    unreadCount++
                }
            }
        }
    }

    override fun onStart(tag: Any?) {
        val adapter = recyclerView?.adapter as? ConversationAdapter
        adapter?.playingVoiceMsgId = (tag as? String)
    }

    override fun onStop(tag: Any?) {
        val adapter = recyclerView?.adapter as? ConversationAdapter
        adapter?.playingVoiceMsgId = (null)
    }

    override fun onStopped() {
        VoicePlayer.stop()
        super.onStopped()
    }

    override fun ownerRecallGroupMsg(message: MessageInfoEntity) {
        IMApi.revokeMessage(
            requireContext(),
            message.groupId,
            data?.ownerId ?: -1, message.msgId.toInt()) { success, _, _ ->
            if (!success) {
                rootView?.let { showNetworkError(it) }
            }
        }
    }

    override fun questionExpired(message: MessageInfoEntity) {
        conversationManager.questionExpired(message)
    }

    /**
     * 刷新会话列表
     */
    fun refresh() {
        conversationManager.refresh()
    }

    override fun refuseMessage(message: MessageInfoEntity) {
        showRejectMsg(locationView) {
            message.sender?.senderId?.let { userId ->
                IMApi.refuseMessage(
                    requireContext(),
                    message.groupId,
                    data?.ownerId ?: -1,
                    message.msgId.toInt(),
                    userId) { success, error, _ ->
                    if (success) {
                        ToastUtils.showToast(
                            requireContext(),
                            getString(R.string.im_chat_tips_refuse_success),
                            Gravity.BOTTOM
                        )
                    } else if (error) {
                        (recyclerView?.adapter as? ConversationAdapter)?.remove(message)
                        showRefuseError(locationView)
                    } else {
                        showNetworkError(locationView)
                    }
                }
            }
        }
    }

    override fun reply(message: MessageInfoEntity) {
        stateListener?.reply(message)
    }

    override fun reportGroupUserMsg(message: MessageInfoEntity) {
        reportMsg = message
        pop.show(mRootView)
    }

    override fun revokeMessage(message: MessageInfoEntity) {
        showRecallMsg(locationView) {
            IMApi.revokeMessage(
                requireContext(),
                message.groupId,
                data?.ownerId ?: -1,
                message.msgId.toInt()) { success, error, noOperationPermission ->
                if (success) {
                    (recyclerView?.adapter as? ConversationAdapter)?.remove(message)
                    if (recyclerView?.adapter?.itemCount == 0) {
                        loadingView?.setMode(DisplayMode.NO_DATA)
                    }
                } else if (error) {
                    showRecallError(locationView)
                } else if (noOperationPermission) {
                    message.questionContent?.questionStatus = 3
                    (recyclerView?.adapter as? ConversationAdapter)?.update(message)
                } else {
                    showNetworkError(locationView)
                }
            }
        }
    }

    fun scrollToBottom() {
        conversationManager.scrollToBottom()
        unreadCount = 0
    }

    override fun setListener() {
        locationView?.setOnClickListener {
            it.isVisible = false
            val msgId = locationMsgId ?: return@setOnClickListener
            conversationManager.scrollToMessage(msgId)
            locationMsgId = null
        }
        recyclerView?.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            // 列表底部上移时滚动到底部
            if (bottom < oldBottom) {
                scrollToBottom()
            }
        }
        unreadLayout?.setOnClickListener { scrollToBottom() }
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!recyclerView.canScrollVertically(1)) {
                    unreadCount = 0
                }
            }
        })
        loadingView?.setOnTapListener {
            loadingView?.setMode(DisplayMode.LOADING)
            initData()
            // 重新赋值以刷新加载视图的状态
            errorState = errorState
        }
        VoicePlayer.addListener(this)
        initPop()
    }

    override fun showVideoDetail(message: MessageInfoEntity) {
        message.ccVideoContent?.let {
            StartActivityUtils.internalStartActivity(requireContext(), VideoDetailActivity::class.java,
                "video_sid" to it.videoId, "avatar_click" to false
            )
        }
    }
}
