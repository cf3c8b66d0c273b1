/*
 * Shows each recent game as its cover image, loaded with Glide into the row's image view.
 */
package com.ixrazo.challengecenter.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.challengecenter.R
import com.ixrazo.challengecenter.data.db.RecentGame
import java.util.ArrayList

class GameRecentAdapter : BaseQuickAdapter<RecentGame, BaseViewHolder>(R.layout.challenge_game_recent_item_layout, ArrayList()) {

    override fun convert(helper: BaseViewHolder, bean: RecentGame?) {
        val itemImg: ImageView = helper.getView(R.id.mRecentGameItem)
        // Nothing is loaded when the bean, its game or the cover is null.
        bean?.game?.cover?.apply { Glide.with(mContext).load(this).into(itemImg) }
    }
}
