/*
 * Collects the settings for one web view session: a target, a URL, a start background, analytics
 * hooks and a map of values to inject into the page. A caller first calls buildInjection, then
 * chains IndexTs setters, then calls build. build adds user, asset, app version and device values
 * and stores the finished map back on this config. openService then creates a WebViewLoader from
 * the config and closes any earlier one. The internal callbacks send loading state to the
 * MultiWebIn on its activity's UI thread, and send start and end events to the attached analytics
 * config.
 */
package com.zj.browse.config

import androidx.core.app.ComponentActivity
import com.alibaba.fastjson.JSON
import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.ext.getCompleteImageUrl
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.RequestHeaderInfoUtils
import com.zj.browse.WebViewLoader
import com.zj.browse.bean.AssetInfo
import com.zj.browse.bean.CCGameInfo
import com.zj.browse.bean.WebInjectionGameInfo
import com.zj.browse.bean.WebInjectionUserInfo
import com.zj.browse.proctol.MultiWebIn
import com.zj.provider.analytic.BaseAnalyticEventConfig

class WebConfig(mwi: MultiWebIn?, target: String) {

    private var multiWebIn: MultiWebIn? = mwi
    internal val target: String
    var gamePrefix = true
    internal var gameKey = ""
        private set
    internal var eventName = ""
        private set
    internal var bgPath = ""
        private set
    internal var url = ""
        private set
    private var analyticParams: BaseAnalyticEventConfig? = null
    /**
     * Yields null once the activity is finishing, so onLoaded and onLoading then skip the
     * MultiWebIn callback entirely.
     */
    internal val act: ComponentActivity?
        get() = multiWebIn?.getActivity()?.run { if (isFinishing) null else this }
    internal var startTime = System.currentTimeMillis()
    private var cachedWebLoader: WebViewLoader? = null
    internal var paramsBuilder : Map<String, String>? = null

    init {
        this.target = target
    }

    fun buildInjection(appType: String, key: String = "", gamePrefix: Boolean = true): IndexTs {
        // Only "game" and "simple" are accepted; anything else throws before gameKey or gamePrefix
        // are changed.
        if(appType != "game" && appType != "simple"){
            throw IllegalArgumentException("Cannot set a value except the [APP_TYPE_GAME] or [APP_TYPE_SIMPLE]")
        }
        gameKey = key
        this.gamePrefix = gamePrefix
        return IndexTs(this, appType)
    }

    private fun setInjection(paramsBuilder: Map<String, String>): WebConfig{
        this.paramsBuilder = paramsBuilder
        return this
    }

    inner class IndexTs(private val config: WebConfig, appType: String) {
        /**
         * Plain strings are stored wrapped in single quotes, for example ns.apptype becomes
         * 'game', while JSON-built entries (options, game, user, asset) are stored unquoted.
         */
        private val paramsBuilder = mutableMapOf(Pair("ns.apptype","'$appType'"))

        fun apiHost(apiHost: String): IndexTs {
            paramsBuilder["ns.apihost"] = "'$apiHost'"
            return this
        }

        private fun appVer(): IndexTs {
            paramsBuilder["ns.appver"] = "'${RequestHeaderInfoUtils.getVersionName()}'"
            return this
        }

        private fun asset(): IndexTs {
            paramsBuilder["ns.asset"] = getUserAssetStr()
            return this
        }

        fun game(bean: CCGameInfo): IndexTs {
            paramsBuilder["ns.game"] = getUserGameInfo(bean, bean.isSmallGame)
            return this
        }

        fun options(option: Any?): IndexTs {
            // A null option leaves ns.options out of the map rather than storing a JSON null.
            if (option != null) {
                paramsBuilder["ns.options"] = JSON.toJSONString(option)
            }
            return this
        }

        fun scene(scene: String): IndexTs {
            paramsBuilder["ns.scene"] = "'$scene'"
            return this
        }

        /**
         * The default token is read from LoginUtils on each call that omits the argument.
         */
        fun token(token: String = LoginUtils.getMCCGameToken()): IndexTs {
            paramsBuilder["ns.token"] = "'$token'"
            return this
        }

        private fun user(): IndexTs {
            paramsBuilder["ns.user"] = getUserInfoInfoStr()
            return this
        }

        private fun uuid(): IndexTs {
            paramsBuilder["ns.uuid"] = "'${BaseApplication.ccDeviceToken}'"
            return this
        }

        fun build(): WebConfig {
            // User, asset, version and device token are read at build time, so they reflect the
            // login state at that moment; the map then replaces any map set earlier on the outer
            // config.
            return user().asset().appVer().uuid().run {
                config.setInjection(paramsBuilder)
            }
        }
    }

    internal fun addNewParamsForAnalyticEvent(param: BaseAnalyticEventConfig) {
        // Only one analytics config is held; a later call replaces the earlier one.
        analyticParams = param
    }

    internal fun onEnd() {
        // Does nothing when no analytics config was attached.
        analyticParams?.onEnd()
    }

    internal fun onLoaded() {
        act?.runOnUiThread {
            multiWebIn?.onLoaded()
        }
    }

    internal fun onLoading() {
        act?.runOnUiThread {
            multiWebIn?.onLoading()
        }
    }

    internal fun onStart() {
        analyticParams?.onStart()
    }

    fun openService(): WebViewLoader {
        // Only one loader is cached per config; the previous one is closed before the new one
        // replaces it and is returned.
        cachedWebLoader?.close()
        cachedWebLoader = WebViewLoader(this)
        return cachedWebLoader!!
    }

    fun url(url: String): WebConfig {
        this.url = url
        return this
    }

    fun withGameAnalytic(eventName: String): GameAnalyticConfig.WebConfig {
        // Both analytics builders write the same eventName field, so whichever is called last
        // decides the name.
        this.eventName = eventName
        return GameAnalyticConfig.WebConfig(this)
    }

    fun withRealizationAnalytic(
        pageName: String,
        eventName: String
    ): RealizationAnalyticConfig.WebConfig {
        this.eventName = eventName
        return RealizationAnalyticConfig.WebConfig(pageName, this)
    }

    fun withStartBg(bgPath: String): WebConfig {
        this.bgPath = bgPath
        return this
    }

    companion object {

        internal fun getUserAssetStr(
            coins: Int = LoginUtils.getCoinBalance(),
            cent: Int = LoginUtils.getCentBalance()
        ): String {
            return JSON.toJSONString(
                AssetInfo(
                    coins,
                    try {
                        // If the cents cannot be formatted or parsed as a float, the dollar amount
                        // falls back to 0 while the coin count is kept.
                        MoneyFormatUtils.getTwoDecimalDollarsByCents(cent).toFloat()
                    } catch (ignore: Exception) {
                        0f
                    }))
        }

        internal fun getUserGameInfo(bean: CCGameInfo, isSmallGame: Boolean): String {
            // Non-small games send only id and name, with group as "" and price and due time as 0;
            // small games also send group (null becomes ""), propsPrice and rankDueTime.
            return JSON.toJSONString(if (!isSmallGame) {
                WebInjectionGameInfo("", bean.id.toString(), bean.name, 0, 0L)
            } else {
                WebInjectionGameInfo(
                    bean.group ?: "",
                    bean.id.toString(),
                    bean.name,
                    bean.propsPrice,
                    bean.rankDueTime
                )
            })
        }

        internal fun getUserInfoInfoStr(): String {
            return JSON.toJSONString(
                with(LoginUtils) {
                    WebInjectionUserInfo(
                        if (headpic.isEmpty()) "" else getCompleteImageUrl(headpic),
                        userId.toString(),
                        nickname,
                        payPalEmail,
                        RequestHeaderInfoUtils.getAppSystemLocale(),
                        countryCode2,
                        code
                    )
                })
        }
    }
}
