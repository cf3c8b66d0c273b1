/*
 * Builds the JSON parameters for game-play analytics events on top of BaseAnalyticEventConfig.
 * Each instance records its creation time, and handleStart and handleChange write the game
 * identity and elapsed play time into the given JSONObject. WebConfig fills the shared game fields
 * and then hands itself to a wrapped WebConfig, while Config takes only an event name and fills
 * the fields locally.
 */
package com.zj.browse.config

import com.zj.provider.analytic.BaseAnalyticEventConfig
import org.json.JSONObject

sealed class GameAnalyticConfig : BaseAnalyticEventConfig() {

    /**
     * Set once at construction; both begin_game_time and the duration in handleChange derive from
     * it.
     */
    private var startTime = System.currentTimeMillis()
    internal var gameId = ""
    internal var gameKey = ""
    internal var gameName = ""
    internal var gameType = ""

    override fun handleStart(jo: JSONObject) {
        jo.put("_pageAlias", "game")
        jo.put("_start", "game")
        jo.put("game_id", gameId)
        jo.put("game_key", gameKey)
        jo.put("game_name", gameName)
        jo.put("game_type", gameType)
        jo.put("begin_game_time", startTime.toString())
        jo.put("play_duration", eventUtils.interval.toString())
    }

    /**
     * Empty until setProps assigns gameName, whereas the JSON _pageAlias is always the literal
     * game.
     */
    override val pageAlias: String
        get() = gameName

    override fun handleChange(jo: JSONObject) {
        jo.put("_pageAlias", "game")
        // Whole seconds since construction, truncated by integer division: 65,500 ms elapsed gives
        // "65".
        jo.put("play_duration", ((System.currentTimeMillis() - startTime)/1000).toString())
    }


    class WebConfig(private val config: com.zj.browse.config.WebConfig): GameAnalyticConfig() {
        override val pageName: String
            get() = config.eventName

        /**
         * Inside the wrapped config's scope, this@WebConfig still names the outer object, so its
         * fields are set and it registers itself with the wrapped config, which is returned for
         * chaining.
         */
        fun setProps(gameId: String, gameKey: String, gameName: String, gameType: String) = config.run {
            this@WebConfig.gameId = gameId
            this@WebConfig.gameKey = gameKey
            this@WebConfig.gameName = gameName
            this@WebConfig.gameType = gameType
            addNewParamsForAnalyticEvent(this@WebConfig)
            return@run config
        }
    }


    class Config(private val eventName: String) : GameAnalyticConfig() {
        override val pageName: String
            get() = eventName

        /**
         * gameKey is not set here, so handleStart writes an empty game_key for this variant.
         */
        fun setProps(gameId: String, gameName: String, gameType: String) {
            this.gameId = gameId
            this.gameName = gameName
            this.gameType = gameType
        }
    }
}
