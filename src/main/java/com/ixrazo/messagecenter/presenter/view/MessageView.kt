/*
 * Callbacks for the message-center screen, which receives message data and friend lists, where
 * null marks a failed load.
 */
package com.ixrazo.messagecenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.messagecenter.data.protocol.FriendsBean
import com.ixrazo.messagecenter.data.protocol.MessageBean

interface MessageView : BaseView {

    fun onUpdateData(result: MessageBean?)

    fun onUpdateNewFriendData(result: FriendsBean?)

    fun onUpdateFriendsData(result: FriendsBean?)
}
