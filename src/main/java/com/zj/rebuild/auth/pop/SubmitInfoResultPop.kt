/*
 * Shows a focusable popup for the outcome of a submission that an outside tap can close. It is
 * created only through the companion show, and construction displays it at once. The confirm
 * button closes the popup before calling success.
 */
package com.zj.rebuild.auth.pop

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zj.rebuild.R
import com.zj.views.pop.CusPop

class SubmitInfoResultPop private constructor(
    v: View, isAuthSuccess: Boolean,success: () -> Unit)
{

    private val cusPop: CusPop? = CusPop.create(v)
        .contentId(R.layout.wallet_auth_input_result_pop)
        .focusAble(true)
        .outsideTouchDismiss(true)
        .instance()

    private lateinit var mResultIm: ImageView
    private lateinit var mConfirmBtn: TextView
    private lateinit var mResultDes: TextView
    private lateinit var mResultTitle: TextView

    fun dismiss() {
        cusPop?.dismiss()
    }

    init {
        cusPop?.show { view,_ ->
            mResultIm = view.findViewById(R.id.auth_result_im)
            mConfirmBtn = view.findViewById(R.id.auth_result_view_new)
            mResultDes = view.findViewById(R.id.auth_result_content)
            mResultTitle = view.findViewById(R.id.auth_result_title)
            mConfirmBtn.setOnClickListener {
                // The popup is dismissed before success runs, which is the reverse of the confirm
                // order in InputInfoSurePop.
                dismiss()
                success()
            }
            // Only the failed case replaces the image and texts, so a successful result keeps
            // whatever the layout defines.
            if(!isAuthSuccess){
                mResultIm.setImageResource(R.drawable.icon_auth_result_green)
                mConfirmBtn.text = v.context.getString(R.string.CONFIRM)
                mResultDes.text = v.context.getString(R.string.sure_your_a)
                mResultTitle.text = v.context.getString(R.string.sure_submit)
            }
        }
    }






    companion object {

        fun show(v: View ,isAuthSuccess: Boolean,success: () -> Unit) : SubmitInfoResultPop = SubmitInfoResultPop(v,isAuthSuccess,success)
    }
}
