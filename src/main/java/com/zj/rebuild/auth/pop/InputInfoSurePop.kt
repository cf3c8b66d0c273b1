/*
 * Shows a confirmation popup for entered info that takes no focus and that an outside tap cannot
 * close, with a hint stating a wait given in minutes. The private constructor makes the companion
 * show the entry point, and building the instance already displays it from init. Cancel only
 * dismisses, while confirm runs submit and then dismisses.
 */
package com.zj.rebuild.auth.pop

import android.view.View
import android.widget.TextView
import com.zj.rebuild.R
import com.zj.views.pop.CusPop

class InputInfoSurePop private constructor(
    v: View, val minute: Int ,
    submit: (() -> Unit)?
)  {

    private lateinit var mhint: TextView
    private val cusPop: CusPop? = CusPop.create(v)
        .contentId(R.layout.wallet_auth_sure_input_info)
        .focusAble(false)
        .outsideTouchDismiss(false)
        .instance()

    private lateinit var mCancel: TextView
    private lateinit var mConfirm: TextView

    fun dismiss() {
        cusPop?.dismiss()
    }

    init {
        cusPop?.show { view, _ ->
            mCancel = view.findViewById(R.id.opo_close)
            mCancel.setOnClickListener { dismiss() }
            mConfirm = view.findViewById(R.id.pop_auth_yes)
            mhint = view.findViewById(R.id.auth_sure_txt)
            // Split the duration into days, hours, minutes and seconds
            val m = minute * 60L * 1000
            // Example: minute = 1530 gives m = 91,800,000 ms, so d = 1, h = 1 and mm = 30, and the
            // hint reads 01<flag> 01:30.
            val d = m / (1000 * 60 * 60 * 24)
            val h = (m - d * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)
            val mm = (m - d * (1000 * 60 * 60 * 24) - h * (1000 * 60 * 60)) / (1000 * 60)
            val ss = (m - d * (1000 * 60 * 60 * 24) - h * (1000 * 60 * 60) - mm * (1000 * 60)) / 1000
            val dayStr = if (d < 10) "0$d" else d.toString()
            val hStr = if (h < 10) "0$h" else h.toString()
            val mStr = if (mm < 10) "0$mm" else mm.toString()
            val sureTip = view.context.getString(R.string.auth_sure_tip)
            // The auth_sure_tip string needs one string placeholder, which takes the padded day
            // count, the time flag and hh:mm.
            mhint.text = String.format(sureTip, "${dayStr}${view.context.getString(R.string.auth_time_flag)} $hStr:${mStr}")
            mConfirm.setOnClickListener {
                submit?.invoke()
                dismiss()
            }
        }
    }



    companion object {
        fun show(v: View ,minute:Int, submit: (() -> Unit)? = null) : InputInfoSurePop = InputInfoSurePop(v,minute,submit)
    }
}
