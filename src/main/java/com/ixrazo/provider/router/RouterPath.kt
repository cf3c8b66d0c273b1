/*
 * Holds route strings as compile-time constants, grouped by module in nested classes. The nested
 * classes declare no instance members, so they act only as namespaces: callers write
 * RouterPath.UserCenter.USER_FEEDBACK, and the outer object is never used as a value. Each path
 * has two segments, and the first usually repeats the group's class name. The second segments mix
 * styles (PersonalInfo, userAddress, video_details), so no pattern predicts a spelling and each
 * value has to be copied exactly. Because they are const, these values can appear where Kotlin
 * requires compile-time constants, such as annotation arguments.
 */
package com.ixrazo.provider.router

/**
 *
 * Describe: 路由地址
 */
object RouterPath {

    /**
     * 主app
     */
    class MainApp {
        /**
         * Its only path starts with /app, not with the class name as in the other groups.
         */
        companion object {
            /**
             * App  Main 入口
             */
            const val MAIN_PATH = "/app/main"
        }
    }

    /**
     * 个人中心模块
     */
    class UserCenter {
        /**
         * Every path here starts with /UserCenter, but the last two use a lower-case second
         * segment (userAddress, userRanking).
         */
        companion object {
            //个人资料
            const val USER_USER_INFORMATION = "/UserCenter/UserInformation"

            //个人信息
            const val USER_PERSONAL_INFO = "/UserCenter/PersonalInfo"

            //个人关注
            const val USER_PERSONAL_FOLLOWING = "/UserCenter/PersonalFollowing"

            //个人粉丝
            const val USER_PERSONAL_FANS = "/UserCenter/PersonalFans"

            //意见反馈
            const val USER_FEEDBACK = "/UserCenter/Feedback"

            // 设置页面
            const val USER_USER_SETTING = "/UserCenter/UserSetting"

            //个人中心
            const val USER_PERSONAL_CENTER = "/UserCenter/PersonalCenter"

            //个人中心粉丝关注
            const val USER_PERSONAL_CENTER_FOLLOWER = "/UserCenter/CenterFollower"

            //反馈与帮助
            const val USER_FEEDBACKHELP = "/UserCenter/FeedbackHelp"

            //加入堂会
            const val USER_USER_JOINCLAPTEAM = "/UserCenter/JoinClapteam"

            //我的收藏
            const val USER_MY_FAVORITE = "/UserCenter/MyFavorite"

            //邀请注册
            const val USER_REGISTRATION = "/UserCenter/Registration"

            //堂会成员
            const val USER_TEAM_MEMBER = "/UserCenter/TeamMember"

            //收货地址
            const val USER_ADDRESS = "/UserCenter/userAddress"

            //排行榜
            const val USER_RANKING = "/UserCenter/userRanking"
        }

    }

    /**
     * 登陆中台
     */
    class LoginCenter {
        /**
         * The redeem-code entry keeps the same path form as the pages, even though its comment
         * calls it a popup.
         */
        companion object {

            // 新用户注册
            const val PATH_LOGIN_PERFECTINFORMATION = "/LoginCenter/PerfectInformation"
            // 游客升级账号
            const val PATH_GUIDE_ACCOUNT = "/LoginCenter/GuideAccount"
            /**
             * 兑换码弹窗
             */
            const val PATH_REDEEM_CODE = "/LoginCenter/RedeemCode"
        }
    }

    /**
     * 浏览中台
     */
    class BrowseCenter {
        /**
         * These second segments use snake_case, unlike the CamelCase in most other groups.
         */
        companion object {
            /**
             * 视频播放详情
             */
            const val PATH_VIDEO_DETAILS = "/BrowseCenter/video_details"
            /**
             * 热播专栏详情
             */
            const val PATH_COLUMN_DETAILS = "/BrowseCenter/column_details"
            /**
             * 我的视频
             */
            const val PATH_MY_CLAPS = "/BrowseCenter/my_claps"
        }
    }
    /**
     * 消息通知中心
     */
    class MessageCenter {
        /**
         * This group mixes two paths with a plain key string and an Int, so not every constant
         * here is a route.
         */
        companion object {
            //消息
            const val PATH_MESSAGE_ROUTE = "/MessageCenter/route"
            /**
             * This has no slash, so it is a name string kept beside the routes and is not itself a
             * path.
             */
            const val MESSAGE_ROUTE_ID = "route_id"
            //消息通知
            const val PATH_CCNOTIFICATION_ROUTE = "/MessageCenter/CCNotification"
            /**
             * This is an Int, not a route string, and nothing in this object gives its meaning.
             */
            const val MESSAGE_ROUTE_RECENT = 5
        }
    }

    // WebView中台
    class WebCenter {
        /**
         * Each trailing comment repeats the path's last segment, and all five paths share the
         * /WebCenter prefix.
         */
        companion object {
            // WebLaXin
            const val PATH_WEBVIEW_LAXIN = "/WebCenter/WebLaXin"
            // WebExhibition
            const val PATH_WEBVIEW_EXHIBITION = "/WebCenter/WebExhibition"
            // WebJoinClapTeam
            const val PATH_WEBVIEW_JOIN_CLAPTEAM = "/WebCenter/WebJoinClapTeam"
            // SystemMaintenance
            const val PATH_WEBVIEW_SYSTEM_MAINTENANCE = "/WebCenter/SystemMaintenance"
            // QuestionnaireInvestigation
            const val PATH_WEBVIEW_QUESTIONNAIRE_INVESTIGATION = "/WebCenter/QuestionnaireInvestigation"
        }
    }

    /**
     * Welfare中台
     */
    class WelfareCenter {
        /**
         * Raffle and debris paths use lower case or snake_case, while the card paths use
         * camelCase.
         */
        companion object {
            //抽奖
            const val PATH_RAFFLE = "/WelfareCenter/raffle"
            /**
             * This list route sits beside PATH_RAFFLE with the same prefix and only an added _list
             * suffix.
             */
            const val PATH_RAFFLE_LIST = "/WelfareCenter/raffle_list"
            //卡片
            const val PATH_CARD_LIST = "/WelfareCenter/cardList"
            /**
             * This pairs with PATH_CARD_LIST; the two differ only in their last segment.
             */
            const val PATH_CARD_DETAILS = "/WelfareCenter/cardDetails"
            //福利碎片礼品
            const val PATH_DEBRIS_GIFTS= "/WelfareCenter/debris_gifts"

            //福利碎片大杂烩
            const val PATH_DEBRIS_JAMBOREE = "/WelfareCenter/jamBoree"
        }

    }

    /**
     * 赏金榜赚钞金中台
     */
    class BountyBoardCenter {
        /**
         * These constant names share the PATH_CARD_ prefix, while their values start with
         * /BountyBoardCenter, so search by value to find them.
         */
        companion object {

            //账户余额
            const val PATH_CARD_ACCOUNT_BALANCE = "/BountyBoardCenter/AccountBalance"

            //提现记录
            const val PATH_CARD_CASHOUT_HISTORY = "/BountyBoardCenter/CashOutHistory"

            //MyWallet
            const val PATH_CARD_MY_WALLET = "/BountyBoardCenter/MyWallet"
        }


    }

}
