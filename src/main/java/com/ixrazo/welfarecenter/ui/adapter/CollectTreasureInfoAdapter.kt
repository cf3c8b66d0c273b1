/*
 * Binds each JamBoreeTreasureInfoBean into a welfare_collect_treasure_info_item row. It sets the
 * title text and loads the pic URL into the row's image with the base library's loadUrl extension.
 * The rows register no click targets.
 */
package com.ixrazo.welfarecenter.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.welfarecenter.R
import com.ixrazo.welfarecenter.data.protocol.JamBoreeTreasureInfoBean

class CollectTreasureInfoAdapter :
    BaseQuickAdapter<JamBoreeTreasureInfoBean, BaseViewHolder>(R.layout.welfare_collect_treasure_info_item, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: JamBoreeTreasureInfoBean) {
        helper.setText(R.id.mCollectTreasureItemTitle, item.title)
        val treasureItemPic = helper.getView<ImageView>(R.id.mCollectTreasureItemPic)
        treasureItemPic.run {
            loadUrl(item.pic)
        }
    }
}
