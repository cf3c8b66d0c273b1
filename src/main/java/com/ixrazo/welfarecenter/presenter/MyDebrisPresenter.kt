/*
 * Serves the MyDebrisView: giftMy fetches the user's debris as JSON and parses it into
 * MyDebrisBean items, and giftExchange redeems one gift by id; both check the network first and
 * bind the service call to the lifecycle.
 */
package com.ixrazo.welfarecenter.presenter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.welfarecenter.data.protocol.MyDebrisBean
import com.ixrazo.welfarecenter.presenter.view.MyDebrisView
import com.ixrazo.welfarecenter.service.MyDebrisService

import javax.inject.Inject

class MyDebrisPresenter @Inject constructor() : BasePresenter<MyDebrisView>() {

    @Inject
    lateinit var mService: MyDebrisService;

    /**
     * 我的碎片兑换
     */
    fun giftExchange(userid: Int, token: String, gift_id: Int) {
        // Neither method here calls showLoading, so the view gets no indicator from this
        // presenter.
        if (!checkNetWork()) {
            return
        }
        mService.giftExchange(userid, token, gift_id).execute(object : BaseSubscriber<Boolean>(mView) {
            override fun onNext(t: Boolean?) {
                // Only a true result calls onGiftExchangeResult; false or null is silent here.
                if (t != null && t) {
                    mView.onGiftExchangeResult()
                }
            }
        }, lifecycleProvider)

    }

    /**
     * 我的游戏碎片列表
     */
    fun giftMy(uid: Int, token: String) {
        if (!checkNetWork()) {
            return
        }
        mService.giftMy(uid, token).execute(object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {

                if (t != null) {
                    // The TypeToken keeps the element type so Gson yields MyDebrisBean objects; a
                    // null body skips the callback.
                    val listType = object : TypeToken<List<MyDebrisBean>>() {}.type
                    mView.onGiftMyResult(Gson().fromJson(t, listType))
                }
            }

        }, lifecycleProvider)
    }
}
