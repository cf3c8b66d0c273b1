/*
 * Builds the chat input bar: text entry, a voice-recording panel, image picking and a preview of
 * the message being replied to. It also defines an activity extension that reports the soft
 * keyboard opening and closing. Every send action first goes through checkSendMessage and is then
 * handed to inputListener together with the current replyMessage. replyMessage, keyboardIsShowing
 * and isFan together decide which controls are visible. The record panel slides in and out by
 * animating its bottom margin. Most methods touch lateinit views, so initView must run before
 * them.
 */
package com.zj.rebuild.im.fragment

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.ixrazo.baselibrary.ext.applicationRecordAuthority
import com.ixrazo.baselibrary.ext.getDrawable
import com.ixrazo.baselibrary.utils.KeyboardUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.ccIm.core.MsgType
import com.zj.database.entity.MessageInfoEntity
import com.zj.provider.base.BaseFragment
import com.zj.rebuild.R
import com.zj.rebuild.im.imAvoidDoubleClick
import com.zj.rebuild.im.isQuestion
import com.zj.rebuild.im.simpleContent
import com.zj.rebuild.im.listeners.ConversationInputListener
import com.zj.rebuild.im.widget.BlockLinearLayout
import com.zj.rebuild.im.widget.ChoosePicturePopupWindow
import com.zj.rebuild.im.widget.RecordStatus
import com.zj.rebuild.im.widget.RecordVoiceListener
import com.zj.rebuild.im.widget.RecordVoiceView
import java.io.File
import android.app.Activity
import android.graphics.Rect
import com.ixrazo.baselibrary.ext.px
import kotlin.math.abs

/**
 * Infers the keyboard state from changes in the window's visible height. The first layout pass
 * only records a baseline. After that, a shrink of at least 56.px reports open and a growth of at
 * least 56.px reports closed. Example: the baseline is 2000 and the visible height becomes 1200,
 * so dist is 800 and onChange(true) fires.
 */
internal fun Activity.observeKeyboardChange(onChange: (open: Boolean) -> Unit) {
    val decorView = window.decorView
    val rect = Rect()
    var lastHeight = 0
    decorView.viewTreeObserver.addOnGlobalLayoutListener {
        decorView.getWindowVisibleDisplayFrame(rect)
        val visibleHeight = rect.height()
        if (lastHeight == 0) {
            lastHeight = visibleHeight
            return@addOnGlobalLayoutListener
        }
        val dist = lastHeight - visibleHeight
        if (abs(dist) < 56.px) return@addOnGlobalLayoutListener
        if (dist > 0) {
            onChange(true)
            // The baseline moves only when an event is reported, so several small changes are
            // measured against the last reported height.
            lastHeight = visibleHeight
        } else if (dist < 0) {
            onChange(false)
            lastHeight = visibleHeight
        }
    }
}

class ConversationInputFragment : BaseFragment(), RecordVoiceListener {

    private lateinit var limit: TextView
    private lateinit var mediaLayout: View
    private lateinit var inputTextLayout: View
    private lateinit var tvForbid: TextView
    private var llForbid: LinearLayout? = null
    internal var editText: EditText? = null
    private lateinit var closeVoice: View
    private lateinit var send: View
    private lateinit var sendVoice: View
    private lateinit var sendImage: View
    private lateinit var closeBtn: View
    private lateinit var replyLayout: View
    private lateinit var recordLayout: View
    private lateinit var normalLayout: View
    private lateinit var recordView: RecordVoiceView

    private lateinit var replyUsername: TextView
    private lateinit var replyContent: TextView
    private lateinit var replyQuestionType: TextView
    private lateinit var replyQuestionRewardView: View
    private lateinit var replyQuestionReward: TextView
    private var mainLayout: BlockLinearLayout? = null

    internal var replyMessage: MessageInfoEntity? = null
    /**
     * Times of recent accepted sends, oldest first, holding at most three entries once
     * checkSendMessage returns.
     */
    private val sendTime = mutableListOf<Long>()

    /**
     * True when the signed-in user is not the conversation owner. The media buttons are hidden for
     * such users.
     */
    private var isFan = true
    private var isShowTextLayout = false
    private var keyboardIsShowing = false

    var ownerId: Int = -1
        set(value) {
            field = value
            isFan = LoginUtils.getUserId() != value
        }

    var imMessageForbid: Boolean = false
        set(value) {
            if (value) {
                llForbid?.visibility = if (value) View.VISIBLE else View.GONE
                editText?.hint = ""
                editText?.clearFocus()
                editText?.isFocusable = false
                hideKeyboard()
            }

            field = value
        }

    //是否屏蔽
    fun isBlocked() = mainLayout?.isBlock ?: false
    fun setBlocked(value: Boolean) {
        mainLayout?.isBlock = value
    }

    //屏蔽框 提示 未屏蔽 返回false
    fun blockHit() = mainLayout?.blockHint() ?: false

    var inputListener: ConversationInputListener? = null

    override val mLayoutId = R.layout.im_fragment_conversation_input

    /**
     * Allows at most three sends within any 10-second window. Example: sends at 0 s, 2 s and 4 s
     * fill the list. A send at 6 s is refused because 6 − 0 < 10, and nothing is recorded for it.
     * A send at 11 s is accepted, the list briefly becomes [0, 2, 4, 11], and then the oldest
     * entry is dropped, leaving [2, 4, 11].
     */
    internal fun checkSendMessage(): Boolean {
        var can = true

        if (sendTime.size >= 3) {
            val first = sendTime.first()
            if (System.currentTimeMillis() - first < 10000) {
                can = false
                ToastUtils.showToast(
                    requireContext(),
                    getString(R.string.send_message_fast),
                    0,
                )
            }
        }

        if (can) {
            sendTime.add(System.currentTimeMillis())
        }

        if (sendTime.size >= 4) {
            sendTime.removeAt(0)
        }

        return can
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        mainLayout = rootView.findViewById(R.id.im_conversation_input_main_layout)
        editText = rootView.findViewById(R.id.im_conversation_edit_text)
        limit = rootView.findViewById(R.id.im_conversation_right_text_limit)
        inputTextLayout = rootView.findViewById(R.id.im_conversation_right_text_layout)
        mediaLayout = rootView.findViewById(R.id.im_conversation_right_media_layout)
        tvForbid = rootView.findViewById(R.id.im_conversation_tv_forbid)
        llForbid = rootView.findViewById(R.id.im_conversation_ll_forbid)
        send = rootView.findViewById(R.id.im_conversation_right_text_send)
        sendVoice = rootView.findViewById(R.id.im_conversation_right_voice)
        sendImage = rootView.findViewById(R.id.im_conversation_right_image)
        closeBtn = rootView.findViewById(R.id.im_conversation_input_close)
        replyLayout = rootView.findViewById(R.id.im_conversation_reply_layout)
        recordLayout = rootView.findViewById(R.id.im_record_voice_layout)
        normalLayout = rootView.findViewById(R.id.im_conversation_normal_layout)
        closeVoice = rootView.findViewById(R.id.im_record_voice_close)
        replyUsername = rootView.findViewById(R.id.im_conversation_input_reply_name)
        replyContent = rootView.findViewById(R.id.im_conversation_input_reply_content)
        replyQuestionType = rootView.findViewById(R.id.im_conversation_input_reply_question_type)
        replyQuestionRewardView =
            rootView.findViewById(R.id.im_conversation_input_reply_question_reward_layout)
        replyQuestionReward = rootView.findViewById(R.id.im_conversation_input_reply_question_reward)

        closeBtn.isVisible = false
        // Runs after the lookups above, because setReplyMessage and setShowTextLayout touch
        // lateinit views.
        setReplyMessage(null)
        initListener()

        setShowTextLayout(false)
        // Posted so that it runs after layout, when the heights are known. The negative margin
        // pushes the record panel down by the height difference. Example: a record layout of 300
        // and a normal layout of 100 give a margin of −200. showRecord and close animate from this
        // resting value.
        recordLayout.post {
            val margin = recordLayout.layoutParams as LinearLayout.LayoutParams
            margin.bottomMargin = -recordLayout.height + normalLayout.height
            recordLayout.layoutParams = margin
            recordLayout.isVisible = false
        }

        recordView = RecordVoiceView(recordLayout)
        recordView.listener = (this)
    }

    private fun initListener() {

        sendVoice.setOnClickListener {
            // The recording panel opens only inside the applicationRecordAuthority callback.
            imAvoidDoubleClick {
                hideKeyboard()

                requireActivity().applicationRecordAuthority {
                    showRecord()
                }
            }
        }
        sendImage.setOnClickListener {
            imAvoidDoubleClick {
                hideKeyboard()
                showImagePop(false)
            }
        }
        closeBtn.setOnClickListener {
            hideKeyboard()
        }
        send.setOnClickListener {
            imAvoidDoubleClick {
                // Whitespace is trimmed before the length check. Blank text, or text longer than
                // maxCount, is ignored without any message to the user.
                val text = editText?.text?.toString()?.trim() ?: ""
                val size = text.length
                if (size > 0 && size <= maxCount) {
                    //发送文字
                    if (checkSendMessage()) {
                        inputListener?.sendText(text, replyMessage)
                        editText?.setText("")

                        if (replyMessage != null) {
                            // Hiding the keyboard makes the keyboard observer clear replyMessage,
                            // so a reply goes out only once.
                            hideKeyboard()
                        }
                    }
                }
            }
        }
        closeVoice.setOnClickListener {
            close()
        }
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            // Collapses every run of blank lines into a single newline, one pair at a time.
            // Example: "a\n\n\nb" becomes "a\n\nb" and then "a\nb".
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                var s = text?.toString() ?: ""
                var i = s.indexOf("\n\n")
                var result = false
                while (i >= 0) {
                    result = true
                    s = s.substring(0, i) + "\n" + s.substring(i + 2)
                    i = s.indexOf("\n\n")
                }
                if (result) {
                    // setText fires this watcher again with the cleaned text. That second pass
                    // takes the else branch and updates the layout and the limit.
                    setText(s)
                } else {
                    val size = s.length
                    setShowTextLayout(size > 0)

                    // The counter shows a negative overflow; 1005 characters shows "-5". The toast
                    // appears only when the counter first becomes visible, not on every keystroke.
                    if (size > maxCount) {
                        if (!limit.isVisible) {
                            limit.isVisible = true
                            ToastUtils.showToast(
                                requireContext(),
                                getString(R.string.exceeded_the_maximum_characters),
                                0,
                            )
                        }
                        limit.text = "${(maxCount - size)}"
                    } else {
                        limit.isVisible = false
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // A closing keyboard drops any pending reply and tells the listener. An opening keyboard
        // passes the current reply to the listener.
        requireActivity().observeKeyboardChange({ keyboardShowing ->
            keyboardIsShowing = keyboardShowing
            if (!keyboardShowing) {
                setReplyMessage(null)
                inputListener?.hideKeyboard()
            } else {
                //键盘弹出
                inputListener?.showKeyboard(replyMessage)
            }
        })
    }


    /**
     * 发送图片 （发弹框）
     */
    internal fun showImagePop(isSingle: Boolean) {
        val window = ChoosePicturePopupWindow(this, isSingle)
        window.show(mRootView)
    }

    /**
     * 发送语音
     */
    internal fun showRecord() {
        // The panel is animated from its current margin up to 0. When the keyboard is hidden, the
        // start point is moved half a panel higher and the animation takes 60 ms instead of 120
        // ms. Example: with a margin of −200 and a height of 300, it starts at −50.
        recordLayout.isVisible = true
        val margin = recordLayout.layoutParams as LinearLayout.LayoutParams
        val anim = ValueAnimator.ofInt(
            margin.bottomMargin
                    + if (keyboardIsShowing) 0 else recordLayout.height / 2,
            0
        )
        anim.duration = if (keyboardIsShowing) 120L else 60L
        anim.interpolator = LinearInterpolator()

        var isNotify = false
        anim.addUpdateListener {
            val margin = recordLayout.layoutParams as LinearLayout.LayoutParams
            margin.bottomMargin = it.animatedValue as Int
            recordLayout.layoutParams = margin

            // The listener is notified once, on the first animation frame, not on every frame.
            if (!isNotify) {
                isNotify = true

                inputListener?.showVoicePanel(replyMessage)
            }
        }
        hideKeyboard()
        normalLayout.isVisible = false
        // Must be set before recording starts, so the record view knows whether it is answering a
        // message.
        recordView.isReply = replyMessage != null
        anim.start()
    }

    @SuppressLint("SetTextI18n")
    private fun updateReplyView(value: MessageInfoEntity) {
        replyUsername.text = value.sender?.senderName

        replyContent.setCompoundDrawables(
            if (value.questionContent == null) {
                null
            } else {
                R.mipmap.im_v_session_question.getDrawable()
            },
            null, null, null
        )
        replyContent.text = value.simpleContent(requireContext())

        if (value.questionContent == null) {
            replyQuestionType.isVisible = false
            replyQuestionRewardView.isVisible = false
        } else {
            // A missing question flag counts as private, and a missing spark counts as 0, shown as
            // "+0".
            val public = value.questionContent?.published == true
            val spark = value.questionContent?.spark ?: 0

            replyQuestionRewardView.isVisible = true
            replyQuestionType.isVisible = true
            replyQuestionType.text =
                getString(
                    if (public) {
                        R.string._public
                    } else {
                        R.string._private
                    }
                )
            replyQuestionReward.text = "+${spark}"
        }
    }

    private fun setReplyMessage(value: MessageInfoEntity?) {
        replyMessage = value
        val replyType = replyMessage?.questionContent?.answerMsgType
        replyLayout.isVisible =
            replyMessage != null && replyType != MsgType.IMG.type

        // The close button is reset here. replyMessage turns it back on for text and audio
        // answers.
        closeBtn.isVisible = false
        if (value != null) {
            updateReplyView(value)
        }
    }

    private fun setShowTextLayout(value: Boolean) {
        isShowTextLayout = value
        inputTextLayout.isVisible = value
        // The media buttons show only for the owner (isFan false), only while no text is typed,
        // and only when not replying to a question.
        mediaLayout.isVisible =
            if (!isFan && !isShowTextLayout) {
                if (replyMessage?.isQuestion == true) {
                    false
                } else {
                    true
                }
            } else {
                false
            }
    }

    /**
     * Does nothing unless the record panel is showing. The reply is cleared at once, but the
     * normal layout returns and hideVoicePanel fires only when the 120 ms slide back to the
     * resting margin ends.
     */
    fun close() {
        if (recordLayout.isVisible) {
            recordView.stop()
            val fromMargin = (recordLayout.layoutParams as LinearLayout.LayoutParams).bottomMargin
            val toMargin = -recordLayout.height + normalLayout.height
            val anim = ValueAnimator.ofInt(fromMargin, toMargin)
            anim.duration = 120L
            anim.interpolator = LinearInterpolator()
            anim.addUpdateListener {
                val margin =
                    recordLayout.layoutParams as LinearLayout.LayoutParams
                margin.bottomMargin = it.animatedValue as Int
                recordLayout.layoutParams = margin
            }
            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    normalLayout.isVisible = true
                    recordLayout.isVisible = false
                    inputListener?.hideVoicePanel()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            anim.start()
            setReplyMessage(null)
        }
    }

    /**
     * A null editText means initView has not run yet. The guard keeps the lateinit views from
     * being touched before then.
     */
    fun reset() {
        if (editText != null) {
            hideKeyboard()
            close()
            setReplyMessage(null)
            setShowTextLayout(false)
        }
    }

    override fun closeRecordView() {
        reset()
    }

    /**
     * Opens the input that matches the expected answer type: the keyboard for text, the record
     * panel for audio, and a single-image picker for images. Messages that are not questions open
     * the keyboard.
     */
    internal fun replyMessage(message: MessageInfoEntity) {
        setReplyMessage(message)
        message.questionContent?.let {
            if (it.answerMsgType == MsgType.TEXT.type) {
                KeyboardUtils.showSoftInput(editText, requireContext())
                closeBtn.isVisible = true
            } else if (it.answerMsgType == MsgType.AUDIO.type) {
                showRecord()
                closeBtn.isVisible = true
            } else if (it.answerMsgType == MsgType.IMG.type) {
                showImagePop(true)
            }
        } ?: KeyboardUtils.showSoftInput(editText, requireContext())
    }

    /**
     * For audio answers, both show and replyMessage are deferred into the
     * applicationRecordAuthority callback. Every other message runs them immediately.
     */
    fun reply(message: MessageInfoEntity, show: () -> Unit) {
        message.questionContent?.let {
            if (it.answerMsgType == MsgType.AUDIO.type) {
                requireActivity().applicationRecordAuthority {
                    show()
                    replyMessage(message)
                }
            } else {
                show()
                replyMessage(message)
            }
        } ?: run {
            show()
            replyMessage(message)
        }
    }

    //拍照 等
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val select = ChoosePicturePopupWindow.result(requestCode, resultCode, data)
        // An empty selection, for example a cancelled picker, sends nothing and keeps the reply in
        // place.
        if (select.isEmpty()) return

        if (checkSendMessage()) {
            inputListener?.sendImage(select, replyMessage)
            setReplyMessage(null)
        }
    }

    /**
     * Called by the record view with the finished file. The panel closes only when the rate limit
     * lets the voice message through.
     */
    override fun upload(file: File, duration: Long) {
        if (checkSendMessage()) {
            inputListener?.sendVoice(file, duration, replyMessage)
            close()
        }
    }

    override fun statusChanged(status: RecordStatus) {
        inputListener?.recordStatusChanged(status)
    }

    /**
     * A touch on the message list dismisses the input, unless the user is answering a question, so
     * that answer stays open.
     */
    fun touchConversationRecyclerView() {
        if (replyMessage?.isQuestion != true) {
            hideKeyboard()
            close()
        }
    }

    fun hideKeyboard() {
        context?.let {
            editText?.let { editText ->
                KeyboardUtils.hideSoftInput(editText, it)
            }
        }
    }

    fun setText(content: String) {
        editText?.setText(content)
        // Puts the cursor at the end, so typing continues after the inserted text.
        editText?.setSelection(content.length)
    }

    companion object {
        /**
         * The maximum length of a text message, checked on send and shown through the limit
         * counter.
         */
        const val maxCount = 1000
    }
}
