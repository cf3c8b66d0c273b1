/*
 * Binds each LuckTimeListBean to a game card. The card shows the player count and name, a cover
 * image, a lock state taken from the user's coin balance, a tip only on the first card, and either
 * a free-count row or a price row. The lock state and tip are recomputed on every bind, so a
 * changed balance appears only after the rows are rebound.
 */
package com.ixrazo.challengecenter.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.ext.loadUrlGameAngleUrl
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.challengecenter.R
import com.zj.provider.service.home.treasure.bean.LuckTimeListBean
import java.util.ArrayList

class GameListAdapter :
    BaseQuickAdapter<LuckTimeListBean, BaseViewHolder>(R.layout.challenge_luck_time_item_layout, ArrayList()) {

    /**
     * Exactly one of the two rows is visible after this call. isPrice picks the price row, filled
     * with the comma-formatted propsPrice; otherwise the free row shows propsCount.
     */
    private fun showIsFreeOrPrice(helper: BaseViewHolder, isPrice: Boolean, item: LuckTimeListBean) {
        val freeLayout: LinearLayout = helper.getView(R.id.mLuckTimeFreeLayout)
        val propsLayout: LinearLayout = helper.getView(R.id.mLuckTimePropsLayout)
        val freeNum: TextView = helper.getView(R.id.mLuckTimeFreeNum)
        val propsPrice: TextView = helper.getView(R.id.mLuckTimePropsPrice)
        if (isPrice) {//非免费
            propsLayout.setNotGone(true)
            freeLayout.setNotGone(false)
            propsPrice.text = item.propsPrice.addComma()
        } else { //免费
            propsLayout.setNotGone(false)
            freeLayout.setNotGone(true)
            freeNum.text = item.propsCount.toString()
        }
    }

    override fun convert(helper: BaseViewHolder, item: LuckTimeListBean) {
        helper.setText(R.id.mLuckTimePlayerCount, item.playerCount.addComma())
            .setText(R.id.mLuckTimeGameName, item.name)

        val tipText: AppCompatTextView = helper.getView(R.id.mLuckTimeTipText)

        val newTipLayout: LinearLayout = helper.getView(R.id.mLuckTimeNewTipLayout)
        val unlockImage: AppCompatImageView = helper.getView(R.id.mLuckTimeGameUnlockImage)
        val coverView: ImageView = helper.getView<AppCompatImageView>(R.id.mLuckTimeCover)

        // A balance of at least 5000 shows the card at full opacity with the unlock image and
        // new-tip layout hidden. Below that, for example at 4999, both appear and the cover is
        // drawn at half opacity.
        if (LoginUtils.getCoinBalance() >= 5000) {
            unlockImage.setNotGone(false)
            newTipLayout.setNotGone(false)
            coverView.alpha = 1f
        } else {
            unlockImage.setNotGone(true)
            newTipLayout.setNotGone(true)
            coverView.alpha = 0.5f
        }

        // adapterPosition is read at bind time, so only the row bound at position 0 gets the tip.
        if (helper.adapterPosition == 0) {
            tipText.setNotGone(true)
        } else {
            tipText.setNotGone(false)
        }
        if (!item.cover.isNullOrEmpty()) {
            (helper.getView<View>(R.id.mLuckTimeCover) as ImageView)
                .loadUrlGameAngleUrl(
                    item.cover ?: "",
                    R.mipmap.ic_luck_time_game_replace_img,
                    R.mipmap.ic_luck_time_game_replace_img
                )
        }
        showIsFreeOrPrice(helper, item.propsCount == 0, item)
        // Registers the root with BaseQuickAdapter's child click callback, not its item click
        // callback.
        helper.addOnClickListener(R.id.mLuckyTimeViewRoot)
    }

}
