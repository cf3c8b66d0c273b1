/*
 * Connects the review feed screen to ReViewService: feed loading, reading-time refresh, reward
 * claims, favorites, bad-product reports and funny votes. Most methods stop early when
 * checkNetWork fails, then call the service with the user id and token from LoginUtils and answer
 * through ReViewView. Replies flow through BaseSubscriber and the execute extension bound to
 * lifecycleProvider. Gson parses String replies where a bean is expected, and Boolean replies
 * produce a callback only when true. obtainReward differs: it sends without a network check and
 * hands caller-supplied view state back on both success and failure.
 */
package com.ixrazo.browsecenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.data.protocol.TimerInfoBean
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.widgets.timer.RewardControlsLayout
import com.ixrazo.browsecenter.data.protocol.ReViewBean
import com.ixrazo.browsecenter.presenter.view.ReViewView
import com.ixrazo.browsecenter.service.ReViewService
import javax.inject.Inject

class ReViewPresenter @Inject constructor() : BasePresenter<ReViewView>() {

    @Inject
    lateinit var mService: ReViewService

    fun feedsHackVotingFeed() {
        checkNetWork() || return
        mService.feedsHackVotingFeed(LoginUtils.getUserid(), LoginUtils.getToken())
                .execute(object : BaseSubscriber<String>(mView) {
                    // Overrides onError without calling super, so the base subscriber's error
                    // handling is skipped and only the view's error callback runs.
                    override fun onError(e: Throwable?) {
                        mView.onFeedsHackVotingFeedErrorResult()
                    }

                    override fun onNext(t: String?) {
                        t?.let {
                            // A reply Gson cannot map to ReViewBean is reported through the same
                            // error callback as a failed request. An exception thrown inside the
                            // view's success handler is caught here as well and ends up in that
                            // error callback.
                            try {
                                mView.onFeedsHackVotingFeedResult(Gson().fromJson(it, ReViewBean::class.java))
                            } catch (e: Exception) {
                                mView.onFeedsHackVotingFeedErrorResult()
                            }
                        }
                    }
                }, lifecycleProvider)
    }

    fun getTimerRefreshReadingTime(day: String, articleTime: Int, videoTime: Int) {
        // Sends only when the network check passes and LoginUtils holds a non-empty token.
        // Otherwise nothing is sent and no callback fires.
        if(checkNetWork() && LoginUtils.getToken() != ""){
            mService.getTimerRefreshReadingTime(LoginUtils.getUserid(), LoginUtils.getToken(), day, articleTime, videoTime)
                    .execute(object : BaseSubscriber<String>(mView) {
                        override fun onNext(t: String?) {
                            // The reply content is ignored; any non-null reply just signals the
                            // view.
                            t?.let {
                                mView.onTimerRefreshReadingTime()
                            }
                        }
                    }, lifecycleProvider)
        }
    }

    /**
     * No network check runs before this request. startPointView, isTimeAward and rewardType are
     * kept in the subscriber's closure and handed back to whichever view callback fires. Of the
     * three, only rewardType is also sent to the service.
     */
    fun obtainReward(version: Int, day: String, videoTime: Int, articleTime: Int, rewardTime: Int, rewardType: String, activeDay: Int, specific: Boolean, startPointView: RewardControlsLayout, isTimeAward: Boolean) {
        mService.obtainReward(LoginUtils.getUserid(), LoginUtils.getToken(), version, day, videoTime, articleTime, rewardTime, rewardType, activeDay, specific)
                .execute(object : BaseSubscriber<Boolean>(mView) {
                    override fun onError(e: Throwable?) {
                        // Runs the base error handling first, then tells the view that the claim
                        // failed.
                        super.onError(e)
                        mView.onObtainRewardError(startPointView, isTimeAward, rewardType)
                    }

                    override fun onNext(t: Boolean?) {
                        // A false or null reply fires neither onObtainReward nor
                        // onObtainRewardError, so the view receives no outcome at all.
                        t?.let {
                            if (it) {
                                mView.onObtainReward(startPointView, isTimeAward, rewardType)
                            }
                        }
                    }
                }, lifecycleProvider)
    }

    fun productsDelFavorite(productid: Int) {
        checkNetWork() || return
        mService.productsDelFavorite(LoginUtils.getUserid(), LoginUtils.getToken(), productid)
                .execute(object : BaseSubscriber<Boolean>(mView) {
                    override fun onNext(t: Boolean?) {
                        if (t != null && t) {
                            mView.onProductsDelFavoriteResult()
                        }
                    }
                }, lifecycleProvider)
    }

    fun productsFavorite(productid: Int) {
        checkNetWork() || return
        mService.productsFavorite(LoginUtils.getUserid(), LoginUtils.getToken(), productid)
                .execute(object : BaseSubscriber<Boolean>(mView) {
                    override fun onNext(t: Boolean?) {
                        if (t != null && t) {
                            mView.onProductsFavoriteResult()
                        }
                    }
                }, lifecycleProvider)
    }

    fun readingTimer() {
        checkNetWork() || return
        mService.readingTimer(LoginUtils.getUserid(), LoginUtils.getToken())
                .execute(object : BaseSubscriber<String>(mView) {
                    override fun onNext(t: String?) {
                        t?.let {
                            mView.onTimerInfo(Gson().fromJson(it, TimerInfoBean::class.java))
                        }
                    }
                }, lifecycleProvider)
    }

    fun submitBadProduct(pid: Int, bprid: Int) {
        checkNetWork() || return
        mService.submitBadProducts(LoginUtils.getUserid(), LoginUtils.getToken(), pid, bprid)
                .execute(object : BaseSubscriber<String>(mView) {
                    override fun onNext(t: String?) {
                        // The report reply is passed to the view as a raw string.
                        t?.let {
                            mView.onSubmitBadProductsResult(it)
                        }
                    }
                }, lifecycleProvider)
    }

    fun userFunnyVoting(pid : Int, funny : Boolean){
        checkNetWork() || return
        mService.userFunnyVoting(LoginUtils.getUserid(), LoginUtils.getToken(), pid, funny)
                .execute(object : BaseSubscriber<Boolean>(mView) {
                    override fun onNext(t: Boolean?) {
                        // Only a true reply confirms the vote. The funny flag is sent to the
                        // service but not passed back to the view.
                        if(t != null && t){
                            mView.onUserFunnyVotingResult()
                        }
                    }
                }, lifecycleProvider)
    }
}
