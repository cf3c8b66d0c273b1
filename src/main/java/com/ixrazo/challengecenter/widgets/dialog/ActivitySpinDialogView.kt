/*
 * Full-screen dialog that shows the mega and lucky counts of a GiftBean as "x" labels and a
 * formatted tip sentence. When its open button is tapped, it calls activitySpinClick on the
 * listener and then dismisses. onCreate sets the content view before sizing the window, filling
 * texts and wiring the button, because each findViewById needs the inflated layout. Back presses
 * are ignored, so within this class the button is the way the dialog closes.
 */
package com.ixrazo.challengecenter.widgets.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.ixrazo.baselibrary.utils.TextStyleUtils
import com.ixrazo.challengecenter.R
import com.ixrazo.challengecenter.data.protocol.GiftBean

/**
 * 转盘为自己打开宝箱弹窗
 */
class ActivitySpinDialogView(
    context: Context,
    val bean: GiftBean,
    val listener: ActivitySpinClickListener
) : Dialog(context, R.style.cc_guide_dialog_style),
    View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.challenge_activity_spin_dialog_layout)
        applyCompat()
        initDialogView()
        setDialogListener()
    }

    private fun applyCompat() {
        val window = window
        // Stretches the window to match the parent both ways; a null window is skipped.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    @SuppressLint("SetTextI18n")
    private fun initDialogView() {
        val mSpecialSpinWheelMegaNumText = findViewById<AppCompatTextView>(R.id.mSpecialSpinWheelMegaNumText)
        mSpecialSpinWheelMegaNumText.text = "x" + bean.mega
        val mSpecialSpinWheelLuckyNumText = findViewById<AppCompatTextView>(R.id.mSpecialSpinWheelLuckyNumText)
        mSpecialSpinWheelLuckyNumText.text = "x" + bean.lucky
        val mSpecialSpinWheelTipText = findViewById<AppCompatTextView>(R.id.mSpecialSpinWheelTipText)
        // The sentence and its two fragments are each formatted with the same mega and lucky
        // values, so the fragment texts match what appears in the sentence; the sentence and
        // fragment list go to TextStyleUtils, whose result becomes the tip text.
        mSpecialSpinWheelTipText.text = TextStyleUtils.textBoldColorTof8e71c(
            String.format(context.getString(R.string.You_got_Mega_Spin_and_Lucky_Spin_opportunities), bean.mega.toString(), bean.lucky.toString()),
            mutableListOf(String.format(context.getString(R.string._Mega_Spin), bean.mega.toString()), String.format(context.getString(R.string._Lucky_Spin), bean.lucky.toString()))
        )

    }

    private fun setDialogListener() {
        val mSpecialSpinOpenBtn = findViewById<AppCompatTextView>(R.id.mSpecialSpinOpenBtn)
        mSpecialSpinOpenBtn.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.mSpecialSpinOpenBtn -> {
                // The listener runs before dismiss, while the dialog is still showing.
                listener.activitySpinClick()
                this.dismiss()
            }
        }
    }


    /**
     * The empty override swallows the back key so it cannot close the dialog.
     */
    override fun onBackPressed() {

    }


    interface ActivitySpinClickListener {

        /**
         * 前往Spin开宝箱
         */
        fun activitySpinClick()

    }

}
