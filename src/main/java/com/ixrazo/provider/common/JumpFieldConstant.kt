/*
 * Supplies string key constants and page addresses through a companion object; three addresses are
 * built by appending a path to ElvaRixConstant.getH5UrlAddress.
 */
package com.ixrazo.provider.common

import com.ixrazo.baselibrary.common.ElvaRixConstant

class JumpFieldConstant {
    companion object {
        /**
         * These are plain vals, not const, so Java callers reach them through the Companion
         * getters.
         */
        val WEBPATH = "webPath"
        val WEB_JS_CONTENT = "jsStrContent"
        val WEB_JS_GAME_TYPE = "web_js_game_type"
        val WEB_JS_API_HOST = "web_js_single_api_host"
        val WEB_JS_URL = "WEB_JS_URL"
        val WEB_JS_GAME_KEY = "WEB_JS_GAME_KEY"
        val WEB_JS_SINGLE_GAME_KEY = "web_js_single_game_key"
        val WEB_GAME_TICKET_COUNT = "WEB_GAME_TICKET_COUNT"
        val WEB_GAME_TICKET_PRICE = "WEB_GAME_TICKET_PRICE"
        val WEB_GAME_LOTTERY_ID = "lotteryId"
        /**
         * Computed once when the companion is first initialized, so later changes to
         * ElvaRixConstant.getH5UrlAddress do not reach these three URLs.
         */
        val SPCHEST_URL = ElvaRixConstant.getH5UrlAddress + "/spchest/"
        val FREE_GIFT_URL = ElvaRixConstant.getH5UrlAddress + "/fission/"
        val SPCHEST_SPIN_URL = ElvaRixConstant.getH5UrlAddress + "/spwheel/"
        /**
         * Unlike the three built addresses above, these three are fixed literals.
         */
        val PRIVACY_POLICY = "http://v.media.example/app/privacy.html"
        val COPYRIGHT_PIRACY = "http://v.media.example/app/copyright.html"
        val TERMS_PIRACY = "http://v.media.example/app/terms.html"
    }
}
