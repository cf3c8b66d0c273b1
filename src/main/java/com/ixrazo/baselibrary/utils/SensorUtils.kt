/*
 * Turns page keys, share platforms and UI actions into analytics events. Each SensorUtils method
 * copies the arguments that are not null or empty into a key-value map. It then hands the map,
 * under an event name, to BaseCCSensorAnalyticUtils.onAnalyticEvent, or for video plays to
 * CCNewAnalyze.event. Most event names are the names of ClickState constants, while
 * addPaypalResultEvent and addEvent can take a name from the caller. The top-level helpers
 * getPageTitle and getRemarksTag turn a page key or platform code into the strings used as
 * page_title and remarks, and PageTitleValue holds further page strings.
 */
package com.ixrazo.baselibrary.utils

import android.util.Log
import com.ixrazo.baselibrary.sensors.BaseCCSensorAnalyticUtils

/**
 * Maps a page key to a page_title value, and several upload keys merge into one: "up_load_all"
 * gives "my_upload" and "notification" gives "push". Matching is exact and case-sensitive, so
 * "Detail" or any unlisted key gives the empty string, which the add methods then leave out of the
 * map. Every non-empty result is also one of the values in PageTitleValue.
 */
fun getPageTitle(oldPage: String) =
    when (oldPage) {
        "upload", "my_clips", "up_load_featured", "up_load_all" -> "my_upload"
        "detail" -> "detail"//视频详情
        "my_claps" -> "my_clap"//鼓掌视频列表页
        "share" -> "share"
        "video" -> "video"
        "notification" -> "push"
        "FunnyNot" -> "vote"
        "my_favorite" -> "my_favorite"//收藏列表页
        "other_videos"
            //个人主页
             -> "other_videos"
        else -> ""
    }

/**
 * Without a distinct JVM name, this extension and the top-level getPageTitle(String) would compile
 * to the same static signature and clash. Kotlin callers write "detail".getPageTitle().
 */
@JvmName("getPageTitleOf")
fun String.getPageTitle() = getPageTitle(this)

// Does nothing with the given text.
fun e(s: String) {
}


/**
 * 获取remarks Event的 tag
 * @param platform Int
 * @return String
 */
fun getRemarksTag(platform:Int)=
    when (platform) {
        // The codes are not contiguous. 6, 7 and any other unlisted code give the empty string,
        // and -1 gives "More". Casing differs between entries ("line" against "Facebook"), and
        // callers get the strings exactly as written.
        0 -> "Facebook"
        1 -> "Messenger"
        2 -> "Whatsapp"
        3 -> "Message"
        4 -> "Snapchat"
        5 -> "Instagram"
        10 -> "line"
        8 -> "Copylink"
        -1 -> "More"
        9 -> "Download"
        else -> ""
    }

/** The same tag in the form that the share callbacks call it: platform.getRemarksTag(). */
@JvmName("remarksTagOf")
fun Int.getRemarksTag() = getRemarksTag(this)


/**
 * SensorUtils has no fields and builds a fresh map on each call, so no call depends on an earlier
 * one.
 */
object SensorUtils {

    // Unlike most methods here, the event name comes from the caller and is passed on unchanged
    // even when it is null or empty; only page_name and url are filtered. The url goes under the
    // key "$url", where the backslash only escapes the dollar sign in the Kotlin string.
    fun addPaypalResultEvent(event: String? = "",page_name : String? = "",url: String? = ""){
        val map = mutableMapOf<String, Any>()
        if (!page_name.isNullOrEmpty()){
            map["page_name"] = page_name
        }
        if (!url.isNullOrEmpty()){
            map["\$url"] = url
        }
        // The message names paypal_result whatever event was passed in. e has an empty body, so
        // nothing is logged, and only onAnalyticEvent records anything.
        e("name:    ${ClickState.paypal_result.name} " +
                " " +
                ",  map：  $map")
        BaseCCSensorAnalyticUtils.onAnalyticEvent(event, map)
    }

    // Builds a message_click event from up to five message fields and leaves out each one that is
    // null or empty. Calling with no arguments sends an empty map.
    fun addMessageClickEvent(page_title :String?= "",bar_jumppage: String? = "",notice_jumpPage: String? ="",message_type: String? = "",message_title: String? = ""){
        val map = mutableMapOf<String, Any>()
        if (!page_title.isNullOrEmpty()){
            map["page_title"] = page_title
        }
        if (!bar_jumppage.isNullOrEmpty()){
            map["bar_jumppage"] = bar_jumppage
        }
        if (!notice_jumpPage.isNullOrEmpty()){
            map["notice_jumpPage"] = notice_jumpPage
        }
        if (!message_type.isNullOrEmpty()){
            map["message_type"] = message_type
        }
        if (!message_title.isNullOrEmpty()){
            map["message_title"] = message_title
        }
        e("name:    ${ClickState.message_click.name} " +
                " " +
                ",  map：  $map")
        BaseCCSensorAnalyticUtils.onAnalyticEvent(ClickState.message_click.name, map)
    }

    // The parameters are non-null, so only empty strings are dropped. With current_time "" and
    // page_title "home", the timer event carries just page_title=home. Unlike its neighbours, this
    // method builds no debug string.
    fun addTimerEvent(current_time: String, page_title :String){
        val map = mutableMapOf<String, String>()
        if (current_time.isNotEmpty()){
            map["current_time"] = current_time
        }
        if (page_title.isNotEmpty()){
            map["page_title"] = page_title
        }
        BaseCCSensorAnalyticUtils.onAnalyticEvent(ClickState.timer.name, map)
    }

    // Copies the pairs as given, null values included, into an element_click event. A repeated key
    // keeps the last pair's value, so ("a" to 1, "a" to null) sends a=null. Unlike
    // addElementClickEvent(String, vararg), it adds no element_name and does not turn null into
    // the empty string.
    fun addClickEvent(vararg params: Pair<String, Any?>) {
        val map = mutableMapOf<String, Any?>()
        params.forEach {
            map[it.first] = it.second
        }
        BaseCCSensorAnalyticUtils.onAnalyticEvent(ClickState.element_click.name, map)
        // Unlike the e calls elsewhere, this writes the map to logcat at debug level, after the
        // event has been handed on.
        Log.d("SensorUtils ", " $map")
    }
    /** A tap on a video's button: the page, the video's id and its author go with the element. */
    fun addElementClickVideoEvent(elementName: String, remarks: String? = null, pageTitle: String, bean: com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity?) =
        addElementClickEvent(element_name = elementName, page_title = pageTitle, remarks = remarks,
            video_id = bean?.sourceId?.takeIf { it.isNotEmpty() } ?: bean?.id, video_user_id = bean?.authorId)

    /** A tap on a button of one of the user's uploads, as on a video's. */
    fun addElementClickUpLoadEvent(elementName: String, remarks: String? = null, pageName: String, bean: com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity?) =
        addElementClickVideoEvent(elementName, remarks, pageName, bean)

    /** A tap on a player's control: the page, the playing video's id and its author go with the element. */
    fun addElementClickPlayerEvent(elementName: String, remarks: String? = null, pageTitle: String, info: com.ixrazo.baselibrary.data.protocol.PlayerInfoBean) =
        addElementClickEvent(element_name = elementName, page_title = pageTitle, remarks = remarks,
            video_id = info.video_content_id, video_user_id = info.video_user_id)

    // element_name is put first, so a pair with the key "element_name" overwrites it. Null values
    // become the empty string rather than being dropped, so the key still appears. A String
    // followed only by Pairs resolves to this overload, while named arguments such as page_title =
    // select the long overload below.
    fun addElementClickEvent(elementName: String, vararg params: Pair<String, Any?>) {
        val map = mutableMapOf<String, Any?>()
        map["element_name"] = elementName
        params.forEach {
            map[it.first] = it.second ?: ""
        }
        BaseCCSensorAnalyticUtils.onAnalyticEvent(ClickState.element_click.name, map)
        Log.d("SensorUtils ", " $map")
    }

    /** The v1 rewards tab's clicks, with the prize's type. */
    fun addElementClickEvent(element_name: String, page_title: String, prizeType: String?) =
        addElementClickEvent(element_name, page_title, others = *arrayOf("prize_type" to (prizeType ?: "")))

    // This is the main element_click builder, and the video, upload, player, feed, rewards and
    // nullable helpers all lead into it. Fixed fields are added only when non-null and non-empty,
    // then others are copied last and may overwrite them. For example, element_name "like",
    // page_title "" and others ("page_title" to "home") send element_name=like, page_title=home.
    fun addElementClickEvent(element_name: String? = "",
                             page_title: String? = "",
                             channel: String? = "",
                             video_user_id: String? = "",
                             video_type: String? = "",
                             video_id: String? = "",
                             remarks: String? = "",
                             category: String? = "",
                             vararg others: Pair<String, String>)
    {
        val map = mutableMapOf<String, Any>()

        if (!element_name.isNullOrEmpty()) {
            map["element_name"] = element_name
        }
        if (!page_title.isNullOrEmpty()) {
            map["page_title"] = page_title
        }
        if (!channel.isNullOrEmpty()) {
            map["channel"] = channel
        }
        if (!video_user_id.isNullOrEmpty()) {
            map["video_user_id"] = video_user_id
        }
        if (!video_type.isNullOrEmpty()) {
            map["video_type"] = video_type
        }
        if (!video_id.isNullOrEmpty()) {
            map["video_id"] = video_id
        }
        if (!remarks.isNullOrEmpty()) {
            map["remarks"] = remarks
        }
        if (!category.isNullOrEmpty()) {
            map["category"] = category
        }
        others.forEach { (key, value) ->
            map[key] = value
        }
        // This string is only passed to e, which drops it. The map leaves this method only through
        // onAnalyticEvent.
        e("name:    ${ClickState.element_click.name} " +
                " " +
                ",  map：  $map")
        BaseCCSensorAnalyticUtils.onAnalyticEvent(ClickState.element_click.name, map)
    }


    // Replaces each null with "" before delegating. The long overload skips null and empty values
    // alike, so the event is the same as it would be with the values passed straight through. The
    // spread *others passes the received array back in as the vararg.
    fun addNullableEvent(element_name: String?,
                         page_title: String?,
                         channel: String?,
                         video_user_id: String?,
                         video_type: String?,
                         video_id: String?,
                         remarks: String?,
                         category: String?,
                         vararg others: Pair<String, String>) {
        addElementClickEvent(element_name ?: "",
                page_title ?: "",
                channel ?: "",
                video_user_id ?: "",
                video_type ?: "",
                video_id ?: "",
                remarks ?: "",
                category ?: "",
                 *others)
    }


    // Maps the feed's names onto the generic fields: userOpenId becomes video_user_id, sourceId
    // becomes video_id and videoType becomes video_type. channel and category are left at their
    // defaults, so they never appear in this event.
    fun addFeedElementClickPlayerEvent(element_name: String = "",
                                       remarks: String = "",
                                       page_title: String = "",
                                       userOpenId: String,
                                       videoType: String,
                                       sourceId: String)
    {

        addElementClickEvent(element_name = element_name,
                page_title = page_title,
                video_user_id = userOpenId,
                video_type = videoType,
                video_id = sourceId,
                remarks = remarks)

    }



    /** A play from the player's info: its page, the video's ids and the seconds watched. */
    fun addVideoPlayedEvent(info: com.ixrazo.baselibrary.data.protocol.PlayerInfoBean, duration: String) =
        addVideoPlayedEvent(page_title = getPageTitle(info.mVideoFrom ?: ""), duration = duration,
            video_content_id = info.video_content_id ?: "", video_user_id = info.video_user_id ?: "",
            is_replay = info.isVideoReplay.toString())

    /*视频播放*/
    fun addVideoPlayedEvent(page_title: String = "",
                            channel: String = "",
                            duration: String = "",
                            video_content_id: String = "",
                            video_user_id: String = "",
                            video_type: String = "",
                            video_id: String = "",
                            is_replay: String = "",
                            current_time: String = "",
                            has_finished: String = "",
                            category: String = "")
    {
        // Each non-null parameter is added only if non-empty, so with every default left in place
        // the event carries an empty map. Emptiness is the only test, so a value such as "0" or
        // "false" is kept, for example the is_replay that the PlayerInfoBean overload builds from
        // a Boolean.
        val map = mutableMapOf<String, Any>()
        if (page_title.isNotEmpty()) {
            map["page_title"] = page_title
        }
        if (channel.isNotEmpty()) {
            map["channel"] = channel
        }
        if (duration.isNotEmpty()) {
            map["duration"] = duration
        }
        if (video_content_id.isNotEmpty()) {
            map["video_content_id"] = video_content_id
        }
        if (video_user_id.isNotEmpty()) {
            map["video_user_id"] = video_user_id
        }
        if (video_type.isNotEmpty()) {
            map["video_type"] = video_type
        }
        if (video_id.isNotEmpty()) {
            map["video_id"] = video_id
        }
        if (is_replay.isNotEmpty()) {
            map["is_replay"] = is_replay
        }
        if (current_time.isNotEmpty()) {
            map["current_time"] = current_time
        }
        if (has_finished.isNotEmpty()) {
            map["has_finished"] = has_finished
        }
        if (category.isNotEmpty()) {
            map["category"] = category
        }

        e("name:    ${ClickState.video_played.name} " +
                " " +
                ",  map：  $map")
        // This event goes out under the literal name "video_play" through CCNewAnalyze.event. It
        // is not sent through onAnalyticEvent, and not under the name "video_played" that appears
        // in the debug string.
        CCNewAnalyze.event("video_play", map)
    }



    // Takes the same fields as addVideoPlayedEvent, minus the replay, position and finish fields.
    // The event is sent through onAnalyticEvent under the name of ClickState.video_show.
    fun addVideoShowEvent(page_title: String = "",
                          channel: String = "",
                          duration: String = "",
                          video_content_id: String = "",
                          video_user_id: String = "",
                          video_type: String = "",
                          video_id: String = "",
                          category: String = "")
    {
        val map = mutableMapOf<String, Any>()
        if (page_title.isNotEmpty()) {
            map["page_title"] = page_title
        }
        if (channel.isNotEmpty()) {
            map["channel"] = channel
        }
        if (duration.isNotEmpty()) {
            map["duration"] = duration
        }
        if (video_content_id.isNotEmpty()) {
            map["video_content_id"] = video_content_id
        }
        if (video_user_id.isNotEmpty()) {
            map["video_user_id"] = video_user_id
        }
        if (video_type.isNotEmpty()) {
            map["video_type"] = video_type
        }
        if (video_id.isNotEmpty()) {
            map["video_id"] = video_id
        }
        if (category.isNotEmpty()) {
            map["category"] = category
        }
        e(
                "name:    ${ClickState.video_show.name} " +
                        " " +
                        ",  map：  $map")
        BaseCCSensorAnalyticUtils.onAnalyticEvent(ClickState.video_show.name, map)
    }


    // The lightest builder: it takes only element_name, page_title, channel and remarks, each
    // dropped when empty. eventName defaults to element_click but can name any event, for example
    // eventName = ClickState.login.name.
    fun addEvent(element_name: String = "",
                 remarks: String = "",
                 page_title: String = "",
                 channel: String = "",
                 eventName: String = ClickState.element_click.name)
    {
        val map = mutableMapOf<String, Any>()
        if (element_name.isNotEmpty()) {
            map["element_name"] = element_name
        }
        if (page_title.isNotEmpty()) {
            map["page_title"] = page_title
        }
        if (channel.isNotEmpty()) {
            map["channel"] = channel
        }
        if (remarks.isNotEmpty()) {
            map["remarks"] = remarks
        }
        BaseCCSensorAnalyticUtils.onAnalyticEvent(eventName, map)
    }

    fun addLoginEvent(login_type: String) {
    }

    fun logOut() {
    }

    // Non-null counterpart of addMessageClickEvent, sent as message_push. Both events use the same
    // five keys, including the mixed-case notice_jumpPage.
    fun addMessagePushEvent(page_title:String = "",
                            bar_jumppage:String = "",
                            notice_jumpPage:String="",
                            message_type:String="",
                            message_title:String="",)
    {
        val map = mutableMapOf<String, Any>()
        if (page_title.isNotEmpty()) {
            map["page_title"] = page_title
        }
        if (bar_jumppage.isNotEmpty()) {
            map["bar_jumppage"] = bar_jumppage
        }
        if (notice_jumpPage.isNotEmpty()) {
            map["notice_jumpPage"] = notice_jumpPage
        }
        if (message_type.isNotEmpty()) {
            map["message_type"] = message_type
        }
        if (message_title.isNotEmpty()) {
            map["message_title"] = message_title
        }
        e("name:    ${ClickState.message_push.name} " +
                " " +
                ",  map：  $map")
        BaseCCSensorAnalyticUtils.onAnalyticEvent(ClickState.message_push.name, map)
    }

    // ad_type defaults to "native". Passing "" leaves the key out instead of sending an empty
    // value.
    fun addFeedAdClickEvent(page_title:String = "",
                            ad_type:String = "native"){

        val map = mutableMapOf<String, Any>()
        if (page_title.isNotEmpty()) {
            map["page_title"] = page_title
        }
        if (ad_type.isNotEmpty()) {
            map["ad_type"] = ad_type
        }
        e("name:    ${ClickState.ad_click.name} " +
                " " +
                ",  map：  $map")
        BaseCCSensorAnalyticUtils.onAnalyticEvent(ClickState.ad_click.name, map)

    }

    // The show counterpart of addFeedAdClickEvent, with ad_desc and ad_title added. Each field is
    // left out when empty, and ad_type again defaults to "native".
    fun addFeedAdShowEvent(page_title:String = "",
                            ad_desc:String = "",ad_title:String = "",
                            ad_type:String = "native"){

        val map = mutableMapOf<String, Any>()
        if (page_title.isNotEmpty()) {
            map["page_title"] = page_title
        }
        if (ad_desc.isNotEmpty()) {
            map["ad_desc"] = ad_desc
        }
        if (ad_title.isNotEmpty()) {
            map["ad_title"] = ad_title
        }
        if (ad_type.isNotEmpty()) {
            map["ad_type"] = ad_type
        }
        e("name:    ${ClickState.ad_show.name} " +
                " " +
                ",  map：  $map")
        BaseCCSensorAnalyticUtils.onAnalyticEvent(ClickState.ad_show.name, map)
    }
    // String constants for page_title values, kept in a companion object so that callers write
    // PageTitleValue.home. Some names differ from their values: user_medal_level is "video_level",
    // user_prefer_category is "select_category", youtube_upload is "link_upload", and
    // walletDiamond keeps an upper-case "Wallet_Diamond". The value, not the constant's name, is
    // what gets passed on.
    class PageTitleValue {
        companion object {
            const val home = "home"
            const val me = "me"
            const val game = "game"
            const val discover = "discover"
            const val interest_active = "interest_active"
            const val interest_history = "interest_history"
            const val interest_history_list = "interest_history_list"
            const val detail = "detail"
            const val follow = "follow"
            const val cashOther = "cash_other"
            const val walletDiamond = "Wallet_Diamond"
            const val video = "video"
            const val myUpload = "my_upload"
            const val uploadDetail = "upload_detail"
            const val uploadCoinHistory = "upload_coin_history"
            const val myFollowing = "my_following"
            const val myFriend = "my_friend"
            const val otherVideos = "other_videos"
            const val redeem = "redeem"
            const val myClap = "my_clap"
            const val myFollowers = "my_followers"
            const val otherFollowers = "other_followers"
            const val otherFollowing = "other_following"
            const val reward = "reward"
            const val share = "share"
            const val vote = "vote"
            const val authNoticeList = "auth_notice_list"
            const val notification = "notification"
            const val myInfo = "my_info"
            const val setting = "setting"
            const val cashPaypal = "cash_paypal"
            const val support = "support"
            const val smsLogin = "sms_login"
            const val smsCheck = "sms_check"
            const val inviteFriend = "invite_friend"
            const val uploadChooseVideo = "upload_choose_video"
            const val coinDollar = "coin_dollar"
            const val userInfo = "userinfo"
            const val myFavorite = "my_favorite"
            const val loginHome = "login_home"
            const val openPage = "open_page"
            const val push = "push"
            const val financialPan = "financial_pan"
            const val financialPanDetail = "financial_pan_detail"
            const val live_over_audience = "live_over_audience"
            const val user_medal_level = "video_level"
            const val user_prefer_category = "select_category"
            const val select_tag = "select_tag"
            const val cashHistory = "cash_history"
            const val wallet = "wallet"
            const val youtube_upload = "link_upload"


        }


    }
    // Event names are read from these constants with .name, so renaming a constant changes the
    // event string that is sent; element_click is sent as "element_click".
    enum class ClickState {
        element_click, video_show, video_played, login,timer,message_push,message_click,ad_show,ad_click,paypal_result

    }
}
