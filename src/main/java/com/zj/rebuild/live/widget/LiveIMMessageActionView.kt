/*
 * A live-room chat panel that wraps a message list and a text input. It sends typed text through
 * LiveApi with a per-user cooldown, and turns gift and follow events into chat lines in the list.
 * initData must be called before sending works, because sendMessage does nothing while roomId or
 * liveId is null. controlKeyboardLayout registers an activity-wide keyboard listener that sizes a
 * spacer to the keyboard and hides the input area on close, passing the draft out and back through
 * onKeyboardStateListener.
 */
package com.zj.rebuild.live.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout

import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.KeyboardUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SoftKeyBoardListener
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.provider.service.live.api.LiveApi
import com.zj.provider.service.live.beans.im.LiveDanMuMessageInfo
import com.zj.provider.service.live.beans.im.LiveGiftMessageInfo
import com.zj.provider.service.live.beans.im.LiveUserFollowMessageInfo
import com.zj.provider.service.live.beans.im.LiveUserJoinMessageInfo
import com.zj.rebuild.R
import com.zj.views.ut.DPUtils

/**
 * 直播IM聊天列表及操作（发送消息，礼物动画）
 */
class LiveIMMessageActionView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, def: Int = 0) : LinearLayout(context, attr, def) {
    private var roomId: Int? = null
    private var liveId: Int? = null
    /**
     * Time of the last message the server accepted. It is set only on success, so failed sends do
     * not start the cooldown, and its starting value of 0 lets the first message through.
     */
    private var sendMessageTime: Long = 0
    /**
     * Cooldowns in milliseconds: 10 s for viewers and 5 s when the logged-in user is the anchor.
     */
    private val sendMessageTimeInterval = 10 * 1000
    private val liverSendMessageTimeInterval = 5 * 1000

    private lateinit var mAllMessageView: LiveAllMessageView
    private lateinit var mLlInputMessage: ConstraintLayout
    private lateinit var mFlSendMessage: FrameLayout
    private lateinit var mEtInputMessage: AppCompatEditText
    private lateinit var mViewKeyboard: View
    /**
     * Compared with LoginUtils.getUserId() to pick the cooldown and the follow-message wording.
     */
    private var mAnchorId = 0

    var onKeyboardStateListener: SoftKeyboardStateListener? = null

    init {
        inflate(context, R.layout.include_live_message_view, this)
        initView()
        initEvent()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initEvent() {
        // Reacts to Enter or the IME Done/Send actions and returns true so the event is consumed;
        // any other action returns false.
        mEtInputMessage.setOnEditorActionListener { _: TextView, actionId: Int, event: KeyEvent? ->
            if (event?.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
                // When the guard returns false, the action is consumed without sending.
                if (!DoubleClickUtils.isCanDoubleClick()) {
                    return@setOnEditorActionListener true
                }
                val message = mEtInputMessage.text.toString().trim()

                // Text that is empty or only whitespace is consumed silently.
                if (message.isNotEmpty()) {
                    val msgInterval = if (mAnchorId == LoginUtils.getUserId()) liverSendMessageTimeInterval else sendMessageTimeInterval
                    // The check uses <=, so a press at exactly the interval is still refused. For
                    // example, a viewer accepted at 0 ms who presses at 10,000 ms gets the toast,
                    // while a press at 10,001 ms passes. The text stays in the field.
                    if (System.currentTimeMillis() - sendMessageTime <= msgInterval) {
                        ToastUtils.showAccountToast(context, R.string.live_speak_too_much)
                        return@setOnEditorActionListener true
                    }
                    // Trimmed text over 100 characters is refused with no toast and stays in the
                    // field.
                    if (message.length > 100) {
                        return@setOnEditorActionListener true
                    }
                    // The field is cleared before the server replies, so the text is gone even if
                    // the send then fails.
                    KeyboardUtils.hideSoftInput(mEtInputMessage, context)
                    mEtInputMessage.clearFocus()
                    mEtInputMessage.setText("")

                    sendMessage(message)
                }

                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // A touch on the root closes the keyboard only while the input area is visible. Returning
        // false leaves the touch unconsumed.
        mLlInputMessage.setOnTouchListener { _, _ ->
            if (mFlSendMessage.visibility == VISIBLE) {
                KeyboardUtils.hideSoftInput(mEtInputMessage, context)
                mEtInputMessage.clearFocus()
            }
            return@setOnTouchListener false
        }
    }

    private fun initView() {
        mEtInputMessage = findViewById(R.id.live_et_message)
        mFlSendMessage = findViewById(R.id.live_message_fl_input_content)
        mLlInputMessage = findViewById(R.id.live_message_ll_root)
        mAllMessageView = findViewById(R.id.live_view_all_message)
        mViewKeyboard = findViewById(R.id.live_view_keyboard)
    }

    /**
     * 发送消息
     */
    private fun sendMessage(message: String) {
        // If initData has not supplied both ids, nothing is sent and no feedback is shown.
        if (roomId != null && liveId != null) {
            LiveApi.sendMessage(context, roomId!!, liveId!!, message) { success, data ->
                if (success && data != null && data.success == true) {
                    sendMessageTime = System.currentTimeMillis()
                } else {
                    var errorMessage: String? = null
                    // Only errorCode 2 and 0 produce a toast, and code 0 formats the sent text
                    // into its message. Other codes, or null data, show nothing.
                    when (data?.errorCode) {
                        2 -> errorMessage = context.resources.getString(R.string.live_send_message_add_black_list)
                        0 -> errorMessage = String.format(context.resources.getString(R.string.live_send_message_black_work), message)
                    }
                    if (errorMessage != null) {
                        ToastUtils.showToast(context, errorMessage, Gravity.NO_GRAVITY)
                    }
                }
            }
        }
    }


    /**
     * 控制留言框的输入状态
     */
    fun controlKeyboardLayout(view: View, activity: Activity) {
        SoftKeyBoardListener.setListener(activity, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                // The listener returns the draft to restore. A null draft puts the cursor at 0.
                onKeyboardStateListener?.let {
                    val content = it.onSoftKeyboardOpened(height)
                    mEtInputMessage.setText(content)
                    mEtInputMessage.setSelection(content?.length ?: 0)
                }


                // The spacer takes the keyboard height so the input sits above the keyboard. The
                // cast requires the spacer's layout params to be FrameLayout.LayoutParams.
                val layoutParams = mViewKeyboard.layoutParams as FrameLayout.LayoutParams
                layoutParams.height = height
                mViewKeyboard.layoutParams = layoutParams
            }

            override fun keyBoardHide() {
                // The current draft is handed out before the input area is hidden, so it can be
                // returned on the next open.
                onKeyboardStateListener?.onSoftKeyboardClosed(mEtInputMessage.text.toString())

                val layoutParams = mViewKeyboard.layoutParams as FrameLayout.LayoutParams
                // Resets the spacer to 80 dp and hides the input area, undoing showComment.
                layoutParams.height = DPUtils.dp2px(80f)
                mFlSendMessage.visibility = GONE
                mViewKeyboard.layoutParams = layoutParams
            }
        })
    }

    fun initData(roomId: Int?, liveId: Int?, mAnchorId: Int) {
        this.roomId = roomId
        this.liveId = liveId
        this.mAnchorId = mAnchorId
    }

    fun onDestroy() {
        KeyboardUtils.hideSoftInput(mEtInputMessage, context)
        mAllMessageView.onDestroy()
    }

    fun showComment() {
        // Shows the input area and opens the keyboard; keyBoardHide later hides the area again.
        mFlSendMessage.visibility = VISIBLE
        mEtInputMessage.requestFocus()
        mEtInputMessage.isFocusable = true
        mEtInputMessage.isFocusableInTouchMode = true
        KeyboardUtils.showSoftInput(mEtInputMessage, context)
    }

    /**
     * 送礼物
     */
    fun showGiftsMessage(message: LiveGiftMessageInfo) {
        //礼物轮播
        mAllMessageView.showGiftsMessage(message)
        //送礼文案
        val senderName = message.senderName
        // Uses the name from the first multiLanguage entry, or "" when the list is null or empty.
        val giftName = if (message.multiLanguage.isNullOrEmpty()) "" else message.multiLanguage?.get(0)?.name.toString()

        val msg = LiveDanMuMessageInfo().apply {
            // This view stamps msgType 0 on chat, 1 on follow and 2 on gift lines before passing
            // them to the list.
            msgType = 2
            this.senderName = message.senderName
            this.senderAvatar = message.senderAvatar
            // With sender S, gift G and amount 3, the text is S, then the live_gift_send string,
            // then G, two spaces and "x3".
            text = """$senderName${context.getString(R.string.live_gift_send)}$giftName  x${message.amount}"""
        }
        mAllMessageView.showMessage(msg, mAnchorId)
    }

    /**
     * 用户进房间
     */
    fun showJoinRoomMessage(message: LiveUserJoinMessageInfo) {
        mAllMessageView.addJoinRoomMessage(message)
    }

    /**
     * 聊天消息
     */
    fun showMessage(message: LiveDanMuMessageInfo) {
        // Overwrites whatever msgType arrived with 0 so the line is shown as chat.
        message.msgType = 0
        mAllMessageView.showMessage(message, mAnchorId)
    }

    /**
     * 关注消息
     */
    fun showUserFollowMessage(message: LiveUserFollowMessageInfo) {
        val msg = LiveDanMuMessageInfo().apply {
            this.senderId = message.userId
            this.senderName = message.userName
            this.msgType =
                1
            // The anchor sees the live_follow_me_msg wording; everyone else sees the
            // live_follow_host_msg wording.
            this.text = if (LoginUtils.getUserId() == mAnchorId) {
                """${this.senderName}${context.getString(R.string.live_follow_me_msg)}"""
            } else {
                """${this.senderName}${context.getString(R.string.live_follow_host_msg)}"""
            }
        }
        mAllMessageView.showMessage(msg, mAnchorId)
    }

    /**
     * onSoftKeyboardOpened returns the text to put into the field, and onSoftKeyboardClosed
     * receives the field's text.
     */
    interface SoftKeyboardStateListener {
        fun onSoftKeyboardOpened(height: Int): String?
        fun onSoftKeyboardClosed(content: String?)
    }
}
