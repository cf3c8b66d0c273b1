/*
 * Fills each item_sign row by passing its RewardSignInfo to the row's SignItemView.
 */
package com.zj.rebuild.reward.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.data.protocol.RewardSignInfo
import com.zj.rebuild.R
import com.zj.rebuild.reward.widget.SignItemView

class SignAdapter(dataSource: MutableList<RewardSignInfo>, private val onSighClick: (() -> Unit)?) :
    BaseQuickAdapter<RewardSignInfo, BaseViewHolder>(R.layout.item_sign, dataSource) {

    override fun convert(helper: BaseViewHolder, item: RewardSignInfo?) {
        // A null item is passed to bindData unchanged, so SignItemView decides what an empty entry
        // shows.
        helper.getView<SignItemView>(R.id.signItem).bindData(item)
    }

    var targetView: View? = null

}
