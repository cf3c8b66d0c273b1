/*
 * Shows a centered, dimmed tips popup over the given view as soon as show() constructs it. The
 * confirm button or dismiss() closes it.
 */
package com.ixrazo.usercenter.widgets.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.ixrazo.usercenter.R
import com.zj.views.pop.CusPop

class AudienceTipsPop private constructor(v:View) {

    companion object {
        fun show(v:View): AudienceTipsPop {
            return AudienceTipsPop(v)
        }
    }
    /**
     * Assigned only inside the show callback, so it cannot be read before the content is inflated.
     */
    private lateinit var mConfirmBtn: TextView

    /**
     * Declared above the init block, so the popup exists before init calls show.
     */
    private val cusPop: CusPop? = CusPop.create(v)
        .overrideContentGravity(Gravity.CENTER)
        .animStyleRes(R.anim.feed_share_pop_anim_in, R.anim.feed_share_pop_anim_out)
        .contentId(R.layout.user_fans_audience_tips)
        .focusAble(true)
        .outsideTouchDismiss(true)
        .outsideTouchAble(true)
        .dimColor("#66000000")
        .instance()


    init {
        cusPop?.show { view, _ ->
            mConfirmBtn = view.findViewById(R.id.audience_tips_confirm)

            mConfirmBtn.setOnClickListener {  dismiss() }
        }
    }
    fun dismiss() {
        // The isShowing check makes repeated dismiss calls do nothing.
        if (cusPop?.isShowing == true) cusPop.dismiss()
    }
}
