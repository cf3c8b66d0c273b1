/*
 * Adapts a possibly null MessageInfoEntity to the ImMsgIn interface by reading its nested parts
 * (sender, text, image, audio, gift, live, question, answer, reply, video) through null-safe
 * chains. Each getter returns null or a fixed default when info or any link in the chain is null.
 * getUiTypeWithMessageType turns messageType plus msgType or systemMsgType into a string key, and
 * the msgIs* flags test the same groups of system types. Audio, resend and role checks go through
 * the VoicePlayer, IMHelper and LoginUtils singletons, keyed by the client message id. Recall and
 * risk details are parsed with Gson from extContent on every call.
 */
package com.zj.rebuild.im.uiConfig

import android.content.Context
import com.google.gson.Gson
import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.ext.getCompleteImageUrl
import com.ixrazo.baselibrary.ext.isFullPath
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.ccIm.core.IMHelper
import com.zj.ccIm.core.MessageType
import com.zj.ccIm.core.MsgType
import com.zj.ccIm.core.SystemMsgType
import com.zj.database.entity.MessageInfoEntity
import com.zj.im.chat.enums.SendMsgState
import com.zj.imUi.interfaces.ImMsgIn
import com.zj.rebuild.R
import com.zj.rebuild.im.VoicePlayer
import com.zj.rebuild.im.bean.RevokeMsg
import com.zj.rebuild.im.bean.RiskMsg
import com.zj.rebuild.im.fragment.ConversationFragment

/**
 * Subclasses inherit every getter as open, so overriding one changes only that value; info is
 * never replaced but its question status can be mutated.
 */
abstract class ImEntityConverter(val info: MessageInfoEntity?) : ImMsgIn {


    open override fun getSenderId(): Int? {
        return info?.sender?.senderId
    }

    open override fun getQuestionContentType(): String? {
        return info?.questionContent?.contentType
    }

    /**
     * Both lookups sit inside one runCatching, so if getName("CN") throws, the "zh" fallback is
     * not tried. When both names are null, an exception is thrown, or info is null, the result is
     * "Undefine".
     */
    open override fun getGiftName(): String {
        val giftName = runCatching {
            info?.giftMessage?.getName("CN") ?: info?.giftMessage?.getName("zh")
        }.getOrNull()
        return giftName ?: "Undefine"
    }

    open override fun getGiftAmount(): Int? = info?.giftMessage?.amount

    open override fun getLiveMsgCover(): String? = info?.liveMessage?.cover

    open override fun getLiveMsgIntroduce(): String? = info?.liveMessage?.introduce

    open override fun getLiveMsgStatus(): Boolean? = info?.liveMessage?.status

    open override fun getEmotionUrl(): String? = info?.emotionMessage?.url

    open override fun getTextContent(): String? = info?.textContent?.text

    open override fun getAudioContentUrl(): String? = info?.audioContent?.url

    open override fun getImgContentHeight(): Int? = info?.imgContent?.height

    open override fun getImgContentWidth(): Int? = info?.imgContent?.width

    open override fun getImgContentUrl(): String? = info?.imgContent?.url

    open override fun getGroupName(): String? = info?.giftMessage?.receiveUserName

    open override fun getAudioContentDuration(): Long? = info?.audioContent?.duration

    open override fun getLiveMsgRoomId(): Int? = info?.liveMessage?.roomId

    open override fun getLiveMsgId(): Long? = info?.liveMessage?.id

    open override fun getLiveMsgViewNum(): Int? = info?.liveMessage?.viewNum

    open override fun getLiveMsgChannel(): String? = info?.liveMessage?.channelId

    open override fun getReplyMsgCreateTs(): Long? = info?.replyMsg?.sendTime

    open override fun getReplyMsgGroupId(): Long? = info?.replyMsg?.groupId

    open override fun getReplyMsgType(): String? = info?.replyMsg?.msgType

    open override fun getSenderName(): String? = info?.sender?.senderName

    /**
     * A null or empty avatar returns "" early. A value that is not a full path is expanded with
     * getCompleteImageUrl, and a full path is returned unchanged.
     */
    open override fun getSenderAvatar(): String {
        var avatar = info?.sender?.senderAvatar ?: ""
        if (avatar.isEmpty()) return ""
        else if (!isFullPath(avatar)) avatar = getCompleteImageUrl(avatar)
        return avatar
    }

    open override fun getAnswerContentMsgType(): String? = info?.answerMsg?.msgType

    /**
     * Question numbers default to 0 when info or questionContent is null, so a non-question
     * message reads as question 0 with no spark, diamonds or times.
     */
    open override fun getQuestionId(): Int = info?.questionContent?.questionId ?: 0

    open override fun getSpark(): Int = info?.questionContent?.spark ?: 0

    open override fun getDiamonds(): Int = info?.questionContent?.diamond ?: 0

    open override fun getExpireTime(): Long = info?.questionContent?.expireTime ?: 0L

    open override fun getQuestionSendTime(): Long = info?.questionContent?.sendTime ?: 0L

    open override fun getMsgId(): String = info?.clientMsgId ?: ""

    open override fun getSendTime(): Long = info?.sendTime ?: 0L

    open override fun getGroupId(): Long = info?.groupId ?: 0

    open override fun getCCVideoContentImgPreviewRemoteStorageUrl(): String? = info?.ccVideoContent?.imgPreviewRemoteStorageUrl

    open override fun getCCVideoContentVideoDescribe(): String? = info?.ccVideoContent?.videoDescribe

    open override fun getCCVideoContentVideoId(): String? = info?.ccVideoContent?.videoId

    open override fun getCCVideoContentVideoTitle(): String? = info?.ccVideoContent?.videoTitle

    open override fun getOwnerId(): Int? = info?.ownerId

    /**
     * Defaults to true, not false, when there is no question content.
     */
    open override fun getPublished(): Boolean = info?.questionContent?.published ?: true

    open override fun getQuestionTextContent(): String? = info?.questionContent?.textContent?.text


    /**
     * Falls back to -2 when absent, a value separate from the 2 and 3 written and tested further
     * down.
     */
    open override fun getQuestionStatus(): Int = info?.questionContent?.questionStatus ?: -2

    /**
     * Only the two private recall types produce text: the owner variant formats the sender name
     * into the string, and the fans variant is fixed. The generic RECALLED type still gives null,
     * even though it renders as "recall".
     */
    open override fun getRecallContent(context: Context): String? {
        return when (info?.systemMsgType) {
            ConversationFragment.SpecialMsgType.RECALL_PRIVATE_OWNER.type -> {
                context.getString(R.string.im_chat_content_private_recall_owner).format(info?.sender?.senderName)
            }

            ConversationFragment.SpecialMsgType.RECALL_PRIVATE_FANS.type -> {
                context.getString(R.string.im_chat_content_private_recall_fans)
            }

            else -> null
        }
    }

    /**
     * Only the two private refuse types return a string resource. Plain REFUSED and any other type
     * return null.
     */
    open override fun getRefuseContent(context: Context): String? {
        return when (info?.systemMsgType) {
            ConversationFragment.SpecialMsgType.REFUSED_PRIVATE_OWNER.type -> {
                context.getString(R.string.im_chat_content_private_refuse_fans)
            }

            ConversationFragment.SpecialMsgType.REFUSED_PRIVATE_FANS.type -> {
                context.getString(R.string.im_chat_msg_owner_refuse)
            }

            else -> null
        }
    }

    /**
     * True only when IMHelper reports role 2 for this message's group; a null groupId is passed
     * through unchanged.
     */
    open override fun getIsAdmin(): Boolean {
        return IMHelper.getMineRole(info?.groupId) == 2
    }

    open override fun getAnswerContentSendTime(): Long? = info?.answerMsg?.sendTime

    open override fun getAnswerContentSenderId(): Int? = info?.answerMsg?.sender?.senderId

    open override fun getAnswerContentSenderName(): String? = info?.answerMsg?.sender?.senderName

    open override fun getAnswerContentSenderAvatar(): String? = info?.answerMsg?.sender?.senderAvatar

    open override fun getAnswerContentTextContent(): String? = info?.answerMsg?.textContent?.text

    open override fun getAnswerContentAudioContentUrl(): String? = info?.answerMsg?.audioContent?.url

    open override fun getAnswerContentAudioContentDuration(): Long? = info?.answerMsg?.audioContent?.duration

    open override fun getAnswerContentImgContentUrl(): String? = info?.answerMsg?.imgContent?.url

    open override fun getAnswerContentImgContentWidth(): Int? = info?.answerMsg?.imgContent?.width

    open override fun getAnswerContentImgContentHeight(): Int? = info?.answerMsg?.imgContent?.height

    /**
     * A missing entity or state reads as SendMsgState.NONE, which playAudio treats like a
     * successful send.
     */
    open override fun getSendState(): Int = info?.sendingState ?: SendMsgState.NONE.type

    /**
     * Null when extContent has no "revokeMsg" entry or its JSON has no role.
     */
    open override fun getMsgRecallRole(): Int? {
        return getExtRecallMessageInfo()?.role
    }

    /**
     * Two-level mapping. For example, MESSAGE with msgType IMG gives "img", and SYSTEM with
     * RECALL_PRIVATE_FANS gives "recall". Any unlisted type, or a null info, gives
     * "NONE_MSG_TYPE".
     */
    override fun getUiTypeWithMessageType(): String {
        return when (info?.messageType) {
            MessageType.MESSAGE.type -> {
                return when (info?.msgType) {
                    MsgType.TEXT.type -> "text"
                    MsgType.IMG.type -> "img"
                    MsgType.GIFT.type -> "gift"
                    MsgType.EMOTION.type -> "emotion"
                    MsgType.AUDIO.type -> "audio"
                    MsgType.QUESTION.type -> "question"
                    MsgType.LIVE.type -> "live"
                    MsgType.CC_VIDEO.type -> "cc_video"
                    else -> "NONE_MSG_TYPE"
                }
            }

            MessageType.SYSTEM.type -> {
                when (info?.systemMsgType) {
                    // These three recall types must match the set tested in msgIsRecalled, and the
                    // refuse group below must match msgIsReject.
                    SystemMsgType.RECALLED.type,
                    ConversationFragment.SpecialMsgType.RECALL_PRIVATE_OWNER.type,
                    ConversationFragment.SpecialMsgType.RECALL_PRIVATE_FANS.type -> "recall"

                    SystemMsgType.REFUSED.type,
                    ConversationFragment.SpecialMsgType.REFUSED_PRIVATE_OWNER.type,
                    ConversationFragment.SpecialMsgType.REFUSED_PRIVATE_FANS.type -> "refuse"

                    SystemMsgType.SENSITIVE.type -> "sensitive"
                    else -> "NONE_MSG_TYPE"
                }
            }

            else -> "NONE_MSG_TYPE"
        }
    }

    open override fun getReplyMsgOwnerId(): Int? = info?.replyMsg?.ownerId

    open override fun getReplySenderId(): Int = info?.replyMsg?.sender?.senderId ?: 0

    open override fun getReplySenderName(): String? = info?.replyMsg?.sender?.senderName

    open override fun getReplyMsgTextContent(): String? = info?.replyMsg?.textContent?.text

    open override fun getReplyMsgQuestionContent(): String? = info?.replyMsg?.questionContent?.textContent?.text

    open override fun getReplyMsgQuestionSpark(): Int? = info?.replyMsg?.questionContent?.spark

    open override fun getReplyMsgQuestionIsPublished(): Boolean? = info?.replyMsg?.questionContent?.published

    open override fun getReplyMsgImgContent(): String? = info?.replyMsg?.imgContent?.url

    open override fun getReplyMsgImgWidth(): Int? = info?.replyMsg?.imgContent?.width

    open override fun getReplyMsgImgHeight(): Int? = info?.replyMsg?.imgContent?.height

    open override fun getReplyMsgCCVideoCoverContent(): String? = info?.replyMsg?.ccVideoContent?.imgPreviewRemoteStorageUrl

    open override fun getReplyMsgCCVideoId(): String? = info?.replyMsg?.ccVideoContent?.videoId

    open override fun getReplyMsgMsgId(): Long? = info?.replyMsg?.msgId

    open override fun getReplyMsgClientMsgId(): String? = info?.replyMsg?.clientMsgId

    /**
     * Defaults to 0 rather than SendMsgState.NONE.type, which getSendState uses.
     */
    open override fun getReplySendState(): Int = info?.replyMsg?.sendingState ?: 0

    /**
     * Reads the "riskMsg" JSON from extContent and formats it with the application context rather
     * than a caller-supplied one. Returns null when no entry exists.
     */
    override fun getExtSensitiveMsgContent(): String? {
        val sensitive = getExtRiskMessageInfo()
        return sensitive?.getSensitiveMsg(BaseApplication.context)
    }

    override fun onReplyQuestion() {
        reply()
    }

    override fun getAnswerMsgType(): String? = info?.questionContent?.answerMsgType

    /**
     * Plays only for messages in SUCCESS or NONE state. The message's own audio URL is used when
     * it is non-empty; otherwise the answer's audio URL is used, as for a question whose answer is
     * a voice reply. If neither exists, nothing happens.
     */
    override fun playAudio() {
        if (getSendState() != SendMsgState.SUCCESS.type && getSendState() != SendMsgState.NONE.type) return
        val targetUrl = getAudioContentUrl().takeIf { !it.isNullOrEmpty() } ?: getAnswerContentAudioContentUrl()
        if (targetUrl.isNullOrEmpty()) return
        // The client message id is passed as the player's tag, which isAudioPlaying later compares
        // against.
        VoicePlayer.play(getMsgId(), targetUrl)
    }

    override fun stopAudio() {
        VoicePlayer.stop()
    }

    /**
     * True only while VoicePlayer's current tag equals this message's client id.
     */
    override val isAudioPlaying: Boolean
        get() = getMsgId() == VoicePlayer.getTag()

    /**
     * Matches the same three system types that getUiTypeWithMessageType maps to "recall".
     */
    override val msgIsRecalled: Boolean
        get() {
            val recalled = info?.systemMsgType == SystemMsgType.RECALLED.type
            val recalledPrivateOwner = info?.systemMsgType == ConversationFragment.SpecialMsgType.RECALL_PRIVATE_OWNER.type
            val recalledPrivateFans = info?.systemMsgType == ConversationFragment.SpecialMsgType.RECALL_PRIVATE_FANS.type
            return recalled || recalledPrivateOwner || recalledPrivateFans
        }

    override val msgIsReject: Boolean
        get() {
            val rejected = info?.systemMsgType == SystemMsgType.REFUSED.type
            val rejectedPrivateOwner = info?.systemMsgType == ConversationFragment.SpecialMsgType.REFUSED_PRIVATE_OWNER.type
            val rejectedPrivateFans = info?.systemMsgType == ConversationFragment.SpecialMsgType.REFUSED_PRIVATE_FANS.type
            return rejected || rejectedPrivateOwner || rejectedPrivateFans
        }

    /**
     * Only the single SENSITIVE type counts here; it maps to "sensitive" in
     * getUiTypeWithMessageType.
     */
    override val msgIsSensitive: Boolean
        get() {
            return info?.systemMsgType == SystemMsgType.SENSITIVE.type
        }

    /**
     * Tests questionStatus 3 on the question content and is independent of the refuse system types
     * checked by msgIsReject.
     */
    override val msgUIIsReject: Boolean
        get() = info?.questionContent?.questionStatus == 3

    /**
     * Writes status 2 into the entity this converter holds, so later getQuestionStatus calls
     * return 2. Does nothing when info or questionContent is null.
     */
    override fun questionStatusOverdueChange() {
        info?.questionContent?.questionStatus = 2
    }

    override fun jumpToSenderRewardsPage() {

    }

    /**
     * Comes from the login session, not from the message, so it can be compared with getSenderId
     * to tell one's own messages apart.
     */
    override fun getSelfUserId(): Int {
        return LoginUtils.getUserId()
    }

    /**
     * Resends by client message id, which is "" when info is null.
     */
    override fun resend() {
        IMHelper.getSender().resendMessage(getMsgId())
    }

    /**
     * Gson returns null for a null string, so a missing entry yields null. A new Gson is built and
     * the JSON parsed on every call, and malformed JSON throws out of the calling getter.
     */
    private fun getExtRecallMessageInfo(): RevokeMsg? {
        val recallString = info?.extContent?.get("revokeMsg")
        return Gson().fromJson(recallString, RevokeMsg::class.java)
    }

    /**
     * Same parse as the recall helper but for the "riskMsg" key; the local name recallString is
     * reused for the risk JSON.
     */
    private fun getExtRiskMessageInfo(): RiskMsg? {
        val recallString = info?.extContent?.get("riskMsg")
        return Gson().fromJson(recallString, RiskMsg::class.java)
    }


}
