/*
 * Drives the gold-exchange screen: each public method checks the network, calls
 * GoldExchangeTreatyService with the user ID and token from LoginUtils, and runs the resulting
 * Observable through execute bound to lifecycleProvider. Responses arrive as JSON strings that
 * each subscriber parses with Gson into a protocol bean and hands to a matching
 * GoldExchangeTreatyView callback. The storePayout overloads and wallet show loading and report
 * errors to the view; userExchangeInfo and userSelfInfo are silent fetches that leave failures to
 * BaseSubscriber alone. mService is field-injected, so it must be set before any method runs.
 */
package com.ixrazo.bountyboardcenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.bountyboardcenter.data.protocol.ExChangeStoreSuccessBean
import com.ixrazo.bountyboardcenter.data.protocol.GoldExChangeStoreBean
import com.ixrazo.bountyboardcenter.data.protocol.GoldExchangeTreatyBean
import com.ixrazo.bountyboardcenter.presenter.view.GoldExchangeTreatyView
import com.ixrazo.bountyboardcenter.service.GoldExchangeTreatyService
import com.zj.provider.service.login.users.Principal
import javax.inject.Inject

class GoldExchangeTreatyPresenter @Inject constructor() :
    BasePresenter<GoldExchangeTreatyView>() {

    /**
     * Reading this before injection has set it throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mService: GoldExchangeTreatyService

    /**
     * 进行兑换
     *
     * @param itemType     type of product
     * @param itemQuantity quantity of product
     * @param itemId       id of product
     * @param costType     type of cost
     * @param costQuantity quantity of cost
     * @param resultCode   返回的数据标识
     */
    fun storePayout(
        itemType: String,
        itemQuantity: Int,
        itemId: Int,
        costType: String,
        costQuantity: Int,
        productId: Int,
        resultCode: Int
    ) {
        // Offline returns before showLoading, so no request and no view callback follow.
        if (!checkNetWork(true)) return
        mView.showLoading()
        execute(
            mService.storePayout(
                LoginUtils.getUserId(),
                LoginUtils.getToken(),
                itemType,
                itemQuantity,
                itemId,
                costType,
                costQuantity,
                productId
            ),
            object : BaseSubscriber<String>(mView) {
                // super.onError runs the base handling first; the view then learns the payout
                // failed.
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    mView.onStorePayoutResultError()
                }

                override fun onNext(t: String?) {
                    // A null body is dropped silently, so the view gets neither a result nor an
                    // error.
                    t?.apply {
                        // resultCode is echoed back unchanged so the view can tell which request
                        // this result answers.
                        mView.onStorePayoutResult(
                            Gson().fromJson(
                                t,
                                ExChangeStoreSuccessBean::class.java
                            ),
                            resultCode
                        )
                    }
                }
            },
            lifecycleProvider
        )
    }

    /**
     * 储存赏金 礼物卡
     *
     * param resultCode 返回的数据标识
     */
    fun storePayout(
        itemType: String,
        itemQuantity: Int,
        costType: String,
        costQuantity: Int,
        productId: Int,
        resultCode: Int
    ) {
        // Same flow as the overload above, but the service call omits itemId.
        if (!checkNetWork(true)) return
        mView.showLoading()
        execute(
            mService.storePayout(
                LoginUtils.getUserId(),
                LoginUtils.getToken(),
                itemType,
                itemQuantity,
                costType,
                costQuantity,
                productId
            ),
            object : BaseSubscriber<String>(mView) {
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    mView.onStorePayoutResultError()
                }

                override fun onNext(t: String?) {
                    t?.apply {
                        mView.onStorePayoutResult(
                            Gson().fromJson(
                                t,
                                ExChangeStoreSuccessBean::class.java
                            ), resultCode
                        )
                    }
                }
            },
            lifecycleProvider
        )
    }

    /** 获取兑换信息 as the v1 gold exchange treaty screen reads it: the wallet's answer as its treaty bean. */
    fun userExchangeInfo() {
        // No loading is shown and onError is not overridden, so failures reach only
        // BaseSubscriber's own handling.
        if (!checkNetWork()) return
        execute(
            mService.wallet(LoginUtils.getUserId(), LoginUtils.getToken(), LoginUtils.countryCode2),
            object : BaseSubscriber<String>(mView) {
                override fun onNext(t: String?) {
                    // Parses into GoldExchangeTreatyBean, whereas wallet parses the same service
                    // call's response into GoldExChangeStoreBean and takes its country code from
                    // the caller.
                    t?.apply { mView.onUserExchangeInfoResult(Gson().fromJson(this, GoldExchangeTreatyBean::class.java)) }
                }
            },
            lifecycleProvider
        )
    }

    //获取用户的自己信息
    fun userSelfInfo() {
        // Silent fetch like userExchangeInfo: no loading and no view error callback.
        if (!checkNetWork()) return

        execute(
            mService.userSelfInfo(LoginUtils.getUserId(), LoginUtils.getToken()),
            object : BaseSubscriber<String>(mView) {

                override fun onNext(t: String?) {
                    t?.apply {
                        // The response is parsed as the Principal type from com.zj.provider.
                        mView.onUserSelfInfoResult(
                            Gson().fromJson(
                                this,
                                Principal::class.java
                            )
                        )
                    }
                }
            },
            lifecycleProvider
        )
    }


    /**
     * 获取兑换信息
     *
     * @param countryCode2 国家
     */
    fun wallet(isShowLoading: Boolean, countryCode2: String) {
        // Unlike the other fetches, being offline is reported to the view as an error, passing
        // true.
        if (!checkNetWork(true)){
            mView.onUserExchangeInfoErrorResul(true)
            return
        }
        // Lets a caller refresh without the loading indicator.
        if (isShowLoading)
            mView.showLoading()
        execute(
            mService.wallet(LoginUtils.getUserId(), LoginUtils.getToken(), countryCode2),
            object : BaseSubscriber<String>(mView) {

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    // getErrorSocketTimeoutType(e) turns the throwable into the flag passed to the
                    // same error callback used when offline.
                    mView.onUserExchangeInfoErrorResul(  getErrorSocketTimeoutType(e))
                }

                override fun onNext(t: String?) {
                    t?.apply {

                        mView.onUserExchangeInfoResult(
                            Gson().fromJson(
                                this,
                                GoldExChangeStoreBean::class.java
                            )
                        )
                    }
                }
            },
            lifecycleProvider
        )
    }
}
