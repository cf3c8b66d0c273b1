package com.zj.rebuild.im.fragment

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.luck.picture.lib.entity.LocalMedia
import com.ixrazo.baselibrary.ext.px
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.zj.ccIm.core.IMHelper
import com.zj.ccIm.core.sender.exchange.MessageInfoEntityDataExchange
import com.zj.database.entity.MessageInfoEntity
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.analytic.CAUtl
import com.zj.provider.common.utils.CommonItemDecoration
import com.zj.provider.service.im.api.IMApi
import com.zj.rebuild.R
import com.zj.rebuild.detail.VideoDetailActivity
import com.zj.rebuild.im.ConversationManager
import com.zj.rebuild.im.MessageItemType
import com.zj.rebuild.im.VoicePlayListener
import com.zj.rebuild.im.VoicePlayer
import com.zj.rebuild.im.act.PrivateConversationActivity
import com.zj.rebuild.im.act.VConversationActivity
import com.zj.rebuild.im.adapter.ConversationAdapter
import com.zj.rebuild.im.checkPayload
import com.zj.rebuild.im.listeners.MessageActionListener
import com.zj.rebuild.im.showNetworkError
import com.zj.rebuild.im.showRecallError
import com.zj.rebuild.im.showRecallMsg
import com.zj.rebuild.im.showRefuseError
import com.zj.rebuild.im.showRejectMsg
import com.zj.rebuild.im.updateAnswer
import com.zj.rebuild.im.widget.BasePromptPop
import com.zj.rebuild.im.widget.BlockConfirmPop
import com.zj.rebuild.live.ui.LiveWatchActivity
import com.zj.rebuild.personal.PersonalInfoActivity
import com.zj.views.list.refresh.layout.RefreshLayout
import java.io.File

class RewardConversationFragment : ConversationReplyFragment(), MessageActionListener, VoicePlayListener {

    override val mLayoutId = R.layout.im_fragment_reward_conversation

    private var groupId: Long = 0
    private var targetUserId: Int? = null
    private var ownerId: Int? = null
    var ownerUsername: String? = null  // 群主用户名
    lateinit var adapter: ConversationAdapter
    var refreshLayout: RefreshLayout? = null
    var loadingView: BaseLoadingView? = null

    var lastId: Int = 0

    var mCurrentPage = 0

    override fun initData() {
        super.initData()

        // ownerId must be set through setData before this runs. Only the owner gets the default
        // adapter; everyone else gets the one built with 3. If recyclerView is still null, this
        // returns before the adapter is assigned.
        adapter = if (ownerId == LoginUtils.getUserId()) {
            ConversationAdapter(recyclerView ?: return)
        } else {
            ConversationAdapter(recyclerView ?: return, 3)
        }
        adapter.messageListener = (this)
        recyclerView?.adapter = adapter

        // This removes whichever decoration was added first. RecyclerView throws
        // IndexOutOfBoundsException here if none has been added.
        recyclerView?.removeItemDecorationAt(0)
    }

    override fun initView(rootView: View) {
        super.initView(rootView)

        recyclerView = rootView.findViewById(R.id.im_conversation_reward_recycler_view)
        refreshLayout = rootView.findViewById(R.id.im_conversation_reward_refresh_layout)
        loadingView = rootView.findViewById(R.id.im_conversation_reward_loading_view)

        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        recyclerView?.itemAnimator = null
        recyclerView?.addItemDecoration(CommonItemDecoration(0, 16.px, 0, 0, 0, 16.px))
        refreshLayout?.setOnRefreshListener {
            // A refresh restarts at page 0. mCurrentPage only advances on a non-empty successful
            // page. So after two such loads it is 2, and the next load-more asks for page 2.
            request(true)
        }
        refreshLayout?.setOnLoadMoreListener {
            request(false)
        }
        refreshLayout?.autoRefresh()

        loadingView?.setOnTapListener {
            updateLoadingView(DisplayMode.LOADING)
            request(true)
        }

        VoicePlayer.addListener(this)
    }

    override fun goToUserDetail(message: MessageInfoEntity) {
        val senderId=message.sender?.senderId
        // Own messages and messages without a sender do not open a profile.
        if (senderId!=null&&senderId!=LoginUtils.getUserId()){
            StartActivityUtils.internalStartActivity(requireContext(), PersonalInfoActivity::class.java,
                "target_user_id" to (senderId),
                "avatar_click" to false,
            )
        }

    }

    override fun onDestroyed() {
        // Pairs with addListener in initView, so VoicePlayer stops calling back into this
        // fragment.
        VoicePlayer.removeListener(this)
        super.onDestroyed()
    }

    /**
     * A tag that is not a String clears the playing highlight.
     */
    override fun onStart(tag: Any?) {
        (recyclerView?.adapter as? ConversationAdapter)?.playingVoiceMsgId = (tag as? String)
    }

    override fun onStop(tag: Any?) {
        (recyclerView?.adapter as? ConversationAdapter)?.playingVoiceMsgId = (null)
    }

    private fun request(refresh: Boolean) {
        val action: (Boolean, MutableList<MessageInfoEntity?>?) -> Unit = { isSuccess, msgList ->

            msgList?.forEach { msg ->
                if (ConversationManager.repliedQuestions.contains(msg?.clientMsgId) == true) {
                    msg?.let { msg.updateAnswer(it) }
                }
            }

            if (refresh){
                // The spinner that was started is always stopped, whether or not the request
                // succeeded.
                refreshLayout?.finishRefresh()
            }else {
                refreshLayout?.finishLoadMore()
            }
            if (!isSuccess) {
                // Existing rows are kept on failure. The no-network view appears only when the
                // list is empty.
                val count = recyclerView?.adapter?.itemCount ?: 0
                // 没网络了，或者刷新失败了，本地没数据，显示无网
                if (count == 0) {
                    updateLoadingView(DisplayMode.NO_NETWORK)
                }
            } else {
                // An empty successful refresh shows NO_DATA. An empty load-more just disables
                // further loading.
                if (refresh) mCurrentPage = 0
                if (msgList.isNullOrEmpty()) {
                    if (refresh){
                        updateLoadingView(DisplayMode.NO_DATA)
                    }else{
                        refreshLayout?.setNoMoreData(true)
                    }
                } else {
                    mCurrentPage++
                    lastId = msgList.lastOrNull()?.questionContent?.questionId?:0
                    updateLoadingView(DisplayMode.NONE)
                }
                val items = (msgList?.filterNotNull() ?: emptyList()).map { msg ->
                    MessageItemType.Message(msg)
                }
                // The Kotlin standard library's map returns an ArrayList, and the cast on the
                // refresh branch depends on that.
                if (!refresh){
                    (recyclerView?.adapter as? ConversationAdapter)?.add(items)
                }else{
                    (recyclerView?.adapter as? ConversationAdapter)?.change(items as ArrayList<MessageItemType>)
                }
            }

        }
        // With no target user the whole group's list is loaded. Otherwise only that user's
        // questions are loaded.
        val page = if (refresh) 0 else mCurrentPage
        if (targetUserId==null)
            IMApi.getRewardQuestionList(null, groupId, page, null, action)
        else
            IMApi.getUserRewardQuestionList(null, groupId, page, null, targetUserId?.toLong(), action)
    }

    fun updateLoadingView(mode: DisplayMode) {
        // Only LOADING, NO_DATA and NO_NETWORK keep the view on screen. NONE and any other mode
        // hide it.
        loadingView?.visibility = when (mode) {
            DisplayMode.LOADING -> View.VISIBLE
            DisplayMode.NO_DATA -> View.VISIBLE
            DisplayMode.NO_NETWORK -> View.VISIBLE
            else -> View.GONE
        }
        loadingView?.setMode(mode)
    }

    /**
     * This must be called before initData and the first request, since both read these fields.
     */
    fun setData(groupId: Long, ownerId: Int, userId: Int?) {
        this.groupId = groupId
        this.ownerId = ownerId
        this.targetUserId=userId
    }

    override fun reply(message: MessageInfoEntity) {
        stateListener?.reply(message)
    }

    override fun ownerRecallGroupMsg(message: MessageInfoEntity) {
        // If ownerId is unset, -1 is sent.
        IMApi.revokeMessage(requireContext(), message.groupId, ownerId ?: -1, message.msgId.toInt()) { isSuccess: Boolean, isRecallError: Boolean, isRefused: Boolean ->
            if (!isSuccess){
                rootView?.let { showNetworkError(it) }
            }
        }
    }

    override fun reportGroupUserMsg(message: MessageInfoEntity) {
        // 此页面不处理举报
    }

    override fun showVideoDetail(message: MessageInfoEntity) {
        message.ccVideoContent?.let {
            StartActivityUtils.internalStartActivity(
                requireContext(),
                VideoDetailActivity::class.java,
                "video_sid" to it.videoId
            )
        }
    }

    override fun block(userId: Int) {
        refreshLayout?.let {
            BlockConfirmPop(it) {
                // The user is added to blockedUsers only when the server confirms the block.
                IMApi.blockUser(groupId, userId, true){ ret ->
                    if (ret) ConversationManager.blockedUsers.add(userId)
                }
            }.show()
        }
    }

    override fun questionExpired(message: MessageInfoEntity) {
        (recyclerView?.adapter as? ConversationAdapter)?.run {
            // Status 2 is set locally and the row is redrawn. No server call is made.
            message.questionContent?.questionStatus = 2
            update(message)
        }
    }

    override fun refuseMessage(message: MessageInfoEntity) {
        showRejectMsg(recyclerView, {
            // Without a sender id, confirming does nothing.
            val senderId = message.sender?.senderId ?: return@showRejectMsg
            IMApi.refuseMessage(requireContext(), message.groupId, ownerId ?:-1, message.msgId.toInt(), senderId) { isOK, isRefused, isOutDate ->
                if (isOK) {
                    (recyclerView?.adapter as? ConversationAdapter)?.remove(message)
                    ToastUtils.showToast(
                        requireContext(),
                        getString(R.string.im_chat_tips_refuse_success),
                        Gravity.BOTTOM
                    )
                } else if (isRefused) {
                    (recyclerView?.adapter as? ConversationAdapter)?.remove(message)
                    showRefuseError(refreshLayout)
                } else {
                    showNetworkError(refreshLayout)
                }
            }
        })
    }

    override fun revokeMessage(message: MessageInfoEntity) {
        showRecallMsg(refreshLayout, {
            IMApi.revokeMessage(requireContext(), message.groupId, ownerId ?:-1, message.msgId.toInt()) { isSuccess: Boolean, isRecallError: Boolean, isRefused: Boolean ->
                if (isSuccess){
                    (recyclerView?.adapter as? ConversationAdapter)?.remove(message)
                    if (recyclerView?.adapter?.itemCount==0){
                        loadingView?.setMode(DisplayMode.NO_DATA)
                    }
                }else if (isRecallError){
                    showRecallError(refreshLayout)
                }
                else if (isRefused){
                    // When the recall is refused, the message is marked with status 3 instead of
                    // being removed.
                    message.questionContent?.questionStatus=3
                    (recyclerView?.adapter as? ConversationAdapter)?.update(message)
                    recyclerView?.let { BasePromptPop(it).show(it.context.getString(R.string.im_prompt), requireContext().getString(R.string.im_claphouse_retract_failed_becouse_refuse), it.context.getString(R.string.im_dialog_button_confirm), {}) }
                }else{
                    showNetworkError(refreshLayout)
                }
            }
        })
    }

    fun sendText(content: String, reply: MessageInfoEntity?) {
        onRewardMsg().sendText(content, groupId, reply)
    }

    fun sendImage(list: List<LocalMedia>, reply: MessageInfoEntity?) {
        // One send per image, each with its own sender and callback.
        list.forEach { image ->
            onRewardMsg().sendImg(image.path, image.width, image.height, groupId, reply)
        }
    }

    fun sendVoice(file: File, duration: Long, reply: MessageInfoEntity?) {
        onRewardMsg().sendAudio(file.absolutePath, duration, groupId, reply)
    }

    /**
     * Each call builds a fresh sender with its own callback and skips the connection and
     * send-condition checks.
     */
    private fun onRewardMsg() =
        IMHelper
            .customSender
            .ignoreConnectionStateCheck(true)
            .ignoreSendConditionCheck(true)
            .setCustomSendCallback(object : MessageInfoEntityDataExchange() {
                override fun onSendingStart(callId: String, d: MessageInfoEntity?) {
                    ViewLoading.show(activity)
                }

                override fun onSendResult(
                    isOK: Boolean,
                    retryAble: Boolean,
                    callId: String,
                    d: MessageInfoEntity?,
                    throwable: Throwable?,
                    payloadInfo: Any?
                ) {
                    // The loading dialog is dismissed before the null check, so it always closes
                    // once a result arrives.
                    ViewLoading.dismiss(activity)
                    d ?: return

                    recyclerView?.let { rv ->
                        val replyId = d.replyMsg?.msgId
                        // The owner id comes from the message first, then this fragment, then 0. A
                        // status of 3 means the send succeeded and -1 means it failed. The block
                        // patches the message being replied to, if it is still in the list; with
                        // no reply the lookup uses -1.
                        rv.checkPayload(
                            d.ownerId ?: ownerId ?: 0,
                            if (isOK) 3 else -1,
                            payloadInfo?.toString()
                        ) {
                            val repliedMessage = this@RewardConversationFragment.adapter.getMessage(replyId ?: -1)
                            if (repliedMessage != null) {
                                repliedMessage.updateAnswer(d)
                                this@RewardConversationFragment.adapter.update(repliedMessage)
                            }
                        }
                        // 发送后被删除的消息从列表移除
                        if (payloadInfo?.toString()?.startsWith("ClientHubImpl.payload_delete") == true) {
                            this@RewardConversationFragment.adapter.remove(d)
                        }
                    }
                }

            }).build()



    /**
     * 列表数据加载回调，整体替换列表内容
     */
    val actionSelect: (Boolean, MutableList<MessageInfoEntity?>?) -> Unit = { isSuccess, msgList ->
        msgList?.forEach { msg ->
            if (ConversationManager.repliedQuestions.contains(msg?.clientMsgId) == true) {
                msg?.let { msg.updateAnswer(it) }
            }
        }
        if (!isSuccess) {
            val count = recyclerView?.adapter?.itemCount ?: 0
            // 没网络了，或者刷新失败了，本地没数据，显示无网
            if (count == 0) {
                updateLoadingView(DisplayMode.NO_NETWORK)
            }
        } else {
            if (msgList.isNullOrEmpty()) {
                updateLoadingView(DisplayMode.NO_DATA)
            } else {
                mCurrentPage++
                lastId = msgList.lastOrNull()?.questionContent?.questionId?:0
                updateLoadingView(DisplayMode.NONE)
            }

            refreshLayout?.finishRefresh()
            // A full replace clears any earlier no-more-data state, so load-more works again.
            refreshLayout?.setNoMoreData(false)

            val items = (msgList?.filterNotNull() ?: emptyList()).map { msg ->
                MessageItemType.Message(msg)
            }
            (recyclerView?.adapter as? ConversationAdapter)?.change(items as ArrayList<MessageItemType>)

        }
    }

    override fun jumpToLiveRoom(message: MessageInfoEntity) {
        if (DoubleClickUtils.isCanDoubleClick()) {
            LiveWatchActivity.startWithSingleTask(context,message.ownerId,1,message.liveMessage?.cover)
        }
    }

    override fun goToUserReward(userId: Int, ownerId: Int?,senderUsername: String) {
        // In the group-wide list this opens that user's question history. When already filtered to
        // one user, it opens the private conversation, passing "" when ownerUsername is unset.
        if (targetUserId == null){
            CAUtl.clickButton(
                "ToPrivatePickHistory",
            )
            VConversationActivity.start(requireContext(),groupId,ownerId?:-1,userId,senderUsername)
        }else{
            PrivateConversationActivity.start(requireContext(),groupId,ownerId?:-1,this.ownerUsername?:"")
        }
    }
}
