/*
 * Countdown label for a verification code. requestSendVerifyNumber posts a runnable on a Handler
 * that rewrites the text once a second from mCount, calls the listener's showOtherLogin when the
 * count is 30, and at zero calls resetCounter. resetCounter restores the text and the count and
 * calls the listener's reset. removeRunnable cancels a pending tick and restores the count without
 * touching the text.
 */
package com.ixrazo.baselibrary.widgets

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.widget.TextView

/**
 *description: 验证码按钮
 */
class VerifyButton(mContext: Context, attrs: AttributeSet) : TextView(mContext, attrs) {
    private var mListener: OnVerifyBtnResetListener? = null
    // 需要计数的秒数，默认设置为60s
    private var mCount = 60
    private var mInitialTimeText = "1:00"
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the view, so every
     * tick runs on that thread.
     */
    private val mHandler: Handler = Handler()

    private val countDown = object : Runnable {
        override fun run() {
            // For example, mCount 60 shows 0:60, 9 shows 0:09 and 0 shows 0:00.
            this@VerifyButton.text = (if (mCount >= 10) "0:" else "0:0") + mCount
            if (mCount > 0) {
                // text设置完后，依然每延迟1s后执行
                mHandler!!.postDelayed(this, 1000)
                val listener = mListener
                if (mCount == 30 && listener != null) {
                    listener.showOtherLogin()
                }
            } else {
                // Returns before the decrement so the 60 set by resetCounter is kept for the next
                // round.
                resetCounter()
                return
            }
            mCount--
        }
    }

    /**
     * 移除Runnable
     */
    fun removeRunnable() {
        mHandler.removeCallbacks(countDown)
        mCount = 60
    }

    /**
     * 要求验证码发送
     */
    fun requestSendVerifyNumber() {
        mHandler!!.postDelayed(countDown, 0)
    }

    /**
     * @param text 用户重新请求验证码时设置默认的字符
     */
    @JvmOverloads
    fun resetCounter(vararg text: String?) {
        // With no argument or an empty first string, the text falls back to mInitialTimeText,
        // which is 1:00.
        if (text.isNotEmpty() && text[0] != "") this@VerifyButton.text = text[0] else this@VerifyButton.text = mInitialTimeText
        mCount = 60
        if (mListener != null) {
            mListener!!.reset()
        }
    }

    fun setOnVerifyListener(onVerifyBtnResetListener: OnVerifyBtnResetListener) {
        mListener = onVerifyBtnResetListener
    }

    /**
     * Runs after the property initializers above, so mInitialTimeText is already set when it is
     * assigned to the text.
     */
    init {
        text = mInitialTimeText // 设置初始化时间
        isEnabled = false // 在计时未结束，暂不响应点击
    }

    interface OnVerifyBtnResetListener {
        fun reset()
        fun showOtherLogin()
    }
}
