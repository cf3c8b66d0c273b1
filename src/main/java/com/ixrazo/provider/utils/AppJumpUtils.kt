/*
 * Turns jump instructions and web links into in-app navigation. A type string from a server
 * response is first reduced by getCompatibleType to a local key. internalJumpApp then acts on that
 * key in one of two ways: it sends a JumpToMainEvent on the Bus to switch a main tab, or it calls
 * startAct with a fully qualified activity class name and an optional extra pair. The "Share" key
 * instead opens a share window whose intercept fetches share info and reports the result.
 * internalJumpWeb picks one of three web activities by substrings of the URL and adds query
 * parameters for two of them.
 */
package com.ixrazo.provider.utils

import android.app.Activity
import android.content.Context
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.common.GlobalShareConfig
import com.ixrazo.baselibrary.event.JumpToMainEvent
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.route.EventConstant
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.RequestHeaderInfoUtils
import com.ixrazo.claptube.sharelibrary.CallBack
import com.ixrazo.claptube.sharelibrary.Intercept
import com.ixrazo.claptube.sharelibrary.ShareFactory
import com.ixrazo.provider.common.JumpFieldConstant
import com.ixrazo.sharemiddleware.OnShareInfoCallBack
import com.ixrazo.sharemiddleware.Share
import com.ixrazo.sharemiddleware.data.protocol.ShareBean

object AppJumpUtils {

    var FROM_ANNOUNCEMENT = "Announcement"

    var FROM_TASKGO = "TaskGo"

    /**
     * 根据接口返回的type字段获取指令本地对应字段
     */
    private fun getCompatibleType(content: String): String {
        // The server name and its lowercase alias collapse to one key, for example "Task", "task"
        // and "reward" all become "task". Matching is case-sensitive, so "setting" and "Setting"
        // stay separate keys that lead to different screens. "Clapteam", "clapteam" and
        // "iclapteam" are also kept apart. Any unlisted string returns "", which matches no branch
        // in internalJumpApp, so nothing happens.
        return when (content) {
            "Index", "index" -> "index"
            "Video", "video" -> "video"
            "Game", "game" -> "game"
            "Task", "task", "reward" -> "task"
            "PersonalCenter", "home" -> "home"
            "PostContent", "post" -> "post"
            "CashOut", "withdraw" -> "withdraw"
            "BoxList", "box" -> "box"
            "Shards", "shards" -> "shards"
            "Raffle", "raffle" -> "raffle"
            "MyClaps", "claps" -> "claps"
            "MyClips", "clips" -> "clips"
            "MyFavorite", "favorite" -> "favorite"
            "MyChat", "chat" -> "chat"
            "Notification", "notification" -> "notification"
            "IncomeDetail", "income" -> "income"
            "setting" -> "setting"
            "Setting" -> "Setting"
            "PaypalAuthorized", "paypal" -> "paypal"
            "InputPersonInfo", "profile" -> "profile"
            "balance" -> "balance"
            "Clapteam" -> "Clapteam"
            "ClapteamInactive", "iclapteam" -> "iclapteam"
            "ClapteamActive", "clapteam" -> "clapteam"
            "JoinClapteam", "inclapteam" -> "inclapteam"
            "Share" -> "Share"
            "Mall" -> "Mall"
            "Feedback" -> "Feedback"
            "FeedbackAndHelp" -> "FeedbackAndHelp"
            "exchange" -> "exchange"
            "withdrawal_history" -> "withdrawal_history"
            else -> ""
        }
    }

    /**
     * content 本地跳转指令
     */
    fun internalJumpApp(content: String, context: Context, formType: String) {
        // Tab keys only post an event on the Bus; every other key starts an activity from a class
        // name given as a string, so these strings must match the target classes' fully qualified
        // names exactly.
        when (getCompatibleType(content)) {
            "task" -> Bus.send(JumpToMainEvent(EventConstant.MAIN_TAB_REWARDS))
            "index" -> Bus.send(JumpToMainEvent(EventConstant.MAIN_TAB_VIDEO))
            "video" -> Bus.send(JumpToMainEvent(EventConstant.MAIN_TAB_VIDEO))
            "home" -> Bus.send(JumpToMainEvent(EventConstant.MAIN_TAB_USER))
            "income" -> {
                startAct(
                    context,
                    "com.ixrazo.usercenter.ui.activity.UserInformationActivity"
                )
            }
            "withdraw" -> {
                // "withdraw" and "balance" open the same wallet screen on the cash-out page, while
                // "exchange" opens it on the clap coins page.
                startAct(
                    context,
                    "com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity",
                    Pair(
                        ElvaRixConstant.WALLET_PAGE_INDEX,
                        ElvaRixConstant.WALLET_PAGE_INDEX_CASH_OUT
                    )
                )
            }
            "setting" -> {
                // Lowercase "setting" opens the personal info screen, not the settings screen that
                // capitalized "Setting" opens.
                startAct(
                    context,
                    "com.ixrazo.usercenter.ui.activity.PersonalInfoActivity"
                )
            }
            "Setting" -> {
                startAct(
                    context,
                    "com.ixrazo.usercenter.ui.activity.UserSettingActivity"
                )
            }
            "game" -> Bus.send(JumpToMainEvent(EventConstant.MAIN_GAME_VIDEO))
            "claps" -> {
                //跳转到我的Clap列表
                startAct(context, "com.ixrazo.browsecenter.ui.activity.MyClapsActivity")
            }
            "favorite" -> {
                //我的收藏
                startAct(context, "com.ixrazo.usercenter.ui.activity.MyFavoriteActivity")
            }
            "chat" -> {
                //我的聊天
                startAct(
                    context, "com.ixrazo.messagecenter.ui.activity.RouteActivity",
                    Pair("route_id", 5)
                )
            }
            "notification" -> {
                //跳转到通知列表
                startAct(context, "com.ixrazo.messagecenter.ui.activity.CCNewNotificationActivity")
            }
            "balance" -> {
                //使用余额兑换  跳转到提现页面
                startAct(
                    context,
                    "com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity",
                    Pair(
                        ElvaRixConstant.WALLET_PAGE_INDEX,
                        ElvaRixConstant.WALLET_PAGE_INDEX_CASH_OUT
                    )
                )
            }
            "exchange" -> {
                // Same wallet activity as "withdraw", selected to a different page through the
                // WALLET_PAGE_INDEX extra.
                startAct(
                    context,
                    "com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity",
                    Pair(
                        ElvaRixConstant.WALLET_PAGE_INDEX,
                        ElvaRixConstant.WALLET_PAGE_INDEX_CLAPCOINS
                    )
                )
            }
            "withdrawal_history" -> {
                // Opens the cash-out history list with no extras.
                startAct(context, "com.ixrazo.bountyboardcenter.ui.activity.CashOutHistoryActivity")
            }
            "inclapteam" -> {//加入ClapTeam
                //跳转到加入组织的网页
                startAct(
                    context, "com.ixrazo.webcenter.ui.activity.WebJoinClapTeamActivity",
                    Pair(JumpFieldConstant.WEBPATH, ElvaRixConstant.joinTheOrganization)
                )
            }
            "Share" -> {
                // The intercept takes over the platform choice made in the share window, so the
                // share content comes from Share.instance rather than from the window's own title
                // and URL.
                var intercept = object : Intercept {
                    override fun doShare(platform: Int): Boolean {
                        // The platform chosen in the window is passed through; the share info
                        // arrives through the callback.
                        Share.instance.doShare(-1, 1, platform, object : OnShareInfoCallBack {
                            override fun onCallBack(share: ShareBean?) {
                                // A null ShareBean ends the flow here, with no share and no
                                // report.
                                if (share != null) {
                                    // This share manager is obtained again from the context, and
                                    // its own callback reports the outcome for this share id.
                                    ShareFactory.getShareManager(context)
                                        .setCallBack(object : CallBack {
                                            override fun onShareEnd(
                                                platform: Int,
                                                resultCode: Int
                                            ) {
                                                // Any result other than Activity.RESULT_OK,
                                                // including a cancel, is reported as 2.
                                                Share.instance.report(
                                                    share.shareid,
                                                    if (resultCode == Activity.RESULT_OK) 1 else 2
                                                )
                                            }
                                        }).doShare(context)
                                }
                            }
                        })
                        // Returns true whether or not the share info callback has run or delivered
                        // a usable bean.
                        return true
                    }
                }
                // setTitle is called twice in this chain, so which title is shown depends on how
                // the builder treats the later call.
                ShareFactory.getShareManager(context).setTitle(GlobalShareConfig.Def.title)
                    .setIntercept(intercept).setTitle(GlobalShareConfig.Recruiter.title)
                    .setUrl(GlobalShareConfig.Recruiter.link)
                    .showShareWindow()
            }
        }
    }

    /**
     * Builds the final URL by appending login and environment parameters for two kinds of pages;
     * other URLs are opened unchanged.
     */
    fun internalJumpWeb(ctx: Context, content: String) {
        // An empty content string returns before any activity is started.
        val lastChar = content.lastOrNull() ?: return
        // If a query string already exists, further parameters are joined with '&' instead of
        // starting a new one with '?'.
        val separator = if (content.contains('?')) "&" else "?"
        var lastString = "/"
        if (lastChar == '/' || content.contains('?')) {
            lastString = ""
        }
        // This substring test is case-sensitive and runs first, so a URL containing both
        // "clapteam" and "satisfaction" opens WebLaXinActivity.
        if (content.contains("clapteam")) {
            startAct(
                ctx,
                "com.ixrazo.webcenter.ui.activity.WebLaXinActivity",
                Pair(
                    JumpFieldConstant.WEBPATH,
                    content + "$lastString" + separator + "code=" + LoginUtils.code + "&environmentParam=" + ElvaRixConstant.isEnvironmentalType
                            + "&lang=" + RequestHeaderInfoUtils.getAppSystemLocale()
                )
            )
        } else if (content.contains("satisfaction"))
            // The questionnaire page receives the user id and the same environment flag, this time
            // under the name "debug".
            startAct(
                ctx,
                "com.ixrazo.webcenter.ui.activity.WebQuestionnaireActivity",
                Pair(
                    JumpFieldConstant.WEBPATH,
                    content + "$lastString" + separator + "userid=" + LoginUtils.userid + "&debug=" + ElvaRixConstant.isEnvironmentalType
                )
            )
        else {
            // The URL is passed exactly as given; the computed separator and slash are not used in
            // this branch.
            startAct(
                ctx,
                "com.ixrazo.webcenter.ui.activity.WebActivity",
                Pair(JumpFieldConstant.WEBPATH, content)
            )
        }

    }

}
