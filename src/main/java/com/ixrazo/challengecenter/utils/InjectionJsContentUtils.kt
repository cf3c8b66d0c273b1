package com.ixrazo.challengecenter.utils

import android.content.Context
import com.google.gson.Gson
import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.data.protocol.GameByKeyBean
import com.ixrazo.baselibrary.ext.getCompleteImageUrl
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.RequestHeaderInfoUtils
import com.ixrazo.challengecenter.data.protocol.GameInjectionGameBean
import com.ixrazo.challengecenter.data.protocol.GameInjectionUserBean
import com.ixrazo.challengecenter.data.protocol.GameJsInjectAssetBean
import com.ixrazo.challengecenter.data.protocol.LuckTimeListBean
import org.json.JSONObject

/**
 * The script that hands an H5 game its start values once its page has loaded: it fills window.cg
 * (ns) with the app type, scene, api host, capsule (the close button's place), the signed-in user,
 * their assets, the game, its options and the game token.
 */
object InjectionJsContentUtils {
    const val SCENE_MAIN = "main"
    const val SCENE_PREVIEW = "preview"

    fun getRealJsInjectStr(context: Context, bean: LuckTimeListBean, scene: String, capsule: String = "",
                           gameTicketCount: Int = 0, gameTicketPrice: Int = 0): String =
        build(context, "game", scene, bean.apiHost, capsule, GameInjectionGameBean("", bean.id.toString(), bean.name, 0, 0L),
            mapOf("ticketCount" to gameTicketCount, "ticketPrice" to gameTicketPrice))

    fun getRealJsInjectStr(context: Context, bean: GameByKeyBean, scene: String, capsule: String = "", ticketCount: Int = 0): String =
        build(context, "game", scene, bean.apiHost, capsule, GameInjectionGameBean("", bean.id.toString(), bean.name, 0, 0L),
            mapOf("ticketCount" to ticketCount))

    /** A small game also learns its group, ticket price and ranking reset time. */
    fun getRealJsSmallGameStr(context: Context, bean: LuckTimeListBean, scene: String, capsule: String): String =
        build(context, "game", scene, bean.apiHost, capsule,
            GameInjectionGameBean(bean.group, bean.id.toString(), bean.name, bean.propsPrice, bean.rankDueTime), null)

    fun getRealJsWebSingleGame(context: Context, capsule: String): String =
        build(context, "simple", SCENE_MAIN, "", capsule, null, null)

    /** The spin page gets the activity it belongs to as its options. */
    fun getRealJsWebSpin(context: Context, capsule: String, spinBean: Any?, hostDomain: String): String =
        build(context, "simple", SCENE_MAIN, hostDomain, capsule, null, spinBean)

    private fun build(context: Context, appType: String, scene: String, apiHost: String, capsule: String,
                      game: GameInjectionGameBean?, options: Any?): String {
        val gson = Gson()
        val user = with(LoginUtils) {
            GameInjectionUserBean(if (headpic.isEmpty()) "" else getCompleteImageUrl(headpic), userId.toString(), nickname,
                payPalEmail, RequestHeaderInfoUtils.getAppSystemLocale(), countryCode2, code)
        }
        val values = linkedMapOf(
            "apptype" to quote(appType), "scene" to quote(scene), "apihost" to quote(apiHost),
            "appver" to quote(RequestHeaderInfoUtils.getVersionName()), "uuid" to quote(BaseApplication.ccDeviceToken),
            "token" to quote(LoginUtils.mCCGameToken), "user" to gson.toJson(user), "asset" to getAssetStr())
        if (capsule.isNotEmpty()) values["capsule"] = capsule
        if (game != null) values["game"] = gson.toJson(game)
        if (options != null) values["options"] = gson.toJson(options)
        return "javascript:(function(ns){'use strict'" + values.entries.joinToString("") { ";ns.${it.key}=${it.value}" } +
                ";})(window.cg||(window.cg={}));"
    }

    /** The user's gold and cash (in dollars), as the game shows them. */
    fun getAssetStr(gold: Int = LoginUtils.coinBalance, cents: Int = LoginUtils.centBalance): String =
        Gson().toJson(GameJsInjectAssetBean(gold, MoneyFormatUtils.getTwoDecimalDollarsByCents(cents).toFloat()))

    private fun quote(value: String?): String = JSONObject.quote(value ?: "")
}
