/*
 * Keeps the app's per-user and per-device settings as properties of one shared object, each read
 * and written through a Preference delegate under a fixed string key with the given default.
 * Sign-in state, profile and address fields, balances, guide and notice flags and server-driven
 * feature switches all live here, so every screen reads the same values. setUserConfigInfo copies
 * a UserConfigBean from the server into the feature switches. exitLogin calls the logout hooks of
 * SensorUtils, ThirdLoginCenter and CoinCashCenter, then resets the account fields. Most
 * properties also have getX()/setX() functions renamed on the JVM with @JvmName, so they can be
 * called by those names without clashing with the property accessors.
 */
package com.ixrazo.baselibrary.utils

import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.common.CoinCashCenter
import com.ixrazo.baselibrary.data.protocol.UserConfigBean
import com.ixrazo.baselibrary.utils.language.MultilingualUtils
import com.zj.login.ThirdLoginCenter

object LoginUtils {

//       固定2金币  一星期不能连续两次领取
    var adjustOne: Long by Preference("adjustOne", 0L)

    //7金币以上  一星期不能连续两次领取
    var adjustSeven: Long by Preference("adjustSeven", 0L)

    // 是否显示公告到个人中心
    var showNoticell: Boolean by Preference("showNoticell", false)

    var showDayNotice: String by Preference("showDayNotice", "")

    // 通知是否显示主动游走
    var isNoticeShow: Boolean by Preference("isNoticeShow", false)

    // WIFI下自动宣传
    var isWIFIMode: Boolean by Preference("isWIFIMode", false)

    // Whether the players are muted; set from isWIFIMode at each start, toggled by the players' volume button
    var isSilencing: Boolean = false

    // 是否首次答题未答完题目
    var firstInReView: Boolean by Preference("firstInReView", false)

    // 是否显示阅读求助手势
    var firstInReViewGuide: Boolean by Preference("firstInReViewGuide", false)

    // 是否显示答题冲他手势
    var firstInReViewTipsGuide: Boolean by Preference("firstInReViewTipsGuide", false)

    // 分享V任务就上传金币价值规则可选
    var uploadGoldCoinValueRule: Boolean by Preference("uploadGoldCoinValueRule", false)

    //是否是用户第一次进入AI金币群聊
    var isFirstComeInInsGroup: Boolean by Preference("isFirstComeInInsGroup", true)

    /**
     * The key is "isUserUploadFristHint", not the property name, so any rename of this property
     * must keep that key string exactly.
     */
    var isFirstShownHint: Boolean by Preference("isUserUploadFristHint", true)

    //是否显示登录按钮
    var showLoginButton: Boolean by Preference("showLoginButton", true)

    //ytb 弹幕是否显示
    var showYtbBarrage: Boolean by Preference("showYtbBarrage", true)

    //AI视频 弹幕是否显示
    var showVideoBarrage: Boolean by Preference("showVideoBarrage", true)

//手机登录
    var canPhoneLogin:Boolean by Preference("canPhoneLogin",true)

    /**
     * Not touched by exitLogin, so it stays set after the user signs out.
     */
    var giftCardEmail: String by Preference("giftCardEmail", "")

    /**
     * These notice markers are Strings despite the "is" prefix, and their wrapper functions below
     * (isShowLastCashNotice() and the others) also return String. exitLogin sets each of the six
     * to "".
     */
    var isShowLastChestNotice: String by Preference("isShowLastChestNotice", "")

    var isShowLastTicketNotice: String by Preference("isShowLastTicketNotice", "")

    var isShowLastStaticNotice: String by Preference("isShowLastStaticNotice", "")

    var isShowLastActivityNotice: String by Preference("isShowLastActivityNotice", "")

    var isShowLastCashNotice: String by Preference("isShowLastCashNotice", "")

    var isShowSignNotice: String by Preference("isShowSignNotice", "")

    /**
     * Stored under "locale_language", with MultilingualUtils.def_local_type as the default.
     * exitLogin does not reset it, so the chosen language survives sign-out.
     */
    var localeLanguage: Int by Preference("locale_language", MultilingualUtils.def_local_type)


    /**< 刮刮卡数量、未开宝箱数量；已提示过的刮刮卡名（"|name" 拼接） >*/
    var scratch_card_num: Int by Preference("scratch_card_num", 0)
    var box_unused_num: Int by Preference("box_unused_num", 0)
    /**
     * For example, after tips for cards named A and B it holds "|A|B". This and the two counts
     * above are not reset by exitLogin.
     */
    var isShowScrapingCardTips: String by Preference("isShowScrapingCardTips", "")

    /**< 投票锁-小时 >*/
    var voteLockingHours: Int by Preference("voteLockingHours", 0)


    // YTB直播间观众上次增加了多少，用于直播间同方法观众总数续上次
    var lastAudienceNumMap: String by Preference("lastAudienceNumMap", "")
    //最后一次阅读评论时间戳  milliseconds
    var lastReadCommentTimestamp: Long by Preference("lastCommentTimestamp", 0L)

    //用户通知统计 json格式
    var userNotificationStatistics: String by Preference("userNotificationStatistics", "")

    //弹窗 视频跳转或连接跳转
    var popJumpId: Int by Preference("popJumpId", -1)

    /**
     * Only exitLogin in this object writes it, and only to false; setting it to true is left to
     * the callers after sign-in. A Kotlin function isLogin() is declared below under the JVM name
     * isLoginOf, because the property's own getter already takes the name isLogin.
     */
    var isLogin: Boolean by Preference("isLogin", false)

    /**
     * The declared defaults are 4 for the reward guide and -1 for the other three, but exitLogin
     * writes 0 to all four, so after a sign-out they read 0, not these defaults.
     */
    var userGuideReward: Int by Preference("userGuideReward", 4)
    var userGuideVideo: Int by Preference("userGuideVideo", -1)
    var userGuideDiscover: Int by Preference("userGuideDiscover", -1)
    var userGuideMe: Int by Preference("userGuideMe", -1)

    /**
     * The key is "showProgressGuide", not the property name.
     */
    var shownProgressGuideOnce: Boolean by Preference("showProgressGuide", false)
    var shownProgressGuideHint: Boolean by Preference("shownProgressGuideHint", true)
    /**
     * exitLogin sets both balances to 0 after it passes 0 and 0 to CoinCashCenter.updateCoinCash.
     */
    var centBalance: Int by Preference("centBalance", 0)
    var coinBalance: Int by Preference("coinBalance", 0)
    // The v1 game chips: red (won in games, exchanged for cash) and blue.
    var active_chip: Int by Preference("active_chip", 0)
    /**
     * Neither chip count is reset by exitLogin.
     */
    var static_chip: Int by Preference("static_chip", 0)
    @JvmName("getActive_chipOf") fun getActive_chip(): Int = active_chip
    @JvmName("setActive_chipOf") fun setActive_chip(value: Int) { active_chip = value }
    @JvmName("getStatic_chipOf") fun getStatic_chip(): Int = static_chip
    @JvmName("setStatic_chipOf") fun setStatic_chip(value: Int) { static_chip = value }

    /**
     * Kotlin turns this name into the JVM getter getMCCGameToken, which is why the alias and the
     * wrapper function below need names of their own. exitLogin clears it to "".
     */
    var mCCGameToken: String by Preference("mCCGameToken", "")

    /** The same game token under the name that the game list reads. */
    var MCCGameToken: String
        /**
         * An uppercase MCCGameToken would also compile to getMCCGameToken and clash with
         * mCCGameToken's getter, so the alias gets the JVM name getMCCGameTokenAlias.
         */
        @JvmName("getMCCGameTokenAlias") get() = mCCGameToken
        /**
         * Writing through either name changes the same stored "mCCGameToken" entry. The alias has
         * no storage of its own.
         */
        @JvmName("setMCCGameTokenAlias") set(value) { mCCGameToken = value }

    // The reward icons' urls (gold, cash, fish, pearl); empty shows the bundled icon.
    var light_gold: String by Preference("light_gold", "")
    /**
     * As with light_gold, exitLogin leaves all four icon urls untouched.
     */
    var light_cash: String by Preference("light_cash", "")
    var light_fish: String by Preference("light_fish", "")
    var light_pearl: String by Preference("light_pearl", "")
    /**
     * These wrappers only read. The light_* values are written through the properties directly.
     */
    @JvmName("getLight_goldOf") fun getLight_gold(): String = light_gold
    @JvmName("getLight_cashOf") fun getLight_cash(): String = light_cash
    @JvmName("getLight_fishOf") fun getLight_fish(): String = light_fish
    @JvmName("getLight_pearlOf") fun getLight_pearl(): String = light_pearl

    /**
     * exitLogin sets it to 0.
     */
    var treasureChestNum: Int by Preference("treasureChestNum", 0)

    // The v1 rewards tab: the chest guide done, the coin store opened (from 100 cents on), the
    // novice chest tips still to show, the balance to refresh after a game, the aquarium's red spot.
    var finishPreRewardGuide: Boolean by Preference("finishPreRewardGuide", false)
    var isGoldCoinShoppingMall: Boolean by Preference("isGoldCoinShoppingMall", false)
    /**
     * Defaults to true, and exitLogin does not change it.
     */
    var isChallengeDialogShow: Boolean by Preference("isChallengeDialogShow", true)
    var mCCGameRefresh: Boolean by Preference("mCCGameRefresh", false)
    var MCCGameRefresh: Boolean
        @JvmName("getMCCGameRefreshAlias") get() = mCCGameRefresh
        @JvmName("setMCCGameRefreshAlias") set(value) { mCCGameRefresh = value }
    var mCCGameTipsRedSpot: Boolean by Preference("mCCGameTipsRedSpot", false)

    /**
     * exitLogin sets all four time counters (videoTime, reVideoTime, reArticleTime, articleTime)
     * to 0.
     */
    var videoTime: Int by Preference("videoTime", 0)

    var reVideoTime: Int by Preference("reVideoTime", 0)

    var reArticleTime: Int by Preference("reArticleTime", 0)

    var articleTime: Int by Preference("articleTime", 0)

    /**
     * Stored under the lowercase key "userid". The keys of authed and liveStreamingSetting are
     * built from this value on every access, so changing it switches which entries those two read.
     * The default 0 is also what exitLogin writes back.
     */
    var userId: Int by Preference("userid", 0)

    /** The same stored user id, under the name that the older modules read. */
    val userid: Int get() = userId

    /** Whether the cash-out guide is still to be shown; the guide dialog clears it. */
    var showCashOutGuide: Boolean by Preference("showCashOutGuide", false)
    /** The users (ids, each followed by a comma) who ended the video guide on this device. */
    var showCashOutLocalGuide: String by Preference("showCashOutLocalGuide", "")

    /**
     * exitLogin clears the token together with the other account fields.
     */
    var token: String by Preference("token", "")
    var headpic: String by Preference("headpic", "")
    var birthday: Long by Preference("birthday", 0L)

    var gender: Int by Preference("gender", 0)

    var phone: String by Preference("phone", "")

    var email: String by Preference("email", "")

    /**
     * Stored under "paypal_email".
     */
    var payPalEmail: String by Preference("paypal_email", "")

    var code: String by Preference("code", "")

    var notificationNum: Int by Preference("notificationNum", 0)

    /**
     * exitLogin sets it back to false.
     */
    var isSignUp: Boolean by Preference("isSignUp", false)

    var countryCode2: String by Preference("countryCode2", "")

    var username: String by Preference("username", "")

    var nickname: String by Preference("nickname", "")

    /**
     * Cleared to "" by exitLogin.
     */
    var areacode: String by Preference("areacode", "") //国家代码

    var introduction: String by Preference("introduction", "")

    /**
     * exitLogin zeroes followers_num but leaves fans_num as it is.
     */
    var followers_num: Int by Preference("followers_num", 0)

    var fans_num: Int by Preference("fans_num", 0)//粉丝数量

    var regtime: Long by Preference("regtime", 0L)

    /**
     * The address fields here use "address_"-prefixed keys that differ from their property names.
     * exitLogin clears all eight.
     */
    var address_name: String by Preference("address_name", "")//用户名字

    var addressLastName: String by Preference("address_lastname", "")//用户姓氏

    var addressPhone: String by Preference("address_phone", "")//用户电话

    var userAddress: String by Preference("address_addr", "")//用户地址第一行

    var userAddress1: String by Preference("address_addr1", "")//用户地址第二行

    var addressCity: String by Preference("address_city", "")//用户所在城市

    var addressState: String by Preference("address_state", "")

    var addressZipCode: String by Preference("address_zipcode", "")//地址邮编

    /**
     * Kept as an Int, not a Boolean. exitLogin writes 0 to both verification flags and "" to
     * googleEmail and facebookName.
     */
    var googleIsVerified: Int by Preference("googleIsVerified", 0)//谷歌是否进行了验证

    var facebookIsVerified: Int by Preference("facebookIsVerified", 0)//facebbook是否进行了验证

    var googleEmail: String by Preference("googleEmail", "")//谷歌邮箱

    var facebookName: String by Preference("facebookName", "")//facebbook 名字

    /**
     * exitLogin does not reset this flag.
     */
    var bannedComment: Boolean by Preference("bannedComment", false)

    /**
     * exitLogin sets isShowNewUserPop back to true. isShowPlayTimePop is left as it is.
     */
    var isShowNewUserPop: Boolean by Preference("isShowNewUserPop", true)
    var isShowPlayTimePop: Boolean by Preference("isShowPlayTimePop", true)

    /**
     * exitLogin writes true, its default, back.
     */
    var showUpLoadCenterTips: Boolean by Preference("showUpLoadCenterTips", true)

    /**
     * The key is "showBountyTask". setUserConfigInfo copies bean.showBountyTask here, and
     * exitLogin sets it to false until the next config arrives.
     */
    var showFreeCoins: Boolean by Preference("showBountyTask", false)

    /**
     * The key is "showBountyTaskPrivilege". No code in this object writes it.
     */
    var showFreeCoinsPrivilege: Boolean by Preference("showBountyTaskPrivilege", false)

    // 开盲盒音效 true 打开
    var isOpenOpenBoxSound: Boolean by Preference("isOpenOpenBoxSound", true)

    // 是否弹出评分弹窗
    var displayedAppScore: Boolean by Preference("displayedAppScore", false)

    // 是否第一次兑换Cent 用来控制弹窗
    var mFirstExchange: Boolean by Preference("mFirstExchange", true)

    // the v1 exchange screen's announcement: the text last shown, and whether its hint was closed
    var inShowExChangeHintText: String by Preference("inShowExChangeHintText", "")
    /**
     * Neither exchange-hint value is reset by exitLogin.
     */
    var inHideExChangeHint: Boolean by Preference("inHideExChangeHint", false)

    /**
     * Like spark, diamond is not reset by exitLogin.
     */
    var diamond: Int by Preference("diamond", 0)

    var spark: Int by Preference("spark", 0)

    /**
     * The key is built on every access from the userId stored at that moment, so each user has
     * their own entry.
     */
    var authed: Boolean
        get() = Preference("authed_" + userId, false).getValue(this, ::authed)
        set(value) { Preference("authed_" + userId, false).setValue(this, ::authed, value) }

    /**
     * exitLogin resets all eight achievement flags (three cash, five clap coin) to false.
     */
    var cash_2_dollar_achieve: Boolean by Preference("cash_2_dollar_achieve", false)

    var cash_1_dollar_achieve: Boolean by Preference("cash_1_dollar_achieve", false)

    var cash_2_cents_achieve: Boolean by Preference("cash_2_cents_achieve", false)

    var clap_coin_50000_achieve: Boolean by Preference("clap_coin_50000_achieve", false)

    var clap_coin_20000_achieve: Boolean by Preference("clap_coin_20000_achieve", false)

    var clap_coin_10000_achieve: Boolean by Preference("clap_coin_10000_achieve", false)

    var clap_coin_5000_achieve: Boolean by Preference("clap_coin_5000_achieve", false)

    var clap_coin_1000_achieve: Boolean by Preference("clap_coin_1000_achieve", false)


    //历史记录
    var historyHashTag: String by Preference("historyHashtag", "")

    /**
     * exitLogin clears redeemCode, voteSeeAd, voteShare and both hashtag histories to "".
     */
    var redeemCode: String by Preference("redeemCode", "")

    /**
     * Written by setUserConfigInfo as "first,second" from a two-element clapteamMsg, e.g. "3,5".
     * exitLogin does not clear it.
     */
    var inviteMsg: String by Preference("inviteMsg", "")

    var voteSeeAd: String by Preference("voteSeeAd", "")

    /**
     * Keys "historyHashtag" and "ytbHistoryHashtag" use a lowercase "t", unlike the property
     * names.
     */
    var voteShare: String by Preference("voteShare", "")

    //ytb历史记录
    var ytbHistoryHashTag: String by Preference("ytbHistoryHashtag", "")


    /**
     * exitLogin does not clear the push token, so it remains after sign-out.
     */
    var fcmToken: String by Preference("fcmToken", "")

    /**
     * exitLogin sets it to 0L.
     */
    var date: Long by Preference("date", 0L)

    var new_friend_num: Int by Preference("new_friend_num", 0)

    /**
     * exitLogin sets it to 0.
     */
    var audienceIncrement: Int by Preference("audienceIncrement", 0)

    /**
     * exitLogin sets both progress timestamps to 0L.
     */
    var voteLastProgressTime: Long by Preference("voteLastProgressTime", 0L)

    var silentLastProgressTime: Long by Preference("silentLastProgressTime", 0L)

    /**
     * exitLogin clears both prepaid refill values to "".
     */
    var prepaidRefillIsoName: String by Preference("prepaidRefillIsoName", "")

    var prepaidRefillArea: String by Preference("prepaidRefillArea", "")

    /**
     * The default is "health", but exitLogin writes "", so after sign-out it reads "" until
     * setUserConfigInfo copies bean.gameStatus again.
     */
    var gameStatus: String by Preference("gameStatus", "health")

    /**
     * These four are written only when bean.advertsiting is non-null. Otherwise they keep their
     * earlier values.
     */
    var clapcode: Int by Preference("clapcode", 0)

    var clapTeamTask: Int by Preference("clapTeamTask", 0)

    var video: Int by Preference("video", 0)

    var clapteamLv: Int by Preference("clapteamLv", 0)

    /**
     * setUserConfigInfo writes false when bean.interactAdvert is null.
     */
    var interactAdvert: Boolean by Preference("interactAdvert", false)

    /**
     * setUserConfigInfo writes adverturl but never advertImageUrl. exitLogin clears both.
     */
    var advertImageUrl: String by Preference("advertImageUrl", "")//记录首页弹窗文件地址

    var adverturl: String by Preference("adverturl", "")//记录首页弹窗网址地址

    //用户地区
    var regCountry: String by Preference("regCountry", "")

    /**
     * showPlayTime, showTabResearch and showIronSourceEnable are copied from bean.playTime,
     * bean.tapResearch and bean.ironSourceEnable.
     */
    var showPlayTime: Boolean by Preference("showPlayTime", false)//是否展示小时玩游戏
    var showTabResearch: Boolean by Preference("showTabResearch", false)
    var showIronSourceEnable: Boolean by Preference("showIronSourceEnable", false)

    /**
     * setUserConfigInfo writes false when the bean's value is null.
     */
    var showSpecialChestButton: Boolean by Preference("showSpecialChestButton", false)//是否展示SpecialChest游戏配置

    /**
     * Copied from bean.showLive on each setUserConfigInfo call.
     */
    var showLive: Boolean by Preference("showLive", false)//是否开启主播功能

    //是否开启比特实验室
    var bitLabEnable: Boolean by Preference("bitLabEnable", false)

    //是否开启小说
    var novelEnable: Boolean by Preference("novelEnable", false)

    //小说网址
    var novelUrl: String by Preference("novelUrl", "")

    //广告地址
    var adPage: String by Preference("adPage", "")

    // 是否拦截消息
    var imMessageForbid: Boolean by Preference("imMessageForbid", false)

    /**
     * 保存主播开播的各种参数
     */
    var liveStreamingSetting: String
        get() = Preference("live_streaming_setting" + userId, "").getValue(this, ::liveStreamingSetting)
        set(value) { Preference("live_streaming_setting" + userId, "").setValue(this, ::liveStreamingSetting, value) }

    /**
     * Copied from bean.showVideoUpload.
     */
    var showVideoUpload: Boolean by Preference("showVideoUpload", false)

    /**
     * Calls the three external logout hooks first, then writes a fixed value to each account field
     * one by one. Fields not listed, such as fcmToken, localeLanguage, diamond, spark, fans_num,
     * giftCardEmail and the chip counts, keep their values.
     */
    fun exitLogin() {
        SensorUtils.logOut()
        ThirdLoginCenter.logOut(BaseApplication.context)
        // Passes zero coins and zero cash, with "exit login" as the third argument, before the
        // local balances are zeroed below.
        CoinCashCenter.updateCoinCash(0, 0, "exit login")
        redeemCode = ""
        voteSeeAd = ""
        voteShare = ""
        historyHashTag = ""
        ytbHistoryHashTag = ""
        audienceIncrement = 0
        // This flag is reset in the middle of the sequence, so an exception in a later setter
        // would leave isLogin false with some account fields still filled.
        isLogin = false
        email = ""
        phone = ""
        mCCGameToken = ""
        regtime = 0L
        // authed and liveStreamingSetting use keys built from userId, so they are cleared before
        // userId is reset to clear the signed-in user's entries.
        authed = false
        liveStreamingSetting = ""
        // From here on, authed and liveStreamingSetting resolve to the userId 0 entries
        // ("authed_0" and "live_streaming_setting0").
        userId = 0
        centBalance = 0
        coinBalance = 0
        introduction = ""
        areacode = ""
        address_name = ""
        addressLastName = ""
        addressPhone = ""
        userAddress = ""
        userAddress1 = ""
        addressCity = ""
        addressState = ""
        addressZipCode = ""
        code = ""
        headpic = ""
        payPalEmail = ""
        nickname = ""
        username = ""
        // Set to true, its default, so the next user sees the first-exchange dialog again.
        mFirstExchange = true
        new_friend_num = 0
        date = 0L
        gender = 0
        followers_num = 0
        token = ""
        birthday = 0L
        notificationNum = 0
        videoTime = 0
        articleTime = 0
        reVideoTime = 0
        reArticleTime = 0
        treasureChestNum = 0
        countryCode2 = ""
        prepaidRefillIsoName = ""
        prepaidRefillArea = ""
        // Writes "", not the declared default "health".
        gameStatus = ""
        isSignUp = false
        // Cleared until the next setUserConfigInfo call copies bean.showBountyTask back in.
        showFreeCoins = false
        isNoticeShow = false
        // These two flags go back to true, their declared defaults.
        showUpLoadCenterTips = true
        displayedAppScore = false
        isOpenOpenBoxSound = true

        googleIsVerified = 0
        facebookIsVerified = 0
        googleEmail = ""
        facebookName = ""
        voteLastProgressTime = 0L
        silentLastProgressTime = 0L
        // All four guide steps become 0, not their declared defaults (4, -1, -1, -1).
        userGuideReward = 0
        userGuideVideo = 0
        userGuideDiscover = 0
        userGuideMe = 0
        cash_2_dollar_achieve = false
        cash_1_dollar_achieve = false
        cash_2_cents_achieve = false
        clap_coin_50000_achieve = false
        clap_coin_20000_achieve = false
        clap_coin_10000_achieve = false
        clap_coin_5000_achieve = false
        clap_coin_1000_achieve = false

        // Both pop-up flags are restored to their declared default, true.
        isShowNewUserPop = true
        shownProgressGuideHint = true
        isShowLastChestNotice = ""
        isShowLastTicketNotice = ""
        isShowSignNotice = ""
        isShowLastActivityNotice = ""
        isShowLastCashNotice = ""
        isShowLastStaticNotice = ""
        // Both home pop-up addresses are cleared. setUserConfigInfo rewrites only adverturl.
        advertImageUrl = ""
        adverturl = ""
    }


    /**
     * Overwrites each switch below from the bean on every call. The exceptions are the
     * advertsiting block and inviteMsg, which keep their old values when their source is null or
     * not two elements long. Each assignment stands alone, so the order of the steps does not
     * matter.
     */
    fun setUserConfigInfo(bean: UserConfigBean) {
        // 未下发登出按钮配置时默认显示
        showLoginButton = bean.logoutButton?.android != false
        // == true turns a null barrageInfo or a null flag into false, so both barrages stay hidden
        // unless the server explicitly enables them. This is the opposite default to
        // showLoginButton.
        showYtbBarrage = bean.barrageInfo?.youtubeEnable == true
        showVideoBarrage = bean.barrageInfo?.videoEnable == true
        showFreeCoins = bean.showBountyTask
        voteLockingHours = bean.voteLockingHours
        showVideoUpload = bean.showVideoUpload
        gameStatus = bean.gameStatus
        canPhoneLogin=bean.phoneLogin
        bean.advertsiting?.let {
            clapcode = it.clapcode
            clapTeamTask = it.clapTeamTask
            video = it.video
            clapteamLv = it.clapteamLv
        }
        // A missing advertStart or url writes "", which clears any earlier address.
        adverturl = bean.advertStart?.url ?: ""
        interactAdvert = bean.interactAdvert ?: false
        regCountry = bean.regCountry ?: ""

        // Any size other than 2 leaves inviteMsg unchanged.
        bean.clapteamMsg?.let {
            if (it.size == 2) {
                // Each element is cut to an Int, so values 3 and 5 give "3,5". A null element
                // appears as the text "null" in its place.
                inviteMsg = it[0]?.toInt().toString() + "," + it[1]?.toInt()
            }
        }
        showLive = bean.showLive

        imMessageForbid = bean.imMessageForbid

        showPlayTime = bean.playTime
        showTabResearch = bean.tapResearch
        showIronSourceEnable = bean.ironSourceEnable
        // Each nullable flag from here down falls back to false, and each nullable string to "".
        showSpecialChestButton = bean.showSpecialChestButton ?: false

        bitLabEnable = bean.bitlabEnable ?: false
        novelEnable = bean.novelEnable ?: false
        novelUrl = bean.novelUrl ?: ""
        adPage = bean.adPage ?: ""
    }

    /**
     * No code in this object writes currentyType. It is read through getCurrentyType().
     */
    var currentyType: Int by Preference("currentyType", 0)
    var giftVisible: Int by Preference("giftVisible", 0)
    var imEmotion: String by Preference("imEmotion", "")
    var showFeedPublishTime: Boolean by Preference("showFeedPublishTime", false)
    var subscribe_num: Int by Preference("subscribe_num", 0)
    var column_searchId: String by Preference("column_searchId", "")
    /**
     * Read and written only through the wrappers getUploadedVideoCache()/setUploadedVideoCache().
     */
    var uploadedVideoCache: String by Preference("uploadedVideoCache", "")
    var liveStreamingSettingTips: Boolean by Preference("liveStreamingSettingTips", false)
    var videoUpLoadJson: String by Preference("videoUpLoadJson", "")
    // The v1 main screen's vote entry: unlocked, its countdown shown, the users who opened it.
    var reviewModeUnlocked: Boolean by Preference("reviewModeUnlocked", false)
    /**
     * Like reviewModeUnlocked and voteUserQueue, exitLogin does not reset this.
     */
    var showVoteCountdown: Boolean by Preference("showVoteCountdown", false)
    var voteUserQueue: String by Preference("voteUserQueue", "")

    /*
     * The same values in the getX()/setX() form that many screens call.
     */
    @JvmName("getAdPageOf") fun getAdPage(): String = adPage
    /**
     * Each wrapper just reads or writes its property. Going through a wrapper reaches the same
     * stored entry as the property itself.
     */
    @JvmName("getAdverturlOf") fun getAdverturl(): String = adverturl
    @JvmName("getArticleTimeOf") fun getArticleTime(): Int = articleTime
    /**
     * Reads the entry keyed by the userId stored at the moment of the call.
     */
    @JvmName("getAuthedOf") fun getAuthed(): Boolean = authed
    @JvmName("getCentBalanceOf") fun getCentBalance(): Int = centBalance
    @JvmName("getClapTeamTaskOf") fun getClapTeamTask(): Int = clapTeamTask
    @JvmName("getClapcodeOf") fun getClapcode(): Int = clapcode
    @JvmName("getClapteamLvOf") fun getClapteamLv(): Int = clapteamLv
    @JvmName("getCodeOf") fun getCode(): String = code
    @JvmName("getCoinBalanceOf") fun getCoinBalance(): Int = coinBalance
    @JvmName("getDateOf") fun getDate(): Long = date
    @JvmName("getDiamondOf") fun getDiamond(): Int = diamond
    @JvmName("getEmailOf") fun getEmail(): String = email
    @JvmName("getFcmTokenOf") fun getFcmToken(): String = fcmToken
    @JvmName("getFirstInReViewOf") fun getFirstInReView(): Boolean = firstInReView
    @JvmName("getFirstInReViewTipsGuideOf") fun getFirstInReViewTipsGuide(): Boolean = firstInReViewTipsGuide
    @JvmName("getHeadpicOf") fun getHeadpic(): String = headpic
    @JvmName("getHistoryHashTagOf") fun getHistoryHashTag(): String = historyHashTag
    @JvmName("getImMessageForbidOf") fun getImMessageForbid(): Boolean = imMessageForbid
    @JvmName("getIntroductionOf") fun getIntroduction(): String = introduction
    @JvmName("getLastAudienceNumMapOf") fun getLastAudienceNumMap(): String = lastAudienceNumMap
    @JvmName("getLastReadCommentTimestampOf") fun getLastReadCommentTimestamp(): Long = lastReadCommentTimestamp
    /**
     * Like getAuthed, the result depends on the current userId, because the key is
     * "live_streaming_setting" followed by that id.
     */
    @JvmName("getLiveStreamingSettingOf") fun getLiveStreamingSetting(): String = liveStreamingSetting
    @JvmName("getLocaleLanguageOf") fun getLocaleLanguage(): Int = localeLanguage
    @JvmName("getMCCGameTokenOf") fun getMCCGameToken(): String = mCCGameToken
    @JvmName("getMFirstExchangeOf") fun getMFirstExchange(): Boolean = mFirstExchange
    @JvmName("getNicknameOf") fun getNickname(): String = nickname
    @JvmName("getNotificationNumOf") fun getNotificationNum(): Int = notificationNum
    @JvmName("getNovelEnableOf") fun getNovelEnable(): Boolean = novelEnable
    @JvmName("getPayPalEmailOf") fun getPayPalEmail(): String = payPalEmail
    @JvmName("getPhoneOf") fun getPhone(): String = phone
    @JvmName("getPopJumpIdOf") fun getPopJumpId(): Int = popJumpId
    @JvmName("getPrepaidRefillAreaOf") fun getPrepaidRefillArea(): String = prepaidRefillArea
    @JvmName("getPrepaidRefillIsoNameOf") fun getPrepaidRefillIsoName(): String = prepaidRefillIsoName
    @JvmName("getReArticleTimeOf") fun getReArticleTime(): Int = reArticleTime
    @JvmName("getReVideoTimeOf") fun getReVideoTime(): Int = reVideoTime
    @JvmName("getRedeemCodeOf") fun getRedeemCode(): String = redeemCode
    @JvmName("getRegCountryOf") fun getRegCountry(): String = regCountry
    @JvmName("getShowLiveOf") fun getShowLive(): Boolean = showLive
    @JvmName("getShowUpLoadCenterTipsOf") fun getShowUpLoadCenterTips(): Boolean = showUpLoadCenterTips
    @JvmName("getSilentLastProgressTimeOf") fun getSilentLastProgressTime(): Long = silentLastProgressTime
    @JvmName("getSparkOf") fun getSpark(): Int = spark
    @JvmName("getTokenOf") fun getToken(): String = token
    @JvmName("getTreasureChestNumOf") fun getTreasureChestNum(): Int = treasureChestNum
    @JvmName("getUserGuideDiscoverOf") fun getUserGuideDiscover(): Int = userGuideDiscover
    @JvmName("getUserGuideMeOf") fun getUserGuideMe(): Int = userGuideMe
    @JvmName("getUserGuideRewardOf") fun getUserGuideReward(): Int = userGuideReward
    @JvmName("getUserGuideVideoOf") fun getUserGuideVideo(): Int = userGuideVideo
    /**
     * getUserId and getUserid both return the same "userid" entry.
     */
    @JvmName("getUserIdOf") fun getUserId(): Int = userId
    @JvmName("getUseridOf") fun getUserid(): Int = userId
    @JvmName("getUsernameOf") fun getUsername(): String = username
    @JvmName("getVideoOf") fun getVideo(): Int = video
    @JvmName("getVideoTimeOf") fun getVideoTime(): Int = videoTime
    @JvmName("getYtbHistoryHashTagOf") fun getYtbHistoryHashTag(): String = ytbHistoryHashTag
    /**
     * Declared under the JVM name isLoginOf, because the isLogin property's getter already uses
     * isLogin on the JVM.
     */
    @JvmName("isLoginOf") fun isLogin(): Boolean = isLogin
    @JvmName("isOpenOpenBoxSoundOf") fun isOpenOpenBoxSound(): Boolean = isOpenOpenBoxSound
    /**
     * These four return the stored String marker, not a Boolean.
     */
    @JvmName("isShowLastCashNoticeOf") fun isShowLastCashNotice(): String = isShowLastCashNotice
    @JvmName("isShowLastChestNoticeOf") fun isShowLastChestNotice(): String = isShowLastChestNotice
    @JvmName("isShowLastTicketNoticeOf") fun isShowLastTicketNotice(): String = isShowLastTicketNotice
    @JvmName("isShowSignNoticeOf") fun isShowSignNotice(): String = isShowSignNotice
    @JvmName("isSignUpOf") fun isSignUp(): Boolean = isSignUp
    @JvmName("setAddressCityOf") fun setAddressCity(value: String) { addressCity = value }
    @JvmName("setAddressLastNameOf") fun setAddressLastName(value: String) { addressLastName = value }
    @JvmName("setAddressPhoneOf") fun setAddressPhone(value: String) { addressPhone = value }
    @JvmName("setAddressStateOf") fun setAddressState(value: String) { addressState = value }
    @JvmName("setAddressZipCodeOf") fun setAddressZipCode(value: String) { addressZipCode = value }
    @JvmName("setCentBalanceOf") fun setCentBalance(value: Int) { centBalance = value }
    @JvmName("setCoinBalanceOf") fun setCoinBalance(value: Int) { coinBalance = value }
    @JvmName("setDateOf") fun setDate(value: Long) { date = value }
    @JvmName("setEmailOf") fun setEmail(value: String) { email = value }
    @JvmName("setFcmTokenOf") fun setFcmToken(value: String) { fcmToken = value }
    @JvmName("setFirstInReViewOf") fun setFirstInReView(value: Boolean) { firstInReView = value }
    @JvmName("setFirstInReViewTipsGuideOf") fun setFirstInReViewTipsGuide(value: Boolean) { firstInReViewTipsGuide = value }
    @JvmName("setGenderOf") fun setGender(value: Int) { gender = value }
    @JvmName("setHeadpicOf") fun setHeadpic(value: String) { headpic = value }
    @JvmName("setHistoryHashTagOf") fun setHistoryHashTag(value: String) { historyHashTag = value }
    @JvmName("setImMessageForbidOf") fun setImMessageForbid(value: Boolean) { imMessageForbid = value }
    @JvmName("setLastAudienceNumMapOf") fun setLastAudienceNumMap(value: String) { lastAudienceNumMap = value }
    @JvmName("setLastReadCommentTimestampOf") fun setLastReadCommentTimestamp(value: Long) { lastReadCommentTimestamp = value }
    @JvmName("setLiveStreamingSettingOf") fun setLiveStreamingSetting(value: String) { liveStreamingSetting = value }
    @JvmName("setMCCGameTokenOf") fun setMCCGameToken(value: String) { mCCGameToken = value }
    @JvmName("setNicknameOf") fun setNickname(value: String) { nickname = value }
    /**
     * The setter names drop the "is" prefix of the property: setNoticeShow writes isNoticeShow.
     */
    @JvmName("setNoticeShowOf") fun setNoticeShow(value: Boolean) { isNoticeShow = value }
    @JvmName("setOpenOpenBoxSoundOf") fun setOpenOpenBoxSound(value: Boolean) { isOpenOpenBoxSound = value }
    @JvmName("setPayPalEmailOf") fun setPayPalEmail(value: String) { payPalEmail = value }
    @JvmName("setPhoneOf") fun setPhone(value: String) { phone = value }
    @JvmName("setPopJumpIdOf") fun setPopJumpId(value: Int) { popJumpId = value }
    @JvmName("setPrepaidRefillAreaOf") fun setPrepaidRefillArea(value: String) { prepaidRefillArea = value }
    @JvmName("setPrepaidRefillIsoNameOf") fun setPrepaidRefillIsoName(value: String) { prepaidRefillIsoName = value }
    @JvmName("setReArticleTimeOf") fun setReArticleTime(value: Int) { reArticleTime = value }
    @JvmName("setReVideoTimeOf") fun setReVideoTime(value: Int) { reVideoTime = value }
    @JvmName("setRedeemCodeOf") fun setRedeemCode(value: String) { redeemCode = value }
    /**
     * Each setShowLast*Notice writes the matching isShowLast*Notice String.
     */
    @JvmName("setShowLastActivityNoticeOf") fun setShowLastActivityNotice(value: String) { isShowLastActivityNotice = value }
    @JvmName("setShowLastCashNoticeOf") fun setShowLastCashNotice(value: String) { isShowLastCashNotice = value }
    @JvmName("setShowLastChestNoticeOf") fun setShowLastChestNotice(value: String) { isShowLastChestNotice = value }
    @JvmName("setShowLastStaticNoticeOf") fun setShowLastStaticNotice(value: String) { isShowLastStaticNotice = value }
    @JvmName("setShowLastTicketNoticeOf") fun setShowLastTicketNotice(value: String) { isShowLastTicketNotice = value }
    /**
     * Writes isShowPlayTimePop, which exitLogin leaves unchanged.
     */
    @JvmName("setShowPlayTimePopOf") fun setShowPlayTimePop(value: Boolean) { isShowPlayTimePop = value }
    @JvmName("setShowSignNoticeOf") fun setShowSignNotice(value: String) { isShowSignNotice = value }
    @JvmName("setShowUpLoadCenterTipsOf") fun setShowUpLoadCenterTips(value: Boolean) { showUpLoadCenterTips = value }
    @JvmName("setSignUpOf") fun setSignUp(value: Boolean) { isSignUp = value }
    @JvmName("setSilentLastProgressTimeOf") fun setSilentLastProgressTime(value: Long) { silentLastProgressTime = value }
    @JvmName("setTreasureChestNumOf") fun setTreasureChestNum(value: Int) { treasureChestNum = value }
    @JvmName("setUserAddressOf") fun setUserAddress(value: String) { userAddress = value }
    @JvmName("setUserGuideDiscoverOf") fun setUserGuideDiscover(value: Int) { userGuideDiscover = value }
    @JvmName("setUserGuideMeOf") fun setUserGuideMe(value: Int) { userGuideMe = value }
    @JvmName("setUserGuideRewardOf") fun setUserGuideReward(value: Int) { userGuideReward = value }
    @JvmName("setUserGuideVideoOf") fun setUserGuideVideo(value: Int) { userGuideVideo = value }
    @JvmName("setVideoTimeOf") fun setVideoTime(value: Int) { videoTime = value }
    @JvmName("setYtbHistoryHashTagOf") fun setYtbHistoryHashTag(value: String) { ytbHistoryHashTag = value }
    /**
     * getCurrentyType has no matching setter among the wrappers.
     */
    @JvmName("getCurrentyTypeOf") fun getCurrentyType(): Int = currentyType
    @JvmName("getGiftVisibleOf") fun getGiftVisible(): Int = giftVisible
    @JvmName("setGiftVisibleOf") fun setGiftVisible(value: Int) { giftVisible = value }
    @JvmName("getImEmotionOf") fun getImEmotion(): String = imEmotion
    @JvmName("setImEmotionOf") fun setImEmotion(value: String) { imEmotion = value }
    @JvmName("getShowFeedPublishTimeOf") fun getShowFeedPublishTime(): Boolean = showFeedPublishTime
    @JvmName("getUploadedVideoCacheOf") fun getUploadedVideoCache(): String = uploadedVideoCache
    @JvmName("setUploadedVideoCacheOf") fun setUploadedVideoCache(value: String) { uploadedVideoCache = value }
    @JvmName("isLiveStreamingSettingTipsOf") fun isLiveStreamingSettingTips(): Boolean = liveStreamingSettingTips
    @JvmName("setLiveStreamingSettingTipsOf") fun setLiveStreamingSettingTips(value: Boolean) { liveStreamingSettingTips = value }
    /**
     * videoUpLoadJson has a setter wrapper but no getter wrapper.
     */
    @JvmName("setVideoUpLoadJsonOf") fun setVideoUpLoadJson(value: String) { videoUpLoadJson = value }

    // The user centre's stored values: the help page's answered-question marks, the leaderboard's
    // once-a-day dialog and rule, the Clap Team invite code entered, the sign-in toast's art.
    var mUserLocalGoodComments: String by Preference("user_local_good_comments", "")
    /**
     * Stored under snake_case keys that differ from the property names. None of these user-centre
     * values is reset by exitLogin.
     */
    var mUserLocalBadComments: String by Preference("user_local_bad_comments", "")
    var isShowRankDialog: Boolean by Preference("is_show_rank_dialog", false)
    var isShowRankRule: Boolean by Preference("is_show_rank_rule", false)
    /**
     * rankDate is a Long and starts at 0L.
     */
    var rankDate: Long by Preference("rank_date", 0L)
    var rankRuleText: String by Preference("rank_rule_text", "")
    /**
     * Private, so outside code can only write it through setRelated_user_code. This object has no
     * getter for it.
     */
    private var related_user_code: String by Preference("related_user_code", "")
    @JvmName("setRelated_user_codeOf") fun setRelated_user_code(value: String) { related_user_code = value }
    @JvmName("setAddress_nameOf") fun setAddress_name(value: String) { address_name = value }
    /**
     * Both of these setters write address fields that exitLogin clears.
     */
    @JvmName("setUserAddress1Of") fun setUserAddress1(value: String) { userAddress1 = value }
}
