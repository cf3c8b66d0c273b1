/*
 * Holds analytics event names as string constants, grouped into nested objects and one class with
 * a companion object, next to a set of per-event methods in the outer singleton. The constants and
 * the methods are not linked: no method body reads a constant, and every method returns at once,
 * ignoring any map or level it receives. Callers can therefore invoke the methods in any order and
 * at any time without side effects, while the constants serve only code that reads them directly.
 */
package com.ixrazo.baselibrary.common

/**
 * 功    能：事件收集
 *
 * 各事件方法目前均为空实现，不上报任何数据。
 */
object UMBehaviorCollection {

    /** 新手引导（提现、绑定 PayPal、播放）的事件名 */
    object BuryingPoint_V155 {
        /**
         * These are const val, so their strings are inlined into calling code at compile time;
         * editing a value means every caller must be recompiled to pick up the new name.
         */
        const val CLICK_NEW_USER_GUIDE_TICKET = "click_new_user_guide_ticket"
        const val WITHDRAW_SUCCESS_FROM_NEW_USER_GUIDE = "withdraw_success_from_new_user_guide"
        const val RETURN_HOMEPAGE_FROM_NEW_USER_GUIDE = "return_homepage_from_new_user_guide"
        const val BACK_FROM_NEW_USER_GUIDE_CASH_OUT = "back_from_new_user_guide_cash_out"
        const val CLICK_NEW_USER_GUIDE_VIDEO_PLAY = "click_new_user_guide_video_play"
        const val BINDING_PAYPAL_SUCCESS_FROM_NEW_USER_GUIDE = "binding_paypal_success_from_new_user_guide"
        const val CLICK_BINGDING_PAYPAL_FROM_NEW_USER_GUIDE = "click_bingding_paypal_from_new_user_guide"
    }

    /**
     * All names live in the companion object, so they are read as CollectionTest_V194.name without
     * an instance; the first three are const val and inlined, while the rest are plain val
     * properties read at run time, which Java sees through getters on Companion.
     */
    class CollectionTest_V194 {

        // 收集测试
        companion object {

            // rewards_freegift_click
            const val V194_freeGiftClick = "rewards_freegift_click"

            // 徽章

            // 视频徽章，后接等级
            const val V280_badgeVideo = "badge_video_"

            // 接龙，后接等级
            const val V280_clapteam = "badge_clapteam_"


            // v194_didEnterLoginGuidePage
            // 进入登录引导页
            val v194_didEnterLoginGuidePage = "v194_didEnterLoginGuidePage"

            // v194_loginGuideClickBtn
            // 点击登录引导页登录按钮
            val v194_loginGuideClickBtn = "v194_loginGuideClickBtn"

            // facebook
            // v194_facebookLoginSuccess
            val v194_facebookLoginSuccess = "v194_facebookLoginSuccess"

            // v194_facebookLoginFailure
            val v194_facebookLoginFailure = "v194_facebookLoginFailure"

            // v194_facebookLoginCancel
            val v194_facebookLoginCancel = "v194_facebookLoginCancel"

            // facebook CC
            // v194_facebookCCLoginSuccess
            val v194_facebookCCLoginSuccess = "v194_facebookCCLoginSuccess"

            // v194_facebookCCRegisterSuccess
            val v194_facebookCCRegisterSuccess = "v194_facebookCCRegisterSuccess"

            // v194_facebookCCLoginFailure
            val v194_facebookCCLoginFailure = "v194_facebookCCLoginFailure"


            // Google
            // V194_GoogleLoginSuccess
            val V194_GoogleLoginSuccess = "V194_GoogleLoginSuccess"

            // V194_GoogleLoginFailure
            val V194_GoogleLoginFailure = "V194_GoogleLoginFailure"

            // Google CC
            // V194_GoogleCCLoginSuccess
            val V194_GoogleCCLoginSuccess = "V194_GoogleCCLoginSuccess"

            // v194_googleCCRegisterSuccess
            val v194_googleCCRegisterSuccess = "v194_googleCCRegisterSuccess"

            // V194_GoogleCCLoginFailure
            val V194_GoogleCCLoginFailure = "V194_GoogleCCLoginFailure"


            // 验证码

            // v194_resendCodeSuccess
            val v194_resendCodeSuccess = "v194_resendCodeSuccess"

            // v194_resendCodeFailure
            val v194_resendCodeFailure = "v194_resendCodeFailure"


            //  Mobile Phone

            // V194_phoneRegisterSuccess
            val V194_phoneRegisterSuccess = "V194_phoneRegisterSuccess"

            // V194_phoneLoginSuccess
            val V194_phoneLoginSuccess = "V194_phoneLoginSuccess"

            // V194_phoneLoginFailure
            val V194_phoneLoginFailure = "V194_phoneLoginFailure"


            // redeem
            // 进入兑换引导注册页
            val v194_redeemRegisterPage = "v194_redeemRegisterPage"
            // 进入兑换引导登录页
            val v194_redeemEnterPage = "v194_redeemEnterPage"
            // 跳过用户兑换引导
            val v194_redeemSkip = "v194_redeemSkip"
            // 兑换完成引导注册页
            val v194_redeemSuccessfullyRegisterPage = "v194_redeemSuccessfullyRegisterPage"
            // 兑换完成引导登录页
            val v194_redeemSuccessfullyEnterPage = "v194_redeemSuccessfullyEnterPage"

            // 进入信息填写页
            val v194_enterInfoPage = "v194_enterInfoPage"

            // v194_registerUserInfoSuccess
            val v194_registerUserInfoSuccess = "v194_registerUserInfoSuccess"

            // V194_registerUserInfoFailure
            val V194_registerUserInfoFailure = "V194_registerUserInfoFailure"


            // V194_enterFeeds
            val V194_enterFeeds = "V194_enterFeeds"

        }

    }

    /** Opening My Clapcoins, the page it is opened from as its label. */
    object TurnOnMyClapcoins {
        const val EVENT_NAME = "turn_on_my_clapcoins"
        const val GAME_PAGE = "game_page"
    }

    /** The v1 gold exchange treaty screen's exchange button. */
    object ClickExchangeBtn {
        const val EVENT_NAME = "click_exchange_btn"
    }

    /** The Clap Team members page's clicks: one event, the button as its label. */
    object TeammemberPageClicks {
        const val EVENT_NAME = "teammember_page_clicks"
        const val TEAMMEMBERPAGECLICKS_INVITE = "invite"
        const val TEAMMEMBERPAGECLICKS_WAKEUP = "wakeup"
        const val TEAMMEMBERPAGECLICKS_CHAT = "chat"
    }

    /** Shares: one event, what was shared as its label. */
    object Share {
        /**
         * SHARE_VIDEO_PLAYCOMPLETE's value drops the SHARE_ prefix of its name, as the labels in
         * these objects do; the value, not the constant's name, is the string a caller gets.
         */
        const val EVENT_NAME = "share"
        const val SHARE_VIDEO_PLAYCOMPLETE = "video_playcomplete"
        const val SHARE_ARTICLE = "article"
    }

    /** The v1 games tab: one event, the page or button as its label. */
    object Game {
        const val EVENT_NAME = "game"
        const val GAME_LUCKYTIME = "luckytime"
        const val GAME_ENTER = "enter"
    }

    /** The v1 Lucky Time page's tiles and games: one event, the tile or game as its label. */
    object Luckytime {
        const val EVENT_NAME = "luckytime"
        const val LUCKYTIME_LUCKYWHEEL = "luckywheel"
        const val LUCKYTIME_RAFFLE = "raffle"
        const val LUCKYTIME_SHARDS = "shards"
        const val LUCKYTIME_REDEEM = "redeem"
        /**
         * These two labels keep the luckytime_ prefix while the other four are bare words, so any
         * match against them must use the full string, for example luckytime_777 rather than 777.
         */
        const val LUCKYTIME_LUCKYTIME_LUCKYDOG = "luckytime_luckydog"
        const val LUCKYTIME_LUCKYTIME_777 = "luckytime_777"
    }

    /**
     * Each method shares its name with a constant in CollectionTest_V194, but the bodies do not
     * use those constants, so renaming one side does not change the other.
     */
    fun v194_didEnterLoginGuidePage(){
    }

    /**
     * The map is accepted but never read or stored, so an empty map and a full one give the same
     * result: nothing happens.
     */
    fun v194_loginGuideClickBtn(map: Map<String,String>){
    }

    fun v194_facebookLoginSuccess(map: Map<String,String>){
    }

    fun v194_facebookLoginFailure(map: Map<String,String>){
    }

    fun v194_facebookLoginCancel(){
    }

    fun v194_facebookCCLoginSuccess(){
    }

    fun v194_facebookCCRegisterSuccess(){
    }

    fun v194_facebookCCLoginFailure(map: Map<String,String>){
    }

    fun V194_GoogleLoginSuccess(){
    }

    fun V194_GoogleLoginFailure(map: Map<String,String>){
    }

    fun V194_GoogleCCLoginSuccess(){
    }

    fun v194_googleCCRegisterSuccess(){
    }

    fun V194_GoogleCCLoginFailure(map: Map<String,String>){
    }

    fun v194_resendCodeSuccess(){
    }

    fun v194_resendCodeFailure(map: Map<String,String>){
    }

    fun V194_phoneRegisterSuccess(){
    }

    fun V194_phoneLoginSuccess(){
    }

    /**
     * Unlike the Facebook and Google failure methods, this one takes no map, so a caller has no
     * way to pass failure details through it.
     */
    fun V194_phoneLoginFailure(){
    }

    fun v194_redeemEnterPage(){
    }

    fun v194_redeemSuccessfullyRegisterPage(){
    }

    fun v194_redeemSuccessfullyEnterPage(){
    }

    fun v194_registerUserInfoSuccess(){
    }

    fun V194_registerUserInfoFailure(){
    }

    fun v194_enterInfoPage(){
    }

    fun V194_enterFeeds(){
    }

    fun V194_freeGiftClick(){
    }

    /**
     * level is ignored; the constant V280_badgeVideo ends in an underscore, so appending level 3
     * to it would give badge_video_3, yet this body builds no name at all.
     */
    fun V280_badgeVideo(level : Int){
    }

    /**
     * Its matching constant is V280_clapteam, value badge_clapteam_, whose name differs from this
     * method's, so searching for one by the other's name will not find it.
     */
    fun V280_badgeClapTeam(level : Int){
    }
}
