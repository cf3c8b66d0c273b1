/*
 * Quick adapter that starts with an empty list and renders each ChestNoviceChestBean into
 * challenge_chest_novice_chest_item_layout. For each item, convert writes the item's name into the
 * text view and its pic into the image view.
 */
package com.zj.rebuild.reward.adapter

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zj.provider.service.home.treasure.bean.ChestNoviceChestBean
import com.zj.rebuild.R

class ChestNoviceChestAdapter :
    BaseQuickAdapter<ChestNoviceChestBean, BaseViewHolder>(R.layout.challenge_chest_novice_chest_item_layout, arrayListOf()) {

    override fun convert(helper: BaseViewHolder, item: ChestNoviceChestBean) {
        val mChestNoviceChestItemImage = helper.getView<AppCompatImageView>(R.id.mChestNoviceChestItemImage)
        val mChestNoviceChestItemName: TextView = helper.getView<AppCompatTextView>(R.id.mChestNoviceChestItemName)
        mChestNoviceChestItemName.text = item.name
        // pic is passed to setImageResource, so it has to be a drawable resource id rather than an
        // image URL.
        mChestNoviceChestItemImage.setImageResource(item.pic)
    }
}
