/*
 * Full-screen dialog for spin chances that come with a nickname and avatar. It shows the avatar,
 * one row for each nonzero count in bean.reward (mega and lucky), and a name sentence. Tapping the
 * open button picks one of two listener callbacks by bean.hasGift, then dismisses. As in
 * onCreate's order, the layout is set before the window is sized, views are filled and the button
 * is wired. Back presses are ignored.
 */
package com.ixrazo.challengecenter.widgets.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.ixrazo.baselibrary.ext.loadAllUrl
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.challengecenter.R
import com.ixrazo.challengecenter.data.protocol.ActivitySpinHelpBean
import com.ixrazo.challengecenter.data.protocol.GiftBean
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 转盘为好友打开宝箱弹窗
 */
class ActivitySpinHelpDialogView(
    context: Context,
    val bean: ActivitySpinHelpBean,
    val avatar: String,
    val nickname: String,
    val listener: ActivitySpinHelpClickListener
) : Dialog(context, R.style.cc_guide_dialog_style),
    View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.challenge_activity_spin_help_dialog_layout)
        applyCompat()
        initDialogView()
        setDialogListener()
    }

    private fun applyCompat() {
        val window = window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    @SuppressLint("SetTextI18n")
    private fun initDialogView() {
        // An empty avatar string loads a fixed default path through loadUrl; any other value goes
        // through loadAllUrl.
        if (avatar.isEmpty()) {
            findViewById<CircleImageView>(R.id.mActivitySpinHelpImage).loadUrl("headpic/default.png")
        } else {
            findViewById<CircleImageView>(R.id.mActivitySpinHelpImage).loadAllUrl(avatar)
        }
        // A zero count hides its row; any other count shows it with an "x" prefix, so mega 3 reads
        // "x3".
        if (bean.reward.mega == 0) {
            findViewById<LinearLayout>(R.id.mSpecialHelpSpinWheelMegaLayout).setVisible(false)
        } else {
            findViewById<LinearLayout>(R.id.mSpecialHelpSpinWheelMegaLayout).setVisible(true)
            findViewById<AppCompatTextView>(R.id.mSpecialHelpSpinWheelMegaNumText).text = "x" + bean.reward.mega
            val mActivitySpinHelpNameText = findViewById<AppCompatTextView>(R.id.mActivitySpinHelpNameText)
            // Both branches write the same name text view, so when mega and lucky are both nonzero
            // the lucky sentence written later replaces this one; when both are zero the view
            // keeps its layout text.
            mActivitySpinHelpNameText.text = String.format(context.getString(R.string.You_got_Maga_Spin_chance_from_Chest), bean.reward.mega.toString(), nickname)
        }
        if (bean.reward.lucky == 0) {
            findViewById<LinearLayout>(R.id.mSpecialHelpSpinWheelLuckyLayout).setVisible(false)
        } else {
            findViewById<LinearLayout>(R.id.mSpecialHelpSpinWheelLuckyLayout).setVisible(true)
            findViewById<AppCompatTextView>(R.id.mSpecialHelpSpinWheelLuckyNumText).text = "x" + bean.reward.lucky
            val mActivitySpinHelpNameText = findViewById<AppCompatTextView>(R.id.mActivitySpinHelpNameText)
            mActivitySpinHelpNameText.text = String.format(context.getString(R.string.You_got_Lucky_Spin_chance_from_Chest), bean.reward.lucky.toString(), nickname)
        }


    }

    private fun setDialogListener() {
        val mSpecialHelpSpinOpenBtn = findViewById<AppCompatTextView>(R.id.mSpecialHelpSpinOpenBtn)
        mSpecialHelpSpinOpenBtn.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.mSpecialHelpSpinOpenBtn -> {
                // With a gift, the bean's gift is passed to activitySpinHelpGoFirstClick; without
                // one, activitySpinHelpClick is called with no arguments.
                if (bean.hasGift) {
                    listener.activitySpinHelpGoFirstClick(bean.gift)
                } else {
                    listener.activitySpinHelpClick()
                }
                // Dismissal follows whichever callback ran.
                this.dismiss()
            }
        }
    }


    /**
     * The empty override swallows the back key so only the button closes the dialog here.
     */
    override fun onBackPressed() {

    }


    /**
     * Each tap of the open button makes exactly one of these two calls, chosen by bean.hasGift.
     */
    interface ActivitySpinHelpClickListener {

        /**
         * 前往Spin开宝箱
         */
        fun activitySpinHelpClick()

        /**
         * 奖励广场 Gift Send可直接开宝箱
         */
        fun activitySpinHelpGoFirstClick(gift: GiftBean)

    }

}
