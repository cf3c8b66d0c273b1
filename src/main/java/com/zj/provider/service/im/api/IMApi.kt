package com.zj.provider.service.im.api

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.zj.ccIm.core.IMHelper
import com.zj.ccIm.core.MsgType
import com.zj.ccIm.core.sender.exchange.MessageInfoEntityDataExchange
import com.zj.database.entity.EmoticonInfo
import com.zj.database.entity.MessageInfoEntity
import com.zj.emotionbar.data.Emoticon
import com.zj.emotionbar.data.EmoticonPack
import com.zj.provider.api.Api
import com.zj.provider.api.config.NewApiErrorHandler
import com.zj.provider.service.im.BlockUserInfo
import com.zj.provider.service.im.ConversationRankingInfo
import com.zj.provider.service.im.IMItemAdminInfo
import com.zj.provider.service.im.IMPrivateChatInfo
import com.zj.provider.service.im.IMRecommendMoreVInfo
import com.zj.provider.service.im.PayEmoticonInfo
import com.zj.provider.service.im.QuestionRewardInfo
import com.zj.provider.service.im.QuestionRewardUpdateInfo
import com.zj.provider.service.im.RefuseMessageInfo
import com.zj.provider.service.im.ReportMessageInfo
import com.zj.provider.service.im.RevokeMessageInfo
import com.zj.provider.service.im.SetAdminInfo
import com.zj.provider.service.im.RewardMsgSendResult
import com.zj.provider.service.im.TrailerInfo
import com.zj.provider.service.partition.beans.SuccessModel
import com.zj.provider.service.wallet.beans.AuthResultInfo

/**
 * The chat calls of the IM host (IMService), each handing its result to a callback on the main
 * thread: success and the answer, and for the calls whose screens tell errors apart, the error
 * code of the host's error body.
 */
object IMApi {

    /** A question that its creator refused (or that can no longer be recalled). */
    private const val QUESTION_REFUSED = 3

    private fun api() = Api.getIMApi<IMService>()

    private fun errorCode(payload: Any?) = (payload as? NewApiErrorHandler.HttpErrorBody)?.code

    fun getRecommendUserList(rank: Int, result: (Boolean, List<IMRecommendMoreVInfo>?) -> Unit) {
        api().request({ it.getRecommendUserList(rank) }) { ok, data, _ -> result(ok, data) }
    }

    fun getRecommendVList(result: (Boolean, List<IMRecommendMoreVInfo>?) -> Unit) {
        api().request({ it.getRecommendVList() }) { ok, data, _ -> result(ok, data) }
    }

    fun getRecentVList(result: (Boolean, List<IMRecommendMoreVInfo>?) -> Unit) {
        api().request({ it.getRecentVList() }) { ok, data, _ -> result(ok, data) }
    }

    fun getRecommendMoreVList(page: Int, result: (Boolean, List<IMRecommendMoreVInfo>?) -> Unit) {
        api().request({ it.getRecommendMoreVList(page) }) { ok, data, _ -> result(ok, data) }
    }

    fun getRecommendRecentMsg(groupId: Long, result: (Boolean, JSONObject?) -> Unit) {
        api().request({ it.getRecommendRecentMsg(groupId) }) { ok, data, _ -> result(ok, data) }
    }

    fun searchOwner(search: String, result: (Boolean, List<IMRecommendMoreVInfo>?) -> Unit) {
        api().request({ it.searchOwner(search) }) { ok, data, _ -> result(ok, data) }
    }

    fun getPrivateChatList(msgId: Int, result: (Boolean, IMPrivateChatInfo?) -> Unit) {
        api().request({ it.getPrivateChatMessageList(msgId) }) { ok, data, _ -> result(ok, data) }
    }

    fun getRewardQuestionList(lastId: Long?, groupId: Long?, page: Int?, questionStatus: Int?, result: (Boolean, MutableList<MessageInfoEntity?>?) -> Unit) {
        getUserRewardQuestionList(lastId, groupId, page, questionStatus, null, result)
    }

    /** The questions of one asker (senderUserId) in the group, or of all when it is null. */
    fun getUserRewardQuestionList(lastId: Long?, groupId: Long?, page: Int?, questionStatus: Int?, senderUserId: Long?, result: (Boolean, MutableList<MessageInfoEntity?>?) -> Unit) {
        api().request({ it.getRewardQuestionList(lastId, groupId, page, senderUserId, questionStatus) }) { ok, data, _ -> result(ok, data?.toMutableList()) }
    }

    /** result(recalled, the host refused the recall, the question was refused already). */
    fun revokeMessage(context: Context?, groupId: Long, ownerId: Int, msgId: Int, result: (Boolean, Boolean, Boolean) -> Unit) {
        val body = RevokeMessageInfo().also {
            it.groupId = groupId
            it.ownerId = ownerId
            it.msgId = msgId
        }
        api().request({ it.revokeMessage(body) }) { ok, data, _ -> answered(ok, data, result) }
    }

    /** result(refused, the host refused the refusal, the question was refused already). */
    fun refuseMessage(context: Context?, groupId: Long, ownerId: Int, msgId: Int, userId: Int, result: (Boolean, Boolean, Boolean) -> Unit) {
        val body = RefuseMessageInfo().also {
            it.groupId = groupId
            it.ownerId = ownerId
            it.msgId = msgId
            it.userId = userId
        }
        api().request({ it.refuseMessage(body) }) { ok, data, _ -> answered(ok, data, result) }
    }

    private fun answered(ok: Boolean, data: SuccessModel?, result: (Boolean, Boolean, Boolean) -> Unit) {
        val done = ok && data?.success == true
        val refused = ok && !done && data?.questionStatus == QUESTION_REFUSED
        result(done, ok && !done && !refused, refused)
    }

    fun reportChatMsg(groupId: Int, msgId: Int, reasonId: Int?, reasonText: String?, result: (Boolean, Boolean?, Int?) -> Unit) {
        val body = ReportMessageInfo().also {
            it.groupId = groupId
            it.msgId = msgId
            it.reportItemId = reasonId
            it.reportItemText = reasonText
        }
        api().request({ it.reportChatMsg(body) }) { ok, data, _, payload -> result(ok, data, errorCode(payload)) }
    }

    /** Blocks (or unblocks) userId in the group; result tells whether the host did it. */
    fun blockUser(groupId: Long, userId: Int, block: Boolean, result: (Boolean) -> Unit) {
        val body = BlockUserInfo().also {
            it.groupId = groupId
            it.blackUserId = userId
            it.status = if (block) BlockUserInfo.block else BlockUserInfo.unBlock
        }
        api().request({ it.blockUser(body) }) { ok, data, _ -> result(ok && data?.success == true) }
    }

    /** result(true) when targetUserId is blocked in the group. */
    fun checkUserBlack(targetUserId: Int, groupId: Long, result: (Boolean) -> Unit) {
        api().request({ it.checkUserBlack(groupId, targetUserId) }) { ok, data, _ -> result(ok && data == true) }
    }

    fun getConversationRanking(groupId: Long, rank: Int, result: (Boolean, List<ConversationRankingInfo>) -> Unit) {
        api().request({ it.getConversationRanking(groupId, rank) }) { ok, data, _ -> result(ok, data.orEmpty()) }
    }

    fun getConversationRewardSetting(groupId: Long, result: (Boolean, MutableList<QuestionRewardInfo>?) -> Unit) {
        api().request({ it.getConversationRewardSetting(groupId) }) { ok, data, _ -> result(ok, data) }
    }

    /** Saves the group's question prices; result hears whether they were saved. */
    fun updateGroupRewardSetting(context: Context?, list: List<QuestionRewardUpdateInfo>, result: (Boolean) -> Unit) {
        api().request({ it.updateConversationRewardSetting(list.toMutableList()) }) { ok, data, _ -> result(ok && data?.success != false) }
    }

    fun getGroupUserList(groupId: Long, page: Int, size: Int, result: (Boolean, List<IMItemAdminInfo>?) -> Unit) {
        api().request({ it.getGroupUserList(groupId, page, size) }) { ok, data, _ -> result(ok, data) }
    }

    fun getGroupUserSearchList(groupId: Long, code: String, page: Int, size: Int, result: (Boolean, List<IMItemAdminInfo>?) -> Unit) {
        api().request({ it.getGroupSearchUserList(groupId, code, page, size) }) { ok, data, _ -> result(ok, data) }
    }

    fun getIMAdminList(groupId: Long, page: Int, size: Int, result: (Boolean, List<IMItemAdminInfo>?) -> Unit) {
        api().request({ it.getIMAdminList(groupId, page, size) }) { ok, data, _ -> result(ok, data) }
    }

    /** Makes targetUserId an admin of the user's group (status 1) or no longer one (0). */
    fun setIMAdmin(status: Int, targetUserId: Int, result: (Boolean) -> Unit) {
        val body = SetAdminInfo().also {
            it.status = status
            it.targetUserId = targetUserId
        }
        api().request({ it.setIMAdmin(body) }) { ok, data, _ -> result(ok && data?.success == true) }
    }

    fun getGroupTrailer(groupId: Long, result: (Boolean, TrailerInfo?) -> Unit) {
        api().request({ it.getGroupTrailer(groupId) }) { ok, data, _ -> result(ok, data) }
    }

    /** Puts up the group's trailer (what is coming, and when); result tells whether the host took it. */
    fun saveTrailer(trailer: TrailerInfo, result: (Boolean) -> Unit) {
        api().request({ it.saveTrailer(trailer) }) { ok, data, _ -> result(ok && data?.success == true) }
    }

    /** Takes the group's trailer down. */
    fun deleteTrailer(trailer: TrailerInfo, result: (Boolean) -> Unit) {
        api().request({ it.deleteTrailer(trailer) }) { ok, data, _ -> result(ok && data?.success == true) }
    }

    fun getUserAuthInfo(userId: Int, result: (Boolean, AuthResultInfo?) -> Unit) {
        api().request({ it.getUserAuth(userId) }) { ok, data, _ -> result(ok, data) }
    }

    /** The emoticon packs for the input's tabs. */
    fun getEmoticonTabList(result: (Boolean, MutableList<EmoticonPack<Emoticon>>?) -> Unit) {
        api().request({ it.getEmoticonList() }) { ok, data, _ -> result(ok, data) }
    }

    /** The emoticons of pack packId. */
    fun getEmoticonList(packId: Int, result: (Boolean, List<EmoticonInfo>?) -> Unit) {
        api().request({ it.getEmoticonItemList(packId) }) { ok, data, _ -> result(ok, data) }
    }

    /** Buys pack packId; result(bought, the answer, the host's error code). */
    fun payEmoticon(packId: Int, context: Context?, result: (Boolean, PayEmoticonInfo?, Int?) -> Unit) {
        api().request({ it.payEmoticon(packId) }) { ok, data, _, payload -> result(ok, data, errorCode(payload)) }
    }

    /**
     * Sends a paid question (content, the diamonds offered, the kind of answer asked for) to the
     * group's creator over the chat server and hands on its answer; code is -1 when it could not go out, 0 when the
     * group blocked the user.
     */
    fun sendRewardMsgWithoutIMSdk(content: String, groupId: Long, diamond: Int, type: MsgType, public: Boolean, result: (Boolean, Int, RewardMsgSendResult?) -> Unit) {
        IMHelper.customSender.setCustomSendCallback(object : MessageInfoEntityDataExchange() {
            override fun onSendResult(isOK: Boolean, retryAble: Boolean, callId: String, d: MessageInfoEntity?, throwable: Throwable?, payloadInfo: Any?) {
                val q = d?.questionContent
                result(isOK, if (isOK || payloadInfo == "ClientHubImpl.payload_delete_case_block") 0 else -1, d?.let { RewardMsgSendResult(it.clientMsgId, it.msgId, it.ownerId, it.sendTime, q?.published, q?.expireTime) })
            }
        }).build().sendRewardTextMsg(content, groupId, diamond, type, public)
    }
}
