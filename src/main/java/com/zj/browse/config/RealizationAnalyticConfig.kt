/*
 * Builds the JSON parameters for realization-visit analytics, recording the platform, a visit
 * start time and the visit duration. As in the game config, the duration in handleChange is whole
 * seconds since the instance was created. WebConfig registers itself with a wrapped WebConfig
 * after setting the platform, while Config just sets it and returns itself so onStart can be
 * chained. The companion keeps one shared Config and ends the previous record before starting
 * another, so these helpers keep at most one record open at a time.
 */
package com.zj.browse.config

import com.zj.provider.analytic.BaseAnalyticEventConfig
import org.json.JSONObject

sealed class RealizationAnalyticConfig : BaseAnalyticEventConfig() {

    private var startTime = System.currentTimeMillis()
    internal var realizationPlatform = ""

    override fun handleStart(jo: JSONObject) {
        jo.put("_pageAlias", "realization")
        jo.put("_start", "realization")
        jo.put("realization_platform", realizationPlatform)
        jo.put("visit_begin_time", startTime.toString())
        jo.put("visit_duration", eventUtils.interval.toString())
    }


    override fun handleChange(jo: JSONObject) {
        jo.put("_pageAlias", "realization")
        // Integer division truncates: 2,999 ms elapsed reports "2".
        jo.put("visit_duration", ((System.currentTimeMillis() - startTime)/1000).toString())
    }

    class WebConfig(private val alias: String, private val config: com.zj.browse.config.WebConfig): RealizationAnalyticConfig() {
        override val pageName: String
            get() = config.eventName

        override val pageAlias: String
            get() = alias

        fun setProps(realizationPlatform: String) = config.run {
            this@WebConfig.realizationPlatform = realizationPlatform
            addNewParamsForAnalyticEvent(this@WebConfig)
            return@run config
        }
    }

    class Config(private val alias: String, private val eventName: String): RealizationAnalyticConfig() {
        override val pageName: String
            get() = eventName

        override val pageAlias: String
            get() = alias

        /**
         * Returns this rather than a wrapped config, which lets the companion chain onStart
         * directly.
         */
        fun setProps(realizationPlatform: String) = this.run {
            this@Config.realizationPlatform = realizationPlatform
            return@run this
        }
    }


    companion object {

        /**
         * Record opened by startRealizationRecord; null when none is open.
         */
        private var simpleRealizationAnalyticConfig: Config? = null

        /**
         * The page name becomes the alias, while the event name is always visit_realization.
         */
        fun startRealizationRecord(pageName: String, realizationPlatform: String) {
            // Ends any record still open before replacing it, so a repeated start closes the
            // earlier visit.
            simpleRealizationAnalyticConfig?.onEnd()
            simpleRealizationAnalyticConfig = Config(pageName, "visit_realization")
            simpleRealizationAnalyticConfig?.setProps(realizationPlatform)?.onStart()
        }

        fun stopRealizationRecord() {
            // Clearing after onEnd makes a second stop call do nothing.
            simpleRealizationAnalyticConfig?.onEnd()
            simpleRealizationAnalyticConfig = null
        }
    }
}
