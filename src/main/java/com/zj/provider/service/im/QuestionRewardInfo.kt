/*
 * Describes the reward rule for asking a question: a message type, whether the question is public,
 * and the minimum diamond and spark amounts. The companion holds six presets covering text, audio
 * and image for public and private questions. Callers can derive a variant from a preset through
 * copy.
 */
package com.zj.provider.service.im

import com.zj.ccIm.core.MsgType

class QuestionRewardInfo {
    var id: Long? = null
    var type: String? = ""
    var isPublic: Boolean? = false
    var minSpark: Int? = 0
    var minDiamond: Int? = 0

    /**
     * Builds a fresh instance that carries type, isPublic and both minimums over. The id is not
     * passed, so the copy's id stays null.
     */
    fun copy(
        isPublic: Boolean? = this.isPublic,
        type: String? = this.type
    ): QuestionRewardInfo {
        return QuestionRewardInfo().also {
            it.type = type
            it.isPublic = isPublic
            it.minDiamond = minDiamond
            it.minSpark = minSpark
        }
    }


    /**
     * The presets are single shared instances with mutable fields, so assigning to one changes it
     * for every reader. Text asks at least 50 diamonds and 50 sparks, while audio and image ask
     * 150 of each. Public and private presets differ only in isPublic.
     */
    companion object {
        val publicText =
            QuestionRewardInfo().apply {
                type = MsgType.TEXT.type;
                isPublic = true;
                minDiamond = 50
                minSpark = 50
            }
        val publicVoice =
            QuestionRewardInfo().apply {
                type = MsgType.AUDIO.type;
                isPublic = true;
                minDiamond = 150
                minSpark = 150
            }
        val publicImage =
            QuestionRewardInfo().apply {
                type = MsgType.IMG.type;
                isPublic = true;
                minDiamond = 150
                minSpark = 150
            }

        val privateText =
            QuestionRewardInfo().apply {
                type = MsgType.TEXT.type;
                isPublic = false;
                minDiamond = 50
                minSpark = 50

            }
        val privateImage =
            QuestionRewardInfo().apply {
                type = MsgType.IMG.type;
                isPublic = false;
                minDiamond = 150
                minSpark = 150
            }
        val privateVoice =
            QuestionRewardInfo().apply {
                type = MsgType.AUDIO.type;
                isPublic = false;
                minDiamond = 150
                minSpark = 150
            }
    }
}
