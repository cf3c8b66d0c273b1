/*
 * Wraps each TreasureBoxAwardService endpoint in a one-call function: it gets the service from
 * Api, issues the request and passes the outcome to the caller's result callback. Calls made
 * through Api.getCCApi take the user id and token as arguments and mostly report a
 * BaseCCResp<String>. Calls made through Api.getCoreApi take only target ids and report a plain
 * String. The object holds no fields, so nothing here links one call to another.
 */
package com.zj.provider.service.home.treasure

import com.zj.provider.api.Api
import com.zj.provider.api.base.BaseCCResp
import com.zj.provider.api.config.NewApiErrorHandler
import retrofit2.HttpException

/**
 * Each function asks Api for the service at call time instead of keeping one in a field.
 */
object TreasureBoxRewardApi {

    /**
     * The first lambda receives the service as it and picks the endpoint. The second lambda passes
     * the success flag, the response or null, and the HttpException or null to result without
     * changing them.
     */
    fun activitySpinReceiveGift(
        userid: Int,
        token: String,
        result: (isSuccess: Boolean, resp: BaseCCResp<String>?, error: HttpException?) -> Unit) {
        Api.getCCApi<TreasureBoxAwardService>()
            .request({ it.activitySpinReceiveGift(userid, token) }) { isSuccess, resp, e ->
                result(isSuccess, resp, e)
            }
    }

    //getRewardList
    fun getRewardList(
        userid: Int,
        token: String,
        result: (isSuccess: Boolean, resp: BaseCCResp<String>?, error: HttpException?) -> Unit) {
        Api.getCCApi<TreasureBoxAwardService>()
            .request({ it.getRewardList(userid, token) }) { isSuccess, resp, e ->
                result(isSuccess, resp, e)
            }
    }
    //getUserSelfInfo
    fun getUserSelfInfo(
        userid: Int,
        token: String,
        result: (isSuccess: Boolean, resp: BaseCCResp<String>?, error: HttpException?) -> Unit) {
        Api.getCCApi<TreasureBoxAwardService>()
            .request({ it.getUserSelfInfo(userid, token) }) { isSuccess, resp, e ->
                result(isSuccess, resp, e)
            }
    }

    // storePayout
    fun storePayout(
        userid: Int,
        token: String,
        itemType: String,
        itemQuantity: Int,
        itemId: Int,
        costType: String,
        costQuantity: Int,
        productId: Int,
        result: (isSuccess: Boolean, resp: BaseCCResp<String>?, error: HttpException?) -> Unit) {
        // All eight purchase fields, itemId included, are passed in the same order as this
        // function's parameters.
        Api.getCCApi<TreasureBoxAwardService>()
            .request({ it.storePayout(userid, token, itemType, itemQuantity, itemId, costType, costQuantity, productId) }) { isSuccess, resp, e ->
                result(isSuccess, resp, e)
            }
    }
    /**
     * This overload has no itemId and calls the service's seven-argument storePayout. Kotlin picks
     * between the two overloads by argument count and type.
     */
    fun storePayout(
        userid: Int,
        token: String,
        itemType: String,
        itemQuantity: Int,
        costType: String,
        costQuantity: Int,
        productId: Int,
        result: (isSuccess: Boolean, resp: BaseCCResp<String>?, error: HttpException?) -> Unit) {
        Api.getCCApi<TreasureBoxAwardService>()
            .request({ it.storePayout(userid, token, itemType, itemQuantity, costType, costQuantity, productId) }) { isSuccess, resp, e ->
                result(isSuccess, resp, e)
            }
    }

    //bountyExchangeClapCoins
    fun bountyExchangeClapCoins(
        userid: Int,
        token: String,
        result: (isSuccess: Boolean, resp: BaseCCResp<String>?, error: HttpException?) -> Unit) {
        Api.getCCApi<TreasureBoxAwardService>()
            .request({ it.bountyExchangeClapCoins(userid, token) }) { isSuccess, resp, e ->
                result(isSuccess, resp, e)
            }
    }


    //activitySpinInviteCheck
    fun activitySpinInviteCheck(
        userid: Int,
        token: String,
        targetUserId: Int,
        result: (isSuccess: Boolean, resp: BaseCCResp<String>?, error: HttpException?) -> Unit
    ) {
        // targetUserId follows the token. Here the relay lambda declares its parameter types, but
        // it behaves like the untyped relays above.
        Api.getCCApi<TreasureBoxAwardService>()
            .request({ it.activitySpinInviteCheck(userid, token, targetUserId) }) { isSuccess: Boolean, resp: BaseCCResp<String>?, e: HttpException? ->
                result(isSuccess, resp, e)
            }
    }

    //activitySpinHelp
    fun activitySpinHelp(
        userid: Int,
        token: String,
        targetUserId: Int,
        result: (isSuccess: Boolean, resp: BaseCCResp<String>?, error: HttpException?) -> Unit
    ) {
        Api.getCCApi<TreasureBoxAwardService>()
            .request({ it.activitySpinHelp(userid, token, targetUserId) }) { isSuccess: Boolean, resp: BaseCCResp<String>?, e: HttpException? ->
                result(isSuccess, resp, e)
            }
    }

    //specialHelpInfo
    fun specialHelpInfo(
        targetUserId: Int,
        result: (isSuccess: Boolean, resp: String?, error: HttpException?) -> Unit
    ) {
        // Goes through the CC API with the signed-in user's id and token. Its callback receives a
        // plain String rather than a BaseCCResp.
        Api.getCCApi<TreasureBoxAwardService>()
            .request(SpecialHelpInfoInvoker(targetUserId), SpecialHelpInfoResultHandler(result))
    }

    //rewardTreasureChestOpen
    fun rewardTreasureChestOpen(
        userid: Int,
        token: String,
        type: String,
        result: (isSuccess: Boolean, resp: BaseCCResp<String>?, error: HttpException?) -> Unit) {
        // type is forwarded unchanged, and nothing here checks it.
        Api.getCCApi<TreasureBoxAwardService>()
            .request({ it.rewardTreasureChestOpen(userid, token, type) }) { isSuccess, resp, e ->
                result(isSuccess, resp, e)
            }
    }


    /**
     * Goes through the core API, so no user id or token is passed. The response reaches result as
     * a String, not a BaseCCResp.
     */
    fun help(
        targetUserId: Int,
        result: (isSuccess: Boolean, resp: String?, error: HttpException?) -> Unit
    ) {
        Api.getCoreApi<TreasureBoxAwardService>()
            .request({ it.help(targetUserId) }) { isSuccess, resp, e ->
                result(isSuccess, resp, e)
            }
    }


    /**
     * Unlike the three-value callbacks, this one also receives a NewApiErrorHandler.HttpErrorBody.
     * Both ids are nullable and are passed on as given.
     */
    fun luckyManHel(
        itemId: Int?,
        targetUserId: String?,
        result: (isSuccess: Boolean, resp: String?, error: HttpException?,body: NewApiErrorHandler.HttpErrorBody?) -> Unit
    ) {
        // The work of filling the fourth callback value belongs to LuckyManHelResultHandler, not
        // to this function.
        Api.getCoreApi<TreasureBoxAwardService>()
            .request({ it.luckyManHelp(itemId, targetUserId) }, LuckyManHelResultHandler(result))
    }


    // 千抽助力信息查询
    fun luckyManHelpInfo(
        itemId: Int?,
        targetUserId: String?,
        result: (isSuccess: Boolean, resp: String?, error: HttpException?, body: NewApiErrorHandler.HttpErrorBody?) -> Unit
    ) {
        // Calls the service's luckyManInfoHelp with the same nullable ids.
        // LuckyManHelpInfoResultHandler adapts the outcome to the four-value callback.
        Api.getCoreApi<TreasureBoxAwardService>()
            .request({ it.luckyManInfoHelp(itemId, targetUserId) }, LuckyManHelpInfoResultHandler(result))
    }


    /**
     * Uses the same invoker-and-handler shape as specialHelpInfo, but through the core API.
     */
    fun monopolyHelpInfo(
        targetUserId: Int,
        result: (isSuccess: Boolean, resp: String?, error: HttpException?) -> Unit
    ) {
        // MonopolyHelpInfoInvoker carries targetUserId into the service call, and
        // MonopolyHelpInfoResultHandler delivers the outcome to result.
        Api.getCoreApi<TreasureBoxAwardService>()
            .request(MonopolyHelpInfoInvoker(targetUserId), MonopolyHelpInfoResultHandler(result))
    }



    //getExchangeRate
    fun getExchangeRate(
        userid: Int,
        token: String,
        countryCode2: String,
        result: (isSuccess: Boolean, resp: BaseCCResp<String>?, error: HttpException?) -> Unit) {
        // countryCode2 is forwarded unchanged after userid and token, and nothing here checks its
        // length or case.
        Api.getCCApi<TreasureBoxAwardService>()
            .request({ it.getExchangeRate(userid, token, countryCode2) }) { isSuccess, resp, e ->
                result(isSuccess, resp, e)
            }
    }
}
