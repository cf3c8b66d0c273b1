/*
 * Shows a reward popup with the coin count written as "x" followed by the number, so 50 becomes
 * "x50". It opens as soon as it is built, and touching outside does not close it. Only the confirm
 * button or dismiss() close it, and the listener runs when it closes.
 */
package com.zj.rebuild.user_level.ui.video.pop

import android.view.View
import android.widget.TextView
import com.zj.rebuild.R
import com.zj.views.pop.CusPop

/**
 * @Description: 获取章位奖励弹窗
 */
class ReceiveCoinRewardPop private constructor(
    v: View, val listener: () -> Unit, private val coinNum: Int,
    focusAble: Boolean
) {

    private val cusPop: CusPop?

    private lateinit var tvLevelCoin: TextView
    private lateinit var tvConfirm: TextView

    init {
        cusPop = CusPop.create(v)
            .contentId(R.layout.pop_receive_coin_reward_layout)
            .focusAble(focusAble)
            .outsideTouchDismiss(false)
            .instance()
        cusPop.show { view, pop ->
            tvLevelCoin = view.findViewById(R.id.tv_level_coin)
            tvLevelCoin.text = "x${coinNum}"
            tvConfirm = view.findViewById(R.id.tv_confirm)
            tvConfirm.setOnClickListener {
                dismiss()
            }

            // The dismiss listener is attached inside the show callback, on the pop it passes in.
            pop.setOnDismissListener {
                listener.invoke()
            }
        }
    }

    fun dismiss() {
        cusPop?.dismiss()
    }

    /**
     * A null cusPop counts as not showing.
     */
    fun isShowing() = cusPop?.isShowing ?: false

    companion object {
        fun show(v: View, coinNum: Int, listener: () -> Unit, focusAble: Boolean? = true) =
            ReceiveCoinRewardPop(v, listener, coinNum, focusAble ?: true)
    }
}
