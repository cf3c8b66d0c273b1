/*
 * Binds a grid of gift items: each cell shows the gift's name, image loaded with Glide, price, and
 * a currency icon picked from the gift's price unit. The cell is highlighted with a count label
 * only when it matches the externally set selection. Whether the adapter is used in the live room
 * changes the highlight background and the text colors.
 */
package com.zj.rebuild.live.adpter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.zj.provider.service.live.beans.LiveGiftBean
import com.zj.rebuild.R
import com.zj.views.DrawableTextView
import com.zj.views.list.adapters.BaseRecyclerAdapter
import com.zj.views.list.holders.BaseViewHolder

class LiveGiftsAdapter(
    private var mContext: Context,
    private val inLive: Boolean,
) :
    BaseRecyclerAdapter<BaseViewHolder<LiveGiftBean>, LiveGiftBean>() {
    /**
     * The selected gift and its count are read only in onBindViewHolder, so changing them shows on
     * screen only after the affected items are rebound.
     */
    var selectData: LiveGiftBean? = null
    var currentCount: Int = 1

    override fun onBindViewHolder(holder: BaseViewHolder<LiveGiftBean>, position: Int) {
        val item = getItem(position)
        // Becomes true only for price unit 1 or 0. Gifts with any other unit get no currency icon
        // and are never drawn as selected.
        var canClick = false
        val tvName = holder.getView<TextView>(R.id.live_send_gifts_tv_name)
        tvName.text = item?.name
        val ivImage = holder.getView<ImageView>(R.id.live_send_gifts_iv_image)
        Glide.with(mContext).load(item?.image).into(ivImage)
        val tvNumber = holder.getView<TextView>(R.id.live_send_gifts_tv_number)
        val dtvPrice = holder.getView<DrawableTextView>(R.id.live_send_gifts_dtv_price)
        dtvPrice.text = item?.price.toString()

        val unitDrawable = when (item?.priceUnit) {
            1 -> {
                canClick = true
                ContextCompat.getDrawable(
                    mContext, R.drawable.user_level_coin
                )
            }
            0 -> {
                canClick = true
                ContextCompat.getDrawable(
                    mContext, R.drawable.ic_live_gifts_diamond
                )
            }
            else -> {
                null
            }
        }
        dtvPrice.setReplaceDrawable(unitDrawable)

        val llBg = holder.getView<FrameLayout>(R.id.live_send_gifts_ll_bg)
        // Selection is tested with ==, so it relies on LiveGiftBean's equals. For example, with
        // currentCount 3 the selected cell shows "x3". Every other cell clears its background and
        // hides the count, which resets recycled holders.
        if (canClick && item == selectData) {
            llBg.setBackgroundResource(if (!inLive) R.drawable.live_send_gifts_selected_im else R.drawable.live_send_gifts_selected)
            tvNumber.text = "x$currentCount"
            tvNumber.visibility = View.VISIBLE
        } else {
            llBg.setBackgroundResource(R.color.transparent)
            tvNumber.visibility = View.INVISIBLE
        }
        // inLive is fixed for the adapter's lifetime, so cells never need their colors restored to
        // the layout defaults.
        if (!inLive) {
            //不从直播间传入的情况
            tvName.setTextColor(Color.parseColor("#A2A8BB"))
            dtvPrice.setTextColor(Color.parseColor("#999999"))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<LiveGiftBean> {
        return BaseViewHolder(
            this,
            LayoutInflater.from(mContext).inflate(R.layout.item_live_send_gifts, parent, false)
        )
    }
}
