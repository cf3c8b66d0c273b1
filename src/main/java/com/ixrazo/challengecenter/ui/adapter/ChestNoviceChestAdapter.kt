/*
 * Binds each ChestNoviceChestBean to one row of the novice chest item layout, putting its name
 * into the text view and its pic into the image view. The list starts empty, so rows appear only
 * once data is given to the adapter.
 */
package com.ixrazo.challengecenter.ui.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.challengecenter.R
import com.ixrazo.challengecenter.data.protocol.ChestNoviceChestBean

class ChestNoviceChestAdapter : BaseQuickAdapter<ChestNoviceChestBean, BaseViewHolder>(
    R.layout.challenge_chest_novice_chest_item_layout,
    arrayListOf()
) {

    override fun convert(helper: BaseViewHolder, item: ChestNoviceChestBean) {
        val mChestNoviceChestItemImage =
            helper.getView<AppCompatImageView>(R.id.mChestNoviceChestItemImage)
        val mChestNoviceChestItemName =
            helper.getView<AppCompatTextView>(R.id.mChestNoviceChestItemName)
        mChestNoviceChestItemName.text = item.name
        // pic is used as a drawable resource id, not as an image URL.
        mChestNoviceChestItemImage.setImageResource(item.pic)
    }
}
