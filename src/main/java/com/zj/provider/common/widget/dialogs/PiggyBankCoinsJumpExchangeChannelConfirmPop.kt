/*
 * Shows a confirm/cancel popup over a view via CusPop, built at construction through the
 * companion's show. init calls initView, which does nothing when the view's activity is finishing;
 * otherwise it creates the pop and wires the buttons in its show callback: confirm runs the
 * listener then dismisses, cancel only dismisses. dismiss and isShowing become a no-op and false
 * when no pop was created.
 */
package com.zj.provider.common.widget.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView

import com.zj.provider.R
import com.zj.views.pop.CusPop

@SuppressLint("InflateParams")
class PiggyBankCoinsJumpExchangeChannelConfirmPop private constructor(
    v: View,
    val listener: () -> Unit,
    private val focusAble: Boolean
) {

    private var cusPop: CusPop? = null

    init {
        initView(v)
    }


    fun dismiss() {
        cusPop?.dismiss()
    }

    /**
     * These are set only inside the show callback, so reading them before it runs, or after
     * creation was skipped, throws.
     */
    private lateinit var ok: TextView
    private lateinit var tvContent: TextView
    private lateinit var cancel: TextView
    fun initView(v: View) {
        // Do not show the pop over an activity that is finishing
        if ((v.context as? Activity)?.isFinishing == true) {
            return
        }
        cusPop =
            CusPop
                .create(v)
                .contentId(R.layout.common_piggy_bank_confirm_dialog_content).focusAble(focusAble)
                .instance()
        cusPop?.show { view, pop ->
            ok = view.findViewById(R.id.common_piggy_bank_confirm_dialog_tv_confirm)
            tvContent = view.findViewById(R.id.common_piggy_bank_confirm_dialog_tv_title)
            cancel = view.findViewById(R.id.common_piggy_bank_confirm_dialog_tv_cancel)
            cancel.setOnClickListener {
                pop.dismiss()
            }
            ok.setOnClickListener {
                listener.invoke()
                pop.dismiss()
            }
        }
    }

    fun isShowing(): Boolean {
        return cusPop?.isShowing ?: false
    }

    companion object {

        fun show(
            v: View,
            focusAble: Boolean? = true,
            listener: () -> Unit
        ): PiggyBankCoinsJumpExchangeChannelConfirmPop {
            // A null focusAble falls back to true, matching the parameter default.
            return PiggyBankCoinsJumpExchangeChannelConfirmPop(v, listener, focusAble ?: true)
        }
    }
}
