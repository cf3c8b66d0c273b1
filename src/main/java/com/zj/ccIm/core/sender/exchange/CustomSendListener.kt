package com.zj.ccIm.core.sender.exchange

import com.zj.ccIm.CcIM
import com.zj.im.chat.enums.SendMsgState

/**
 * The own listener of a send (IMHelper.customSender ... setCustomSendCallback): it turns each step
 * of the send (the request going out, the server's answer) into its value of outCls through
 * [changeDataToTarget], and hears the start and the result on the main thread.
 */
abstract class CustomSendListener<T : Any>(val outCls: Class<T>) {

    abstract fun changeDataToTarget(sendState: SendMsgState, callId: String, d: Any?, payloadInfo: Any?): Pair<T, String>?

    /** Whether the steps become the room's message (true) or the request's own record. */
    open fun isMsgInfoMode() = true

    open fun onSendingStart(callId: String, d: T?) {}

    open fun onSendResult(isOK: Boolean, retryAble: Boolean, callId: String, d: T?, throwable: Throwable?, payloadInfo: Any?) {}

    internal fun started(callId: String, req: Any) {
        val d = changeDataToTarget(SendMsgState.SENDING, callId, req, null)
        CcIM.mainHandler.post { onSendingStart(callId, d?.first) }
    }

    /** The end of the send: the server's answer when ok, else the request that could not go out (payload: why the server turned it down). */
    internal fun ended(ok: Boolean, callId: String, d: Any, throwable: Throwable?, payload: String? = null) {
        val r = changeDataToTarget(if (ok) SendMsgState.SUCCESS else SendMsgState.FAIL, callId, d, null)
        CcIM.mainHandler.post { onSendResult(ok, !ok, callId, r?.first, throwable, payload ?: r?.second) }
    }
}
