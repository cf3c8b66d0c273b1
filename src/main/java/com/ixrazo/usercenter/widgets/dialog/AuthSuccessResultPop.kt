/*
 * Shows an authorization-result popup over the given view when constructed. Closing it through the
 * confirm button or dismiss() first sends CreatorAuthAPi.confirmShow and then closes the popup.
 */
package com.ixrazo.usercenter.widgets.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixrazo.usercenter.R
import com.zj.provider.service.wallet.api.CreatorAuthAPi
import com.zj.views.pop.CusPop

class AuthSuccessResultPop private constructor(v: View, isAuthSuccess: Boolean) {

    companion object {
        fun show(v: View, isAuthSuccess: Boolean): AuthSuccessResultPop {
            return AuthSuccessResultPop(v, isAuthSuccess)
        }
    }

    /**
     * These views are bound in the show callback; only the confirm button gets behaviour here.
     */
    private lateinit var mConfirmBtn: TextView
    private lateinit var mResultDes: TextView
    private lateinit var mResultIm: ImageView
    private lateinit var mResultTitle: TextView


    private val cusPop: CusPop? = CusPop.create(v)
        .contentId(R.layout.user_auth_input_result_pop)
        .focusAble(true)
        .outsideTouchDismiss(true)
        .instance()


    init {
        cusPop?.show { view, _ ->
            mResultIm = view.findViewById(R.id.auth_result_im)
            mConfirmBtn = view.findViewById(R.id.auth_result_view_new)
            mResultDes = view.findViewById(R.id.auth_result_content)
            mResultTitle = view.findViewById(R.id.auth_result_title)


            mConfirmBtn.setOnClickListener { dismiss() }

        }
    }

    fun dismiss() {
        // The callback body is empty, so the request's success or failure changes nothing here.
        // Only this method sends confirmShow; a close that CusPop makes by itself, such as an
        // outside touch, does not reach it.
        CreatorAuthAPi.confirmShow { isSuc, msg, response ->

        }
        // Unlike AudienceTipsPop, this does not check isShowing first.
        cusPop?.dismiss()
    }
}
