/*
 * Helpers shared by the chat screens: extension properties on MessageInfoEntity that classify a
 * message as question, answer or mention and build a one-line preview and a time label, plus
 * BasePromptPop dialogs for send failures and confirmations. checkPayload is the entry point for
 * list item updates. It maps a payload string to one of those dialogs, or otherwise runs the
 * caller's success callback based on the sending state. The observer counter and the double-click
 * timestamp are top-level mutable state shared by every caller in the process.
 */
package com.zj.rebuild.im

import android.content.Context
import android.view.View
import android.widget.Toast
import com.alibaba.fastjson.JSON
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.ccIm.core.MsgType
import com.zj.database.entity.MessageInfoEntity
import com.zj.provider.analytic.CAUtl
import com.zj.provider.common.widget.customview.FollowButton
import com.zj.provider.service.personal.PersonalApi
import com.zj.rebuild.R
import com.zj.rebuild.im.widget.BasePromptPop
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

const val GroupStateFreeze = 1
const val GroupStateUnfollow = 3

private const val MILLIS_IN_DAY: Long = 24 * 60 * 60 * 1000L
private const val SECONDS_IN_DAY = 24 * 60 * 60

/**
 * Each read increments before returning, so the first read yields 1 and every read gives a new
 * value; reading it in a log or debugger also uses up a code.
 */
var uniqueObserverCode = 0
    get() = ++field

/** The next observer code, as the screens that call it a function read it. */
@JvmName("nextUniqueObserverCode")
fun getUniqueObserverCode() = uniqueObserverCode

var imDoubleClickTime = 0L
/**
 * Runs action only when more than 300 ms have passed since the previous call. The timestamp is
 * refreshed on every call, including skipped ones, so taps spaced 200 ms apart keep being ignored
 * after the first.
 */
fun imAvoidDoubleClick(action: (() -> Unit)) {
    val time = System.currentTimeMillis()
    if (time - imDoubleClickTime > 300) {
        action()
    }
    imDoubleClickTime = System.currentTimeMillis()
}

@Suppress("UNUSED")
val MessageInfoEntity.isMentionMe
    get() = run {
        // True only when someone other than the current user sent this message and it replies to a
        // message the current user sent.
        val receiveMe = sender?.senderId != LoginUtils.userId
        val answerMe = replyMsg?.sender?.senderId == LoginUtils.userId
        receiveMe && answerMe
    }

val MessageInfoEntity.isQuestion
    get() = run { questionContent != null }

/**
 * An answer is a reply whose quoted message carries question content.
 */
val MessageInfoEntity.isAnswer
    get() = run { replyMsg != null && replyMsg!!.isQuestion }

/**
 * Convenience overload that takes the sending state from the message; a null message passes a null
 * state, so only the payload-driven dialogs can fire.
 */
fun View.checkPayload(ownerId: Int, r: MessageInfoEntity?, payload: String?, success: (() -> Unit)? = null) {
    checkPayload(ownerId, r?.sendingState, payload, success)
}

fun MessageInfoEntity.updateAnswer(answer: MessageInfoEntity?) {
    if (isQuestion) {
        // Attaches the answer only once, and only if it replies to this message's id.
        if (answer != null && (answer?.replyMsg?.msgId == msgId) && answerMsg == null) {
            // The JSON round trip gives answer a separate copy of this question, so its replyMsg
            // is not the same object that now holds answer in answerMsg.
            answer!!.replyMsg = JSON.parseObject(JSON.toJSONString(this), MessageInfoEntity::class.java)
            answerMsg = answer
        }
    }
    // Sets the question status to 1 whenever question content exists, whether or not an answer was
    // attached above.
    questionContent?.let {
        it.questionStatus = 1
    }
}

fun MessageInfoEntity.simpleContent(context: Context) : String? {
    var ret: String? = null
    // Question text takes precedence over the message type; types not listed here return null.
    if (questionContent != null) {
        ret = questionContent?.textContent?.text
    } else if (msgType == MsgType.TEXT.type) {
        ret = textContent?.text
    } else if (msgType == MsgType.IMG.type) {
        ret = "[" + context.getString(R.string.image) + "]"
    } else if (msgType == MsgType.AUDIO.type) {
        ret = "[" + context.getString(R.string.voice) + "]"
    } else if (msgType == MsgType.CC_VIDEO.type) {
        ret = "[" + context.getString(R.string.im_msg_type_video) + "]"
    } else if (msgType == MsgType.LIVE.type) {
        ret = "[" + context.getString(R.string.im_session_item_content_live) + "]"
    } else if (msgType == MsgType.EMOTION.type) {
        ret = "[" + context.getString(R.string.im_session_item_content_emotion) + "]"
    }
    return ret
}

private fun toDay(millis: Long): Long {
    // Shifts to local time with the zone offset at that instant, then integer-divides into a day
    // number; with a +8 h offset, 1.5 days after the epoch gives (129600000 + 28800000) / 86400000
    // = 1.
    return (millis + TimeZone.getDefault().getOffset(millis)) / MILLIS_IN_DAY
}

private fun isSameDayOfMillis(ms1: Long, ms2: Long): Boolean {
    val interval = ms1 - ms2
    // The under-one-day interval check rejects far-apart times before the day numbers are
    // compared.
    return interval < MILLIS_IN_DAY && interval > -MILLIS_IN_DAY && toDay(ms1) == toDay(ms2)
}

val MessageInfoEntity.time : String
    get() {
        // A zero send time means no timestamp and is shown as an empty label.
        return if (sendTime == 0L) {
            ""
        } else {
            if (isSameDayOfMillis(sendTime, System.currentTimeMillis())) {
                // Messages from today show the locale's short time format.
                val format = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT)
                format.format(Date(sendTime))
            } else {
                // Older messages show month/day without padding, for example 3/5 for March 5.
                val format = SimpleDateFormat("M/d", Locale.ENGLISH)
                format.format(Date(sendTime))
            }
        }
    }

/** The message's time label (time), as the session lists call it. */
@JvmName("timeLabel")
fun MessageInfoEntity.getTime() = time

fun View.checkPayload(ownerId: Int, sendingState: Int?, payload: String?, success: (() -> Unit)? = null) {
    val view = this
    // Each known payload shows its dialog or toast and returns without calling success.
    when (payload) {
        "ClientHubImpl.payload_delete_case_not_following" -> {
            // Shows the follow prompt 250 ms later through the view's message queue.
            view.postDelayed({ showFollow(view, ownerId) }, 250)
            return
        }

        "ClientHubImpl.payload_delete_case_not_repeat_answer" -> {
            val pop = BasePromptPop(view)
            pop.show(view.context.getString(R.string.im_prompt), view.context.getString(R.string.im_chat_tips_recalled), view.context.getString(R.string.im_chat_tips_dialog_button_close), { })
            return
        }

        "ClientHubImpl.payload_delete_case_diamond_not_enough" -> {
            showNotDiamonds(view)
            return
        }

        "ClientHubImpl.payload_delete_case_sensitive_words" -> {
            ToastUtils.showToast(view.context, view.context.getString(R.string.Content_has_sensitive_words))
            return
        }

        "ClientHubImpl.payload_delete_case_group_stopped" -> {
            // The muted text is chosen when the group owner is the current user.
            showVError(view, ownerId == LoginUtils.userId)
            return
        }

        "ClientHubImpl.payload_change_send_state" -> {
            // raw sending state codes: -1 network failure, 3 and 0 count as sent
            when (sendingState) {
                -1 -> showNetworkError(view)
                3, 0 -> success?.invoke()
            }
            return
        }
    }

    // Fallback for any other payload, including null: state 0 always counts as sent, and state 3
    // counts unless the payload is payload_add. For example, a null payload with state 3 calls
    // success, while payload_add with state 3 does not.
    if ((payload != "ClientHubImpl.payload_add" && sendingState == 3) || (sendingState == 0)) {
        success?.invoke()
    }
}

private fun showFollow(view: View, ownerId: Int) {
    val pop = BasePromptPop(view)
    pop.show(
            view.context.getString(R.string.im_prompt),
            view.context.getString(R.string.im_follow_user_description),
            view.context.getString(R.string.im_chat_tips_dialog_button_confirm), {
        // Follows the owner with relation value 1; the FollowStateEvent is broadcast on both
        // success and failure, and the toast shown depends on the outcome.
        PersonalApi.setUserRelationshipFollow(ownerId, 1, r = { isSuccess ->
            if (isSuccess) {
                ToastUtils.showToast(view.context, view.context.getString(R.string.follow_success), Toast.LENGTH_SHORT)
            }
            Bus.send(FollowButton.FollowStateEvent(1, ownerId))
            if (!isSuccess) {
                ToastUtils.showAccountToast(view.context, R.string.Network_error_Please_try_again_later)
            }
        })
    }, view.context.getString(R.string.cancel))
}

fun showRejectMsg(view: View?, onConfirm: () -> Unit) {
    // A null view returns silently, as in the other dialog helpers below.
    if (view == null) return
    val pop = BasePromptPop(view)
    pop.show(view.context.getString(R.string.im_prompt), view.context.getString(R.string.im_refuse_pop), view.context.getString(R.string.im_chat_tips_dialog_button_confirm), {
        // Logs the click before running the caller's action.
        CAUtl.clickWindow("Reject", "Reject_Dialog")
        onConfirm()
    }, view.context.getString(R.string.im_chat_tips_dialog_button_close))
}

fun showRecallMsg(view: View?, onConfirm: () -> Unit) {
    if (view == null) return
    val pop = BasePromptPop(view)
    pop.show(view.context.getString(R.string.im_prompt), view.context.getString(R.string.im_recall_pop), view.context.getString(R.string.im_chat_tips_dialog_button_confirm), {
        CAUtl.clickWindow("Recall", "Recall_Dialog")
        onConfirm()
    }, view.context.getString(R.string.im_chat_tips_dialog_button_close))
}

fun showRefuseError(view: View?) {
    if (view == null) return
    val pop = BasePromptPop(view)
    pop.show(view.context.getString(R.string.im_prompt), view.context.getString(R.string.im_chat_tips_refuse_failed), view.context.getString(R.string.im_chat_tips_dialog_button_close))
}

fun showRecallError(view: View?) {
    if (view == null) return
    val pop = BasePromptPop(view)
    pop.show(view.context.getString(R.string.im_prompt), view.context.getString(R.string.im_chat_tips_recall_failed), view.context.getString(R.string.im_chat_tips_dialog_button_close))
}

fun showNetworkError(view: View?) {
    if (view == null) return
    // Tags this dialog for analytics.
    val pop = BasePromptPop(view).withAnalyticComponent("NetworkError_Dialog")
    pop.show(view.context.getString(R.string.im_prompt), view.context.getString(R.string.im_chat_tips_retry), view.context.getString(R.string.im_chat_tips_dialog_button_close))
}

fun showNotDiamonds(view: View?) {
    if (view == null) return
    val pop = BasePromptPop(view).withAnalyticComponent("Diam_NotEnough_Dialog")
    pop.show(
            view.context.getString(R.string.im_prompt), view.context.getString(R.string.im_chat_tips_diamonds_not_enough),
            view.context.getString(R.string.yes),
            {
                CAUtl.clickWindow("Recharge", "Diam_NotEnough_Dialog")
                // Opens the wallet screen by class name, landing on the diamond page index.
                view.context.startAct("com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity", ElvaRixConstant.WALLET_PAGE_INDEX to ElvaRixConstant.WALLET_PAGE_INDEX_DIAMOND)
            },
            view.context.getString(R.string.cancel)
    )
}

fun showVError(view: View?, isV: Boolean) {
    if (view == null) return
    // The dialog is built 150 ms later; only the non-muted case is tagged as Ban_Dialog for
    // analytics.
    view.postDelayed({
        val pop = BasePromptPop(view)
        if (!isV) pop.withAnalyticComponent("Ban_Dialog")
        pop.show(view.context.getString(R.string.im_prompt), (if (isV) view.context.getString(R.string.im_chat_tips_muted) else (view.context.getString(R.string.im_chat_tips_status_error))), view.context.getString(R.string.im_chat_tips_dialog_button_close))
    }, 150)

}
