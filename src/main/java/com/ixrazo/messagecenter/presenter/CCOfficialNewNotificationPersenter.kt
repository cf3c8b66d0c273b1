/*
 * Sends the official (clap team) notification requests, meaning paging, single-reward claim and
 * batch-reward claim, through the injected service and passes parsed results to the view. Every
 * request uses the user id and token from LoginUtils and runs through execute with the presenter's
 * lifecycle provider. A non-null response string is parsed with Gson into a bean before the
 * matching callback runs. Claim failures reach only the base subscriber, while paging failures
 * also produce a view error callback.
 */
package com.ixrazo.messagecenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.messagecenter.data.protocol.CCNotificationRewardBean
import com.ixrazo.messagecenter.data.protocol.CCOfficialNotificationBean
import com.ixrazo.messagecenter.presenter.view.CCOfficialNewNotificationView
import com.ixrazo.messagecenter.service.CCOfficialNewNotificationService

import javax.inject.Inject

class CCOfficialNewNotificationPersenter @Inject constructor() :BasePresenter<CCOfficialNewNotificationView>() {

    /**
     * Set by Dagger when it builds this presenter through the injected constructor; lateinit, so
     * any call before injection throws.
     */
    @Inject
    lateinit var mService: CCOfficialNewNotificationService

    /**
     * Claims one message's reward; offline calls return with no callback, and no loading indicator
     * is shown.
     */
    fun notificationClaimReward(messageId: Int) {
        if (!checkNetWork()) {
            return
        }

        val observable = mService.notificationClaimReward(LoginUtils.userId, LoginUtils.token, messageId)
        // Errors go only to BaseSubscriber's default handling; the view gets no specific callback.
        execute(observable, object : BaseSubscriber<String?>(mView) {
            override fun onNext(t: String?) {
                if (t != null) {
                    mView.onNotificationClaimRewardResult(Gson().fromJson(t, CCNotificationRewardBean::class.java))
                }
            }
        }, lifecycleProvider)
    }

    /**
     * Loads one page; isLoadMore is forwarded unchanged so the view can decide whether to append.
     */
    fun notificationClapTeamPage(page: Int, isLoadMore: Boolean) {

        if (!checkNetWork()) {
            // The offline case reuses the error callback with the flag set to true.
            mView.onNotificationClapTeamPageErrorResult(true)
            return
        }

        // Page size is fixed at 10 for this list.
        val observable = mService.notificationClapteamPage(LoginUtils.userId, LoginUtils.token, page, 10)
        execute(observable, object : BaseSubscriber<String?>(mView) {

            override fun onError(e: Throwable?) {
                super.onError(e)
                // After the base handling, the view gets the flag getErrorSocketTimeoutType
                // derives from the throwable.
                mView.onNotificationClapTeamPageErrorResult(getErrorSocketTimeoutType(e))
            }

            override fun onNext(t: String?) {
                if (t != null) {
                    // A null body is dropped silently; Gson parse errors are not caught.
                    mView.onNotificationClapTeamPageResult(Gson().fromJson(t, CCOfficialNotificationBean::class.java), isLoadMore)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * Claims all clap team rewards in one request; unlike the new-notification batch claim, no
     * loading indicator is shown first.
     */
    fun notificationClapteamBatchClaimReward() {

        if (!checkNetWork()) {
            return
        }

        val observable = mService.notificationClapteamBatchClaimReward(LoginUtils.userId, LoginUtils.token)
        execute(observable, object : BaseSubscriber<String?>(mView) {
            override fun onNext(t: String?) {
                if (t != null) {
                    // The batch result is parsed into the same reward bean as a single claim.
                    mView.onNotificationClapTeamBatchClaimRewardResult(Gson().fromJson(t, CCNotificationRewardBean::class.java))
                }
            }
        }, lifecycleProvider)
    }
}
