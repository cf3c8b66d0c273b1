/*
 * Loads the list of video reading groups for a SelectInterestGroupView and parses the JSON array
 * into GroupInfo items with fastjson.
 */
package com.ixrazo.usercenter.presenter

import com.alibaba.fastjson.JSON
import com.ixrazo.baselibrary.data.protocol.GroupInfo
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.usercenter.presenter.view.SelectInterestGroupView
import com.ixrazo.usercenter.service.SelectInterestGroupService
import javax.inject.Inject

class SelectInterestGroupPresenter @Inject constructor(): BasePresenter<SelectInterestGroupView>(){

    @Inject
    lateinit var mService: SelectInterestGroupService

    /**
     * Unlike most calls here, this one shows no loading indicator.
     */
    fun videoReadGroup(){
        if(!checkNetWork()){
            return
        }
        execute(mService.videoReadGroup(),object : BaseSubscriber<String>(mView){
            override fun onNext(t: String?) {
                mView.onVideoReadGroupResult(JSON.parseArray(t, GroupInfo::class.java))
            }

            // super.onError runs first, then the view gets the result of
            // getErrorSocketTimeoutType(e) so it can react to the kind of failure.
            override fun onError(e: Throwable?) {
                super.onError(e)
                mView.onVideoReadGroupError(getErrorSocketTimeoutType(e))
            }

        }, lifecycleProvider)
    }
}
