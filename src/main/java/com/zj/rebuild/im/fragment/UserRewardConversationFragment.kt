/*
 * Conversation fragment that shows only question-related messages. listener registers a listener
 * with IMHelper, then builds a UIHelperCreator whose filterIn keeps a message only when it is a
 * question or replies to one, and its sender is the current user or ownerId. Locating a message
 * and going to a user's reward page do nothing here.
 */
package com.zj.rebuild.im.fragment

import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.ccIm.core.IMHelper
import com.zj.ccIm.core.fecher.FetchMsgChannel
import com.zj.database.entity.MessageInfoEntity
import com.zj.im.chat.poster.UIHelperCreator
import com.zj.rebuild.im.isQuestion
import com.zj.rebuild.im.uniqueObserverCode

/**
 * 聊天界面Fragment，只展示提问相关的消息
 */
class UserRewardConversationFragment : ConversationFragment() {

    /**
     * Does nothing, and response is never called.
     */
    override fun locationMessage(id: Long, response: (Boolean, List<MessageInfoEntity>?) -> Unit) {
    }

    /**
     * Does nothing.
     */
    override fun goToUserReward(userId: Int, ownerId: Int?, senderUsername: String) {
    }


    override fun filterChannel(): FetchMsgChannel = throw NotImplementedError("An operation is not implemented: Not yet implemented")

    override fun listener(): UIHelperCreator<MessageInfoEntity, MessageInfoEntity, *> {

        // Registers the listener before the UIHelperCreator is built.
        IMHelper.setNewListener(
            MessageInfoEntity::class.java,
            "UT2Q-99BR-E88-2271"
        )

        return UIHelperCreator(
            uniqueObserverCode, this,
            MessageInfoEntity::class.java, MessageInfoEntity::class.java, null
        ).filterIn { info, _ ->

            val isQuestionMsg = info.isQuestion() || (info.replyMsg?.run {
                // A reply counts when the message it quotes is a question.
                this.isQuestion()
            } ?: false)

            //只保留自己或群主发送的提问相关消息
            (info.sender?.run {
                // If sender is null, this side is false and only the ownerId comparison can keep
                // the message.
                this.senderId == LoginUtils.getUserId()
            } ?: false
                    || info.sender?.senderId == ownerId)
                    &&
                    (isQuestionMsg)
        }
    }

    var senderId: Int = -1

}
