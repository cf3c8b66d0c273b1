/*
 * Shows a bottom-anchored emoji comment board over an activity. The init block inflates the
 * layout, sizes the window to full width and height, and wires the child views through initView.
 * show records the feed item, attaches the window to the activity's content view and plays the
 * enter animation. Edits from the text field and the emoji picker update the counter and the send
 * button, then go to a CommentOperationListener, which commits the comment through
 * CommentCommitApi using ids from the item stored by show. dismiss slides the content down before
 * really closing, unless the activity is gone.
 */
package com.zj.rebuild.comment.custom

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView

import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.provider.common.widget.customview.EmojiTextView
import com.zj.provider.proctol.FeedDataIn
import com.zj.provider.service.comment.api.CommentCommitApi
import com.zj.rebuild.R
import com.zj.rebuild.comment.CommentOperationListener
import com.zj.rebuild.comment.ui.EmojiView

import java.util.Locale

@SuppressLint("InflateParams")
class EmojiPopupWindow(private val context: Activity?,
                       private val onShow: () -> Unit,
                       private var onSendClick: () -> Unit,
                       private var onCommentCommitListener: (comment: String) -> Unit) : PopupWindow(context) {

    /**
     * Inflated in init and used as the content view; every child lookup and both the enter and
     * exit animations go through it.
     */
    private var rootView: View?

    private val enterAnim: Animation = AnimationUtils.loadAnimation(context, R.anim.pop_enter)

    private var mCommentNumLimit: TextView? = null
    private var mCommentEditText: EmojiTextView? = null
    private var mCommentSendButton: ImageView? = null
    private var mCommentEmojiDelete: ImageView? = null
    private var mCommentSendProgressbar: ProgressBar? = null
    private var mEmojiView: EmojiView? = null

    /**
     * Written only by show and read when sending, so a send before any show has no ids and is
     * rejected.
     */
    private var curFeedDataIn: FeedDataIn? = null

    private fun requestFocus() {
        mCommentEditText?.requestFocus()
    }

    fun destroy() {
        dismiss()
    }

    // Slides the content down before actually dismissing the window
    override fun dismiss() {
        // With no activity, or one that is finishing, the slide-out is skipped and the window
        // closes at once.
        if (context == null || context.isFinishing) {
            super.dismiss()
            return
        }
        // Moves the content down by its own measured height over 300 ms; for example, a height of
        // 800 px ends 800 px lower, off the bottom edge.
        rootView?.animate()?.setDuration(300)
                ?.translationYBy(rootView?.measuredHeight?.toFloat() ?: 0f)
                ?.withEndAction {
                    // Resets the offset so the next show starts from the resting position rather
                    // than off screen.
                    rootView?.translationY = 0f
                    super.dismiss()
                }?.withLayer()?.start()
    }

    internal fun initView() {
        mCommentNumLimit = rootView?.findViewById(R.id.comment_content_num_limit)
        mCommentEditText = rootView?.findViewById(R.id.comment_edit)
        // This limit is read back when the counter text is built.
        mCommentEditText?.limitNum = 20
        mCommentEditText?.setNumChangeListener(onEmojiNumChangeListener)
        mCommentEditText?.setTextChangeListener(onTextChangeListener)

        mCommentSendButton = rootView?.findViewById(R.id.comment_send)
        mCommentSendButton?.setOnClickListener(onCommentSendClickListener)
        // Stays disabled until the text listener sees non-empty content.
        mCommentSendButton?.isEnabled = false

        mCommentEmojiDelete = rootView?.findViewById(R.id.emoji_delete)
        mCommentEmojiDelete?.setOnClickListener(onEmojiDeleteListener)

        mCommentSendProgressbar = rootView?.findViewById(R.id.comment_send_loading_progressbar)

        mEmojiView = rootView?.findViewById(R.id.comment_emoji_view)
        mEmojiView?.setMEmojiSelectListener(onEmojiSelelctedListener)
    }

    fun show(feedDataIn: FeedDataIn) {
        // Reshowing cancels any running slide-out and resets its offset, then closes through super
        // so no delayed end action closes the fresh window.
        if (this.isShowing) {
            rootView?.animate()?.cancel()
            rootView?.translationY = 0f
            super.dismiss()
        }
        isClippingEnabled = false
        this.curFeedDataIn = feedDataIn
        // The activity's content view is the anchor; Gravity.BOTTOM pins the board to its bottom
        // edge.
        val parent = context?.window?.decorView?.findViewById<View>(android.R.id.content)
        showAtLocation(parent, Gravity.BOTTOM, 0, 0)
        rootView?.animation = enterAnim
        rootView?.animation?.startNow()
        onShow()
        requestFocus()
    }

    private var commentOperationListener: CommentOperationListener = CommentOperationListenerImpl()

    /**
     * An inner class, so it reads curFeedDataIn and can call dismiss and the callbacks of the
     * enclosing window.
     */
    private inner class CommentOperationListenerImpl : CommentOperationListener {

        override fun onCommentSendClick(view: EmojiTextView?, content: String, send: View, progressBar: ProgressBar?) {
            val sourceId = curFeedDataIn?.uniqueId
            val authorId = curFeedDataIn?.authorIdOrUserOpenId
            // Both ids must be non-empty; otherwise the attempt is only logged, the spinner stays
            // hidden and onSendClick is not called.
            if (sourceId.isNullOrEmpty()) {
                Log.e(TAG, "onCommentSendClick: source id is null or empty, can not commit comment!")
                return
            }
            if (authorId.isNullOrEmpty()) {
                Log.e(TAG, "onCommentSendClick: author id is null or empty, can not commit comment!")
                return
            }
            onSendClick()
            progressBar?.visibility = View.VISIBLE
            send.visibility = View.GONE
            CommentCommitApi.commentCommit(sourceId, authorId, 0, content) { ifSuccess, response, _ ->
                val success = ifSuccess && response?.ifSuccess == true
                if (success) {
                    view?.setText("")
                    onCommentCommitListener.invoke(content)
                    dismiss()
                } else {
                    context?.let {
                        ToastUtils.showAccountToast(it, R.string.Unknown_Error_Detected)
                    }
                }
                // Runs on both branches, so the spinner is hidden and the send button is restored
                // after every reply.
                progressBar?.visibility = View.GONE
                send.visibility = View.VISIBLE
            }
        }
    }

    private var onEmojiNumChangeListener =
            object : EmojiTextView.OnEmojiNumChangeListener {
                override fun onEmojiNumChange(num: Int, isSingleLine: Boolean) {
                    // The counter is shown only when the text spans more than one line.
                    mCommentNumLimit?.visibility = if (isSingleLine) View.GONE else View.VISIBLE
                    mCommentNumLimit?.text = context?.getString(
                            R.string.comment_num_limit, mCommentEditText?.emojiNum, mCommentEditText?.limitNum)
                    commentOperationListener.onEmojiNumChange(num)
                }
            }

    private var onTextChangeListener =
            object : EmojiTextView.OnTextChangeListener {
                override fun onTextChanged(commentContent: CharSequence?) {
                    // Null or empty content disables sending.
                    mCommentSendButton?.isEnabled = commentContent.isNullOrEmpty().not()
                    commentOperationListener.onTextChanged(commentContent)
                }
            }

    private var onEmojiSelelctedListener =
            object : EmojiView.OnEmojiSelectListener {
                override fun onEmojieSelected(emoji: String) {
                    mCommentEditText?.onEmojiSelected(emoji)
                    // The second argument wraps the emoji in brackets and uppercases it in the
                    // default locale; for example, "smile" becomes "[SMILE]".
                    commentOperationListener.onEmojieSelected(emoji, "[$emoji]".toUpperCase(Locale.getDefault()))
                }
            }

    private var onEmojiDeleteListener =
            View.OnClickListener(fun(view: View?) {
                mCommentEditText?.onEmojiDelete()
                commentOperationListener.onEmojiDelete()
            })

    private var onCommentSendClickListener =
            View.OnClickListener(fun(view: View?) {
                mCommentNumLimit?.visibility = View.GONE
                val content = mCommentEditText?.text.toString()
                commentOperationListener.onCommentSendClick(mCommentEditText, content, view!!, mCommentSendProgressbar)
            })

    init {
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#50000000")))
        // Not focusable, and with the soft input mode below the keyboard is kept hidden while the
        // board is up.
        isFocusable = false
        isClippingEnabled = false
        @Suppress("DEPRECATION") val displayWidth = context?.resources?.displayMetrics?.widthPixels ?: 0
        width = displayWidth
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isOutsideTouchable = true
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        rootView = LayoutInflater.from(context).inflate(R.layout.comment_board_fragment_layout, null, false)
        contentView = rootView
        // A tap on the root view that no child handles closes the board with the slide-out
        // animation.
        rootView?.setOnClickListener {
            dismiss()
        }
        // Kotlin runs initializers in declaration order; this block comes last, so all listener
        // fields and rootView are set before initView registers them.
        initView()
    }

    companion object {
        private const val TAG = "EmojiPopupWindow"
    }
}
