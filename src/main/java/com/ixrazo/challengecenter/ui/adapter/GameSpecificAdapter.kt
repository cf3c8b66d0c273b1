/*
 * Fills one row of the game wall from a LuckTimeListBean: name, optional description, maintenance
 * overlay, ad block or description block, cover image, new/hot badge and up to five stars. Rows
 * are recycled, so each visibility is set again on every bind, in both branches or after a reset,
 * and an old row's state does not leak into the next item. Taps are reported on the row layout
 * through the adapter's child-click listener, not on the whole item view.
 */
package com.ixrazo.challengecenter.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.loadUrlGameAngleUrl
import com.ixrazo.challengecenter.R
import com.zj.provider.service.home.treasure.bean.LuckTimeListBean

/**
 * 游戏专区墙Adapter
 */
class GameSpecificAdapter : BaseQuickAdapter<LuckTimeListBean, BaseViewHolder>(R.layout.challenge_game_specific_item_layout, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: LuckTimeListBean) {
        helper.run {
            setText(R.id.mLuckTimeGameName, item.name)
            // A null or empty description hides the view. Otherwise it is shown again, because a
            // recycled row may still have it hidden.
            if (item.describe.isNullOrEmpty()) {
                getView<View>(R.id.mLuckTimeGameDesc).visibility = View.GONE
            }else{
                setText(R.id.mLuckTimeGameDesc, item.describe)
                getView<View>(R.id.mLuckTimeGameDesc).visibility = View.VISIBLE
            }
            val maintainState = getView<RelativeLayout>(R.id.mGameSpecificMaintainState)
            val mLuckytimeGameDescLayout = getView<LinearLayout>(R.id.mLuckytimeGameDescLayout)
            val mLuckytimeAd = getView<LinearLayout>(R.id.mLuckytimeAd)
            // The status must match "MAINTAIN" exactly, case included. This differs from the tag
            // check below, which ignores case.
            if (item.status == "MAINTAIN") {
                maintainState.visibility = View.VISIBLE
            }else{
                maintainState.visibility = View.GONE
            }
            // Ad rows and game rows share this layout. An "AD" type swaps the description block
            // for the ad block.
            if (item.type == "AD") {
                mLuckytimeAd.visibility = View.VISIBLE
                mLuckytimeGameDescLayout.visibility = View.GONE
            } else {
                mLuckytimeAd.visibility = View.GONE
                mLuckytimeGameDescLayout.visibility = View.VISIBLE
            }
            // The elvis fallback never applies after this check. It only satisfies the non-null
            // parameter type.
            if (!item.cover.isNullOrEmpty()) {
                getView<ImageView>(R.id.mGameSpecificCover)
                        .loadUrlGameAngleUrl(item.cover
                                ?: "", R.mipmap.ic_luck_time_game_replace_img, R.mipmap.ic_luck_time_game_replace_img)
            }
            val mGameSpecificNewHot = getView<ImageView>(R.id.mGameSpecificNewHot)
            // The badge is hidden first, so a null tag or any tag other than NEW or HOT shows no
            // badge. Matching ignores case, so "hot" also shows the hot icon.
            mGameSpecificNewHot.visibility = View.GONE
            item.tag?.run {
                val tag = this
                if (tag.equals("NEW", true)) {
                    mGameSpecificNewHot.setImageResource(R.mipmap.ic_game_center_new)
                    mGameSpecificNewHot.visibility = View.VISIBLE
                } else if (tag.equals("HOT", true)) {
                    mGameSpecificNewHot.setImageResource(R.mipmap.ic_game_center_hot)
                    mGameSpecificNewHot.visibility = View.VISIBLE
                }
            }
            // All five stars are made INVISIBLE rather than GONE, so they keep their space.
            // groomIndex then lights the first N of them. For example, groomIndex 3 shows stars 1
            // to 3 and leaves 4 and 5 invisible. Zero or a negative value shows none, and anything
            // above 5 shows all five.
            val mGameSpecificStar1 = getView<View>(R.id.mGameSpecificStar1)
            mGameSpecificStar1.visibility = View.INVISIBLE
            val mGameSpecificStar2 = getView<View>(R.id.mGameSpecificStar2)
            mGameSpecificStar2.visibility = View.INVISIBLE
            val mGameSpecificStar3 = getView<View>(R.id.mGameSpecificStar3)
            mGameSpecificStar3.visibility = View.INVISIBLE
            val mGameSpecificStar4 = getView<View>(R.id.mGameSpecificStar4)
            mGameSpecificStar4.visibility = View.INVISIBLE
            val mGameSpecificStar5 = getView<View>(R.id.mGameSpecificStar5)
            mGameSpecificStar5.visibility = View.INVISIBLE
            if (item.groomIndex > 0) {
                mGameSpecificStar1.visibility = View.VISIBLE
            }
            if (item.groomIndex > 1) {
                mGameSpecificStar2.visibility = View.VISIBLE
            }
            if (item.groomIndex > 2) {
                mGameSpecificStar3.visibility = View.VISIBLE
            }
            if (item.groomIndex > 3) {
                mGameSpecificStar4.visibility = View.VISIBLE
            }
            if (item.groomIndex > 4) {
                mGameSpecificStar5.visibility = View.VISIBLE
            }
            // With BaseQuickAdapter, this sends taps on the row layout to the adapter's item child
            // click listener.
            addOnClickListener(R.id.mGameSpecificLayout)
        }
    }
}
