/*
 * Binds interest group rows for a selection list: each row gets the group's icon and name, an
 * optional badge chosen by groupNature, and a select button styled by isSelect. The adapter never
 * changes isSelect itself. Taps on the button are only registered as child clicks, so whatever
 * handles them must update the item and refresh the row before the new style shows.
 */
package com.ixrazo.usercenter.ui.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.data.protocol.GroupInfo
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.usercenter.R

import java.util.ArrayList

class SelectInterestGroupAdapter : BaseQuickAdapter<GroupInfo, BaseViewHolder>(R.layout.user_select_interest_group_item_layout,
    ArrayList()) {

    /**
     * item is nullable here; a null item binds an empty icon URL, a null name, no badge and the
     * unselected button style.
     */
    override fun convert(helper: BaseViewHolder, item: GroupInfo?) {
        val mSelectInterestGroupIcon = helper.getView<AppCompatImageView>(R.id.mSelectInterestGroupIcon)
        val mSelectInterestGroupLogo = helper.getView<AppCompatImageView>(R.id.mSelectInterestGroupLogo)
        val mSelectInterestGroupText = helper.getView<AppCompatTextView>(R.id.mSelectInterestGroupText)
        val mSelectInterestGroupSelect = helper.getView<AppCompatTextView>(R.id.mSelectInterestGroupSelect)

        mSelectInterestGroupIcon.loadUrl(item?.groupIcon?:"")
        mSelectInterestGroupText.text = item?.groupName

        // Every branch sets the badge's visibility, because a recycled row would otherwise keep
        // the previous group's badge. For example, groupNature 3 shows the coin image, while 1 or
        // null falls through to else.
        when (item?.groupNature) {
            2 -> {
                mSelectInterestGroupLogo.setImageResource(R.mipmap.ic_select_interest_group_fire_logo)
                mSelectInterestGroupLogo.setNotGone(true)
            }
            3 -> {
                mSelectInterestGroupLogo.setImageResource(R.mipmap.ic_select_interest_group_coin_logo)
                mSelectInterestGroupLogo.setNotGone(true)
            }
            else -> {
                mSelectInterestGroupLogo.setNotGone(false)
            }
        }
        if (item?.isSelect == true) {
            mSelectInterestGroupSelect.setBackgroundResource(R.drawable.user_no_select_interest_group_shape)
            mSelectInterestGroupSelect.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
            mSelectInterestGroupSelect.text = mContext.getString(R.string.Selected)
        }else {
            mSelectInterestGroupSelect.setBackgroundResource(R.drawable.user_select_interest_group_shape)
            mSelectInterestGroupSelect.setTextColor(ContextCompat.getColor(mContext, R.color.color_fea30f))
            mSelectInterestGroupSelect.text = mContext.getString(R.string.Select)
        }

        // Sends button taps to the adapter's item child click listener rather than handling them
        // here.
        helper.addOnClickListener(R.id.mSelectInterestGroupSelect)
    }
}
