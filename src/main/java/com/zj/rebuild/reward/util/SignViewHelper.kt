/*
 * Binds one sign-in reward entry to a cell view with a day label, an amount label and an icon.
 * initView must run before bindData or getNumTextView, because both use lateinit view fields that
 * only initView sets; setDayTextSize checks for this and does nothing if it has not run. bindData
 * sets text colours from canReceive, fills the day and amount labels, picks an icon, and then sets
 * the background and click handling from status. The click callback is read from onItemClick when
 * the cell is tapped, so it can be set before or after binding.
 */
package com.zj.rebuild.reward.util

import android.annotation.SuppressLint
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixrazo.baselibrary.data.protocol.RewardSignInfo
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.zj.rebuild.R

class SignViewHelper {

    private lateinit var tvDay: TextView
    private lateinit var ivSign: ImageView
    private lateinit var tvNum: TextView
    private lateinit var contentView: View
    var isLargeIcon = false
    private var onItemClick: ((RewardSignInfo) -> Unit)? = null
    @SuppressLint("SetTextI18n")
    fun bindData(item: RewardSignInfo?) {
        // A null item changes nothing, so the view keeps whatever it showed before.
        item?.apply {
            if (!canReceive()) {
                tvDay.setTextColor(ContextCompat.getColor(contentView.context,R.color.color_a2a8bb))
                tvNum.setTextColor(ContextCompat.getColor(contentView.context,R.color.color_a2a8bb))
            } else {
                tvDay.setTextColor(ContextCompat.getColor(contentView.context,R.color.color_fea30f))
                tvNum.setTextColor(ContextCompat.getColor(contentView.context,R.color.color_fea30f))
            }
            tvDay.text = contentView.context.getString(R.string.Day, this.day)
            val itemType = this.rewardItem?.itemType
            if (itemType == "cent") {
                tvNum.text =
                    "+${MoneyFormatUtils.getTwoDecimalDollarsByCents(this.rewardItem?.itemQuantity ?: 0)}"
            } else {
                // Non-cent rewards show the raw quantity; with a null rewardItem the string
                // template prints "+null".
                tvNum.text = "+${this.rewardItem?.itemQuantity}"
            }
            // isLargeIcon picks which lookup is used; a missing item type is passed as an empty
            // string.
            ivSign.setImageResource(if (isLargeIcon) getLargeImageByType(this.rewardItem?.itemType ?:"") else getImageByType(this.rewardItem?.itemType ?: ""))
            // Clear the filter and click listener left by an earlier bind, so a grayscale icon or
            // a claim handler does not carry over to a new status.
            ivSign.colorFilter = null
            contentView.setOnClickListener(null)
            // Statuses other than 0 to 3 get only the reset above and keep the previous
            // background.
            when (status) {
                //已经领取
                0 -> {
                    contentView.setBackgroundResource(R.drawable.shape_fff6f8fa_radius_6)
                }
                //可以领取
                1 -> {
                    contentView.setBackgroundResource(R.drawable.shape_stroke_ffa400_solid_fff7d8_radius_6)
                    contentView.setOnClickListener {
                        // Passes the bound item to the callback that is current when the tap
                        // happens.
                        onItemClick?.invoke(item)
                    }
                }
                //已经签到
                2 -> {
                    // Replaces the type icon set above with a check mark.
                    ivSign.setImageResource(R.drawable.icon_signed_check)
                    contentView.setBackgroundResource(R.drawable.shape_fff6f8fa_radius_6)
                }
                //可以补签
                3 -> {
                    val rainbowMatrix = ColorMatrix()
                    // Saturation 0 draws the icon in grayscale.
                    rainbowMatrix.setSaturation(0f)
                    ivSign.colorFilter = ColorMatrixColorFilter(rainbowMatrix)
                    contentView.setBackgroundResource(R.drawable.shape_stroke_14000000_radius_6)
                }
            }
        }
    }

    /**
     * Throws if initView has not run yet.
     */
    fun getNumTextView(): TextView {
        return tvNum
    }

    fun initView(contentView: View) {
        this.contentView = contentView
        tvDay = contentView.findViewById(R.id.tvDay)
        ivSign = contentView.findViewById(R.id.ivSign)
        tvNum = contentView.findViewById(R.id.tvNum)
    }

    fun setDayTextSize(size: Float) {
        // 视图尚未初始化时忽略
        if (!::tvDay.isInitialized) {
            return
        }
        tvDay.textSize = size
    }

    fun setOnItemClickListener(onItemClick: ((RewardSignInfo) -> Unit)?) {
        this.onItemClick = onItemClick
    }

    /**
     * A null width or height keeps the current dimension; the params are assigned back so the view
     * picks up the new size before the content is bound.
     */
    fun bindData(item: RewardSignInfo?, itemWidth: Int?, itemHeight: Int?) {
        val layoutParams = contentView.layoutParams
        itemWidth?.also {
            layoutParams.width = it
        }
        itemHeight?.also {
            layoutParams.height = it
        }
        contentView.layoutParams = layoutParams
        bindData(item)
    }
}
