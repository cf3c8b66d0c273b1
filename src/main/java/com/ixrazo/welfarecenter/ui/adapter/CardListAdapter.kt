/*
 * Binds each CardListBean into a welfare_card_list_item row: the bg URL loads into the background
 * image, and the number of entries in content is shown as a count.
 */
package com.ixrazo.welfarecenter.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.loadNoCustomUrl
import com.ixrazo.provider.data.protocol.CardListBean
import com.ixrazo.welfarecenter.R

class CardListAdapter :
    BaseQuickAdapter<CardListBean, BaseViewHolder>(R.layout.welfare_card_list_item, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: CardListBean) {
        val mCardImageBg = helper.getView<ImageView>(R.id.mCardImageBg)
        mCardImageBg.run {
            loadNoCustomUrl(item.bg)
        }
        // Only the size of content is shown, not its entries, so an empty list reads 0.
        helper.setText(R.id.mCardImageNum, "${item.content.size}")
        // Taps on the background image go to the adapter's item-child click listener, which the
        // caller sets.
        helper.addOnClickListener(R.id.mCardImageBg)
    }
}
