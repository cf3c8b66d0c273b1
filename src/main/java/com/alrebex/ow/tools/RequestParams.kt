/*
 * Builds the parameter maps for requests. Most builders start from baseParams, which copies
 * ParamsTool's common parameters and adds user_id, unit_id and ad_type from AdInfoHolder. They
 * then put their own fields on top, overwriting any same-named keys. Several also add fpid from
 * DortavikSDK.getRuId, but only when that call succeeds with a non-empty value. signParams stamps
 * send_time into the map it is given and returns a separate map holding only sign.
 */
package com.alrebex.ow.tools

import com.alrebex.ow.core.manager.AdInfoHolder
import com.alrebex.rcommonlib.ext.hash
import com.alrebex.rcommonlib.utils.RXLogUtil
import com.alrebex.tools.ParamsTool
import com.dortavik.DortavikSDK

object RequestParams {

    /**
     * unit_id and ad_type are read from AdInfoHolder at call time, not taken from arguments, and
     * they replace any same keys in the common set.
     */
    private fun baseParams(userId: String): MutableMap<String, Any?> {
        val map: MutableMap<String, Any?> = ParamsTool.structureCommonParams().toMutableMap()
        map["user_id"] = userId
        map["unit_id"] = AdInfoHolder.unitId
        map["ad_type"] = AdInfoHolder.adType
        return map
    }

    /**
     * Skips baseParams, so there is no user_id and no AdInfoHolder value; unit_id and ad_type come
     * only from the arguments.
     */
    fun adParams(type: Int, unitId: String): MutableMap<String, Any?> {
        val map: MutableMap<String, Any?> = ParamsTool.structureCommonParams().toMutableMap()
        map["unit_id"] = unitId
        map["ad_type"] = type
        return map
    }

    fun userParams(userId: String): MutableMap<String, Any?> {
        return baseParams(userId)
    }

    fun withFpid(userId: String): MutableMap<String, Any?> {
        val map = baseParams(userId)
        // An exception from getRuId becomes "" through getOrDefault, and a null result becomes ""
        // through ?:, so fpid is left out rather than sent empty or null.
        val fpid = runCatching { DortavikSDK.getRuId() }.getOrDefault("") ?: ""
        if (fpid.isNotEmpty()) map["fpid"] = fpid
        return map
    }

    /**
     * Builds the same map as withFpid.
     */
    fun withFpidSecondary(userId: String): MutableMap<String, Any?> {
        val map = baseParams(userId)
        val fpid = runCatching { DortavikSDK.getRuId() }.getOrDefault("") ?: ""
        if (fpid.isNotEmpty()) map["fpid"] = fpid
        return map
    }

    fun offerTaskParams(userId: String, offerId: String, taskId: Int): MutableMap<String, Any?> {
        val map = baseParams(userId)
        map["offer_id"] = offerId
        map["task_id"] = taskId
        val fpid = runCatching { DortavikSDK.getRuId() }.getOrDefault("") ?: ""
        if (fpid.isNotEmpty()) map["fpid"] = fpid
        return map
    }

    /**
     * Same keys as adParams plus user_id; the argument unit_id and type replace the AdInfoHolder
     * values, and no fpid is added.
     */
    fun adParamsForUser(type: Int, unitId: String, userId: String): MutableMap<String, Any?> {
        val map = baseParams(userId)
        map["unit_id"] = unitId
        map["ad_type"] = type
        return map
    }

    fun prizeParams(userId: String, prizeId: String, cCode: String): MutableMap<String, Any?> {
        val map = baseParams(userId)
        map["prize_id"] = prizeId
        map["c_code"] = cCode
        val fpid = runCatching { DortavikSDK.getRuId() }.getOrDefault("") ?: ""
        if (fpid.isNotEmpty()) map["fpid"] = fpid
        return map
    }

    fun orderParams(userId: String, orderId: String, status: Int): MutableMap<String, Any?> {
        val map = baseParams(userId)
        map["order_id"] = orderId
        map["status"] = status
        val fpid = runCatching { DortavikSDK.getRuId() }.getOrDefault("") ?: ""
        if (fpid.isNotEmpty()) map["fpid"] = fpid
        return map
    }

    fun callParams(userId: String, callId: Int, phone: String, cCode: String): MutableMap<String, Any?> {
        val map = baseParams(userId)
        map["call_id"] = callId
        map["p_num"] = phone
        map["c_code"] = cCode
        val fpid = runCatching { DortavikSDK.getRuId() }.getOrDefault("") ?: ""
        if (fpid.isNotEmpty()) map["fpid"] = fpid
        return map
    }

    fun adRequestParams(unitId: String, userId: String, adType: Int, offset: Int, hasUsageStatsPermission: Boolean): MutableMap<String, Any?> {
        val map = baseParams(userId)
        map["unit_id"] = unitId
        map["offset"] = offset
        map["ad_type"] = adType
        // t_power is 2 with usage-stats permission and 1 without.
        map["t_power"] = if(hasUsageStatsPermission) 2 else 1
        val fpid = runCatching { DortavikSDK.getRuId() }.getOrDefault("") ?: ""
        RXLogUtil.d("get ruid is $fpid")
        if (fpid.isNotEmpty()) map["fpid"] = fpid
        return map
    }

    fun stepParams(userId: String, offerId: String, step: Int, taskId: Int): MutableMap<String, Any?> {
        val map = baseParams(userId)
        map["offer_id"] = offerId
        map["step"] = step
        map["task_id"] = taskId
        val fpid = runCatching { DortavikSDK.getRuId() }.getOrDefault("") ?: ""
        if (fpid.isNotEmpty()) map["fpid"] = fpid
        return map
    }

    /**
     * unit_id is replaced by the argument, but ad_type stays the AdInfoHolder value; no fpid is
     * added.
     */
    fun unitOfferTaskParams(unitId: String, userId: String, offerId: String, taskId: Int): MutableMap<String, Any?> {
        val map = baseParams(userId)
        map["unit_id"] = unitId
        map["offer_id"] = offerId
        map["task_id"] = taskId
        return map
    }

    /**
     * Same result as userParams.
     */
    fun basicParams(userId: String): MutableMap<String, Any?> {
        return baseParams(userId)
    }

    // 追加发送时间后按 key 排序，拼接全部 value 与发送时间计算签名
    fun signParams(params: MutableMap<String, Any?>): Map<String, String> {
        // Seconds, not milliseconds; the same value goes into the map and is also appended after
        // the joined values.
        val sendTime = System.currentTimeMillis() / 1000
        // Mutates the caller's map, and any send_time already in it is replaced.
        params["send_time"] = sendTime

        val result = mutableMapOf<String, String>()

        // 按 key 排序
        val sortedMap = params.toSortedMap()

        // 拼接 value
        val signBuilder = StringBuilder()
        // Sorting by key makes the sign depend only on keys and values, not on the order they were
        // put in.
        for ((_, value) in sortedMap) {
            // Null adds nothing, so a null value and "" give the same text; other values use their
            // toString.
            signBuilder.append(value ?: "")
        }

        // For {user_id=u1, step=2} with send_time 1000, the sorted keys are send_time, step,
        // user_id, and the text "10002u1" + "1000" = "10002u11000" is passed to hash().
        result["sign"] = (signBuilder.toString() + sendTime).hash()
        // Only sign is returned; the other fields, now including send_time, stay in params.
        return result
    }
}
