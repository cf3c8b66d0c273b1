/*
 * Shows a full-screen dialog that tells the user how many Mega and Lucky spins the GiftBean
 * grants. onCreate inflates the layout, stretches the window, fills in the counts and the tip
 * sentence, and then wires up the open button. Tapping the button notifies the listener and then
 * dismisses the dialog. The back key is ignored.
 */
package com.zj.rebuild.reward.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.ixrazo.baselibrary.utils.TextStyleUtils
import com.zj.provider.service.home.treasure.bean.GiftBean
import com.zj.rebuild.R

class ActivitySpinDialogView(
    context: Context,
    val bean: GiftBean,
    val listener: ActivitySpinClickListener
) : Dialog(context, R.style.cc_guide_dialog_style), View.OnClickListener {
    /**
     * Implemented by the caller. It is called once for each tap on the open button, just before
     * the dialog dismisses.
     */
    interface ActivitySpinClickListener {
        fun activitySpinClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the findViewById calls in the steps below. Without it they return
        // null, and setting text or listeners on them throws.
        setContentView(R.layout.challenge_activity_spin_dialog_layout)
        applyCompat()
        initDialogView()
        setDialogListener()
    }

    private fun setDialogListener() {
        findViewById<AppCompatTextView>(R.id.mSpecialSpinOpenBtn).setOnClickListener(this)
    }


    @SuppressLint("SetTextI18n")
    private fun initDialogView() {
        val findViewById = findViewById<AppCompatTextView>(R.id.mSpecialSpinWheelMegaNumText)
        // The raw count is prefixed with "x", so a mega value of 3 shows as "x3".
        findViewById.text = "x${bean.mega}"
        val luckyViewById = findViewById<AppCompatTextView>(R.id.mSpecialSpinWheelLuckyNumText)
        luckyViewById.text = "x${bean.lucky}"
        val tipTextView = findViewById<TextView>(R.id.mSpecialSpinWheelTipText)
        // The full sentence takes mega as its first placeholder and lucky as its second, both
        // converted to strings first, for example "3" and "2".
        val text = context.getString(R.string.You_got_Mega_Spin_and_Lucky_Spin_opportunities)
            .format(bean.mega.toString(), bean.lucky.toString())
        // The two fragments are formatted with the same counts as the full sentence. They are
        // passed with it as the list of parts for TextStyleUtils to style.
        val megaText = context.getString(R.string._Mega_Spin).format(bean.mega.toString())
        val luckyText = context.getString(R.string._Lucky_Spin).format(bean.lucky.toString())
        tipTextView.text = TextStyleUtils.textBoldColorTof8e71c(text, mutableListOf(megaText, luckyText))
    }

    private fun applyCompat() {
        val window = window
        if (window != null) {
            // The window fills the screen in both dimensions. It is null-checked because
            // Dialog.getWindow can return null.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mSpecialSpinOpenBtn -> {
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                listener.activitySpinClick()
                dismiss()
            }
            else -> {}

        }
    }

    // The back key does not close this dialog
    override fun onBackPressed() {}
}
