/*
 * Binds each string item, used as an image URL, into a welfare_card_details_item row by loading it
 * into the mCardDetailsContent ImageView with the base library's loadFitCenterUrl extension.
 */
package com.ixrazo.welfarecenter.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.loadFitCenterUrl
import com.ixrazo.welfarecenter.R

class CardDetailsAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.welfare_card_details_item, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: String) {
        val mCardDetailsContent = helper.getView<ImageView>(R.id.mCardDetailsContent)
        mCardDetailsContent.run {
            loadFitCenterUrl(item)
        }
    }
}
