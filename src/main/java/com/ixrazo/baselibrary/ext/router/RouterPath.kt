/*
 * Collects fully qualified activity class names as compile-time string constants, grouped by
 * feature module in nested holders. Each group is either a class whose companion object carries
 * the constants or a plain object, and Kotlin callers read both the same way, for example
 * RouterPath.UserCenter.USER_GAME_CENTER. Because the targets are plain strings, this library does
 * not import the classes they name, and nothing here checks that those classes exist. Renaming or
 * moving an activity therefore means editing the matching string by hand. A few entries share one
 * target string, and one group also holds a key name and an integer.
 */
package com.ixrazo.baselibrary.ext.router

/**
 * Pure namespace with no state of its own; every value below is a const, so it is inlined at each
 * call site and changing it requires recompiling the callers.
 */
object RouterPath {

    /**
     * Login and onboarding targets. Most point into the logincenter activity package, but
     * PATH_SELECT_PREFER_CATEGORY points under a different package root, so a search by module
     * prefix alone will miss it.
     */
    class LoginCenter {
        /**
         * Const values in a companion object compile to static fields on the enclosing class, so
         * Java callers can write LoginCenter.PATH_GUIDE_ACCOUNT without naming Companion.
         */
        companion object {

            /**
             * 引导页面
             */
            const val PATH_GUIDE_ACCOUNT = "com.ixrazo.logincenter.ui.activity.BootLogonActivity"

            /**
             * 登录注册页面
             */
            const val PATH_SELECT_LOGIN_REGISTRATION = "com.ixrazo.logincenter.ui.activity.LoginRegistrationPageActivity"

            /**
             * 选择国家地区页面
             */
            const val PATH_SELECT_AREA_CODE = "com.ixrazo.logincenter.ui.activity.SelectAreaCodeActivity"

            /**
             * 完善注册信息页面
             */
            const val PATH_LOGIN_PERFECTINFORMATION = "com.ixrazo.logincenter.ui.activity.PerfectInformationActivity"

            /**
             * 选择最感兴趣的视频分类页面
             */
            const val PATH_SELECT_PREFER_CATEGORY = "com.zj.rebuild.youtube.ui.PreferCategoryActivity"

            /**
             * 选择语言页面
             */
            const val PATH_SELECT_CHOOSE_LANGUAGE = "com.ixrazo.logincenter.ui.activity.UserChooseLanguageActivity"

            /**
             * 兑换码页面
             */
            const val PATH_REDEEM_CODE = "com.ixrazo.logincenter.ui.activity.RedeemCodeActivity"


        }
    }

    /**
     * Browsing and video targets. PATH_MY_FAV holds exactly the same string as
     * UserCenter.USER_MY_FAVORITE, so both constants resolve to one activity and must be changed
     * together.
     */
    class BrowseCenter {
        /**
         * Mixes two package roots: the challenge record and ranking pages live under browsecenter,
         * and the rest do not.
         */
        companion object {
            /**
             * 我的创作页面
             */
            const val PATH_MY_UPLOAD = "com.zj.rebuild.personal.upload.MyUploadActivity"

            /**
             * Claps流水季点赞页面
             */
            const val PATH_MY_CLAPS = "com.zj.rebuild.personal.MyClapsActivity"

            /**
             * Claps流水我的收藏页面
             */
            const val PATH_MY_FAV = "com.zj.rebuild.personal.MyFavActivity"

            /**
             * 视频详情页面
             */
            const val PATH_VIDEO_DETAILS = "com.zj.rebuild.detail.VideoDetailActivity"

            /**
             * CC方评测页面
             */
            const val PATH_CC_REVIEW = "com.zj.rebuild.funny_or_not.CcReViewActivity"

            /**
             * 兴趣组
             */
            const val PATH_VIDEO_INTEREST_GROUP = "com.zj.rebuild.challenge.ins.act.InsGroupLoadingActivity"

            /**
             * Challenge 挑战记录页面
             */
            const val PATH_VIDEO_CHALLENGE_RECORD = "com.ixrazo.browsecenter.ui.activity.ChallengeRecordActivity"

            /**
             * Challenge 历史排名页面
             */
            const val PATH_VIDEO_CHALLENGE_HISTORY_RANKING = "com.ixrazo.browsecenter.ui.activity.ChallengeHistoryRankingActivity"

            /**
             * Challenge 我的排名页面
             */
            const val PATH_VIDEO_CHALLENGE_MY_RANKING = "com.ixrazo.browsecenter.ui.activity.ChallengeMyRankingActivity"

            /**
             * youtube 视频详情页面
             */
            const val PATH_YOUTUBE_VIDEO_DETAILS = "com.zj.rebuild.youtube.ui.YoutubeDetailActivity"
        }
    }

    /**
     * Web page hosts. The two PayPal entries sit under a different package root from the three
     * webcenter activities.
     */
    class WebCenter {
        /**
         * The first three constants share the webcenter activity package, so moving that package
         * affects all three strings at once.
         */
        companion object {

            /**
             * 系统维护的页面
             */
            const val PATH_WEBVIEW_SYSTEM_MAINTENANCE = "com.ixrazo.webcenter.ui.activity.SystemMaintenanceActivity"

            /**
             * 活动H5页面
             */
            const val PATH_WEBVIEW_EXHIBITION = "com.ixrazo.webcenter.ui.activity.WebActivity"

            /**
             * 加入战队的H5页面
             */
            const val PATH_WEBVIEW_JOIN_CLAPTEAM = "com.ixrazo.webcenter.ui.activity.WebJoinClapTeamActivity"

            /**
             * paypal的H5页面
             */
            const val PATH_WEBVIEW_PAYPAL_EXHIBITION = "com.zj.rebuild.paypal.PayPalWebActivity"


            /**
             * 临时paypal的H5页面
             */
            const val PATH_WEBVIEW_PAYPAL_TEMP_EXHIBITION = "com.zj.rebuild.reward.activity.TempPaypalActivity"
        }
    }


    /**
     * 消息中心模块
     */
    class MessageCenter {
        /**
         * Besides class paths, this group holds MESSAGE_ROUTE_ID, a key name string, and
         * MESSAGE_ROUTE_RECENT, an Int. They are the only constants in RouterPath that are not
         * class names, so code that treats every value here as an activity path must skip them.
         */
        companion object {
            /**
             * 消息route字段名
             */
            const val MESSAGE_ROUTE_ID = "route_id"

            /**
             * 近期
             */
            const val MESSAGE_ROUTE_RECENT = 5

            /**
             * 消息的中转页面
             */
            const val PATH_MESSAGE_ROUTE = "com.ixrazo.messagecenter.ui.activity.RouteActivity"

            /**
             * 消息中心二级页面
             */
            const val PATH_CCNOTIFICATION_ROUTE = "com.ixrazo.messagecenter.ui.activity.CCNewNotificationActivity"

            /**
             * 评论中心
             */
            const val PATH_COMMENT_CENTER_ROUTE = "com.zj.rebuild.comment.ui.CCCommentCenterActivity"
        }
    }


    /**
     * Wallet and earnings targets.
     */
    class BountyBoardCenter {
        /**
         * All five strings share the bountyboardcenter activity package, so moving that package
         * affects every entry here.
         */
        companion object {
            /**
             * 钱包
             */
            const val PATH_CARD_MY_WALLET = "com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity"

            /**
             * 提现记录
             */
            const val PATH_CARD_CASHOUT_HISTORY = "com.ixrazo.bountyboardcenter.ui.activity.CashOutHistoryActivity"

            /**
             * 内容收益明细
             */
            const val PATH_CARD_CONTENT_REVENUE_DETAILS = "com.ixrazo.bountyboardcenter.ui.activity.ContentRevenueDetailsActivity"

            /**
             * 我的Claps流水
             */
            const val PATH_CARD_CLAP_FUND = "com.ixrazo.bountyboardcenter.ui.activity.UserFundActivity"

            /**
             * 兑换金币
             */
            const val PATH_CASH_EXCHANGE = "com.ixrazo.bountyboardcenter.ui.activity.ExchangeMoneyActivity"
        }
    }


    /**
     * Largest group. USER_VOTE_UPLOAD and USER_USER_VIDEO_SELECTION hold an identical string.
     * USER_PERSONAL_INFO and USER_PERSONAL_CENTER carry the same description but point to classes
     * in different packages, so choose one by its value rather than by its comment.
     */
    class UserCenter {
        /**
         * Entries alternate between the usercenter package and another package root, so the
         * constant name prefix does not reveal which module owns the target.
         */
        companion object {
            /**
             * 个人中心个人信息页面
             */
            const val USER_PERSONAL_INFO = "com.ixrazo.usercenter.ui.activity.PersonalInfoActivity"

            /**
             * 游戏中心
             */
            const val USER_GAME_CENTER = "com.ixrazo.elvarix.rebuild.act.GameActivity"

            /**
             * 视频选择
             */
            const val USER_VOTE_UPLOAD = "com.ixrazo.usercenter.ui.activity.VideoSelectionActivity"


            /**
             * 个人中心个人信息页面
             */
            const val USER_PERSONAL_CENTER = "com.zj.rebuild.personal.PersonalInfoActivity"

            /**
             * Clips认证页面
             */
            const val USER_CLIPS_AUTH = "com.zj.rebuild.auth.activity.CreatorAuthHomeActivity"

            /**
             * Clips认证邀请好友页面
             */
            const val USER_CLIPS_AUTH_INVITE = "com.zj.rebuild.auth.activity.InviteFriendsActivity"

            /**
             * Clips充值页面
             */
            const val USER_CLIPS_RECHARGE = "com.zj.rebuild.auth.activity.RechargeInfoActivity"

            /**
             * Clips提现页面
             */
            const val USER_CLIPS_CASH = "com.zj.rebuild.auth.activity.CashInfoActivity"

            /**
             * Claps流水被点赞页面
             */
            const val USER_CLIPS_RECEIVED = "com.zj.rebuild.user.UserClapReceivedActivity"

            /**
             * Clips奖励中心页面
             */
            const val USER_REWARD_CENTER = "com.zj.rebuild.reward.activity.RewardAvtivity"

            /**
             * 奖牌称号与等级页面
             */
            const val USER_MEDAL_LEVEL = "com.zj.rebuild.user_level.ui.UserLevelActivity"

            /**
             * 奖牌称号与升级页面
             */
            const val USER_MEDAL_LEVEL_BADGE_UPGRADE = "com.zj.rebuild.user_level.ui.BadgeUpgradeActivity"

            /**
             * 玩家观众
             */
            const val USER_AUDIENCE = "com.zj.rebuild.user.UserAudienceActivity"


            /**
             * 个人中心
             */
            const val USER_USER_CENTER = "com.ixrazo.usercenter.ui.activity.UserAvtivity"

            /**
             * 设置
             */
            const val USER_USER_SETTING = "com.ixrazo.usercenter.ui.activity.UserSettingActivity"

            /**
             * 个人信息
             */
            const val USER_USER_INFORMATION = "com.ixrazo.usercenter.ui.activity.UserInformationActivity"

            /**
             * 我的粉丝
             */
            const val USER_PERSONAL_FANS = "com.ixrazo.usercenter.ui.activity.UserFansActivity"

            /**
             * 我的关注
             */
            const val USER_PERSONAL_FOLLOWING = "com.ixrazo.usercenter.ui.activity.UserFollowingActivity"

            /**
             * 视频选择
             */
            const val USER_USER_VIDEO_SELECTION = "com.ixrazo.usercenter.ui.activity.VideoSelectionActivity"

            /**
             * Clips收藏视频
             */
            const val USER_USER_FAVORITE = "com.zj.rebuild.personal.fav.FavoriteActivity"

            /**
             * Clips搜索Youtube视频
             */
            const val USER_USER_SEARCH_VIDEO_YOUTUBE = "com.zj.rebuild.youtube.search.SearchMainActivity"

            /**
             * Clips上传视频
             */
            const val USER_USER_UPLOAD_VIDEO = "com.zj.rebuild.personal.upload.UploadVideoActivity"

            /**
             * Clips我的收藏
             */
            const val USER_MY_FAVORITE = "com.zj.rebuild.personal.MyFavActivity"

            /**
             * Clips上传Youtube视频
             */
            const val USER_USER_VIDEO_YOUTUBE = "com.zj.rebuild.youtube.YoutubeUploadActivity"

            /**
             * Clips验证邮箱
             */
            const val USER_USER_VERIFY_EMAIL = "com.ixrazo.usercenter.ui.activity.UserVerifyEmailActivity"

        }
    }


    /**
     * Live streaming targets: one screen for watching and one setup screen under an anchor
     * subpackage.
     */
    class Live {
        /**
         * Both strings share the live ui package prefix; LIVE_START_LIVE goes one level deeper.
         */
        companion object {
            /**
             * 观看直播
             */
            const val LIVE_WATCH_LIVE = "com.zj.rebuild.live.ui.LiveWatchActivity"

            /**
             * 开播设置
             */
            const val LIVE_START_LIVE = "com.zj.rebuild.live.ui.anchor.LiveStartStreamingSettingActivity"
        }
    }


    /**
     * 云信
     */
    object IMCenter {
        /**
         * 聊天详情
         */
         const val PATH_CONVERSATION_ACT = "com.zj.rebuild.im.act.ConversationActivity"
    }

    /**
     * Declared as an object, so its constants are direct members of PartitionRouter with no
     * companion; Kotlin call sites look the same as for the class-based groups.
     */
    object PartitionRouter {
        /**
         * 详情 短剧
         */
         const val PATH_SHORT_SERIES_DETAIL_ACT = "com.zj.rebuild.partition.act.ShortSeriesDetailActivity"
        /**
         * 详情 电视剧
         */
        const val PATH_TV_SERIES_DETAIL_ACT = "com.zj.rebuild.partition.act.SeriesDetailActivity"

    }

    /**
     * Entry screens of the app module.
     */
    class MainApp {
        /**
         * Both paths share the elvarix package root but sit in different subpackages, one under
         * rebuild.act and one under ui.activity.
         */
        companion object {
            /**
             * 主页
             */
            const val MAIN_PATH = "com.ixrazo.elvarix.rebuild.act.MainActivity2"

            /**
             * The only constant here without a doc comment. It names a guide screen that is a
             * different class from LoginCenter.PATH_GUIDE_ACCOUNT.
             */
            const val GUIDE_PATH = "com.ixrazo.elvarix.ui.activity.GuideActivity"
        }
    }

}
