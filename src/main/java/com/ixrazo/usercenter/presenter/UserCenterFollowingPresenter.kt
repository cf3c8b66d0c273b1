/*
 * Loads pages of the users the logged-in user follows for a UserCenterFollowingView, in the same
 * way as the followers presenter. It uses the same page size constant and the same LoginUtils
 * identity. Its error flag is likewise true when offline and otherwise comes from
 * getErrorSocketTimeoutType.
 */
package com.ixrazo.usercenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.usercenter.common.UserCenterConstant
import com.ixrazo.usercenter.data.protocol.UserFollowingBean
import com.ixrazo.usercenter.presenter.view.UserCenterFollowingView
import com.ixrazo.usercenter.service.UserCenterFollowingService
import javax.inject.Inject

class UserCenterFollowingPresenter @Inject constructor() : BasePresenter<UserCenterFollowingView>(){

    @Inject
    lateinit var mService: UserCenterFollowingService

    /**
     * pageNum selects the page. more is never sent to the service; it is only passed back with the
     * parsed UserFollowingBean.
     */
    fun getFollowing(pageNum:Int,more:Boolean){
        if(!checkNetWork(true)){
            mView.onFollowingError(true)
            return
        }
        execute(mService.getFollowing(LoginUtils.userId,LoginUtils.token,pageNum,UserCenterConstant.USER_FOCUS_SYSTEM_SIZE),object :BaseSubscriber<String>(mView){
            override fun onNext(t: String?) {
                t?.let {
                    mView.onFollowing(Gson().fromJson(it,UserFollowingBean::class.java),more)
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                mView.onFollowingError(getErrorSocketTimeoutType(e))
            }

        },lifecycleProvider)
    }
}
