/*
 * Turns a send request or response from the send flow into a MessageInfoEntity paired with a
 * string by delegating to SendingDbOperator, with the state and callId passed through. For each
 * payload kind, isMsgInfoMode() picks which of two SendingDbOperator handlers runs.
 */
package com.zj.ccIm.core.sender.exchange

import com.zj.ccIm.core.bean.SendMessageRespEn
import com.zj.ccIm.core.db.SendingDbOperator
import com.zj.database.entity.MessageInfoEntity
import com.zj.database.entity.SendMessageReqEn
import com.zj.im.chat.enums.SendMsgState

/**
 * description ： 消息发送流程中的转换器，把 req，resp等 解析到 目标对象中
 */
internal abstract class MessageInfoEntityDataExchange : CustomSendListener<MessageInfoEntity>(MessageInfoEntity::class.java) {
    /**
     * Any other payload type, including null, yields null, and payloadInfo is never read here.
     */
    override fun changeDataToTarget(sendState: SendMsgState, callId: String, d: Any?, payloadInfo: Any?): Pair<MessageInfoEntity, String>? {
        return if (d is SendMessageReqEn){
            if (isMsgInfoMode()) SendingDbOperator.onDealMsgSendInfo(d, sendState, callId)
            else SendingDbOperator.onDealSendMsgReqInfo(d, sendState, callId)
        }else if (d is SendMessageRespEn){
            if (isMsgInfoMode()) SendingDbOperator.onDealMsgSentInfo(d, sendState, callId)
            else SendingDbOperator.onDealSendMsgRespInfo(d, sendState, callId)
        }else null
    }



}
