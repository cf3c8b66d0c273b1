/*
 * Binds one card-details tip row: its index, a logo, and a money value whose format depends on the
 * item's type string.
 */
package com.ixrazo.welfarecenter.ui.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.loadFitCenterUrl
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.welfarecenter.R
import com.ixrazo.welfarecenter.data.protocol.CardDetailsTipsBean

class ScrapingCardTipsAdapter : BaseQuickAdapter<CardDetailsTipsBean, BaseViewHolder>(R.layout.welfare_scraping_card_tips_item,
    ArrayList()
) {

    override fun convert(helper: BaseViewHolder, item: CardDetailsTipsBean) {
        helper.setText(R.id.mCardTipsNum,item.index)
        val imageView = helper.getView<ImageView>(R.id.mCardTipsLogo)
        imageView.loadFitCenterUrl(item.logo)
        // Type "0" shows the icon view with the money text as given; type "1" hides the icons and
        // prefixes "$ ", so money "5" reads "$ 5". Any other type touches neither the icons nor
        // the money text.
        when(item.type){
            "0"->{
                val view = helper.getView<View>(R.id.mCardTipsIcons)
                setVisible(view,true)
                helper.setText(R.id.mCardTipsMoney,item.money)
            }
            "1"->{
                val view = helper.getView<View>(R.id.mCardTipsIcons)
                setVisible(view,false)
                helper.setText(R.id.mCardTipsMoney,"$ "+item.money)
            }
        }
    }
}
