package com.zj.rebuild.reward

import com.ixrazo.messagecenter.StandInTest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixrazo.baselibrary.utils.ClipboardHelper
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.tap
import com.ixrazo.messagecenter.waitUntil
import com.alrebex.RSDKInitializer
import com.eightbitlab.rxbus.Bus
import com.alrebex.ow.mvp.RXWallActivity
import com.ixrazo.elvarix.rebuild.act.MainActivity2
import com.zj.browse.act.CCPortraitWebActivity
import com.zj.webkit.nimbus.web.WebViewService
import com.zj.provider.privilege.CCPrivilegeConfiguration
import com.zj.provider.service.common.CommonApi
import com.zj.rebuild.R
import com.zj.rebuild.reward.activity.RewardAvtivity
import com.zj.rebuild.reward.dialog.ActivitySpinHelpDialogView
import com.zj.rebuild.reward.dialog.ActivitySpinOpenDialogView
import com.zj.rebuild.reward.event.RefreshEvent
import com.zj.rebuild.reward.fragment.RewardFragment
import com.zj.rebuild.reward.widget.RewardTaskAreaLayout
import androidx.core.view.children
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Base64

/** The rewards hub (the main screen's Rewards tab opens it) shows the week's check-in from the back-end stand-in, and tomorrow's; it is left without error. */
@RunWith(RobolectricTestRunner::class)
class RewardsHubTest : StandInTest() {

    /** The rewards hub as the main screen's Rewards tab opens it, once what the main screen loads makes [ready] hold. */
    private fun hubFromMainScreen(ready: () -> Boolean = { true }): ActivityController<RewardAvtivity> {
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        waitUntil(ready)
        main.findViewById<View>(R.id.act_main_bottom_nav_dtv_reward).tap()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil { app.peekNextStartedActivity()?.component?.className == RewardAvtivity::class.java.name }
        return Robolectric.buildActivity(RewardAvtivity::class.java, app.nextStartedActivity).setup()
    }

    @Test
    fun hubShowsTheCheckInThatTheBackEndOffers() {
        signInByPhone("5550640")
        var shown = false
        CommonApi.behaviorEvent("SHOW", "v1", "feed") { shown = true } // the feed showed a video today: the daily video task is done
        waitUntil { shown }
        val controller = hubFromMainScreen()
        val hub = controller.get()
        // seven days of 10 cents each
        waitUntil { hub.findViewById<TextView>(R.id.reward_sign_hint).text.contains("0.70") }
        // tomorrow's check-in: its amount, after its icon
        waitUntil { hub.findViewById<TextView>(R.id.reward_tip_txt).text.endsWith("* \$10") }
        val reward = hub.supportFragmentManager.fragments.filterIsInstance<RewardFragment>().single()
        // today's check-in: the day is signed once the list comes back
        val days = hub.findViewById<ViewGroup>(R.id.reward_sign_item_box_lay)
        waitUntil { days.childCount == 7 }
        (days.getChildAt(0) as ViewGroup).getChildAt(0).tap()
        waitUntil { reward.mRewardListBean?.signInfo?.get(0)?.status == 2 }
        // the daily video task's reward is claimed
        val tasks = hub.findViewById<ViewGroup>(R.id.task_area)
        tasks.children.filterIsInstance<RewardTaskAreaLayout>().first().findViewById<TextView>(R.id.task_operator_btn).tap()
        waitUntil { reward.mRewardListBean?.taskInfo?.first { it.type == "VIDEO" }?.statue == 2 }
        // the cash exchange opens at the back end's coin-to-cash rate
        tasks.children.first { it !is RewardTaskAreaLayout && it.findViewById<TextView>(R.id.task_title)?.text == hub.getString(R.string.CASH_EXCHANGE) }.tap()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil { app.peekNextStartedActivity()?.component?.className?.endsWith("ExchangeMoneyActivity") == true }
        assertEquals(100, app.nextStartedActivity.getIntExtra("cashRatio", 0))
        controller.pause().stop() // the hub, left for the cash exchange
    }

    /** The list, loaded again when the raffle screen is left, leaves the row of chests its four tiles. */
    @Test
    fun reloadedListKeepsFourChestTiles() {
        signInByPhone("5550641") // a new user: diamond and copper chests, so two empty tiles fill the row
        val controller = hubFromMainScreen()
        val reward = controller.get().supportFragmentManager.fragments.filterIsInstance<RewardFragment>().single()
        waitUntil { reward.mRewardListBean != null }
        val row = controller.get().findViewById<ViewGroup>(R.id.main_frg_line)
        val tiles = row.childCount
        val first = reward.mRewardListBean
        Bus.send(RefreshEvent()) // as the raffle screen sends when it is left
        waitUntil { reward.mRewardListBean !== first }
        assertEquals(tiles, row.childCount)
    }

    /** A list request that fails after the hub is left ends without error. */
    @Test
    fun listFailingAfterTheHubIsLeftIsLetBe() {
        signInByPhone("5550642")
        val controller = hubFromMainScreen()
        val reward = controller.get().supportFragmentManager.fragments.filterIsInstance<RewardFragment>().single()
        waitUntil { reward.mRewardListBean != null }
        controller.pause().stop().destroy()
        reward.onRewardListErrorResult(true) // the request's failure, as the presenter hands it on
    }

    /** A friend's special chest code opens the help page, whose help opens the friend's chest page. */
    @Test
    fun friendsSpecialChestCodeOpensTheirChest() {
        signInByPhone("5550653")
        val code = Base64.getEncoder().encodeToString("""{"type":3,"id":"20003"}""".toByteArray())
        ClipboardHelper.getInstance(RuntimeEnvironment.getApplication()).copyText("", "Open my chest #!$code!#")
        val hub = hubFromMainScreen().get()
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); hub.findViewById<View>(R.id.btn_special_help) != null }
        hub.findViewById<View>(R.id.btn_special_help).tap()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil { app.peekNextStartedActivity()?.component?.className == CCPortraitWebActivity::class.java.name }
    }

    /** The hub's quick list holds the offerwall icon, which opens the offerwall, and the free coins entry, which opens its wall. */
    @Test
    fun quickListEntriesOpenTheirWalls() {
        signInByPhone("5550670")
        Robolectric.setupContentProvider(RSDKInitializer::class.java) // as the system makes the manifest's providers at the start
        CCPrivilegeConfiguration.release() // a fresh start, whose main screen loads the user's privileges (the free coins entry's switch)
        // the entry's switches, the app's config and the user's privileges: the hub's grid takes it if they are on when its list comes
        val hub = hubFromMainScreen { LoginUtils.showFreeCoins && LoginUtils.showFreeCoinsPrivilege }.get()
        val icon = hub.findViewById<View>(R.id.roulax_jifengqiang_im)
        waitUntil { icon.isShown && icon.hasOnClickListeners() } // its icon has come from the offerwall's server
        icon.tap()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil { app.peekNextStartedActivity()?.component?.className == RXWallActivity::class.java.name }
        val freeCoins = hub.findViewById<View>(R.id.main_frg_reward_earn_coins_bounty_task)
        assertEquals(hub.findViewById<View>(R.id.reward_ac_root), freeCoins.parent) // placed in the grid by the back end's list
        freeCoins.tap()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true } // its wall shows, and the loading ends
        assertFalse(ViewLoading.isDialogShowing())
    }

    /** A friend's help code on the clipboard opens their activity spin's help; helping gives the helper a spin. */
    @Test
    fun friendsCodeOnTheClipboardHelpsTheirSpin() {
        signInByPhone("5550650")
        val code = Base64.getEncoder().encodeToString("""{"type":1,"id":"20001"}""".toByteArray())
        ClipboardHelper.getInstance(RuntimeEnvironment.getApplication()).copyText("", "Help me! #!$code!#")
        hubFromMainScreen()
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); ShadowDialog.getLatestDialog() is ActivitySpinOpenDialogView }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mPersonalCenterBtn).tap()
        waitUntil { ShadowDialog.getLatestDialog() is ActivitySpinHelpDialogView }
        assertEquals("x1", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.mSpecialHelpSpinWheelLuckyNumText).text)
    }

    /** A friend's lucky roll code opens the help page with the friend, whose help the back end takes. */
    @Test
    fun friendsLuckyRollCodeTakesTheHelp() {
        signInByPhone("5550651")
        val code = Base64.getEncoder().encodeToString("""{"type":2,"id":"20002"}""".toByteArray())
        ClipboardHelper.getInstance(RuntimeEnvironment.getApplication()).copyText("", "Roll with me! #!$code!#")
        val hub = hubFromMainScreen().get()
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); hub.findViewById<TextView>(R.id.txt_des)?.text?.contains("Green Hill") == true }
        hub.findViewById<View>(R.id.btn_help).tap()
        waitUntil { hub.findViewById<View>(R.id.btn_help) == null } // helped: the page closes
    }

    /** A friend's lucky man code shows the product they want; the help opens the campaign's page with the help's answer. */
    @Test
    fun friendsLuckyManCodeShowsTheProductAndTakesTheHelp() {
        signInByPhone("5550652")
        val code = Base64.getEncoder().encodeToString("""{"type":4,"id":"20003","itemId":1,"targetUser":"20003"}""".toByteArray())
        ClipboardHelper.getInstance(RuntimeEnvironment.getApplication()).copyText("", "#!$code!#")
        val hub = hubFromMainScreen().get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); app.latestPopupWindow?.contentView?.findViewById<TextView>(R.id.shopTitle)?.text == "Headphones" }
        app.latestPopupWindow.contentView.findViewById<View>(R.id.btn_dewu_help).tap()
        waitUntil { app.peekNextStartedActivity()?.component?.className == CCPortraitWebActivity::class.java.name }
        var injected: String? = null // the values the campaign's page gets once loaded: the help's answer, parsed (200), not a failure (555)
        WebViewService.setCommendListener { event, _, _, content -> if (event == "injection") injected = content }
        WebViewService.postToClient("on_page_finished", 0, 0, null)
        waitUntil { injected?.contains("""httpCode\":200""") == true }
    }
}
