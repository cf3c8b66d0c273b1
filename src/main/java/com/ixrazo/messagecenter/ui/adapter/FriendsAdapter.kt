/*
 * Binds each Friend to a conversation-style row through BaseQuickAdapter, showing the avatar,
 * nickname, last content and an unread counter, and starts from an empty list.
 */
package com.ixrazo.messagecenter.ui.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.messagecenter.R
import com.ixrazo.messagecenter.data.protocol.Friend

import de.hdodenhof.circleimageview.CircleImageView

class FriendsAdapter : BaseQuickAdapter<Friend, BaseViewHolder>(R.layout.message_friend_item, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: Friend) {
        helper.getView<CircleImageView>(R.id.messageFriendIcon).loadUrl(if (item.headpic.isNullOrEmpty()) "headpic/default.png" else item.headpic)
        helper.getView<TextView>(R.id.messageFriendTitle).text = if (item.nickname.isNullOrEmpty()) "" else item.nickname
        helper.getView<TextView>(R.id.messageFriendBody).text = if (item.content.isNullOrEmpty()) "" else item.content
        // The count text is always set, but its container is shown only for positive values: an
        // unRead of 3 shows "3", while 0 or a negative count hides the whole badge.
        helper.getView<TextView>(R.id.unread).text = item.unRead.toString()
        if (item.unRead > 0) {
            helper.getView<View>(R.id.unread_layout).visibility = View.VISIBLE
        } else {
            helper.getView<View>(R.id.unread_layout).visibility = View.GONE
        }
        // Registers the avatar so that a tap on it reaches the adapter's item-child click listener
        // rather than only the row click.
        helper.addOnClickListener(R.id.messageFriendIcon)
    }
}
