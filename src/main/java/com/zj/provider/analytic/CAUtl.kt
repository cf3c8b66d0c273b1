/*
 * Wraps the CCAnalytic tracker with named events for pages, tab bars, buttons, windows, ads,
 * shares and reward questions. Every call goes through CCAnalytic.get() with a safe call, so the
 * event is skipped when that returns null. Caller-supplied pairs are passed after the fixed
 * properties. Intermittent tracking is started or updated by event name and later flushed for one
 * name or for all.
 */
package com.zj.provider.analytic

import com.zj.analyticSdk.CCAnalytic
import com.zj.provider.common.widget.share.SharePlatform
import org.json.JSONObject

object  CAUtl{
    const val PAGE_START = "_start"
    const val PAGE_ALIAS =  "_pageAlias"
    fun startPage(
        pageName: String, followedInfo: Any? = null,
        vararg pair: kotlin.Pair<String, String>
    ) {
        // If two pairs share a key, the later one wins, because mapOf keeps the last value.
        val jo = JSONObject(mapOf(*pair))
        (CCAnalytic.get())?.trackPageStart(pageName, followedInfo, jo)
    }

    fun clickTabBar(
        buttonName: String
    ) {
        (CCAnalytic.get())?.trackEvent(
            "click_tabbar",
            "button_name" to buttonName
        )
    }

    /**
     * The extra pairs come after page_component and button_name, so a pair that reuses either key
     * is passed after the fixed one.
     */
    fun clickButton(
        buttonName: String,
        pageComponent: String ="",
        vararg pair: kotlin.Pair<String, String>
    ) {
        (CCAnalytic.get())?.trackEvent(
            "click_button",
            "page_component" to pageComponent,
            "button_name" to buttonName,
            *pair
        )
    }

    fun clickWindow(
        buttonName: String,
        pageComponent: String ="",
        vararg pair: kotlin.Pair<String, String>
    ) {
        (CCAnalytic.get())?.trackEvent(
            "click_window",
            "button_name" to buttonName,
            "page_component" to pageComponent,
            *pair
        )
    }

    fun showWindow(
        pageComponent: String ="",
        vararg pair: kotlin.Pair<String, String>
    ) {
        (CCAnalytic.get())?.trackEvent(
            "show_window",
            "page_component" to pageComponent,
            *pair
        )
    }

    /**
     * Each type gets a trailing comma, and the results are joined with ", ". One type "native"
     * gives "native,", and "rewarded" plus "native" gives "rewarded,, native,". The platform is
     * always "Max", and the key is pageComponent rather than page_component.
     */
    fun trackAd(
        eventName: String, pageComponent: String = "",
        vararg type: String
    ) {
        (CCAnalytic.get())?.trackEvent(
            eventName,
            "pageComponent" to pageComponent,
            "advertising_platform" to "Max",
            "advertising_type" to type.joinToString(transform = { "$it," })
        )
    }





    /**
     * Both arguments go unchanged to restoreToLastPage.
     */
    fun restoreProdPage(withOldRefer: Boolean = false,prop: JSONObject?=null){
        (CCAnalytic.get())?.restoreToLastPage(withOldRefer,prop)
    }


    /**
     * Differs from trackEvent(eventName, obj) only by the extra null and true arguments.
     * stopAndFlushIntermittentTrack with the same eventName is its counterpart.
     */
    fun startOrUpdateIntermittentTrack(eventName: String, obj: JSONObject){
        (CCAnalytic.get())?.trackEvent(eventName, obj, null, true)
    }


    fun stopAndFlushIntermittentTrack(eventName: String) {
        (CCAnalytic.get())?.flushIntermittentInfo(eventName)
    }

    fun flushAllIntermittentTrack() {
        (CCAnalytic.get())?.flushAllIntermittentInfo()
    }

    fun trackEvent(
        name: String,
        vararg pair: kotlin.Pair<String, String>
    ) {
        (CCAnalytic.get())?.trackEvent(
            name,
            *pair
        )
    }

    fun trackEvent(
        eventName: String,
        obj: JSONObject

    ) {
        (CCAnalytic.get())?.trackEvent(
            eventName,
            obj
        )
    }

    /**
     * Any platform not listed here is reported as "more".
     */
    fun getSharePlatformName(platform: SharePlatform): String {
        return when (platform) {
            SharePlatform.shareFav -> "favorite"
            SharePlatform.shareReport -> "report"
            SharePlatform.shareDelete -> "delete"
            SharePlatform.shareDownload -> "download"
            SharePlatform.shareFacebook -> "facebook"
            SharePlatform.shareMessager -> "messenger"
            SharePlatform.shareWhatapp -> "whatsapp"
            SharePlatform.shareInstagram -> "instagram"
            SharePlatform.shareSnapchat -> "snap_chat"
            SharePlatform.shareMessages -> "messages"
            SharePlatform.shareCopyLink -> "copy_link"
            SharePlatform.shareLine -> "line"
            SharePlatform.shareDislike -> "dislike"
            else -> "more"
        }
    }

    /**
     * Nullable values are passed through toString, so a null id, type, state or amount is sent as
     * the text "null". isPublic counts as public only when it is true, so null gives "private".
     */
    fun trackRewardQuestions( id:Long?, type:String?, state:String?, isPublic:Boolean ?, diamond:Int?, sparks:Int?) {
        trackEvent("reward_question",
            "reward_questions_id" to id.toString(),
            "question_type" to type.toString(),
            "question_state" to state.toString(),
            "reward_type" to if(isPublic==true) "public" else "private",
            "diamond_amount" to diamond.toString(),
            "spark_amount" to sparks.toString(),
        )
    }
}
