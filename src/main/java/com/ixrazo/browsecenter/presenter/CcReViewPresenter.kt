/*
 * Drives the CcReView screen: each public method makes one CcReViewService request through
 * execute, tied to lifecycleProvider, and routes the reply to a CcReViewView callback. String
 * replies are parsed with Gson into beans or lists first, while Boolean replies trigger their
 * callback only when true. Most requests carry the user id and token from LoginUtils. mService,
 * bound by CcReViewModule to CcReViewServiceImpl, must be injected before any call, and most
 * methods return silently when checkNetWork fails.
 */
package com.ixrazo.browsecenter.presenter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrazo.baselibrary.data.protocol.CcReViewDownLoadBean
import com.ixrazo.baselibrary.data.protocol.ReVideoModelBean
import com.ixrazo.baselibrary.data.protocol.TimerInfoBean
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.widgets.timer.RewardControlsLayout
import com.ixrazo.browsecenter.common.BrowseConstant
import com.ixrazo.browsecenter.presenter.view.CcReViewView
import com.ixrazo.browsecenter.service.CcReViewService

import javax.inject.Inject

class CcReViewPresenter @Inject constructor() : BasePresenter<CcReViewView>() {

    @Inject
    lateinit var mService: CcReViewService

    /**
     * Requests a watermarked file for sourceId; pic is never sent but handed back with sourceId
     * and the parsed CcReViewDownLoadBean, while a failure calls onFileDownloadResultError.
     */
    fun appOssWatermark(sourceId: String, pic:String) {
        if (!checkNetWork()) return
        execute(mService.appOssWatermark(sourceId), object : BaseSubscriber<String?>(mView) {
            override fun onError(e: Throwable?) {
                super.onError(e)
                mView.onFileDownloadResultError()
            }

            override fun onNext(t: String?) {
                // A null body produces no callback at all, neither result nor error.
                t?.let {
                    mView.onFileDownloadResult(Gson().fromJson<CcReViewDownLoadBean>(t,CcReViewDownLoadBean::class.java),pic,sourceId)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * The subscriber overrides nothing, so the reply and any error get only BaseSubscriber's
     * default handling.
     */
    fun behaviorEvent(eventType: String, sourceId: String, pid: String) {
        if (!checkNetWork()) return
        execute(mService.behaviorEvent(eventType, sourceId, pid), object : BaseSubscriber<String?>(mView) {

        }, lifecycleProvider)
    }

    /**
     * Unlike most methods, going offline here still reports to the view, passing true, and a
     * request failure passes whatever getErrorSocketTimeoutType derives from the exception.
     */
    fun feedsHackVotingFeed() {
        if (!checkNetWork(true)) {
            mView.onFeedsHackVotingFeedErrorResult(true)
            return
        }
        execute(mService.feedsHackVotingFeed(BrowseConstant.FEEDS_HACK_VOTING_FEED_SIZE), object : BaseSubscriber<String?>(mView) {
            override fun onError(e: Throwable?) {
                super.onError(e)
                mView.onFeedsHackVotingFeedErrorResult(getErrorSocketTimeoutType(e))
            }

            override fun onNext(t: String?) {
                t?.let {
                    // The anonymous TypeToken keeps the List<ReVideoModelBean> element type, which
                    // a plain class literal cannot express because of generic erasure.
                    mView.onFeedsHackVotingFeedResult(Gson().fromJson(t,object : TypeToken<List<ReVideoModelBean>>() {}.type))
                }
            }
        }, lifecycleProvider)
    }

    fun getTimerRefreshReadingTime(day: String, articleTime: Int, videoTime: Int) {
        // Runs only with network and a non-empty token; otherwise it does nothing and gives no
        // callback.
        if (checkNetWork() && LoginUtils.getToken() != ""){
            execute(mService.getTimerRefreshReadingTime(LoginUtils.getUserid(), LoginUtils.getToken(),
                    day, articleTime, videoTime), object : BaseSubscriber<String?>(mView){
                override fun onNext(t: String?) {
                  // The body content is unused; any non-null reply just signals
                  // onTimerRefreshReadingTime.
                  t?.let {
                      mView.onTimerRefreshReadingTime()
                  }
                }
            }, lifecycleProvider)
        }
    }

    /**
     * startPointView and flag are not sent; they return to onObtainReward or onObtainRewardError
     * with rewardType. With no network precheck, offline failures arrive through onError.
     */
    fun obtainReward(version: Int, day: String, videoTime: Int, articleTime: Int,
                     rewardTime: Int, rewardType: String, activeDay: Int, specific: Boolean, startPointView: RewardControlsLayout, flag: Boolean) {
        execute(mService.obtainReward(LoginUtils.getUserid(), LoginUtils.getToken(),
                version, day, videoTime, articleTime, rewardTime, rewardType, activeDay, specific), object : BaseSubscriber<Boolean>(mView) {

            override fun onError(e: Throwable?) {
                super.onError(e)
                mView.onObtainRewardError(startPointView,flag,rewardType)

            }

            override fun onNext(t: Boolean?) {
                t?.let {
                    // A false or null reply produces no callback, so the view hears nothing in
                    // that case.
                    if (t) {
                        mView.onObtainReward(startPointView, flag, rewardType)
                    }
                }
            }
        }, lifecycleProvider)
    }

    /**
     * Mirrors productsFavorite: only a true reply reaches the view, and failures get
     * BaseSubscriber's default handling.
     */
    fun productsDelFavorite(productid: Int) {
        if (!checkNetWork()) return
        execute(mService.productsDelFavorite(LoginUtils.getUserid(), LoginUtils.getToken(), productid), object : BaseSubscriber<Boolean?>(mView) {

            override fun onNext(t: Boolean?) {
                t?.let {
                    if (t) {
                        mView.onProductsDelFavoriteResult()
                    }
                }
            }
        }, lifecycleProvider)
    }

    fun productsFavorite(productid: Int) {
        if (!checkNetWork()) return
        execute(mService.productsFavorite(LoginUtils.getUserid(), LoginUtils.getToken(), productid), object : BaseSubscriber<Boolean?>(mView) {
            override fun onNext(t: Boolean?) {
                t?.let {
                    if (t) {
                        mView.onProductsFavoriteResult()
                    }
                }
            }
        }, lifecycleProvider)
    }

    /**
     * Fetches timer state and hands it to onTimerInfo as a TimerInfoBean parsed from the reply.
     */
    fun readingTimer() {
        if (!checkNetWork()) return
        execute(mService.readingTimer(LoginUtils.getUserid(), LoginUtils.getToken()), object : BaseSubscriber<String?>(mView) {

            override fun onNext(t: String?) {
                t?.let {
                    mView.onTimerInfo(Gson().fromJson(t,TimerInfoBean::class.java))
                }
            }
        }, lifecycleProvider)
    }

    fun submitBadProduct(pid: Int, bprid: Int) {
        if (!checkNetWork()) return
        execute(mService.submitBadProducts(LoginUtils.getUserid(), LoginUtils.getToken(), pid, bprid), object : BaseSubscriber<String?>(mView) {

            // The raw reply string goes to onSubmitBadProductsResult unparsed.
            override fun onNext(t: String?) {
                t?.let {
                    mView.onSubmitBadProductsResult(t)
                }
            }
        }, lifecycleProvider)
    }

    fun userFunnyVoting(id: Int, funny: Boolean, flag: Boolean) {
        // When offline, this reports through onUserFunnyVotingErrResult and echoes flag back.
        if (!checkNetWork()) {
            mView.onUserFunnyVotingErrResult(flag)
            return
        }
        // flag never reaches the service; both a failure and a non-null reply echo it back
        // unchanged.
        execute(mService.userFunnyVoting(id, funny), object : BaseSubscriber<String?>(mView) {
            override fun onError(e: Throwable?) {
                super.onError(e)
                mView.onUserFunnyVotingErrResult(flag)
            }

            override fun onNext(t: String?) {
                t?.let {
                    mView.onUserFunnyVotingResult(flag)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * As in behaviorEvent, the reply is not inspected and failures get only BaseSubscriber's
     * handling.
     */
    fun videoAccusationSend(sourceId: String, memo: String) {
        if (!checkNetWork()) return
        execute(mService.videoAccusationSend(sourceId, memo), object : BaseSubscriber<String?>(mView) {

        }, lifecycleProvider)
    }

}
