/*
 * Renders friend-request rows with a nickname, a formatted ID and an avatar. The agree button is
 * the only child view registered for item-child clicks, so the host acts on a request through that
 * listener.
 */
package com.ixrazo.messagecenter.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.messagecenter.R
import com.ixrazo.messagecenter.data.protocol.Friend

import de.hdodenhof.circleimageview.CircleImageView

class NewFriendListAdapter :
    BaseQuickAdapter<Friend, BaseViewHolder>(R.layout.message_new_friend_list_item, ArrayList()) {


    override fun convert(helper: BaseViewHolder, item: Friend) {
        // setText returns the helper, which lets both texts be set in one chain; a null or empty
        // field becomes an empty string.
        helper.setText(
            R.id.messageFriendTitle, if (item.nickname.isNullOrEmpty()) "" else item.nickname
        ).setText(
            R.id.messageFriendBody,
            if (item.code.isNullOrEmpty()) "" else String.format(
                mContext!!.getString(R.string.ID_), item.code.toString()
            )
        )
        helper.getView<CircleImageView>(R.id.messageFriendIcon).loadUrl(if (item.headpic.isNullOrEmpty()) "headpic/default.png" else item.headpic)
        helper.addOnClickListener(R.id.agree)
    }

}
