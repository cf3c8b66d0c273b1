/*
 * Sends game center analytics events through CCAnalytic. Banner show and click events share one
 * parameter map built by buildBannerParam, while game clicks build their own. Every event then
 * gets the optional page_component key before trackEvent is called. If CCAnalytic.get() returns
 * null, the event is silently dropped.
 */
package com.ixrazo.challengecenter.ui.utils

import com.ixrazo.challengecenter.data.protocol.LuckTimeBannerBean
import com.zj.analyticSdk.CCAnalytic
import com.zj.provider.service.home.treasure.bean.LuckTimeListBean

object GameAnalytic {

    fun clickBanner(banner: LuckTimeBannerBean, position: Int, componentName: String? = null) {
        val extra = buildBannerParam(banner, position)
        addComponentParam(extra, componentName)
        CCAnalytic.get()?.trackEvent(
            "click_banner",
            extra
        )
    }

    fun showBanner(banner: LuckTimeBannerBean, position: Int, componentName: String? = null) {
        val extra = buildBannerParam(banner, position)
        addComponentParam(extra, componentName)
        CCAnalytic.get()?.trackEvent(
            "show_banner",
            extra
        )
    }

    fun clickGame(bean: LuckTimeListBean, location: String, componentName: String? = null) {
        // The numeric id is sent as text, and a null game type is sent as an empty string.
        val extra = mutableMapOf<String, String>().apply {
            put("game_id", bean.id.toString())
            put("game_name", bean.name)
            put("game_type", bean.type ?: "")
            put("game_location", location)
        }
        addComponentParam(extra, componentName)
        CCAnalytic.get()?.trackEvent(
            "click_game",
            extra
        )
    }

    private fun buildBannerParam(banner: LuckTimeBannerBean, position: Int): MutableMap<String, String> {
        return mutableMapOf<String, String>().also {
            // product_type and banner_type are fixed values. banner_index is the position exactly
            // as the caller passes it.
            it["product_type"] = "game_center"
            it["banner_type"] = "multi_frame"
            it["jump_type"] = banner.type
            it["jump_url"] = banner.url
            it["banner_index"] = position.toString()
        }
    }

    private fun addComponentParam(param: MutableMap<String, String>, componentName: String?) {
        // A null or empty component name leaves the key out entirely rather than sending an empty
        // value.
        if (!componentName.isNullOrEmpty()) {
            param["page_component"] = componentName
        }
    }
}
