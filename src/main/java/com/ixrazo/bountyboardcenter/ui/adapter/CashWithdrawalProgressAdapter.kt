/*
 * Renders one row of a withdrawal-progress timeline for each CashWithdrawalProgressBean, and the
 * bean's step number drives all of the styling. BaseQuickAdapter calls convert for every bound
 * row. convert sets the title text, then picks one of five branches. Each branch colours the
 * connector lines above and below the icon, chooses the icon and colours the title, and most
 * branches also fill the info line. The info line comes from content, which is read either as a
 * number passed to a date formatter or as text styled alongside a business-days string.
 */
package com.ixrazo.bountyboardcenter.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.utils.TextStyleUtils
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.data.protocol.CashWithdrawalProgressBean

/**
 * 提现进度 适配器
 */
class CashWithdrawalProgressAdapter :
    BaseQuickAdapter<CashWithdrawalProgressBean, BaseViewHolder>(
        R.layout.bounty_cash_withdrawal_progress_item_layout,
        ArrayList()
    ) {
    /**
     * Looks up the five row views once and lets the step branch style them. The title text is set
     * before the branch, so every row shows item.title, whatever its step.
     */
    override fun convert(helper: BaseViewHolder, item: CashWithdrawalProgressBean) {
        helper.setText(R.id.mCashProgressStateTitle, item.title)
        val mCashProgressStateLineTop: View = helper.getView(R.id.mCashProgressStateLineTop)
        val mCashProgressStateImage: AppCompatImageView =
            helper.getView(R.id.mCashProgressStateImage)
        val mCashProgressStateLineBottom: View = helper.getView(R.id.mCashProgressStateLineBottom)
        val mCashProgressStateTitle: AppCompatTextView =
            helper.getView(R.id.mCashProgressStateTitle)
        val mCashProgressStateInfo: AppCompatTextView = helper.getView(R.id.mCashProgressStateInfo)
        // Only steps 0 to 4 have branches; for any other value convert sets just the title text.
        when (item.step) {
            // Step 0 pairs a color_ffffff top line with a color_4c76f3 bottom line, the start icon
            // and a color_4c76f3 title.
            0 -> {
                //第一视图
                mCashProgressStateLineTop.setBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_ffffff
                    )
                )
                mCashProgressStateLineBottom.setBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_4c76f3
                    )
                )
                mCashProgressStateImage.setImageResource(R.mipmap.ic_cash_withdrawal_start_logo)
                mCashProgressStateTitle.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_4c76f3
                    )
                )
                // Null or empty content skips the info text. Otherwise content must parse as a
                // Long, because toLong throws NumberFormatException on text such as "abc". The
                // parsed number is passed to DateUserToStringYDHM.
                if (item.content?.isNotEmpty() == true) {
                    mCashProgressStateInfo.text =
                        TimeFormatUtils.DateUserToStringYDHM(item.content.toLong())
                }
            }
            // Step 1 uses color_4c76f3 on both lines and the title, with the progress icon.
            1 -> {
                //进行中
                mCashProgressStateLineTop.setBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_4c76f3
                    )
                )
                mCashProgressStateLineBottom.setBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_4c76f3
                    )
                )
                mCashProgressStateImage.setImageResource(R.mipmap.ic_cash_withdrawal_progress_logo)
                mCashProgressStateTitle.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_4c76f3
                    )
                )
                // Here content is not parsed. It is handed as text, together with the
                // _7_business_days string, to textColorToBlack, and the result becomes the info
                // text.
                if (item.content?.isNotEmpty() == true) {
                    mCashProgressStateInfo.text =
                        TextStyleUtils.textColorToBlack(
                            item.content,
                            mContext.getString(R.string._7_business_days)
                        )
                }
            }
            // Step 2 uses color_e8e8e8 for the top line and color_686868 for the title, with the
            // completing icon. It never writes the info text, so content plays no part for this
            // step.
            2 -> {
                //完成中
                mCashProgressStateLineTop.setBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_e8e8e8
                    )
                )
                mCashProgressStateLineBottom.setBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_ffffff
                    )
                )
                mCashProgressStateImage.setImageResource(R.mipmap.ic_cash_withdrawal_completing_logo)
                mCashProgressStateTitle.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_686868
                    )
                )
            }
            // Step 3 shares step 1's top line and title colour but ends with a color_ffffff bottom
            // line. It formats content as a number exactly as step 0 does.
            3 -> {
                //完成
                mCashProgressStateLineTop.setBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_4c76f3
                    )
                )
                mCashProgressStateLineBottom.setBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_ffffff
                    )
                )
                mCashProgressStateImage.setImageResource(R.mipmap.ic_cash_withdrawal_completed_logo)
                mCashProgressStateTitle.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_4c76f3
                    )
                )
                if (item.content?.isNotEmpty() == true) {
                    mCashProgressStateInfo.text =
                        TimeFormatUtils.DateUserToStringYDHM(item.content.toLong())
                }
            }
            // Step 4 uses color_ff5959 for the top line and the title, with the failure icon. Its
            // info text follows the same numeric content rule as steps 0 and 3.
            4 -> {
                //失败
                mCashProgressStateLineTop.setBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_ff5959
                    )
                )
                mCashProgressStateLineBottom.setBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_ffffff
                    )
                )
                mCashProgressStateImage.setImageResource(R.mipmap.ic_cash_withdrawal_failure_logo)
                mCashProgressStateTitle.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_ff5959
                    )
                )
                if (item.content?.isNotEmpty() == true) {
                    mCashProgressStateInfo.text =
                        TimeFormatUtils.DateUserToStringYDHM(item.content.toLong())
                }
            }
        }
    }
}
