/*
 * Saves and loads the user's postal address for a UserAddressView. Both calls check the network,
 * show loading and send the request through execute. Saving hands the raw response string to the
 * view, while loading parses it into a UserAddressBean with Gson.
 */
package com.ixrazo.usercenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.usercenter.data.protocol.UserAddressBean
import com.ixrazo.usercenter.presenter.view.UserAddressView
import com.ixrazo.usercenter.service.UserAddressService
import javax.inject.Inject

class UserAddressPresenter @Inject constructor() : BasePresenter<UserAddressView>(){

    @Inject
    lateinit var mService: UserAddressService

    /**
     * The ten arguments are passed to the service unchanged and in the same order, so callers must
     * follow the service's parameter order.
     */
    fun setUsetAddress(userid: Int,token: String,name: String,lastname: String,phone: String,addr: String,addr1: String,city: String,state: String,zipcode: String){

        if(!checkNetWork(true)){
            return
        }
        mView.showLoading()
        execute(mService.setUsetAddress(userid, token, name, lastname, phone, addr, addr1, city, state,zipcode),object :BaseSubscriber<String>(mView){
            override fun onNext(t: String?) {
                t?.let {
                    mView.onSetUserAddressResult(it)
                }
            }
        },lifecycleProvider)
    }

    fun getUsetAddress(uid: Int,token: String){
        if(!checkNetWork(true)){
            return
        }
        mView.showLoading()
        execute(mService.getUsetAddress(uid,token),object :BaseSubscriber<String>(mView){
            override fun onNext(t: String?) {
                // A null body skips the callback entirely, so the view receives no result for that
                // response.
                t?.let {
                    mView.onGetUserAddressResult(Gson().fromJson(it,UserAddressBean::class.java))
                }
            }

        },lifecycleProvider)
    }
}
