/*
 * Wraps main-screen server calls as one-shot functions that give a request lambda to a MainService
 * client and turn its response into a plain callback. Many calls attach the signed-in user's id
 * and token, read from LoginUtils at call time, so they carry whatever session is current when
 * invoked. Several methods invoke their callback on success alone, so a failure leaves the caller
 * with no call at all. Some methods pass no response handler and ignore the outcome, and two of
 * them also write local state into LoginUtils from the response.
 */
package com.zj.provider.service.main

import com.ixrazo.baselibrary.data.protocol.MainPopJumpConfigBean
import com.ixrazo.baselibrary.data.protocol.TimerInfoBean
import com.ixrazo.baselibrary.data.protocol.UserConfigBean
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.provider.api.Api
import com.zj.provider.common.HwInfo
import com.zj.provider.common.ScreenInfo
import com.zj.provider.service.login.GuideUpdateBean
import com.zj.provider.service.login.WindowBaseBean
import org.json.JSONObject

object MainApi {
    /**
     *修改/设置应用配置信息
     */
    fun appConfig(
            screenHeight: Int,
            screenWidth: Int,
            onResult: (userConfig: UserConfigBean?, serverTime: Long) -> Unit
    ) {
        // ScreenInfo bundles the current user id and token with the screen size, with height
        // passed before width in the order HwInfo's constructor takes them.
        val info = ScreenInfo(LoginUtils.getUserId(), LoginUtils.getToken(), HwInfo(screenHeight, screenWidth))
        Api.getCCApi<MainService>()
            .request(
                { it.appConfig(info) },
                { isResponseOk, okResponse, errorResponse ->
                    if (isResponseOk) {
                        val config = (okResponse?.data)
                        // If the response carries no date, the device's current time is used
                        // instead, so the callback always receives a serverTime value.
                        onResult(config, okResponse?.date?:System.currentTimeMillis())
                    }
                })
    }

    /**
     *检查更新弹窗
     */
    fun appUpDate(wifiConnected: Boolean, needCallingCode: Boolean, onResult: (info: WindowBaseBean?) -> Unit) {
        // Without an ok response onResult is not called, so a caller waiting on it gets no signal
        // of failure.
        Api.getCCApi<MainService>()
            .request(
                { it.appUpDate(wifiConnected, needCallingCode) },
                { isResponseOk, okResponse, errorResponse ->
                    if (isResponseOk) {
                        onResult(okResponse?.data)
                    }
                })
    }

    /**
     *获取主页Pop跳转配置信息
     */
    fun getMainPopJumpConfig(onResult: (isSuccess: Boolean, result: MainPopJumpConfigBean?) -> Unit) {
        // This request goes through getCoreApi, unlike the other methods here, which use getCCApi.
        Api.getCoreApi<MainService>()
            .request(
                { it.getMainPopJumpConfig() },
                { isSuccess, result, e ->
                    if (isSuccess && result != null) {
                        onResult(isSuccess, result)
                    }
                })
    }

    /**
     *记录阅读时间
     */
    fun getTimerRefreshReadingTime(day: String, articleTime: Int, videoTime: Int) {
        // No response handler is passed, so the caller cannot see whether this report was
        // accepted.
        Api.getCCApi<MainService>()
            .request(
                { it.getTimerRefreshReadingTime(LoginUtils.getUserId(),LoginUtils.getToken(),day,articleTime,videoTime) })
    }

    /**
     *获取观众数及其相对上次记录的变化量
     */
    fun getUserAudience(result: (result: Int?, changeNum: Int?) -> Unit) {
        Api.getCCApi<MainService>()
            .request(
                { it.getAudience(LoginUtils.getUserId(),LoginUtils.getToken()) },
                { isSuccess, resp, e ->
                    if (isSuccess) {
                        // Last audience counts are kept as a JSON object string keyed by user id,
                        // so each account on the device keeps its own baseline.
                        val jsonStr = LoginUtils.getLastAudienceNumMap()
                        val audienceNumMap = if (jsonStr.isNotEmpty()) JSONObject(jsonStr) else JSONObject()
                        // Example: with stored {"42":10} for user 42 and a server count of 13,
                        // changeNum is 3 and 13 is stored. With no entry yet the baseline is 0, so
                        // the first change equals the full count.
                        val lastAudienceNum = audienceNumMap.optInt("${LoginUtils.getUserId()}", 0)
                        // A null data value counts as 0. The change then becomes the negative of
                        // the last stored count, and 0 overwrites the baseline.
                        val currentAudienceNum = resp?.data?:0
                        val changeNum = currentAudienceNum - lastAudienceNum
                        audienceNumMap.putOpt("${LoginUtils.getUserId()}", currentAudienceNum)
                        val resultJson = audienceNumMap.toString()
                        // The new count is saved before the callback runs, so the next call
                        // measures its change from this result.
                        LoginUtils.setLastAudienceNumMap(resultJson)
                        result(currentAudienceNum,changeNum)
                    }
                })
    }

    /**
     *消息通知接收反馈
     */
    fun notificationReceipt(messageId: String) {
        // Like the other calls without a handler, the receipt's outcome is not reported back.
        Api.getCCApi<MainService>()
            .request(
                { it.notificationReceipt(LoginUtils.getUserId(),LoginUtils.getToken(),messageId) })
    }

    fun patchAnnIssue() {
        Api.getCCApi<MainService>()
            .request(
                { it.patchAnnIssue(LoginUtils.getUserId(),LoginUtils.getToken()) })
    }

    /**
     *领取阅读奖励
     */
    fun readingObtainReward(
        version: Int,
        day: String,
        videoTime: Int,
        articleTime: Int,
        rewardTime: Int,
        rewardType: String,
        activeDay: Int,
        specific: Boolean,
        result: (boolean: Boolean) -> Unit
    ) {
        // result is called with isSuccess whenever the handler runs, so, unlike most methods here,
        // callers also hear about failures.
        Api.getCCApi<MainService>()
            .request(
                {
                    it.obtainReward(
                        LoginUtils.getUserId(),
                        LoginUtils.getToken(),
                        version,
                        day,
                        videoTime,
                        articleTime,
                        rewardTime,
                        rewardType,
                        activeDay,
                        specific
                    )
                },
                { isSuccess, resp, e ->
                    result(isSuccess)
                })
    }

    /**
     *判断阅读时长
     */
    fun readingTimer(autoStart: Boolean, onResult: (info: TimerInfoBean?, autoStart: Boolean) -> Unit) {
        Api.getCCApi<MainService>()
            .request(
                { it.readingTimer(LoginUtils.getUserId(),LoginUtils.getToken()) },
                { isResponseOk, okResponse, errorResponse ->
                    if (isResponseOk) {
                        // autoStart is not sent to the server. It is handed back unchanged
                        // alongside the timer info.
                        onResult(okResponse?.data, autoStart)
                    }
                })
    }

    /**
     *存入最新的token到后台
     */
    fun storeFcmToken(token: String) {
        // token here is the push token given by the caller. The session token still comes from
        // LoginUtils.
        Api.getCCApi<MainService>()
            .request(
                { it.storeFcmToken(LoginUtils.getUserId(),LoginUtils.getToken(),token) })
    }

    /**
     *注销账号
     */
    fun accountCancel(
        type: String,
        token: String,
        onResult: (info: String?, serverTime: Long) -> Unit
    ) {
        // type and token come from the caller rather than LoginUtils. On failure onResult is not
        // called.
        Api.getCCApi<MainService>()
            .request(
                { it.accountCancel(type,token) },
                { isResponseOk, okResponse, errorResponse ->
                    if (isResponseOk) {
                        val info = (okResponse?.data)
                        onResult(info, okResponse?.date?:System.currentTimeMillis())
                    }
                })
    }

    /**
     *删除账号
     */
    fun accountDelete(userid: Int,token: String, onResult: (info: String?, serverTime: Long) -> Unit
    ) {
        // userid and token are taken from the caller, not from the stored session.
        Api.getCCApi<MainService>()
            .request(
                { it.accountDelete(userid,token) },
                { isResponseOk, okResponse, errorResponse ->
                    if (isResponseOk) {
                        val info = (okResponse?.data)
                        onResult(info, okResponse?.date?:System.currentTimeMillis())
                    } else {
                        // A failed request is reported too, with no info, so the caller can end its wait.
                        onResult(null, System.currentTimeMillis())
                    }
                })
    }

    /**
     *更新引导步骤
     */
    fun updateGuideStep(guideUpdateBean: GuideUpdateBean) {
        Api.getCCApi<MainService>()
            .request(
                { it.updateGuideStep(guideUpdateBean) },
                { isResponseOk, okResponse, errorResponse ->
                    if (isResponseOk&&okResponse?.data != null) {
                        // All four guide sections are set to step 4 together, whatever
                        // guideUpdateBean contained.
                        LoginUtils.setUserGuideReward(4)
                        LoginUtils.setUserGuideDiscover(4)
                        LoginUtils.setUserGuideVideo(4)
                        LoginUtils.setUserGuideMe(4)
                    }
                })
    }

}
