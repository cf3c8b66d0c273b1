/*
 * Sends named analytics events to Firebase Analytics to count user actions across login, sharing,
 * wallet, video, upload and game screens. Each public method passes one event name to
 * addBuryingPoint, which gets the FirebaseAnalytics instance for the application context and logs
 * the event with no parameters. Most names are fixed strings, but cashArrive and clapCoinsArrive
 * build theirs from an argument, so one method can yield many distinct events. The object keeps no
 * state and needs no call order, but BaseApplication.context must be ready before the first call.
 * Some method names differ from the strings they send: login_google_cancel sends
 * login_google_canceled, and wallet_cashout_1_success sends wallet_cashout_0_1_success.
 */
package com.ixrazo.baselibrary.common

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Being a Kotlin object, it has one shared instance, and callers use it as
 * NewVersionStatisticsUtils.method() with no setup. Reports show only the string passed to
 * addBuryingPoint, so to find where an event fires, search for that string rather than the method
 * name. cashArrive turns an amount such as "0.1" into cash_0_1_achieve by replacing dots with
 * underscores. clapCoinsArrive(500) sends clapcoin_500_achieve.
 */
object NewVersionStatisticsUtils {

    //上报一个 Firebase 事件
    fun addBuryingPoint(tag: String) {
        // The instance is looked up on every call rather than cached; Firebase returns the same
        // instance for the app, so repeating the lookup costs little. Passing null as the Bundle
        // sends the event with only its name and the properties Firebase adds by itself. Firebase
        // allows only letters, digits and underscores in event names, starting with a letter and
        // at most 40 characters long, which is why the dynamic names here replace dots. Names are
        // case sensitive, so differently cased strings are counted as different events.
        FirebaseAnalytics.getInstance(BaseApplication.context).logEvent(tag, null)
    }

    /**
     * Counts app opens with a camelCase name, unlike the snake_case names elsewhere, so a report
     * filtered on a prefix such as general_ will not include it.
     */
    fun openApp() = addBuryingPoint("openApp")

    /**
     * 广告
     */
    //欢迎页加载完成数 去启动页除外
    fun welcomepage_load() = addBuryingPoint("welcomepage_load")

    /**
     * 登录中心
     */
    //进入登录页面的总数
    fun login_mainpage_load() = addBuryingPoint("login_mainpage_load")

    //点击phone登录的总数
    fun login_phone_click() = addBuryingPoint("login_phone_click")

    //点击google登录的总数
    fun login_google_click() = addBuryingPoint("login_google_click")

    //google登录获取token成功数
    fun login_google_success() = addBuryingPoint("login_google_success")

    //google登录获取token失败
    fun login_google_fail() = addBuryingPoint("login_google_fail")

    //google登录获取token取消
    fun login_google_cancel() = addBuryingPoint("login_google_canceled")

    //google登录code总成功数
    fun login_google_cc_success() = addBuryingPoint("login_google_cc_success")

    //google登录code总失败数
    fun login_google_cc_fail() = addBuryingPoint("login_google_cc_fail")

    //点击facebook登录的总数
    fun login_fb_click() = addBuryingPoint("login_fb_click")

    //facebook登录获取token的成功数
    fun login_fb_success() = addBuryingPoint("login_fb_success")

    //facebook登录获取token的失败数
    fun login_fb_fail() = addBuryingPoint("login_fb_fail")

    //facebook登录获取token的取消数
    fun login_fb_cancel() = addBuryingPoint("login_fb_cancel")

    //facebook登录的code的成功数
    fun login_fb_cc_success() = addBuryingPoint("login_fb_cc_success")

    //facebook登录的code的失败数
    fun login_fb_cc_fail() = addBuryingPoint("login_fb_cc_fail")

    //点击All Login Options的次数
    fun login_all_click() = addBuryingPoint("login_all_click")

    /**
     * 验证码页面
     */
    //进入验证码页的数量
    fun login_verification_load() = addBuryingPoint("login_verification_load")

    //验证码获取成功数
    fun login_recievecode_success() = addBuryingPoint("login_recievecode_success")

    //验证码验证成功数
    fun login_verification_success() = addBuryingPoint("login_verification_success")

    //验证码验证失败数
    fun login_verification_fail() = addBuryingPoint("login_verification_fail")


    /**发送验证码
     *
     */
    //发送验证码第一次成功数
    fun login_sendmessage_success() = addBuryingPoint("login_sendmessage_success")

    //发送验证码失败数
    fun login_sendmessage_fail() = addBuryingPoint("login_sendmessage_fail")

    /**验证码重发
     *
     */
    //验证码重发成功数
    fun login_resendmessage_success() = addBuryingPoint("login_resendmessage_success")

    //验证码重发失败数
    fun login_resendmessage_fail() = addBuryingPoint("login_resendmessage_fail")

    /**邮件验证的code回调
     *
     */
    //邮件验证的code回调成功数
    fun login_code_verify_success() = addBuryingPoint("login_code_verify_success")

    //邮件验证的code回调失败数
    fun login_code_verify_fail() = addBuryingPoint("login_code_verify_fail")

    /**
     * 完善信息页
     */
    //完善资料页的加载完成数
    fun login_information_input() = addBuryingPoint("login_information_input")

    //完善资料页 点击next按钮的数量
    fun login_information_next_click() = addBuryingPoint("login_information_next_click")

    //完善资料页 选择一个感兴趣的数量
    fun login_information_feeds() = addBuryingPoint("login_information_feeds")

    /**
     * 注册回调
     */
    //google注册code成功数
    fun register_google_cc_success() = addBuryingPoint("register_google_cc_success")

    //facebook注册code成功数
    fun register_fb_cc_success() = addBuryingPoint("register_fb_cc_success")

    //邮件验证注册code成功数
    fun register_code_verify_success() = addBuryingPoint("register_code_verify_success")

    /**
     * 我的模块
     */
    //要看的相关点击数
    fun general_follow_click() = addBuryingPoint("general_follow_click")

    //Support点击数
    fun me_support_click() = addBuryingPoint("me_support_click")

    //MyUpload的点击数
    fun me_myupload_click() = addBuryingPoint("me_myupload_click")

    //My Favorites的点击数
    fun me_myfavorites_click() = addBuryingPoint("me_myfavorites_click")

    //My Claps的点击数
    fun me_myclaps_click() = addBuryingPoint("me_myclaps_click")

    //My Friends的点击数
    fun me_myfriends_click() = addBuryingPoint("me_myfriends_click")

    //My following的点击数
    fun me_following_click() = addBuryingPoint("me_following_click")

    //profile的点击数
    fun general_profile_click() = addBuryingPoint("general_profile_click")

    /**
     * login_out
     */
    //退出登录数
    fun me_settings_logout() = addBuryingPoint("me_settings_logout")

    /**
     * 分享
     */
    //添加 Share All 按钮
    fun share_all_click() = addBuryingPoint("share_all_click")


    //分享Whatsapp成功数
    fun share_whatsapp_success() = addBuryingPoint("share_whatsapp_success")

    //分享Facebook成功数
    fun share_fb_success() = addBuryingPoint("share_fb_success")

    //分享Instagram成功数
    fun share_ins_success() = addBuryingPoint("share_ins_success")

    //分享Messenger成功数
    fun share_messenger_success() = addBuryingPoint("share_messenger_success")

    //分享Messages成功数
    fun share_message_success() = addBuryingPoint("share_message_success")

    //分享Snapchat成功数
    fun share_snapchat_success() = addBuryingPoint("share_snapchat_success")

    /**
     * 个人信息 paypal
     */
    //paypal成功数
    fun me_personal_paypal_success() = addBuryingPoint("me_personal_paypal_success")

    /**
     * 个人信息 fb
     */
    //fb成功数
    fun me_personal_fb_success() = addBuryingPoint("me_personal_fb_success")

    //第三方fb绑定手机成功
    fun me_personal_fb_bind_success() = addBuryingPoint("me_personal_fb_bind_success")

    //第三方fb绑定手机失败
    fun me_personal_fb_bind_fail() = addBuryingPoint("me_personal_fb_bind_fail")

    //fail
    fun me_personal_fb_fail() = addBuryingPoint("me_personal_fb_fail")

    //cancel
    fun me_personal_fb_cancel() = addBuryingPoint("me_personal_fb_cancel")


    /**
     * 个人信息 google
     */
    //google成功数
    fun me_personal_google_success() = addBuryingPoint("me_personal_google_success")

    //第三方google绑定手机成功
    fun me_personal_google_bind_success() = addBuryingPoint("me_personal_google_bind_success")

    //第三方google绑定手机失败
    fun me_personal_google_bind_fail() = addBuryingPoint("me_personal_google_bind_fail")

    //fail
    fun me_personal_google_fail() = addBuryingPoint("me_personal_google_fail")

    /**
     * 个人信息 phone
     */
    //phone成功数
    fun me_personal_phone_success() = addBuryingPoint("me_personal_phone_success")

    //phone失败数
    fun me_personal_phone_fail() = addBuryingPoint("me_personal_phone_fail")

    /**
     * gallery
     */
    //select_show统计
    fun gallery_select_show() = addBuryingPoint("gallery_select_show")

    //select_show统计
    fun upload_select_show() = addBuryingPoint("upload_select_show")

    //cancel
    fun upload_select_cancel() = addBuryingPoint("upload_select_cancel")

    //拉起Gallery_success
    fun upload_select_gallery() = addBuryingPoint("upload_select_gallery")

    //显示编辑页 Edit
    fun upload_edit_show() = addBuryingPoint("upload_edit_show")

    //开始上传按钮 Upload Button Start
    fun video_uploadbutton_click() = addBuryingPoint("video_uploadbutton_click")

    //开始压缩
    fun video_uploading_start() = addBuryingPoint("video_uploading_start")

    //上传中取消
    fun video_uploading_cancel() = addBuryingPoint("video_uploading_cancel")

    //压缩成功 Compress Success
    fun video_compress_success() = addBuryingPoint("video_compress_success")

    //压缩失败
    fun video_compress_fail() = addBuryingPoint("video_compress_fail")

    //取消上传
    fun video_compress_cancel() = addBuryingPoint("video_compress_cancel")

    //上传成功 Uploading Success
    fun videoupload_success() = addBuryingPoint("videoupload_success")

    //上传失败
    fun videoupload_fail() = addBuryingPoint("videoupload_fail")

    /**视频详情页统计
     *
     */
    //页面展示 Page Show
    fun videos_page_show() = addBuryingPoint("videos_page_show")

    //voice按钮点击 Voice Button Click
    fun videos_voice_click() = addBuryingPoint("videos_voice_click")

    //all vote
    fun videos_vote_all_click() = addBuryingPoint("videos_vote_all_click")

    //Vote Button Click
    fun videos_vote_click() = addBuryingPoint("videos_vote_click")

    //Funny选项点击
    fun videos_vote_funny_click() = addBuryingPoint("videos_vote_funny_click")

    //Dont like选项点击
    fun videos_vote_not_click() = addBuryingPoint("videos_vote_not_click")

    //播放速度调节点击
    fun videos_speed_click() = addBuryingPoint("videos_speed_click")

    //彩蛋宝箱领取 videos_chest_get
    fun videos_chest_get() = addBuryingPoint("videos_chest_get")

    //视频投票宝箱领取
    fun videos_vote_chest_get() = addBuryingPoint("videos_vote_chest_get")

    //Replay Button Click
    fun videos_replay_click() = addBuryingPoint("videos_replay_click")

    //全屏点击
    fun videos_fullscreen_click() = addBuryingPoint("videos_fullscreen_click")

    //clap Button Click
    fun videos_clap_click() = addBuryingPoint("videos_clap_click")

    //播放结束 Video Play End
    fun videos_play_finish() = addBuryingPoint("videos_play_finish")

    //视频内容点击 Video Content Value Item Click
    fun videos_contentvalue_click() = addBuryingPoint("videos_contentvalue_click")

    /**video_title_fullscreen
     *
     */
    //详情页视频全屏点击
    fun video_title_fullscreen_click() = addBuryingPoint("video_title_fullscreen_click")

    /**brainaire 游戏
     *
     */
    fun game_brainaire_click() = addBuryingPoint("game_brainaire_click")

    /**texas
     *
     */
    fun game_texas_click() = addBuryingPoint("game_texas_click")

    /**extreme8
     *
     */
    fun game_extreme8_click() = addBuryingPoint("game_extreme8_click")

    /**aquarium
     *
     */
    fun game_aquarium_click() = addBuryingPoint("game_aquarium_click")

    /**批量下载
     *
     */
    //下载成功一个视频加一次
    fun download_all_success() = addBuryingPoint("download_all_success")

    //下载失败一个视频加一次
    fun download_all_fail() = addBuryingPoint("download_all_fail")

    /**
     * rewards
     */
    //打开总数
    fun rewards_redeem_click() = addBuryingPoint("rewards_redeem_click")

    //失败数
    fun rewards_redeem_fail() = addBuryingPoint("rewards_redeem_fail")

    //成功数
    fun rewards_redeem_success() = addBuryingPoint("rewards_redeem_success")

    //邀请数
    fun rewards_redeem_invite() = addBuryingPoint("rewards_redeem_invite")

    //cashout 0.1领取成功
    fun wallet_cashout_1_success() = addBuryingPoint("wallet_cashout_0_1_success")

    //cashout 10领取成功
    fun wallet_cashout_10_success() = addBuryingPoint("wallet_cashout_10_success")

    //cashout 15领取成功
    fun wallet_cashout_15_success() = addBuryingPoint("wallet_cashout_15_success")

    //cashout 20领取成功
    fun wallet_cashout_20_success() = addBuryingPoint("wallet_cashout_20_success")

    //cashout 30领取成功
    fun wallet_cashout_30_success() = addBuryingPoint("wallet_cashout_30_success")

    //cashout 40领取成功
    fun wallet_cashout_40_success() = addBuryingPoint("wallet_cashout_40_success")

    //cashout 50领取成功
    fun wallet_cashout_50_success() = addBuryingPoint("wallet_cashout_50_success")

    //wallet 领取新手基金成功
    fun wallet_newuserfund_receive() = addBuryingPoint("wallet_newuserfund_receive")

    //wallet 兑换成功
    fun wallet_exchange_success() = addBuryingPoint("wallet_exchange_success")

    //进入钱包cash
    fun general_cash_click() = addBuryingPoint("general_cash_click")

    //wallet 领取7day赏金
    fun wallet_7d_receive() = addBuryingPoint("wallet_7d_receive")

    //wallet 领取14day赏金
    fun wallet_14d_receive() = addBuryingPoint("wallet_14d_receive")

    //wallet 领取30day赏金
    fun wallet_30d_receive() = addBuryingPoint("wallet_30d_receive")

    //cashout 到账
    fun cashArrive(cash: String) = addBuryingPoint("cash_${cash.replace('.', '_')}_achieve")

    //clapCoin 到账
    fun clapCoinsArrive(coin: Int) = addBuryingPoint("clapcoin_${coin}_achieve")

    //电话按钮
    fun wallet_cashout_phone_click() = addBuryingPoint("wallet_cashout_phone_click")

    //paypal按钮
    fun wallet_cashout_paypal_click() = addBuryingPoint("wallet_cashout_paypal_click")

    //充值二次确认
    fun wallet_cashout_recharge_comfirm() = addBuryingPoint("wallet_cashout_recharge_comfirm")

    //输入信息二次确认
    fun wallet_cashout_input_confirm() = addBuryingPoint("wallet_cashout_input_confirm")

    //paypackage成功
    fun wallet_cashout_150000coins_buy() = addBuryingPoint("wallet_cashout_150000coins_buy")

    //8chests成功
    fun wallet_cashout_8chests_buy() = addBuryingPoint("wallet_cashout_8chests_buy")

    //pay基金24h
    fun wallet_24h_receive() = addBuryingPoint("wallet_24h_receive")

    //领取基金按钮
    fun wallet_newuserfund_buy() = addBuryingPoint("wallet_newuserfund_buy")

    //领取24h按钮
    fun wallet_24h_buy() = addBuryingPoint("wallet_24h_buy")

    //领取7d按钮
    fun wallet_7d_buy() = addBuryingPoint("wallet_7d_buy")

    //领取14d按钮
    fun wallet_14d_buy() = addBuryingPoint("wallet_14d_buy")

    //领取30d按钮
    fun wallet_30d_buy() = addBuryingPoint("wallet_30d_buy")

    //first验证错误
    fun wallet_cashout_checknumber_wrong1() =
        addBuryingPoint("wallet_cashout_checknumber_wrong1")

    //再次验证错误
    fun wallet_cashout_checknumber_wrong2() =
        addBuryingPoint("wallet_cashout_checknumber_wrong2")

    //trigger
    fun cashout_task_tapjoy() = addBuryingPoint("cashout_task_tapjoy")


    /**
     * The methods from here on have no comments of their own, but each still sends exactly the
     * string shown. The game_*_click names follow the same pattern as game_brainaire_click and the
     * other game events above.
     */
    fun game_coincat_click() = addBuryingPoint("game_coincat_click")
    /**
     * Success and failure of the love bottle save are separate events, so a caller reports the
     * outcome by choosing which method to call, not by passing a result.
     */
    fun game_lovebottle_save_success() = addBuryingPoint("game_lovebottle_save_success")
    fun game_lovebottle_save_fail() = addBuryingPoint("game_lovebottle_save_fail")
    fun game_lovebottle_click() = addBuryingPoint("game_lovebottle_click")
    fun game_super7_click() = addBuryingPoint("game_super7_click")
    fun game_luckydog_click() = addBuryingPoint("game_luckydog_click")
    fun game_battle_blocks_click() = addBuryingPoint("game_battle_blocks_click")
    /**
     * Guide skip and guide finish are two separate events with no shared state, so any ratio
     * between them must be worked out in the analytics console. Nothing here records which of the
     * two happened.
     */
    fun general_guide_skip_click() = addBuryingPoint("general_guide_skip_click")
    fun general_guide_finish() = addBuryingPoint("general_guide_finish")
    /**
     * This event uses the videos_ prefix while sitting among the general events, so a filter on
     * general_ misses it.
     */
    fun videos_update_click() = addBuryingPoint("videos_update_click")
    fun general_clapcoins_click() = addBuryingPoint("general_clapcoins_click")
    /**
     * This is a different event from cashout_task_tapjoy above; the two names share words but are
     * counted separately.
     */
    fun tapjoy_task_click() = addBuryingPoint("tapjoy_task_click")
    fun general_cashout_push() = addBuryingPoint("general_cashout_push")
    /**
     * The rewards_ and redeem_ events below send fixed names only. None of them records which
     * spin, chest or raffle was involved, because no parameters are passed.
     */
    fun rewards_spin_click() = addBuryingPoint("rewards_spin_click")
    fun rewards_chest_open() = addBuryingPoint("rewards_chest_open")
    fun redeem_raffle_unlock() = addBuryingPoint("redeem_raffle_unlock")
    /**
     * rewards_free_click and rewards_freegift_click, which rewardsFreeGiftClick sends below, are
     * separate event names.
     */
    fun rewards_free_click() = addBuryingPoint("rewards_free_click")
    /**
     * This is a separate event from rewards_chest_open and videos_chest_get, so a flow that both
     * buys and opens a chest has to call two methods.
     */
    fun general_chest_buy() = addBuryingPoint("general_chest_buy")
    /**
     * The two jump-in events tell entry by deep link apart from entry by push notification, so
     * callers must pick the one that matches how the screen was reached.
     */
    fun general_deeplink_jumpin() = addBuryingPoint("general_deeplink_jumpin")
    fun general_push_jumpin() = addBuryingPoint("general_push_jumpin")
    // The v1 main screen's tabs
    fun general_video_click() = addBuryingPoint("general_video_click")
    /**
     * Each tab in this group has its own event, so tab usage can be compared.
     */
    fun general_game_click() = addBuryingPoint("general_game_click")
    fun general_rewards_click() = addBuryingPoint("general_rewards_click")
    fun general_me_click() = addBuryingPoint("general_me_click")
    /**
     * The three email events share the general_email prefix. Resend is its own event, so resend
     * attempts are not counted as continues.
     */
    fun general_email_confirm() = addBuryingPoint("general_email_confirm")
    fun general_emailcode_continue() = addBuryingPoint("general_emailcode_continue")
    fun general_emailcode_resend() = addBuryingPoint("general_emailcode_resend")
    /**
     * This is the only camelCase method in this group, but it still sends the snake_case name
     * rewards_freegift_click.
     */
    fun rewardsFreeGiftClick() = addBuryingPoint("rewards_freegift_click")

    /**
     * Each report reason has its own event instead of one event with a reason parameter, because
     * addBuryingPoint sends no parameters. Adding a reason means adding a method with a new fixed
     * name.
     */
    fun general_report_blood() = addBuryingPoint("general_report_blood")
    fun general_report_porn() = addBuryingPoint("general_report_porn")
    fun general_report_abusive() = addBuryingPoint("general_report_abusive")
    fun general_report_legal() = addBuryingPoint("general_report_legal")

}
