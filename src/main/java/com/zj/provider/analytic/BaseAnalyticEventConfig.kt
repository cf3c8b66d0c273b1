/*
 * Base for per-page analytics. Subclasses supply the page name, alias and start and change
 * handlers, and the embedded SinglePageEventUtils forwards its callbacks to those handlers.
 * onStart begins the page record and onEnd ends the intermittent record.
 */
package com.zj.provider.analytic

import org.json.JSONObject

abstract class BaseAnalyticEventConfig {
    protected abstract val pageName: String
    protected abstract val pageAlias: String
    /**
     * Defaults to null. Overriding it sets what eventUtils returns from getFollowedInfo.
     */
    protected open val followedInfo2: Any?
        get() = null


    protected abstract fun handleStart(jo: JSONObject)
    protected abstract fun handleChange(jo: JSONObject)


    open fun onStart() {
        eventUtils.onPageStart(pageName, pageAlias)
    }

    open fun onEnd() {
        eventUtils.endIntermittentRecord()
    }

    /**
     * Created while the base class is being built, but it reads followedInfo2 and calls the
     * handlers only inside its overrides, at callback time.
     */
    protected val eventUtils: SinglePageEventUtils = object : SinglePageEventUtils() {

        override val interval: Long = 3000

        override fun getFollowedInfo(): Any? {
            return followedInfo2
        }

        override fun onStartEvent(jo: JSONObject) {

            handleStart(jo)

        }

        override fun onChangeEvent(jo: JSONObject) {
            handleChange(jo)
        }
    }
}
