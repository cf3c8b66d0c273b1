/*
 * Drives the video upload info screen. One call confirms an upload check, and two fetch a single
 * GroupInfo, either by id or as the default group. Each call shows loading after the network check
 * passes and runs the service observable through execute with lifecycleProvider. No onError is
 * overridden, so failures are left to BaseSubscriber.
 */
package com.ixrazo.usercenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.data.protocol.GroupInfo
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.usercenter.presenter.view.UpLoadVideoInfoView
import com.ixrazo.usercenter.service.UpLoadVideoInfoService
import javax.inject.Inject

class UpLoadVideoInfoPresenter @Inject constructor():BasePresenter<UpLoadVideoInfoView>(){

    @Inject
    lateinit var mService: UpLoadVideoInfoService

    fun videoCheckUpLoad(){
        if(!checkNetWork()){
            return
        }
        mView.showLoading()
        execute(mService.videoCheckUpLoad(),object : BaseSubscriber<String>(mView){
            override fun onNext(t: String?) {
                // The response body is ignored, and reaching onNext is treated as success.
                mView.onVideoCheckUpLoadSuccess()
            }

        }, lifecycleProvider)
    }

    fun videoReadGroupQueryById(id: String){
        if(!checkNetWork()){
            return
        }
        mView.showLoading()
        execute(mService.videoReadGroupQueryById(id),object : BaseSubscriber<String>(mView){
            override fun onNext(t: String?) {
                // The two group queries report through different callbacks, this one and
                // onVideoQueryFunnyDefaultGroup below, so the view can tell a group looked up by
                // id from the default group.
                mView.onVideoQueryFunnyGroup(Gson().fromJson(t,GroupInfo::class.java))
            }

        }, lifecycleProvider)
    }

    fun videoQueryFunnyGroup(){
        if(!checkNetWork()){
            return
        }
        mView.showLoading()
        execute(mService.videoQueryFunnyGroup(),object : BaseSubscriber<String>(mView){
            override fun onNext(t: String?) {
                mView.onVideoQueryFunnyDefaultGroup(Gson().fromJson(t,GroupInfo::class.java))
            }

        }, lifecycleProvider)
    }

}
