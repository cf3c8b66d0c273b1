/*
 * Shows a full-screen notice that cannot be closed by touching outside it. One second after the
 * dialog appears, a five-second countdown writes the remaining seconds onto its button. When the
 * countdown ends, the button is enabled and relabelled with GOT_IT. Tapping the button records the
 * notice as shown through LoginUtils and dismisses the dialog.
 */
package com.ixrazo.bountyboardcenter.widgets.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.ixrazo.bountyboardcenter.R

class CashOutNoticeDialog(context: Context) :
    MyBaseDialogView(context,R.style.full_screen_dialog) {

    private lateinit var btn: TextView
    private lateinit var nestedScrollView: NestedScrollView

    private val timer = object : CountDownTimer(5000, 1000) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 4,600 ms left shows as "4".
            btn.text = (millisUntilFinished / 1000).toString()
        }

        override fun onFinish() {
            btn.isEnabled = true
            btn.text = context.getString(R.string.GOT_IT)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.bounty_cash_out_notice
    }

    override fun show() {
        super.show()
        // Posting through btn delays the countdown start by one second after the dialog is shown.
        btn.postDelayed({
            timer.start()
        }, 1000)
    }

    override fun initViews() {
        setCanceledOnTouchOutside(false)
        btn = findViewById(R.id.notice_btn_got_it)
        nestedScrollView = findViewById(R.id.notice_btn_sv)
        btn.setOnClickListener {
            // The flag is stored only when the user taps the button.
            LoginUtils.setNoticeShow(true)
            dismiss()
        }
    }
}
