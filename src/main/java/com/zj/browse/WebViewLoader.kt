/*
 * Connects a game web page hosted by ClientService to native ads, analytics, sharing, vibration,
 * clipboard, wallet and withdrawal screens. The companion builds a WebConfig for the right
 * activity, opens the service and reports game entry. Constructing a loader swaps in one
 * companion-held ad listener, starts the web server and installs a command listener. Page commands
 * reach onJsCall on the UI thread, and replies go back through postToWebService, usually tagged
 * with the request's cid. Ad shows pass through a main-looper Handler before TempAdActivity opens,
 * and close() unregisters the listener and clears the per-show flags.
 */
package com.zj.browse

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log
import android.widget.Toast
import androidx.core.app.ComponentActivity
import com.alibaba.fastjson.JSON
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.event.DailyVideoEvent
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.route.JumpFieldConstant
import com.ixrazo.baselibrary.sensors.BaseCCSensorAnalyticUtils
import com.ixrazo.baselibrary.utils.CCNewAnalyze
import com.ixrazo.baselibrary.utils.ClipboardHelper
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.claptube.sharelibrary.CallBack
import com.ixrazo.claptube.sharelibrary.ShareFactory
import com.zj.ad.AdMod
import com.zj.ad.base.AdType
import com.zj.ad.interfaces.ADListener
import com.zj.browse.act.CCAquariumWebActivity
import com.zj.browse.act.CCLandSpaceWebActivity
import com.zj.browse.act.CCPortraitWebActivity
import com.zj.browse.act.TempAdActivity
import com.zj.browse.bean.CCGameInfo
import com.zj.browse.busEvent.TipsForUSDollarsEvent
import com.zj.browse.config.WebConfig
import com.zj.browse.proctol.JsInfo
import com.zj.browse.proctol.MultiWebIn
import com.zj.browse.proctol.ParamData
import com.zj.browse.view.UserWithdrawalsPop
import com.zj.provider.analytic.CAUtl
import com.zj.provider.analytic.toAdType
import com.zj.provider.analytic.toTypeString
import com.zj.provider.service.common.CommonApi
import com.zj.provider.service.home.game.GameListApi
import com.zj.webkit.nimbus.client.ClientService
import org.json.JSONException
import org.json.JSONObject

/**
 * Everything the loader reads, including the activity, game key, start time, URL, placement prefix
 * and injection params, comes from webConfig, so one loader serves one opened game page.
 */
class WebViewLoader(private val webConfig: WebConfig) {

    companion object {
        /**
         * Lives in the companion, so it is shared by all loaders. startWithGame writes it from the
         * enter callback, and the leave command reads it.
         */
        private var trackId = ""
        /**
         * The message "what" code that the main-looper handler treats as a request to show an ad.
         */
        private const val AD_HANDLER_SHOW = 81172
        /**
         * Held in the companion so each new loader can unregister the previous loader's listener
         * before adding its own. This keeps at most one listener from this class registered with
         * AdMod.
         */
        private var adListener: ADListener? = null

        /**
         * Builds a WebConfig naming the landscape activity by class name. A different activity
         * class can be passed in its place.
         */
        fun landSpace(
            mwi: MultiWebIn,
            cls: Class<*> = CCLandSpaceWebActivity::class.java
        ): WebConfig = WebConfig(mwi, cls.name)

        /**
         * The portrait counterpart of landSpace. startWithGame also uses it with the aquarium
         * activity class.
         */
        fun portrait(
            mwi: MultiWebIn,
            cls: Class<*> = CCPortraitWebActivity::class.java
        ): WebConfig = WebConfig(mwi, cls.name)

        /**
         * Chooses the activity, configures URL, analytics and injection, opens the service, and
         * then reports entry to the game list API. The report runs after the page is opened, so it
         * does not delay the opening.
         */
        fun startWithGame(
            mwi: MultiWebIn,
            eventName: String = "",
            bean: CCGameInfo,
            scene: String = "",
            isLandSpace: Boolean = false,
            isAquarium: Boolean = false,//是鱼缸
            option: Any? = null
        ) {
            // isAquarium takes precedence. When it is true, the aquarium activity is used in
            // portrait even if isLandSpace is also true.
            val wc = if (isAquarium) portrait(mwi, CCAquariumWebActivity::class.java)
            else {
                if (isLandSpace) landSpace(mwi) else portrait(mwi)
            }
            // A null game type is passed to setProps as an empty string.
            wc.url(bean.url).withGameAnalytic(eventName)
                .setProps(bean.id.toString(), bean.key, bean.name, bean.type ?: "")
            wc.buildInjection("game", bean.key)
                .apiHost(bean.apiHost)
                .scene(scene)
                .game(bean)
                .options(option)
                .token()
                .build()
                .openService()

            // The enter request completes asynchronously. If it fails, trackId stays empty.
            trackId = ""
            // The callback's third argument is ignored. Only a successful response replaces the
            // empty trackId.
            GameListApi.trackGameEnterGame(LoginUtils.mCCGameToken, bean.key) { isOk, id, _ ->
                if (isOk) {
                    trackId = id ?: ""
                }
            }
            // In this file, uploadTaskStatus receives 3 on entry, 1 when an ad closes, and 2 on
            // leave, with the played minutes.
            GameListApi.uploadTaskStatus(bean.key, 3, 1)
        }
    }

    private var withDrawalPop: UserWithdrawalsPop? = null
    /**
     * Blocks overlapping share requests. It is set before a share starts and cleared in the share
     * callback, on an exception, or for an unsupported platform.
     */
    private var inShare = false

    /**
     * Set when an ad is shown. onAdClosed subtracts it to report the on-screen duration.
     */
    private var currTime: Long = 0
    /**
     * Set when an ad request starts. onADAvailableChanged subtracts it to report the load time.
     */
    private var loadTime: Long = 0
    private var isClickAd = false
    private var isRewarded = false
    /**
     * Holds the value of the last key read from a "track" call's props. For LuckyRoll and Spin it
     * replaces the game key as the ad placement.
     */
    private var tempStr = ""

    /**
     * Order matters here: the old listener is removed, a new one is created, initAd registers it,
     * initWeb starts the server and command listener, and webkit logging is switched on last.
     */
    init {
        adListener?.let { AdMod.removeAdListener(it) }
        adListener = object : ADListener() {
            // Reports ad revenue only when a count is present. For example, with gameKey "Poker"
            // and gamePrefix true the placement is "game_Poker". For LuckyRoll or Spin the
            // placement comes from tempStr instead.
            override fun onRevenue(type: AdType?, count: String?) {
                if (count != null) {
                    var sku = webConfig.gameKey.toString()
                    if (webConfig.gameKey == "LuckyRoll" || webConfig.gameKey == "Spin") {
                        sku = tempStr
                    }
                    CCNewAnalyze.event(
                        if (type == AdType.INTERSTITIAL) "interstitial_ads_showed" else "rewarded_ads_showed",
                        mapOf(
                            "placement" to (if (webConfig.gamePrefix) "game_$sku" else sku),
                            "earning" to count
                        )
                    )
                }
            }

            // The loaded event fires only for a non-null type that became available. time_spent is
            // in seconds, so 2500 ms since onAdStarted gives 2.5. The page receives "load" or
            // "fail" in every case.
            override fun onADAvailableChanged(type: AdType?, isAvailable: Boolean) {
                if (type != null && isAvailable) {
                    CCNewAnalyze.event(
                        if (type == AdType.INTERSTITIAL) "interstitial_ads_loaded" else "rewarded_ads_loaded",
                        mapOf("time_spent" to ((System.currentTimeMillis() - loadTime) / 1000f))
                    )
                }
                onLog("ADs", "onVideoAvailableChanged $isAvailable")
                ClientService.postToWebService(
                    if (isAvailable) "load" else "fail",
                    0,
                    17957507,
                    "{type:${type?.toTypeString()}}"
                )
            }

            // Stores the show time before telling the page, so the closing duration is measured
            // from here.
            override fun onAdShowed(type: AdType?) {
                onLog("ADs", "onVideoAdShowed")
                currTime = System.currentTimeMillis()
                ClientService.postToWebService(
                    "show",
                    0,
                    17957507,
                    "{type:${type?.toTypeString()}}"
                )
            }

            // Stores the request start time used by the loaded event.
            override fun onAdStarted(type: AdType?) {
                loadTime = System.currentTimeMillis()
                if (type != null) {
                    CCNewAnalyze.event(
                        if (type == AdType.INTERSTITIAL) "interstitial_ads_request" else "rewarded_ads_request"
                    )
                }
                onLog("ADs", "onAdStarted")
            }

            // Only this callback sets the reward flag. The page sees the flag in the next hide
            // message.
            override fun onAdRewarded(type: AdType?) {
                isRewarded = true
            }

            // The duration is in seconds. For example, a close 30500 ms after onAdShowed reports
            // 30.5. The temporary ad activity is closed before the page is told the ad is hidden.
            override fun onAdClosed(type: AdType?) {
                val duration = (System.currentTimeMillis() - currTime) / 1000f
                onLog("ADs", "onVideoAdClosed")
                TempAdActivity.close()
                ClientService.postToWebService(
                    "hide",
                    0,
                    17957507,
                    "{type:${type?.toTypeString()},duration:$duration,clicked:$isClickAd,rewarded:$isRewarded}"
                )

                GameListApi.uploadTaskStatus(webConfig.gameKey, 1, 1)
            }

            // A failed show also closes the temporary ad activity, so the game page is not left
            // behind it. A null error code is sent as UNKNOWN_ERROR.
            override fun onAdShowFailed(type: AdType?, ec: String?) {
                onLog("ADs", "onVideoAdShowFailed case $ec")
                TempAdActivity.close()
                ClientService.postToWebService(
                    "error",
                    0,
                    17957507,
                    "{code:SHOW_ERROR,type:${type?.toTypeString()},message:${ec ?: "UNKNOWN_ERROR"}}"
                )
            }

            // The placement is computed the same way as in onRevenue. The click flag is set even
            // when the type is null.
            override fun onAdClicked(type: AdType?) {
                onLog("ADs", "onVideoAdClicked")
                if (type != null) {
                    var sku = webConfig.gameKey.toString()
                    if (webConfig.gameKey == "LuckyRoll" || webConfig.gameKey == "Spin") {
                        sku = tempStr
                    }
                    CCNewAnalyze.event(
                        if (type == AdType.INTERSTITIAL) "interstitial_ads_clicked" else "rewarded_ads_clicked",
                        mapOf("placement" to (if (webConfig.gamePrefix) "game_$sku" else sku))
                    )
                }
                isClickAd = true
                ClientService.postToWebService(
                    "click",
                    0,
                    17957507,
                    "{type:${type?.toTypeString()}}"
                )
            }
        }
        initAd()
        initWeb()
        ClientService.setLogIn(true) { content -> onLog("webKit", content) }
    }

    /**
     * Registers the listener that init just created. Nothing happens if close() has already
     * cleared it.
     */
    private fun initAd() {
        adListener?.let { AdMod.addAdListener(it) }
    }

    //region 服务器
    private fun initWeb() {
        // Without an activity, none of the setup below runs, so neither the server nor the command
        // listener is installed.
        val act = webConfig.act ?: return
        //加载并打开webContainer
        webConfig.onLoading()
        webConfig.onStart()
        ClientService.startServer(act, webConfig.target) { success ->
            if (success) {
                webConfig.onLoading()
            } else {
                webConfig.onLoaded()
            }
        }

        //web中传过来的接口请求，都需要从这里返回结果！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！
        ClientService.addCommendListener(WebViewLoader::class.java.simpleName) { event, fromTag, toTag, msAny ->
            var result = 404
            // The reply code starts at 404. The relay tag with an empty event and the JS-call tag
            // with a missing event or payload keep 404, and every other message returns 200.
            when (fromTag) {
                // Echoes the event back to the web service with its original tags and payload.
                9925733 -> {
                    if (event?.isNotEmpty() == true) {
                        ClientService.postToWebService(event, fromTag, toTag, msAny)
                        result = 200
                    }
                }

                9935120 -> {
                    // JS calls run on the UI thread because onJsCall starts activities and uses
                    // system services. The result is 200 even when no activity is attached and the
                    // call is dropped.
                    if (!event.isNullOrEmpty() && !msAny.isNullOrEmpty()) {
                        webConfig.act?.let { activity ->
                            activity.runOnUiThread { onJsCall(activity, event, msAny) }
                        }
                        result = 200
                    }
                }

                // The leave report uses this game's trackId, empty until its enter request answers.
                // Minutes use integer division, so 150000 ms played reports 2, and anything under
                // a minute reports 0.
                9998610 -> {
                    GameListApi.trackGameLeaveGame(LoginUtils.mCCGameToken, trackId)
                    GameListApi.uploadTaskStatus(
                        webConfig.gameKey, 2,
                        ((System.currentTimeMillis() - webConfig.startTime) / 1000 / 60).toInt()
                    )
                    // onEnd runs before close(), so the ad listener is still registered while the
                    // game-end handling in WebConfig runs.
                    webConfig.onEnd()
                    close()
                    result = 200
                }

                else -> result = 200
            }

            // Messages addressed to this tag are also logged, with "unknown" standing in for a
            // null event.
            if (toTag == 17974322 && msAny != null) {
                onLog(event ?: "unknown", msAny)
            }
            // This second dispatch runs for every message, whatever its fromTag. on_page_finished
            // answers with the injection parameters built into webConfig.
            when (event) {
                "on_page_finished" ->
                    ClientService.postToWebService("injection", fromTag, toTag, webConfig.paramsBuilder.toString())

                "on_create" -> {
                    // The page is created, so the loading state ends. The page then receives its
                    // URL and background path.
                    webConfig.onLoaded()
                    ClientService.postToWebService(webConfig.url, 9963921, 0, webConfig.bgPath)
                }

                "album_saved" -> {
                    // For this game an empty payload counts as a successful save, and any payload
                    // as a failure.
                    if (webConfig.gameKey == "LOVE_BOTTLE") {
                        if (msAny.isNullOrEmpty()) {
                            NewVersionStatisticsUtils.game_lovebottle_save_success()
                        } else {
                            NewVersionStatisticsUtils.game_lovebottle_save_fail()
                        }
                    }
                }
            }
            // The status code handed back to ClientService as the listener's answer.
            result
        }
    }

    /**
     * Because adListener is companion-level, closing any loader clears the shared listener. A
     * later show then gets no callbacks until a new loader is built.
     */
    fun close() {
        withDrawalPop?.dismiss()
        if (adListener != null) {
            AdMod.removeAdListener(adListener!!)
        }
        adListener = null
        isRewarded = false
        isClickAd = false
    }

    /**
     * Every log line, from ads, webkit or the page, goes through this at error level under one
     * tag.
     */
    private fun onLog(form: String, data: String) {
        Log.e("WebViewLoader :", "form:$form  case : \n${data}")
    }

    /**
     * Handles "emit" sub-events from the page. Replies carry the page's cid, with 1463430 on the
     * success branches and 1479733 on the failure branches.
     */
    private fun onEmit(act: ComponentActivity, event: String, cid: String, data: ParamData?) {
        when (event) {
            "open_newbie_card" -> {
                Bus.send(TipsForUSDollarsEvent(true))
            }
            "need_hide_capsule" -> {
                ClientService.postToWebService(event)
            }

            //打开钱包
            "open_mall" -> {
                // Opens the wallet on the coins tab and replies at once, without waiting for the
                // wallet screen.
                startAct(
                    act, "com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity",
                    ElvaRixConstant.WALLET_PAGE_INDEX to ElvaRixConstant.WALLET_PAGE_INDEX_CLAPCOINS
                )
                ClientService.postToWebService(cid, 0, 1463430)
            }
            //更新账户余额
            "update_asset" -> {
                // Refreshes the user info. On success the page gets the formatted asset string,
                // and on failure it gets the error text.
                CommonApi.getUserInfo(true) { ok, principal, es ->
                    val message = WebConfig.getUserAssetStr(principal.coinBalance, principal.centBalance)
                    if (ok) {
                        ClientService.postToWebService(cid, 0, 1463430, message)
                    } else {
                        ClientService.postToWebService(cid, 0, 1479733, es)
                    }
                }
            }
            "hide_mask" -> {
                ClientService.postToWebService(event)
            }
            "add_friend" -> {
                // A null userId means nothing is requested and no reply is sent. The reply uses
                // the cid returned by the callback.
                data?.userId?.let { id ->
                    CommonApi.requestAddFriend(id, 4, cid) { success, cidExit, message ->
                        if (success) {
                            ClientService.postToWebService(cidExit, 0, 1463430, null)
                        } else {
                            ClientService.postToWebService(cidExit, 0, 1479733, message)
                        }
                    }
                }
            }
            "show_add_friends" -> {
                //跳转加好友
                startAct(
                    act, "com.ixrazo.messagecenter.ui.activity.RouteActivity",
                    "route_id" to 5
                )
            }
            "need_reload_asset" -> {
                // Refreshes the user info without a callback, so the page gets no reply.
                CommonApi.getUserInfo(true)
            }
        }
    }

    /**
     * The payload is parsed into JsInfo. Its cid identifies the request in the replies for
     * commands that send one.
     */
    private fun onJsCall(act: ComponentActivity, cmd: String, params: String) {
        val jsInfo = JSON.parseObject(params, JsInfo::class.java)
        val finalCid = jsInfo.cid

        when (cmd) {
            "adload" -> {
                // A null or empty list loads nothing. The list must contain INTERS or REWARD,
                // otherwise a type error is posted. For example, ["INTERS","X"] passes, and any
                // entry that maps to null is dropped before initAds.
                val types = jsInfo.params?.types
                val ts = if (types.isNullOrEmpty()) {
                    null
                } else {
                    if (!types.contains("INTERS") && !types.contains("REWARD")) {
                        resolveError("")
                        return
                    }
                    types.map {
                        it.toAdType()
                    }
                }
                try {
                    ts?.let {
                        if (it.isNotEmpty()) {
                            AdMod.initAds(*it.filterNotNull().toTypedArray())
                        }
                    }
                } catch (error: Exception) {
                    resolveError("")
                }
            }

            "adshow" -> {
                // An empty type defaults to INTERS. The show is posted to the main-looper handler,
                // which checks the activity and ad readiness.
                val params = jsInfo.params ?: return
                val type = params.type.ifEmpty { "INTERS" }
                if (type != "INTERS" && type != "REWARD") {
                    resolveError("")
                    return
                }
                // The click and reward flags are reset per show, so the next hide message reports
                // clicks and rewards on this ad alone.
                isClickAd = false
                isRewarded = false
                try {
                    handler.sendMessage(Message.obtain().apply {
                        what = AD_HANDLER_SHOW
                        obj = AdInfo().apply {
                            adType = type.toAdType() ?: AdType.INTERSTITIAL
                        }
                    })
                } catch (error: Exception) {
                    resolveError(type)
                }
            }

            "adcheck" -> {
                // The reply is always sent and defaults to {"isok":false}, including after a type
                // that maps to null or an exception.
                val params = jsInfo.params ?: return
                val type = params.type.ifEmpty { "INTERS" }
                if (type != "INTERS" && type != "REWARD") {
                    resolveError("")
                    return
                }
                var result = false
                try {
                    result = AdMod.isAdReady(type.toAdType() ?: throw NullPointerException("the ad type :$type .toType must not be null!"))
                } catch (error: Exception) {
                    resolveError(type)
                }
                ClientService.postToWebService(
                    finalCid, 0, 1148726,
                    JSON.toJSONString(HashMap<String, Boolean>().apply {
                        put("isok", result)
                    })
                )
            }

            "exit" -> ClientService.postToWebService("on_exit")
            "start_watch" -> {
                // Sends on_exit as for "exit" and then asks the daily-video flow to start through
                // the bus.
                ClientService.postToWebService("on_exit")
                Bus.send(DailyVideoEvent())
            }

            "vibrate" -> {
                // The amplitude is fixed at 100 on the 1–255 scale. Android S and later use the
                // default vibrator from VibratorManager. Older versions check hasVibrator and,
                // below O, use the legacy duration call.
                val params = jsInfo.params ?: return
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val vm = act.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
                    val vibrator = vm?.defaultVibrator ?: return
                    vibrator.vibrate(VibrationEffect.createOneShot(params.duration, 100))
                } else {
                    val vb = act.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                    if (vb?.hasVibrator() == true) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vb.vibrate(VibrationEffect.createOneShot(params.duration, 100))
                        } else {
                            vb.vibrate(params.duration)
                        }
                    }
                }
            }

            "paste" -> {
                val params = jsInfo.params ?: return
                // Passes the page's text to ClipboardHelper.copyText under a fixed label.
                ClipboardHelper.getInstance(act).copyText("ElvaRix", params.text)
            }

            "withdraw" -> {
                // Without a stored payment email, the account-linking web page opens with the user
                // id as state, the page gets NULL_PAYPAL, and the flow stops. With an email, a
                // null type returns with no reply and an empty type replies NULL_WD_TYPE.
                val flowType: String
                val cent: Int
                if (LoginUtils.getPayPalEmail().isEmpty()) {
                    val webPath =
                        "https://www.paypal.com/connect/?flowEntry=static&client_id=YOUR_PAYPAL_CLIENT_ID&scope=openid profile email&response_type=code&redirect_uri=https%3A%2F%2Fapi.app.example%2Fuser/auth%2Fpaypal&state=${LoginUtils.userId}"
                    startAct(
                        act, "com.zj.rebuild.paypal.PayPalWebActivity",
                        JumpFieldConstant.WEBPATH to webPath,
                        JumpFieldConstant.FROMTYPE to 1
                    )
                    ClientService.postToWebService(finalCid, 0, 1479733, "NULL_PAYPAL")
                    return
                } else {
                    val param = jsInfo.params?.type ?: return
                    flowType = param
                    cent = jsInfo.params!!.cents
                    if (flowType.isEmpty()) {
                        ClientService.postToWebService(finalCid, 0, 1479733, "NULL_WD_TYPE")
                        return
                    }
                }
                // The withdrawal activity receives the type, cents and cid. No reply is sent from
                // here.
                startAct(
                    act, "com.zj.rebuild.reward.activity.TempPaypalActivity",
                    JumpFieldConstant.WEB_CASH_TYPE to flowType,
                    JumpFieldConstant.WEB_CASH_CENTS to cent,
                    JumpFieldConstant.WEB_CASH_CID to finalCid
                )
            }

            "emit" -> {
                // Forwards the sub-event, the cid and the optional data to onEmit.
                val params = jsInfo.params ?: return
                onEmit(act, params.event, finalCid, params.data)
            }

            "share" -> {
                // Hands platform, message and link to onUserGameShare, which answers the page
                // under this cid.
                val params = jsInfo.params ?: return
                onUserGameShare(
                    act,
                    params.platform,
                    params.message,
                    params.link,
                    finalCid
                )
            }

            "log" -> onLog("web_jsi_log", params)

            "track" -> {
                // The props must parse as a JSON object and the event must be non-empty, or
                // nothing is tracked. tempStr ends as the value of the last key iterated.
                val params = jsInfo.params ?: return
                val event = params.event
                val str = params.props
                var jsonObject: JSONObject? = null
                try {
                    jsonObject = JSONObject(str)
                } catch (e: JSONException) {
                    Log.e("WebViewLoader :", "onJsCall -> TRACK : props is not a json string")
                }

                if (!event.isNullOrEmpty() && jsonObject != null) {
                    BaseCCSensorAnalyticUtils.onAnalyticEvent(event, jsonObject)
                }

                val map = LinkedHashMap<String, String>()
                if (!event.isNullOrEmpty() && jsonObject != null) {
                    try {
                        for (key in jsonObject.keys()) {
                            val value = jsonObject.getString(key) ?: ""
                            tempStr = value
                            map[key] = value
                        }
                    } catch (_: Exception) {
                    }
                    Log.e("jd m", event)
                    // These four ad events are skipped here because the ad listener already
                    // reports them itself.
                    if (event != "interstitial_ads_showed" && event != "interstitial_ads_clicked" && event != "rewarded_ads_showed" && event != "rewarded_ads_clicked") {
                        CCNewAnalyze.event(event, map)
                    }
                }
            }

            "trackNew" -> {
                // Same parsing rules as "track", but the event goes only to CAUtl, with no map and
                // no tempStr update.
                val params = jsInfo.params ?: return
                val event = params.event
                val str = params.props
                var jsonObject: JSONObject? = null
                try {
                    jsonObject = JSONObject(str)
                } catch (e: JSONException) {
                    Log.e("WebViewLoader :", "onJsCall -> TRACK_NEW : props is not a json string")
                }

                if (!event.isNullOrEmpty() && jsonObject != null) {
                    CAUtl.trackEvent(event, jsonObject)
                }
            }

            "adshowgiveplacement" -> {
                // Works like adshow but also passes a placement. An empty placement stays empty
                // and is handed on that way to TempAdActivity.start.
                val params = jsInfo.params ?: return
                var type = params.type.ifEmpty { "INTERS" }
                var placement = ""
                if (params.placement.isNotEmpty()) placement = params.placement
                if (type != "INTERS" && type != "REWARD") {
                    resolveError("")
                    return
                }
                isClickAd = false
                isRewarded = false
                try {
                    handler.sendMessage(Message.obtain().apply {
                        what = AD_HANDLER_SHOW
                        obj = AdInfo().apply {
                            adType = type.toAdType() ?: AdType.INTERSTITIAL
                            this.placement = placement
                        }
                    })
                } catch (error: Exception) {
                    resolveError(type)
                }
            }
        }
    }
    //endregion

    private val handler = Handler(Looper.getMainLooper()) {
        // Shows the ad only if the activity is alive and AdMod reports the ad ready, and shows a
        // toast otherwise. A finishing activity posts a type error, and a null activity drops the
        // request silently.
        if (it.what == AD_HANDLER_SHOW) {
            val activity = webConfig.act
            if (activity != null) {
                val info = it.obj as AdInfo
                if (!activity.isFinishing && !activity.isDestroyed) {
                    info.adType?.let { adType ->
                        if (AdMod.isAdReady(adType)) {
                            TempAdActivity.start(activity, adType, info.placement)
                        } else {
                            Toast.makeText(activity, "the ad is Preparing...", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    resolveError(info.adType?.toTypeString())
                }
            }
        }
        // Returning false leaves the message unconsumed, so the Handler's own handleMessage still
        // runs after this callback.
        false
    }

    /**
     * A share that is still running makes any new request fail at once with SHARE_BUSY.
     */
    private fun onUserGameShare(
        act: ComponentActivity,
        platform: String,
        message: String,
        link: String,
        cid: String
    ) {
        if (inShare) {
            ClientService.postToWebService(
                cid, 0, 1479733,
                "SHARE_BUSY"
            )
            return
        }
        inShare = true
        // share platform codes; -1000 marks an unsupported platform
        val platformVal = when (platform) {
            "FACEBOOK" -> 0
            "IMESSAGE" -> 3
            "MORE" -> -1
            "WHATSAPP" -> 2
            "LINE" -> 10
            else -> -1000
        }
        // An unsupported platform only clears the busy flag. The page gets no reply for it.
        if (platformVal != -1000) {
            try {
                // For LINE (code 10) the message text is used as the URL, and every other platform
                // uses the link.
                ShareFactory.getShareManager(act)
                    .setPlatform(platformVal)
                    .setContent(message)
                    .setUrl(if (platformVal == 10) message else link)
                    .setCallBack(object : CallBack {
                        override fun onShareEnd(position: Int, resultCode: Int) {
                            inShare = false
                            // A resultCode of RESULT_OK counts as success. Any other code is
                            // reported as SHARE_ERROR.
                            if (resultCode == Activity.RESULT_OK) {
                                ClientService.postToWebService(cid, 0, 1463430, null)
                            } else {
                                ClientService.postToWebService(cid, 0, 1479733, "SHARE_ERROR")
                            }
                        }
                    }).doShare(act)
            } catch (e: Exception) {
                // A share that throws while being set up clears the busy flag and reports
                // SHARE_ERROR, since no callback would arrive to do so.
                inShare = false
                ClientService.postToWebService(cid, 0, 1479733, "SHARE_ERROR")
            }
        } else {
            inShare = false
        }
    }

    /**
     * Posts a TYPE_ERROR with the given type inserted as is, and a null type appears as "null".
     */
    private fun resolveError(type: String?) {
        ClientService.postToWebService(
            "error", 0, 17957507,
            "{code:TYPE_ERROR,type:$type,message:the checking type $type is illegal}"
        )
    }

    /**
     * Carries the ad type and placement from onJsCall to the handler through Message.obj.
     * placement defaults to empty for a plain adshow.
     */
    class AdInfo {
        var adType: AdType? = null
        var placement: String = ""
    }
}
