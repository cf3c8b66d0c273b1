/*
 * Shows a full-screen dialog announcing spins received from a friend's chest, with that friend's
 * avatar and nickname. onCreate inflates the layout, stretches the window, fills the views from
 * the ActivitySpinHelpBean, and then wires up the open button. Each reward row appears only when
 * its count is non-zero. Both rows write the same name text view, so the Lucky message overwrites
 * the Mega one when both counts are non-zero. The button hands the gift to the listener when
 * hasGift is true, otherwise it calls the plain help callback. In both cases it then dismisses.
 * Back is ignored.
 */
package com.zj.rebuild.reward.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.ixrazo.baselibrary.ext.loadAllUrl
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.ext.setNotGone
import com.zj.provider.service.home.treasure.bean.ActivitySpinHelpBean
import com.zj.provider.service.home.treasure.bean.GiftBean
import com.zj.rebuild.R
import de.hdodenhof.circleimageview.CircleImageView

class ActivitySpinHelpDialogView(
    context: Context,
    val bean: ActivitySpinHelpBean,
    val avatar: String,
    val nickname: String,
    val listener: ActivitySpinHelpClickListener
) : Dialog(
    context, R.style.cc_guide_dialog_style
), View.OnClickListener {
    /**
     * Exactly one of these two callbacks fires per tap on the open button, chosen by bean.hasGift.
     */
    interface ActivitySpinHelpClickListener {
        fun activitySpinHelpClick()
        fun activitySpinHelpGoFirstClick(gift: GiftBean)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.challenge_activity_spin_help_dialog_layout)
        applyCompat()
        initDialogView()
        setDialogListener()
    }

    private fun setDialogListener() {
        findViewById<AppCompatTextView>(R.id.mSpecialHelpSpinOpenBtn).setOnClickListener(this)
    }

    @SuppressLint("SetTextI18n")
    private fun initDialogView() {
        // An empty avatar falls back to the relative default path through loadUrl. Any other value
        // goes through loadAllUrl unchanged.
        if (avatar.isEmpty()) {
            findViewById<CircleImageView>(R.id.mActivitySpinHelpImage).loadUrl("headpic/default.png")
        } else {
            findViewById<CircleImageView>(R.id.mActivitySpinHelpImage).loadAllUrl(avatar)
        }

        // Only zero hides the Mega row. Any other value, negatives included, shows it, for example
        // "x2" for a count of 2.
        if (bean.reward.mega != 0) {
            findViewById<LinearLayout>(R.id.mSpecialHelpSpinWheelMegaLayout).setNotGone(true)
            findViewById<AppCompatTextView>(R.id.mSpecialHelpSpinWheelMegaNumText).text =
                "x${bean.reward.mega}"
            // The count fills the first placeholder and the friend's nickname fills the second.
            findViewById<TextView>(R.id.mActivitySpinHelpNameText).text =
                context.getString(R.string.You_got_Maga_Spin_chance_from_Chest)
                    .format(bean.reward.mega.toString(), nickname)
        } else {
            findViewById<LinearLayout>(R.id.mSpecialHelpSpinWheelMegaLayout).setNotGone(false)
        }

        if (bean.reward.lucky != 0) {
            findViewById<LinearLayout>(R.id.mSpecialHelpSpinWheelLuckyLayout).setNotGone(true)
            findViewById<AppCompatTextView>(R.id.mSpecialHelpSpinWheelLuckyNumText).text =
                "x${bean.reward.lucky}"
            // This runs after the Mega branch. With mega 1 and lucky 2, the name text ends up
            // showing only the Lucky message.
            findViewById<TextView>(R.id.mActivitySpinHelpNameText).text =
                context.getString(R.string.You_got_Lucky_Spin_chance_from_Chest)
                    .format(bean.reward.lucky.toString(), nickname)
        } else {
            // The Mega and Lucky rows are shown or hidden independently. If both counts are 0,
            // both rows are hidden and the name text keeps its layout value.
            findViewById<LinearLayout>(R.id.mSpecialHelpSpinWheelLuckyLayout).setNotGone(false)
        }

    }

    private fun applyCompat() {
        val window = window
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mSpecialHelpSpinOpenBtn -> {
                // The listener is called before dismiss. When hasGift is true, the bean's gift is
                // passed along so the caller can act on it.
                if (bean.hasGift) listener.activitySpinHelpGoFirstClick(bean.gift) else listener.activitySpinHelpClick()
                dismiss()
            }
        }
    }

    // The back key does not close this dialog
    override fun onBackPressed() {}
}
