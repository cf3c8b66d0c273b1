/*
 * Fills a dialog that cannot be dismissed by the usual outside means from a CardContent. It shows
 * two reward rows, each hidden when its amount is exactly 0.0, a separator shown only when both
 * amounts are non-zero, and two fixed styled text lines. Tapping the continue view closes the
 * dialog and then posts a SubmissionCardEvent on the Bus for any subscriber.
 */
package com.ixrazo.welfarecenter.widgets.dialog

import android.content.Context
import android.view.View

import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.utils.TextStyleUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseNoDissmissDialogView
import com.ixrazo.provider.data.protocol.CardContent
import com.ixrazo.provider.event.SubmissionCardEvent
import com.ixrazo.welfarecenter.R
import kotlinx.android.synthetic.main.welfare_get_card_reward_layout.*

class GetCardRewardDialogView(
    context: Context,
    val content: CardContent
) : MyBaseNoDissmissDialogView(context), View.OnClickListener {

    override fun initView() {
        if (content.quantity == 0.0) {
            mFirstRewardLayout.setVisible(false)
        } else {
            // Type 0 shows the icon and truncates the amount to an int, so 12.0 reads "12". Type 1
            // hides the icon and prints the double after a dollar sign, so 0.5 reads "$ 0.5". Any
            // other type leaves the row visible with the layout's own defaults.
            when (content.quantity_type) {
                0 -> {
                    mFirstRewardImage.setVisible(true)
                    mFirstRewardText.text = content.quantity.toInt().toString()
                }
                1 -> {
                    mFirstRewardImage.setVisible(false)
                    mFirstRewardText.text = "$ ${content.quantity}"
                }
            }
        }

        if (content.default_reward == 0.0) {
            mSecondRewardLayout.setVisible(false)
        } else {
            // Same rules as the first row, driven by default_reward and default_reward_type
            // instead.
            when (content.default_reward_type) {
                0 -> {
                    mSecondRewardImage.setVisible(true)
                    mSecondRewardText.text = content.default_reward.toInt().toString()
                }
                1 -> {
                    mSecondRewardImage.setVisible(false)
                    mSecondRewardText.text = "$ ${content.default_reward}"
                }
            }
        }

        // Uses exact 0.0 comparisons like the rows above. For example, quantity 3.0 with
        // default_reward 0.0 hides the separator.
        if (content.default_reward != 0.0 && content.quantity != 0.0) {
            mRewardSegmentation.setVisible(true)
        } else {
            mRewardSegmentation.setVisible(false)
        }

        mRewardText1.text = TextStyleUtils.TextColorToWhite("Use $ to cash out to PayPal !", "cash out")
        mRewardText2.text = TextStyleUtils.TextColorToWhite(
            "redeem Instant rewards !",
            "Instant rewards !"
        )

    }

    override fun initListener() {
        mRewardContinue.setOnClickListener(this)
    }

    override fun initData() {

    }

    override fun getLayoutId(): Int = R.layout.welfare_get_card_reward_layout

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mRewardContinue -> {
                dismiss()
                Bus.send(SubmissionCardEvent())
            }
        }
    }


}
