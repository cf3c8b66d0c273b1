/*
 * Implements UserTaskModel for the prize feature. Most of the interface overrides only send a
 * named tracking event carrying the config's unit and resource ids. The rest send HTTP requests
 * for prize info, prize exchange, phone-charge exchange, order status and the exchange log. Each
 * request is handled by a private listener that parses the JSON body, treats status 1 as success
 * and reads fields from "data" before it calls the caller's success or error lambda. The
 * exchange-log listener stores its parsed lists in two fields, which loadPrizeList returns on
 * later calls without a request. A successful exchange or any finished order-status update calls
 * resetRecords, so the next loadPrizeList fetches from the server again.
 */
package com.alrebex.ow.mvp.model.impl

import android.content.Context
import com.alrebex.http.HttpClient
import com.alrebex.open.R
import com.alrebex.ow.core.manager.AreaDomainManager
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.UserTaskModel
import com.alrebex.ow.mvp.model.entity.InAppPrizeBean
import com.alrebex.ow.mvp.model.entity.PhonePrize
import com.alrebex.ow.mvp.model.entity.PhonePrizeRecord
import com.alrebex.ow.mvp.model.entity.MyPrizeRecordBean
import com.alrebex.ow.tools.RequestParams
import com.alrebex.ow.track.EventTracker
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response
import com.alrebex.rcommonlib.utils.ListUtils
import org.json.JSONObject

/**
 * The only state is the two cached record lists. The exchange and log listeners receive this
 * instance so they can write or reset that cache.
 */
internal class PrizeModelImpl : UserTaskModel {

    /**
     * PrizeExchangeListener
     *  兑换奖品回调
     */
    private class PrizeExchangeListener(
        private val error: (Int, String) -> Unit,
        private val context: Context,
        private val model: PrizeModelImpl,
        private val success: (Int, String) -> Unit
    ) : RCustomResponseListener<String>() {

        /**
         * Code errors and failed requests both report code 0 with the same fixed text, so the
         * caller cannot tell the two apart.
         */
        override fun onCodeError(what: Int, response: Response<String>?) {
            error.invoke(0, "Network error")
        }

        override fun onRequestFailed(what: Int, response: Response<String>?) {
            error.invoke(0, "Network error")
        }

        override fun onRequestSucceed(what: Int, response: Response<String>?) {
            // A null response on success is also reported as a network error with code 0.
            if (response == null) {
                error.invoke(0, "Network error")
                return
            }
            val res = response.get()
            try {
                val jsonObject = JSONObject(res)
                // A missing status defaults to 2, which is not 1, so a body without a status takes
                // the error branch. In this listener, 2 falls to the else case.
                val status = jsonObject.optInt("status", 2)
                if (status != 1) {
                    // Only 2003 and 2005 have their own strings. Every other status that is not 1,
                    // for example 2004 or 9000, is shown as insufficient RXP. The raw status is
                    // passed to error together with the text.
                    val msg: String = when (status) {
                        2003 -> context.getString(R.string.roulax_prize_product_removed)
                        2005 -> context.getString(R.string.roulax_prize_sold_out)
                        else -> context.getString(R.string.roulax_insufficient_rxp)
                    }
                    error.invoke(status, msg)
                    return
                }
                // When the status is 1 but there is no data object, the method returns without
                // calling either lambda.
                val data = jsonObject.optJSONObject("data") ?: return

                // user_gold is read as a double and truncated by toInt, so 12.7 reaches success as
                // 12, and a missing field gives 0.
                val goldNum = data.optDouble("user_gold", 0.0)

                val orderId = data.optString("order_id")
                // The cached log is dropped before success runs, so a loadPrizeList call made from
                // inside success already goes to the network.
                model.resetRecords()
                success.invoke(goldNum.toInt(), orderId)

            } catch (e: Exception) {
                // success runs inside the try, so an exception thrown by the caller's lambda, or
                // malformed JSON, ends here and is reported as a network error.
                e.printStackTrace()
                error.invoke(0, "Network error")
            }
        }
    }

    /**
     * PrizeInfoListener
     *  获取礼物列表及用户权益
     */
    private class PrizeInfoListener(
        private val error: (() -> Unit),
        private val success: (Int, List<InAppPrizeBean>, List<PhonePrize>) -> Unit
    ) : RCustomResponseListener<String>() {

        /**
         * Failures carry no code or message, because this listener's error lambda takes no
         * arguments.
         */
        override fun onCodeError(what: Int, response: Response<String>?) {
            error.invoke()
        }

        override fun onRequestFailed(what: Int, response: Response<String>?) {
            error.invoke()
        }

        override fun onRequestSucceed(what: Int, response: Response<String>?) {
            // Unlike the exchange listeners, a null response here returns without calling either
            // lambda.
            if (response == null) {
                return
            }
            val res = response.get()
            // Both lists are built locally and reach success only after both arrays are read. If
            // anything throws, they are discarded and error is called instead.
            val inAppPrizes = mutableListOf<InAppPrizeBean>()
            val phonePrizes = mutableListOf<PhonePrize>()
            try {
                val jsonObject = JSONObject(res)
                val status = jsonObject.optInt("status", 2)
                if (status != 1) {
                    error.invoke()
                    return
                }
                val data = jsonObject.optJSONObject("data") ?: run {
                    error.invoke()
                    return
                }
                // The balance is truncated to Int, as in the exchange listeners. For example, 3.9
                // gives 3.
                val rxpAmount = data.optDouble("user_gold", 0.0)
                // Each array is optional. A missing gift_list or call_list gives an empty list
                // rather than an error.
                val giftList = data.optJSONArray("gift_list")
                if (giftList != null) {
                    for (i in 0 until giftList.length()) {
                        // An element that is not an object comes back as null and is passed
                        // straight to fillFromJson.
                        val temp = giftList.optJSONObject(i)
                        val newItem = InAppPrizeBean()
                        newItem.fillFromJson(temp)
                        inAppPrizes.add(newItem)
                    }
                }
                val callList = data.optJSONArray("call_list")
                if (callList != null) {
                    for (i in 0 until callList.length()) {
                        val temp = callList.optJSONObject(i)
                        val phonePrize = PhonePrize()
                        phonePrize.readFromJson(temp)
                        phonePrizes.add(phonePrize)
                    }
                }
                // success receives the balance together with both lists, even if both lists are
                // empty.
                success.invoke(rxpAmount.toInt(), inAppPrizes, phonePrizes)
            } catch (e: Exception) {
                e.printStackTrace()
                error.invoke()
            }
        }
    }

    /**
     * ExchangeLogListener
     *  兑换记录回调
     */
    private class ExchangeLogListener(
        private val error: (() -> Unit),
        private val model: PrizeModelImpl,
        private val success: (List<MyPrizeRecordBean>, List<PhonePrizeRecord>) -> Unit
    ) : RCustomResponseListener<String>() {
        override fun onCodeError(what: Int, response: Response<String>?) {
            error.invoke()
        }

        override fun onRequestFailed(what: Int, response: Response<String>?) {
            error.invoke()
        }

        /**
         * A null response returns silently, the same as PrizeInfoListener.
         */
        override fun onRequestSucceed(what: Int, response: Response<String>?) {
            if (response == null) {
                return
            }
            val res = response.get()
            val inAppPrizeRecords = mutableListOf<MyPrizeRecordBean>()
            val phonePrizeRecords = mutableListOf<PhonePrizeRecord>()
            try {
                val jsonObject = JSONObject(res)
                val status = jsonObject.optInt("status", 2)
                if (status != 1) {
                    error.invoke()
                    return
                }
                val data = jsonObject.optJSONObject("data") ?: run {
                    error.invoke()
                    return
                }
                // The parsing mirrors PrizeInfoListener, but no balance is read. gift_list becomes
                // MyPrizeRecordBean items and call_list becomes PhonePrizeRecord items.
                val giftList = data.optJSONArray("gift_list")
                if (giftList != null) {
                    for (i in 0 until giftList.length()) {
                        val temp = giftList.optJSONObject(i)
                        val newItem = MyPrizeRecordBean()
                        newItem.fillFromJson(temp)
                        inAppPrizeRecords.add(newItem)
                    }
                }
                val callList = data.optJSONArray("call_list")
                if (callList != null) {
                    for (i in 0 until callList.length()) {
                        val temp = callList.optJSONObject(i)
                        val phonePrizeRecord = PhonePrizeRecord()
                        phonePrizeRecord.updateFromJson(temp)
                        phonePrizeRecords.add(phonePrizeRecord)
                    }
                }
                // The cache is written before success runs, so a loadPrizeList call made from
                // inside success is answered from these fields.
                model.myPrizeRecords = ListUtils.copyList(inAppPrizeRecords)
                model.phonePrizeRecords = ListUtils.copyList(phonePrizeRecords)
                success.invoke(inAppPrizeRecords, phonePrizeRecords)
            } catch (e: Exception) {
                e.printStackTrace()
                error.invoke()
            }
        }
    }

    /**
     * CallExchangeListener
     *  话费兑换回调
     */
    private class CallExchangeListener(
        private val error: (Int, String) -> Unit,
        private val context: Context,
        private val model: PrizeModelImpl,
        private val success: (Int, String) -> Unit
    ) : RCustomResponseListener<String>() {
        /**
         * As in PrizeExchangeListener, transport failures and code errors both use code 0 and a
         * fixed message.
         */
        override fun onCodeError(what: Int, response: Response<String>?) {
            error.invoke(0, "Network error")
        }

        override fun onRequestFailed(what: Int, response: Response<String>?) {
            error.invoke(0, "Network error")
        }

        override fun onRequestSucceed(what: Int, response: Response<String>?) {
            if (response == null) {
                error.invoke(0, "Network error")
                return
            }
            val res = response.get()
            try {
                val jsonObject = JSONObject(res)
                val status = jsonObject.optInt("status", 2)
                if (status != 1) {
                    // Six statuses have their own strings, for example 2007 maps to the phone
                    // number error. Anything else, including the default 2, maps to the
                    // unknown-error text. Here 2005 means redeemed within 7 days, while in
                    // PrizeExchangeListener it means sold out, so the codes depend on the
                    // endpoint.
                    val msg: String = when (status) {
                        9000 -> context.getString(R.string.roulax_prize_phone_limit)
                        2003 -> context.getString(R.string.roulax_prize_product_removed)
                        2004 -> context.getString(R.string.roulax_insufficient_rxp)
                        2005 -> context.getString(R.string.roulax_prize_redeemed_7days)
                        2006 -> context.getString(R.string.roulax_prize_insufficient_capital)
                        2007 -> context.getString(R.string.roulax_prize_phone_num_error)
                        else -> context.getString(R.string.roulax_unknown_error)
                    }
                    error.invoke(status, msg)
                    return
                }
                // With status 1 but no data object, neither lambda is called and the cache is
                // kept.
                val data = jsonObject.optJSONObject("data") ?: return
                val goldNum = data.optDouble("user_gold", 0.0)

                val orderId = data.optString("order_id")

                // A phone-charge exchange changes the log, so the cache is cleared before the
                // caller is told about success.
                model.resetRecords()

                success.invoke(goldNum.toInt(), orderId)

            } catch (e: Exception) {
                e.printStackTrace()
                error.invoke(0, "Network error")
            }
        }
    }

    // 短时间内同地方重复请求时可以使用
    private var myPrizeRecords: MutableList<MyPrizeRecordBean>? = null
    /**
     * Both fields are set together only by ExchangeLogListener, and both are cleared together by
     * resetRecords. loadPrizeList uses the cache only when both are non-null.
     */
    private var phonePrizeRecords: MutableList<PhonePrizeRecord>? = null

    /**
     * This override only records the tracking event below, using the config's unit and resource
     * ids and an empty attribute map. It sends no request and changes no state. The overrides that
     * follow, up to redeemPrize, use the same pattern with a different event name.
     */
    override fun loadTaskList(owConfig: OWConfig) {
        val unitId = owConfig.unitIdValue
        val resourceId = owConfig.resourceIdValue
        EventTracker.trackEvent("ow_prize_cp_window_colse_button_click", unitId, resourceId, LinkedHashMap<String, String>())
    }

    override fun loadBalance(owConfig: OWConfig) {
        val unitId = owConfig.unitIdValue
        val resourceId = owConfig.resourceIdValue
        EventTracker.trackEvent("ow_prize_cp_window_check_prize_click", unitId, resourceId, LinkedHashMap<String, String>())
    }

    override fun loadSignInState(owConfig: OWConfig) {
        val unitId = owConfig.unitIdValue
        val resourceId = owConfig.resourceIdValue
        EventTracker.trackEvent("ow_prize_click", unitId, resourceId, LinkedHashMap<String, String>())
    }

    override fun signIn(owConfig: OWConfig) {
        val unitId = owConfig.unitIdValue
        val resourceId = owConfig.resourceIdValue
        EventTracker.trackEvent("ow_prize_pr_click", unitId, resourceId, LinkedHashMap<String, String>())
    }

    override fun loadInviteInfo(owConfig: OWConfig) {
        val unitId = owConfig.unitIdValue
        val resourceId = owConfig.resourceIdValue
        EventTracker.trackEvent("ow_prize_pr_window_close_button_click", unitId, resourceId, LinkedHashMap<String, String>())
    }

    override fun loadWithdrawRecords(owConfig: OWConfig) {
        val unitId = owConfig.unitIdValue
        val resourceId = owConfig.resourceIdValue
        EventTracker.trackEvent("ow_prize_ex_window_impression", unitId, resourceId, LinkedHashMap<String, String>())
    }

    override fun loadBanners(owConfig: OWConfig) {
        val unitId = owConfig.unitIdValue
        val resourceId = owConfig.resourceIdValue
        EventTracker.trackEvent("ow_prize_ex_window_exchange_click", unitId, resourceId, LinkedHashMap<String, String>())
    }

    /**
     * This is another tracking-only override with an empty attribute map.
     */
    override fun reportExposure(owConfig: OWConfig) {
        val unitId = owConfig.unitIdValue
        val resourceId = owConfig.resourceIdValue
        EventTracker.trackEvent("ow_prize_call_charges_prize_impression", unitId, resourceId, LinkedHashMap<String, String>())
    }

    override fun reportTaskClick(owConfig: OWConfig) {
        val unitId = owConfig.unitIdValue
        val resourceId = owConfig.resourceIdValue
        EventTracker.trackEvent("ow_prize_ex_window_colse_button_click", unitId, resourceId, LinkedHashMap<String, String>())
    }

    override fun loadAgreement(owConfig: OWConfig) {
        val unitId = owConfig.unitIdValue
        val resourceId = owConfig.resourceIdValue
        EventTracker.trackEvent("ow_prize_pr_window_impression", unitId, resourceId, LinkedHashMap<String, String>())
    }

    override fun logout(owConfig: OWConfig) {
        val unitId = owConfig.unitIdValue
        val resourceId = owConfig.resourceIdValue
        EventTracker.trackEvent("ow_prize_phone_window_impression", unitId, resourceId, LinkedHashMap<String, String>())
    }

    /**
     * This override only records a tracking event. It sends no request and changes no state.
     */
    override fun refreshToken(owConfig: OWConfig) {
        val unitId = owConfig.unitIdValue
        val resourceId = owConfig.resourceIdValue
        EventTracker.trackEvent("ow_prize_call_charges_prize_click", unitId, resourceId, LinkedHashMap<String, String>())
    }

    override fun queryBindStatus(owConfig: OWConfig) {
        val unitId = owConfig.unitIdValue
        val resourceId = owConfig.resourceIdValue
        EventTracker.trackEvent("ow_prize_impression", unitId, resourceId, LinkedHashMap<String, String>())
    }

    override fun queryUserInfo(owConfig: OWConfig) {
        val unitId = owConfig.unitIdValue
        val resourceId = owConfig.resourceIdValue
        EventTracker.trackEvent("ow_prize_cp_window_impression", unitId, resourceId, LinkedHashMap<String, String>())
    }

    /**
     * This override only records a tracking event, and prizeId is not part of it.
     */
    override fun redeemPrize(owConfig: OWConfig, prizeId: String) {
        val unitId = owConfig.unitIdValue
        val resourceId = owConfig.resourceIdValue
        EventTracker.trackEvent("ow_prize_in_app_prize_impression", unitId, resourceId, LinkedHashMap<String, String>())
    }

    /**
     * This is the only tracking override that adds an attribute: the given phone number, under the
     * key phone_number.
     */
    override fun bindPhoneNumber(owConfig: OWConfig, phoneNumber: String) {
        val unitId = owConfig.unitIdValue
        val resourceId = owConfig.resourceIdValue
        EventTracker.trackEvent("ow_prize_phone_window_click", unitId, resourceId, LinkedHashMap<String, String>().apply {
            put("phone_number", phoneNumber)
        })
    }

    /**
     * 获取所有奖品数据及用户奖励
     */
    override fun loadRewardHistory(
        userId: String,
        success: (Int, List<InAppPrizeBean>, List<PhonePrize>) -> Unit,
        error: () -> Unit
    ) {
        // Prize info is always fetched from the network and never cached, unlike the exchange log.
        // The URL goes through AreaDomainManager.fixDomainUrl before the request.
        val url = AreaDomainManager.fixDomainUrl("https://api.offerwall.example/prize/info")
        val param = RequestParams.withFpid(userId)
        HttpClient.request(
            url,
            param,
            PrizeInfoListener(error, success)
        )
    }

    /**
     * 兑换实物
     */
    override fun claimPrize(
        context: Context,
        userId: String,
        prizeId: String,
        cCode: String,
        success: (Int, String) -> Unit,
        error: (Int, String) -> Unit
    ) {
        // The context is passed to the listener so it can resolve the status strings. On success
        // the cached log is reset before success runs.
        val url = AreaDomainManager.fixDomainUrl("https://api.offerwall.example/prize/exchange")
        val param = RequestParams.prizeParams(userId, prizeId, cCode)
        HttpClient.request(
            url,
            param,
            PrizeExchangeListener(error, context, this, success)
        )
    }

    /**
     * 更新订单状态
     */
    override fun updateOrderStatus(userId: String, orderId: String, status: Int) {
        // No callback reaches the caller. All three outcomes reset the cache, so the next
        // loadPrizeList fetches again whether or not the update was accepted.
        val url = AreaDomainManager.fixDomainUrl("https://api.offerwall.example/prize/exchange/result")
        val param = RequestParams.orderParams(userId, orderId, status)
        HttpClient.request(
            url,
            param,
            object : RCustomResponseListener<String>() {
                override fun onCodeError(what: Int, response: Response<String>?) {
                    resetRecords()
                }

                override fun onRequestFailed(what: Int, response: Response<String>?) {
                    resetRecords()
                }

                override fun onRequestSucceed(what: Int, response: Response<String>?) {
                    resetRecords()
                }

            }
        )
    }

    override fun sendPhoneCode(
        context: Context,
        userId: String,
        callId: Int,
        phone: String,
        cCode: String,
        success: (Int, String) -> Unit,
        error: (Int, String) -> Unit
    ) {
        // This sends callId, phone and cCode to the call exchange endpoint. CallExchangeListener
        // maps the status codes and resets the cache on success.
        val url = AreaDomainManager.fixDomainUrl("https://api.offerwall.example/call/exchange")
        val param = RequestParams.callParams(
            userId,
            callId,
            phone,
            cCode
        )
        HttpClient.request(
            url,
            param,
            CallExchangeListener(error, context, this, success)
        )
    }

    override fun loadPrizeList(
        userId: String,
        success: (List<MyPrizeRecordBean>, List<PhonePrizeRecord>) -> Unit,
        error: () -> Unit
    ) {
        // The cache is used only when both lists are present, and then no request is made. For
        // example, two calls with no exchange in between send a single request, and the second
        // call returns at once.
        if (myPrizeRecords != null && phonePrizeRecords != null) {
            // The cached lists go through ListUtils.copyList before they are handed to success,
            // instead of passing the fields directly.
            success.invoke(ListUtils.copyList(myPrizeRecords!!), ListUtils.copyList(phonePrizeRecords!!))
            return
        }
        val url = AreaDomainManager.fixDomainUrl("https://api.offerwall.example/prize/exchange/log")
        // This uses the withFpidSecondary parameters, while loadRewardHistory uses withFpid.
        val param = RequestParams.withFpidSecondary(userId)
        HttpClient.request(
            url,
            param,
            ExchangeLogListener(
                error,
                this,
                success
            )
        )
    }

    /**
     * The lists are cleared before they are dropped, so any other reference to these list objects
     * sees them emptied. Both exchange listeners and every outcome of updateOrderStatus call this
     * method.
     */
    private fun resetRecords() {
        myPrizeRecords?.clear()
        myPrizeRecords = null
        phonePrizeRecords?.clear()
        phonePrizeRecords = null
    }
}
