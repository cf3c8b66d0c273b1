/*
 * Loads message-center data and the new-friend list for a MessageView, turning each JSON string
 * reply into a bean with Gson. Each call first checks the network and returns without telling the
 * view if that check fails. Otherwise the service Observable runs through execute, bound to
 * lifecycleProvider. Every later outcome reaches the view, and null covers request errors, null
 * bodies and parse failures alike. mService must be injected before any call.
 */
package com.ixrazo.messagecenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.messagecenter.data.protocol.FriendsBean
import com.ixrazo.messagecenter.data.protocol.MessageBean
import com.ixrazo.messagecenter.presenter.view.MessageView
import com.ixrazo.messagecenter.service.MessageService
import javax.inject.Inject

class MessagePersenter @Inject constructor() : BasePresenter<MessageView>() {

    @Inject
    lateinit var mService : MessageService

    fun getMessageData(uid: Int, token: String, last_time: String) {
        if (!checkNetWork()) {
            return
        }
        mService.getMessageData(uid, token, last_time).execute(object : BaseSubscriber<String?>(mView) {
                override fun onError(e: Throwable?) {
                    // The base subscriber handles the error first, and then the view gets null so
                    // it can clear or stop its loading state.
                    super.onError(e)
                    mView.onUpdateData(null)
                }
                override fun onNext(t: String?) {
                    if (t != null) {
                        try {
                            // A malformed body throws here and is caught below, so bad JSON
                            // becomes a null result rather than a crash.
                            mView.onUpdateData(Gson().fromJson<MessageBean>(t, MessageBean::class.java))
                        } catch (e: Exception) {
                            mView.onUpdateData(null)
                        }
                    } else {
                        mView.onUpdateData(null)
                    }
                }
            }, lifecycleProvider)
    }

    fun getNewFriendData() {
        if (!checkNetWork()) {
            return
        }
        // The ftype value 0 is passed through unchanged to the service's ftype overload.
        mService.getFriendsData(0).execute(object : BaseSubscriber<String?>(mView) {
            override fun onError(e: Throwable?) {
                super.onError(e)
                mView.onUpdateNewFriendData(null)
            }
            override fun onNext(t: String?) {
                if (t != null) {
                    try {
                        // The reply is wrapped as the value of an unquoted key named list, so a
                        // body like [{...}] becomes {list:[{...}]} before it is parsed into
                        // FriendsBean.
                        val json = "{list:$t}"
                        mView.onUpdateNewFriendData(Gson().fromJson<FriendsBean>(json, FriendsBean::class.java))
                    } catch (e: Exception) {
                        mView.onUpdateNewFriendData(null)
                    }
                } else {
                    mView.onUpdateNewFriendData(null)
                }
            }
        }, lifecycleProvider)
    }

}
