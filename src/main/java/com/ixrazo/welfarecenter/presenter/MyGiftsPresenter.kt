/*
 * Fetches the user's gift list from the injected service as a JSON string and passes the
 * Gson-parsed list to the view. The presenter is built by injection and mService is
 * field-injected, so injection must finish before giftList is called; the request is skipped when
 * checkNetWork returns false.
 */
package com.ixrazo.welfarecenter.presenter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.welfarecenter.data.protocol.MyGiftsBean
import com.ixrazo.welfarecenter.presenter.view.MyGiftsView
import com.ixrazo.welfarecenter.service.MyGiftsService
import javax.inject.Inject

class MyGiftsPresenter @Inject constructor(): BasePresenter<MyGiftsView>() {

    @Inject lateinit var mService: MyGiftsService

    fun giftList(uid: Int, token: String) {
        if (!checkNetWork()) {
            return
        }
        // Unlike the raffle presenters, no loading indicator is shown before this request, and a
        // null body produces no view callback.
        mService.giftList(uid, token).execute(
                object : BaseSubscriber<String>(mView){
                    override fun onNext(t:String?) {
                        t?.let {
                            mView.onGiftListResult(
                                Gson().fromJson(t,
                                    object : TypeToken<List<MyGiftsBean?>?>() {}.type
                                ))
                        }
                    }
                },
                lifecycleProvider
        )
    }

}
