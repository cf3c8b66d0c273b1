/*
 * Turns a page keyword, which may be one of several aliases, into in-app navigation.
 * internalJumpApp first normalizes the keyword through getCompatibleType. It then either posts a
 * JumpToMainEvent on the Rx bus with a main-tab index from EventConstant, or calls startAct with
 * an activity class name and optional key-value extras. Unknown keywords normalize to an empty
 * string and do nothing.
 */
package com.ixrazo.baselibrary.route

import android.content.Context

import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.event.JumpToMainEvent
import com.ixrazo.baselibrary.ext.router.startAct

object AppJumpUtils {
    /**
     * Public so callers can pass the clap-team keyword; the same string is both an accepted alias
     * and the normalized key matched in internalJumpApp.
     */
    const val PAGE_CLAP_TEAM = "clapTeam"

    /**
     * Maps aliases to one canonical key by exact, case-sensitive match; for example "MyClaps" and
     * "claps" both give "claps", and unlisted input gives "". Canonical keys keep their case, so
     * "Setting" and "setting" stay distinct and open different screens.
     */
    private fun getCompatibleType(content: String): String {
        return when (content) {
            "IncomeDetail" -> "income"
            "CashOut" -> "withdraw"
            "MyChat" -> "chat"
            "Raffle" -> "raffle"
            "Shards" -> "shards"
            "withdrawal_history" -> "withdrawal_history"
            "InputPersonInfo" -> "profile"
            "income" -> "income"
            "MyClaps" -> "claps"
            "MyClips" -> "clips"
            "PostContent" -> "post"
            "paypal" -> "paypal"
            "PersonalCenter" -> "home"
            "withdraw" -> "withdraw"
            "raffle" -> "raffle"
            "reward" -> "task"
            "shards" -> "shards"
            "MyFavorite" -> "favorite"
            "ClapteamInactive" -> "iclapteam"
            "Setting" -> "Setting"
            "JoinClapteam" -> "inclapteam"
            "balance" -> "balance"
            "profile" -> "profile"
            "Feedback" -> "Feedback"
            "iclapteam" -> "iclapteam"
            "box" -> "box"
            "Game" -> "game"
            "Mall" -> "Mall"
            "Task" -> "task"
            "chat" -> "chat"
            "game" -> "game"
            "home" -> "home"
            "post" -> "post"
            "task" -> "task"
            "Index" -> "index"
            "Share" -> "Share"
            "Video" -> "video"
            "claps" -> "claps"
            "clips" -> "clips"
            "index" -> "index"
            "video" -> "video"
            "inclapteam" -> "inclapteam"
            "notification" -> "notification"
            "clapTeam" -> PAGE_CLAP_TEAM
            "clapteam", "ClapteamActive" -> "clapteam"
            "Clapteam" -> "Clapteam"
            "Notification" -> "notification"
            "favorite" -> "favorite"
            "FeedbackAndHelp" -> "FeedbackAndHelp"
            "BoxList" -> "box"
            "setting" -> "setting"
            "exchange" -> "exchange"
            "PaypalAuthorized" -> "paypal"
            else -> ""
        }
    }

    /**
     * Returns nothing and silently ignores keys without a branch, including "" and normalized
     * values such as "Mall", "box" or "Share". Example: "PersonalCenter" normalizes to "home" and
     * posts the user-tab event; context is used only by the startAct branches.
     */
    fun internalJumpApp(content: String, context: Context) {
        when (getCompatibleType(content)) {
            "home" -> {
                Bus.send(JumpToMainEvent(EventConstant.MAIN_TAB_USER))
            }
            "task" -> {
                Bus.send(JumpToMainEvent(EventConstant.MAIN_TAB_REWARDS))
            }
            "video" -> {
                Bus.send(JumpToMainEvent(EventConstant.MAIN_TAB_VIDEO))
            }
            "game" -> {
                // MAIN_GAME_VIDEO is tab index 1 in EventConstant.
                Bus.send(JumpToMainEvent(EventConstant.MAIN_GAME_VIDEO))
            }
            "index" -> {
                // "index" and "video" post the same tab event.
                Bus.send(JumpToMainEvent(EventConstant.MAIN_TAB_VIDEO))
            }
            "setting" -> {
                // Lowercase "setting" opens personal info, while "Setting" opens user settings.
                startAct(context, "com.ixrazo.usercenter.ui.activity.PersonalInfoActivity")
            }
            "Setting" -> {
                startAct(context, "com.ixrazo.usercenter.ui.activity.UserSettingActivity")
            }
            "claps" -> {
                startAct(context, "com.zj.rebuild.personal.MyClapsActivity")
            }
            "favorite" -> {
                startAct(context, "com.zj.rebuild.personal.MyFavActivity")
            }
            "notification" -> {
                startAct(context, "com.ixrazo.messagecenter.ui.activity.CCNewNotificationActivity")
            }
            "income" -> {
                startAct(context, "com.ixrazo.usercenter.ui.activity.UserInformationActivity")
            }
            "exchange" ->  {
                // "exchange" opens the wallet with the WALLET_PAGE_INDEX extra set to its
                // clap-coins page.
                val bundle: Array<Pair<String, Any>> = arrayOf(ElvaRixConstant.WALLET_PAGE_INDEX to ElvaRixConstant.WALLET_PAGE_INDEX_CLAPCOINS)
                startAct(context, "com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity", *bundle)
            }
            "withdraw",
            "balance"//wallet panel
            -> {
                // Inputs "CashOut", "withdraw" and "balance" all land here and open the wallet on
                // its cash-out page.
                val bundle: Array<Pair<String, Any>> = arrayOf(ElvaRixConstant.WALLET_PAGE_INDEX to ElvaRixConstant.WALLET_PAGE_INDEX_CASH_OUT)
                startAct(context, "com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity", *bundle)
            }
            "withdrawal_history" -> {
                //提现历史
                startAct(context, "com.ixrazo.bountyboardcenter.ui.activity.CashOutHistoryActivity")
            }
            "inclapteam" -> {
                //跳转一个webview
                startAct(context, "com.ixrazo.webcenter.ui.activity.WebJoinClapTeamActivity",
                    JumpFieldConstant.WEBPATH to ElvaRixConstant.joinTheOrganization)
            }
            "chat" -> {
                startAct(context, "com.ixrazo.messagecenter.ui.activity.RouteActivity", "route_id" to 5)
            }
            // Reached only from the input "clapTeam"; "clapteam" and "ClapteamActive" normalize to
            // "clapteam", which has no branch.
            PAGE_CLAP_TEAM -> {
                startAct(context, "com.zj.rebuild.user_level.ui.UserLevelActivity", "key_start_page" to 1)
            }
            else -> {
            }
        }
    }
}
