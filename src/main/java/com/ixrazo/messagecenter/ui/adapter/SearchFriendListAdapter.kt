/*
 * Lists friend-search results, and each row's add button is labelled and enabled according to the
 * friend's status.
 */
package com.ixrazo.messagecenter.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.messagecenter.R
import com.ixrazo.messagecenter.data.protocol.Friend

import de.hdodenhof.circleimageview.CircleImageView

class SearchFriendListAdapter :
    BaseQuickAdapter<Friend, BaseViewHolder>(
        R.layout.message_search_friend_list_item,
        ArrayList()
    ) {

    override fun convert(helper: BaseViewHolder, item: Friend?) {
        // Because of the non-null assertion, a null item throws here before anything is bound.
        if (item!!.headpic.isNullOrEmpty()) {
            helper.getView<CircleImageView>(R.id.messageFriendIcon)
                .loadUrl("headpic/default.png")
        } else {
            helper.getView<CircleImageView>(R.id.messageFriendIcon)
                .loadUrl(item.headpic)
        }
        helper.setText(
            R.id.messageFriendTitle, if (item.nickname.isNullOrEmpty()) "" else item.nickname
        ).setText(
            R.id.messageFriendBody,
            if (item.code.isNullOrEmpty()) "" else String.format(
                mContext!!.getString(R.string.ID_), item.code.toString()
            )
        )
        val addBtn = helper.getView(R.id.add) as TextView
        // Only a status of -1 leaves the button active as Add; any other value, such as 0 or 1,
        // shows Added and disables the button.
        if (item.status == -1) {
            addBtn.setText(R.string.Add)
            addBtn.isEnabled = true
        } else {
            addBtn.setText(R.string.Added)
            addBtn.isEnabled = false
        }
        // The user id is stored in the button's tag, so the click handler can read it from the
        // clicked view without looking up the item.
        addBtn.tag=item.userid
        // Both the add button and the avatar are registered, so the host's item-child listener
        // must check the view id to tell them apart.
        helper.addOnClickListener(R.id.add)
        helper.addOnClickListener(R.id.messageFriendIcon)
    }

}
