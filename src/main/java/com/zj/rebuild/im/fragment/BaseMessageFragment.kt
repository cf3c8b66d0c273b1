/*
 * Base for conversation screens. setData stores the owner id and builds registration info through
 * the subclass's createData; initData then registers the chat room and, if a non-empty session key
 * comes back, attaches subclass observers and a message listener, so setData must come first or
 * nothing is registered. Incoming messages pass getMessageFilter, which keeps only those of the
 * current session and reacts to block or forbidden payloads. Lists are then narrowed item by item
 * by loadMessagesFilter before reaching onMessage. Gift marquee and shader views are shown on
 * resume only when the gift setting is 1.
 */
package com.zj.rebuild.im.fragment

import android.view.View
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.ccIm.core.IMHelper
import com.zj.ccIm.core.bean.ChannelRegisterInfo
import com.zj.database.entity.MessageInfoEntity
import com.zj.rebuild.R
import com.zj.rebuild.im.gift.i.MsgExchange
import com.zj.rebuild.im.gift.v.GiftMarqueeView
import com.zj.rebuild.im.gift.v.GiftShaderView
import com.zj.rebuild.im.widget.BlockHintPop

abstract class BaseMessageFragment : ConversationReplyFragment() {

    private var msgReqInfo: ChannelRegisterInfo? = null
    protected var marqueeView: GiftMarqueeView<MsgExchange>? = null
    protected var shaderView: GiftShaderView<MsgExchange>? = null
    var sessionKey = ""
    protected var ownerId: Int? = null

    /**
     * Null until setData has been called.
     */
    val data get() = msgReqInfo

    abstract fun createData(groupId: Long, ownerId: Int, targetUserId: Int?): ChannelRegisterInfo

    override val mLayoutId = R.layout.im_fragment_conversation

    private fun initMessage() {
        data?.let { data ->
            IMHelper.registerChatRoom(data)?.let { sessionKey = it }
            if (sessionKey.isNotEmpty()) {
                initMessageObservers(sessionKey)
                initMessageObserver()
            }
        }
    }

    open fun initMessageObservers(sessionKey: String) {
    }

    private fun initMessageObserver() {
        data?.setMessageReceiveObserver()
            ?.filterIn(::getMessageFilter)
            ?.ignoreNullData(false)
            ?.listen { r, lr, payload ->
                onMessage(r, if (lr.isNullOrEmpty()) lr else lr.filter { loadMessagesFilter(it, payload) },
                    payload)
            }
    }

    open fun onMessage(r: MessageInfoEntity?, lr: List<MessageInfoEntity>?, payload: String?) {
    }

    /**
     * Returns this, so it can be chained when creating the fragment.
     */
    fun setData(groupId: Long, ownerId: Int, targetUserId: Int? = null): BaseMessageFragment {
        this.ownerId = ownerId
        msgReqInfo = createData(groupId, ownerId, targetUserId)
        return this
    }

    override fun initView(rootView: View) {
        marqueeView = find<GiftMarqueeView<MsgExchange>>(R.id.im_frag_msg_gift_marquee)
        shaderView = find<GiftShaderView<MsgExchange>>(R.id.im_frag_msg_gift_shader)
    }

    override fun initData() {
        initMessage()
    }

    override fun onResumed() {
        super.onResumed()
        // Any gift setting other than 1 hides both views.
        marqueeView?.visibility = if (LoginUtils.getGiftVisible() == 1) View.VISIBLE else View.GONE
        shaderView?.visibility = if (LoginUtils.getGiftVisible() == 1) View.VISIBLE else View.GONE
    }

    /**
     * 消息默认过滤器
     */
    open fun getMessageFilter(data: MessageInfoEntity?, payload: String?): Boolean {
        // Messages of other channels are rejected. Matching ones are always accepted, even for
        // block or forbidden payloads, after the UI reaction is scheduled.
        if (data?.channelKey == sessionKey) {
            when (payload) {

                "ClientHubImpl.payload_delete_case_block" -> {
                    // Blocking notifies the state listener and shows a hint popup over the
                    // activity's decor view, if there is one.
                    postToMainThread {
                        stateListener?.isBlocked()
                        activity?.window?.decorView?.let {
                            BlockHintPop(it, false).show()
                        }
                    }
                }

                "ClientHubImpl.payload_delete_case_forbidden" -> {
                    //消息被禁言
                    postToMainThread {
                        // The forbid flag is stored before the listener is told.
                        LoginUtils.setImMessageForbid(true)
                        stateListener?.isForbidden()
                    }
                }
            }
            return true
        }
        return false
    }

    /**
     * 消息过滤器
     */
    open fun loadMessagesFilter(data: MessageInfoEntity?, payload: String?): Boolean {
        // Keeps every item by default.
        return true
    }

}
