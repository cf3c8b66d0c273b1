/*
 * Resend-code label with its own countdown. requestSendVerifyNumber starts a Handler runnable and
 * calls the OnVerifyBtnClick callback. Each tick shows the resend string with the remaining
 * seconds, disables the view and reposts itself one second later until mCount reaches zero. At
 * zero, resetCounter enables the view again with the Resend text and sets the count to 60.
 */
package com.ixrazo.baselibrary.widgets

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.widget.TextView
import com.ixrazo.baselibrary.R

class VerifyNoBgButton(mContext: Context, attrs: AttributeSet) : TextView(mContext, attrs) {
    private var mCount = 60
    private var mOnVerifyBtnClick: OnVerifyBtnClick? = null
    private val mHandler: Handler = Handler()

    private val countDown = object : Runnable {
        override fun run() {
            // The text, colour and enabled state are reapplied on every tick, so changes made from
            // outside are overwritten while the countdown runs.
            this@VerifyNoBgButton.text = "${context.getString(R.string.resend)} ${mCount}s"
            this@VerifyNoBgButton.setTextColor(Color.parseColor("#acb0ab"))
            this@VerifyNoBgButton.isEnabled = false
            if (mCount > 0) {
                mHandler!!.postDelayed(this, 1000)
            } else {
                resetCounter()
            }
            mCount--
        }
    }


    fun removeRunable() {
        // Only cancels the pending tick. mCount, the text and the disabled state stay as they were
        // until resetCounter is called.
        mHandler.removeCallbacks(countDown)
    }

    fun requestSendVerifyNumber() {
        mHandler!!.postDelayed(countDown, 0)
        if (mOnVerifyBtnClick != null) {
            mOnVerifyBtnClick!!.onClick()
        }
    }


    @JvmOverloads
    fun resetCounter(vararg text: String?) {
        this@VerifyNoBgButton.isEnabled = true
        // Uses R.string.Resend, which is a different resource from the R.string.resend shown
        // during the countdown.
        if (text.isNotEmpty() && text[0] != "") this@VerifyNoBgButton.text = text[0] else this@VerifyNoBgButton.text = context.getString(R.string.Resend)
        this@VerifyNoBgButton.setTextColor(Color.parseColor("#668AF8"))
        mCount = 60
    }

    fun setOnVerifyBtnClick(onVerifyBtnClick: OnVerifyBtnClick) {
        mOnVerifyBtnClick = onVerifyBtnClick
    }

    interface OnVerifyBtnClick {
        fun onClick()
    }

    init {
        text = ""
    }
}
