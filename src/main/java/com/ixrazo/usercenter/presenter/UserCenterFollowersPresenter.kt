/*
 * Loads the audience count and pages of followers for a UserCenterFollowersView, using the
 * logged-in identity from LoginUtils. Follower pages are requested with a fixed size from
 * UserCenterConstant and parsed into a UserFollowerBean. The more flag is passed through
 * untouched, so the view knows whether a page came from a load-more request.
 */
package com.ixrazo.usercenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.usercenter.common.UserCenterConstant
import com.ixrazo.usercenter.data.protocol.UserFollowerBean
import com.ixrazo.usercenter.presenter.view.UserCenterFollowersView
import com.ixrazo.usercenter.service.UserCenterFollowersService
import javax.inject.Inject

class UserCenterFollowersPresenter @Inject constructor() : BasePresenter<UserCenterFollowersView>(){

    @Inject
    lateinit var mService: UserCenterFollowersService

    /**
     * This call has no network check and no onError override, and its subscriber is typed Int, so
     * the service yields the count directly.
     */
    fun getAudience(){
        execute(mService.getAudience(LoginUtils.userId,LoginUtils.token),object :BaseSubscriber<Int>(mView){
            override fun onNext(t: Int?) {
                t?.let {
                    mView.setAudienceNum(it)
                }
            }

        },lifecycleProvider)
    }

    fun getFollower(pageNum:Int,more:Boolean){
        if(!checkNetWork(true)){
            // When offline, it reports an error with true instead of returning silently, so the
            // view hears back even though no request is sent.
            mView.onFollowerError(true)
            return
        }
        execute(mService.getFollower(LoginUtils.userId,LoginUtils.token,pageNum,UserCenterConstant.USER_FOCUS_SYSTEM_SIZE),object :BaseSubscriber<String>(mView){
            override fun onNext(t: String?) {
                t?.let {
                    mView.onFollower(Gson().fromJson(it,UserFollowerBean::class.java),more)
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                mView.onFollowerError(getErrorSocketTimeoutType(e))
            }

        },lifecycleProvider)
    }
}
