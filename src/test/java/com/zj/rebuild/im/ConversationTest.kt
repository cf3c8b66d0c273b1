package com.zj.rebuild.im

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.elvarix.common.MainApplication
import com.ixrazo.elvarix.rebuild.act.MainActivity2
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.nextScreen
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.standIn
import com.ixrazo.messagecenter.tapRow
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.messagecenter.tap
import com.zj.emotionbar.adapt2cc.CCEmojiLayout
import com.zj.imUi.interfaces.ImMsgIn
import com.zj.database.entity.GiftMessage
import com.zj.database.entity.MessageInfoEntity
import com.zj.database.entity.SenderInfo
import com.zj.imUi.items.IMItemGiftTextView
import com.zj.provider.service.im.api.IMApi
import com.zj.rebuild.R
import com.zj.rebuild.im.preview.ImPreviewActivity
import com.zj.rebuild.im.act.ConversationActivity
import com.zj.rebuild.im.fragment.GroupConversationFragment
import com.zj.rebuild.im.fragment.MessageConversationFragment
import com.zj.rebuild.im.gift.GiftManager
import com.zj.rebuild.im.gift.i.MsgExchange
import com.zj.rebuild.im.gift.v.GiftMarqueeView
import com.zj.rebuild.im.widget.IMAnnouncementView
import com.zj.rebuild.im.widget.BlockHintPop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import stubserver.ImServer
import stubserver.StubServer
import java.lang.reflect.Proxy
import java.net.Socket
import java.time.Duration

/**
 * A member in a creator's ClapHouse gets the group's messages, their own and the creator's, through the chat stand-in, and reports one;
 * an admin blocks a member and recalls their message; a blocked member's message reaches nobody; a member buys a paid sticker pack
 * with diamonds from the sticker panel and sends one of its stickers, one with too few is refused it; a gift paid in diamonds is spent.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationTest : StandInTest() {

    /** Opens [owner]'s ClapHouse as the app does, on its ClapHouse tab, once its group, creator and certification have loaded. */
    private fun openClapHouse(owner: Int, name: String): ConversationActivity {
        MainApplication.initIMSdk()
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        ConversationActivity.start(host, owner, owner.toLong(), name, false, null, null, null)
        return onClapHouseTab(Robolectric.buildActivity(ConversationActivity::class.java, shadowOf(host).nextStartedActivity).setup().get())
    }

    /** Shows the room's ClapHouse tab once the room has built its tabs, and waits until its group, creator and certification have loaded. */
    private fun onClapHouseTab(activity: ConversationActivity): ConversationActivity {
        val tabs = activity.findViewById<TabLayout>(R.id.im_conversation_tab_layout).getChildAt(0) as ViewGroup
        waitUntil { tabs.childCount > 1 }
        tabs.getChildAt(1).tap()
        waitUntil { activity.supportFragmentManager.fragments.any { it is GroupConversationFragment && it.adapter != null }
                && activity.findViewById<TextView>(R.id.im_conversation_living_txt).text.isNotEmpty() }
        return activity
    }

    /** Picks the action [item] of the message at [at] from its long-press menu. */
    private fun GroupConversationFragment.act(at: Int, item: Int) {
        recyclerView!!.run { tapRow(at, R.id.im_msg_content); findViewHolderForAdapterPosition(at)!!.itemView.findViewById<View>(R.id.im_msg_content).performLongClick() }
        ShadowPopupMenu.getLatestPopupMenu().let { shadowOf(it).onMenuItemClickListener.onMenuItemClick(it.menu.getItem(item)) }
    }

    /** Sends [text] from the room's input bar. */
    private fun ConversationActivity.say(text: String) {
        val input = findViewById<CCEmojiLayout<*, *>>(R.id.im_conversation_input_layout).chatInputRootView as ViewGroup
        (input.getChildAt(1) as EditText).setText(text)
        imDoubleClickTime = 0L
        input.getChildAt(5).tap()
    }

    @Test
    fun memberSendsToTheClapHouseAndGetsTheCreatorsMessage() {
        signInByPhone("2025550123")
        val activity = openClapHouse(20001, "Blue Lake")
        val group = { activity.supportFragmentManager.fragments.filterIsInstance<GroupConversationFragment>().first() }
        val room = { group().adapter }
        activity.say("hello")

        val shown = { room()!!.data.filterIsInstance<MessageItemType.Message>().map { it.message.textContent?.text to it.message.sendingState } }
        waitUntil { ("hello" to 3) in shown() }
        Socket(StubServer.HOST, StubServer.CHAT_PORT).use {
            it.getOutputStream().write(("{\"op\":\"auth\",\"userId\":20001,\"userName\":\"Blue Lake\"}\n{\"op\":\"join\",\"groupId\":20001}\n" +
                "{\"op\":\"send\",\"req\":{\"clientMsgId\":\"c2\",\"groupId\":20001,\"msgType\":\"text\",\"content\":\"welcome\"}}\n").toByteArray())
            waitUntil { shown().any { m -> m.first == "welcome" } }
            // The member reports the creator's message (the second action, after reply) for the first of the stand-in's reasons.
            val at = room()!!.data.indexOfFirst { m -> m is MessageItemType.Message && m.message.textContent?.text == "welcome" }
            group().act(at, 1)
            val app = shadowOf(RuntimeEnvironment.getApplication())
            waitUntil { app.latestPopupWindow?.contentView?.findViewById<View>(R.id.im_act_msg_report_pop_rv_content) != null }
            val pop = app.latestPopupWindow.contentView
            val commit = pop.findViewById<TextView>(R.id.im_act_msg_report_pop_commit_tv)
            assertFalse(commit.isShown) // the confirm comes with a reason
            pop.findViewById<RecyclerView>(R.id.im_act_msg_report_pop_rv_content).tapRow(0)
            assertTrue(commit.isShown && commit.text.toString() == activity.getString(R.string.im_ui_action_report))
            imDoubleClickTime = 0L
            commit.tap()
            waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.im_report_success) }
            // The Messages tab, a room on the same group, gets it too.
            val messages = activity.supportFragmentManager.fragments.filterIsInstance<MessageConversationFragment>().first().adapter!!
            waitUntil { messages.data.any { m -> m is MessageItemType.Message && m.message.textContent?.text == "welcome" } }
            // An image in the ClapHouse opens full size from its row.
            it.getOutputStream().write("{\"op\":\"send\",\"req\":{\"clientMsgId\":\"c3\",\"groupId\":20001,\"msgType\":\"img\",\"url\":\"lake.png\",\"width\":9,\"height\":9}}\n".toByteArray())
            waitUntil { room()!!.data.lastOrNull().let { m -> m is MessageItemType.Message && m.message.imgContent?.url == "lake.png" } }
        }
        group().recyclerView!!.tapRow(room()!!.itemCount - 1, R.id.im_msg_content)
        val preview = Robolectric.buildActivity(ImPreviewActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("lake.png", preview.intent.getStringExtra("image_path"))
    }

    /** Opens the sticker panel on its paid "Gold" pack, taps its sticker (the pack's pop offers it for its price) and buys it there. */
    private fun ConversationActivity.buyGoldPack(): RecyclerView {
        val bar = findViewById<CCEmojiLayout<*, *>>(R.id.im_conversation_input_layout)
        val panel = (bar.getChildAt(3) as ViewGroup).getChildAt(1) as ViewGroup
        (bar.chatInputRootView as ViewGroup).getChildAt(2).tap()
        waitUntil { (panel.getChildAt(2) as RecyclerView).adapter!!.itemCount == 3 } // recent, free "Claps", paid "Gold"
        (panel.getChildAt(2) as RecyclerView).tapRow(2)
        (panel.getChildAt(1) as RecyclerView).tapRow(0)
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.pay_pop_tv_ok).tap()
        return panel.getChildAt(1) as RecyclerView
    }

    @Test
    fun memberBuysAStickerPackWithDiamondsAndSendsASticker() {
        signInByPhone("5550451") // the data file's, with 30 diamonds: the "Gold" pack's price
        val activity = openClapHouse(20001, "Blue Lake")
        val stickers = activity.buyGoldPack()
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.im_emo_pop_purchase_success) }
        assertEquals(0, standIn("/user/self/info", "userid" to LoginUtils.userId, "token" to LoginUtils.token)["data"].asJsonObject["diamond"].asInt)
        stickers.tapRow(0) // bought: the sticker goes to the ClapHouse
        val room = activity.supportFragmentManager.fragments.filterIsInstance<GroupConversationFragment>().first().adapter!!
        waitUntil { room.data.any { m -> m is MessageItemType.Message && m.message.emotionMessage?.url?.endsWith("cover3.png") == true && m.message.sendingState == 3 } }
    }

    @Test
    fun memberWithTooFewDiamondsIsRefusedAStickerPackThatStaysLocked() {
        signInByPhone("5550452") // a new user: no diamonds
        val activity = openClapHouse(20001, "Blue Lake")
        val stickers = activity.buyGoldPack()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil { app.latestPopupWindow?.contentView?.findViewById<TextView>(R.id.im_pop_base_description)?.text == activity.getString(R.string.im_chat_tips_diamonds_not_enough) }
        stickers.tapRow(0) // still paid: the pack's pop offers it again
        assertNotNull(app.latestPopupWindow.contentView.findViewById<View>(R.id.pay_pop_tv_ok))
    }

    /** From the main screen's Discover tab, which opens a ClapHouse by its creator alone: the member's gift reaches the room under the member's name. */
    @Test
    fun memberGivesTheCreatorAGiftPaidInDiamonds() {
        signInByPhone("5550453") // the data file's Rose Giver, with 10 diamonds
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        main.findViewById<View>(R.id.act_main_bottom_nav_dtv_discover).tap()
        waitUntil { (main.findViewById<RecyclerView>(R.id.mHotClapHouseHotRV)?.adapter?.itemCount ?: 0) > 1 }
        main.findViewById<RecyclerView>(R.id.mHotClapHouseHotRV).tapRow(1) // Blue Lake's, the first after the header
        val activity = onClapHouseTab(nextScreen())
        (activity.findViewById<CCEmojiLayout<*, *>>(R.id.im_conversation_input_layout).chatInputRootView as ViewGroup).getChildAt(4).tap()
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        waitUntil { pop.findViewById<ViewPager>(R.id.live_gifts_vp_gifts).adapter != null }
        DoubleClickUtils::class.java.getDeclaredField("pressTime").apply { isAccessible = true }.setLong(null, 0L)
        pop.findViewById<View>(R.id.live_gifts_tv_send).tap() // the pop's first gift, a rose: 10 diamonds
        val room = activity.supportFragmentManager.fragments.filterIsInstance<GroupConversationFragment>().first().adapter!!
        val gift = { room.data.filterIsInstance<MessageItemType.Message>().map { it.message }.find { it.giftMessage?.giftId == 1 && it.sendingState == 3 } }
        waitUntil { gift() != null }
        assertEquals("Rose Giver", gift()!!.sender.senderName)
        waitUntil { LoginUtils.diamond == 0 }
        assertEquals(0, standIn("/user/self/info", "userid" to LoginUtils.userId, "token" to LoginUtils.token)["data"].asJsonObject["diamond"].asInt)
    }

    /** Another member's gift row names the giver as they named themselves, a percent sign too. */
    @Test
    fun giftRowKeepsAPercentSignInTheGiversName() {
        val values = mapOf("getSelfUserId" to 7, "getSenderId" to 8, "getOwnerId" to 9, "getSenderName" to "100% Fan",
            "getGiftName" to "Rose", "getGiftAmount" to 1, "getGroupName" to "Blue Lake")
        val data = Proxy.newProxyInstance(ImMsgIn::class.java.classLoader, arrayOf(ImMsgIn::class.java)) { _, m, _ -> values[m.name] } as ImMsgIn
        val row = IMItemGiftTextView(RuntimeEnvironment.getApplication())
        row.init(data, "")
        assertEquals("100% Fan sent Rose x1 to the host of Blue Lake", ((row.getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text.toString())
    }

    /** Two more roses from one member while the first plays wait as one gift of two, and show so when it comes up. */
    @Test
    fun rosesSentWhileOneGiftPlaysShowAsOneComboOfTwo() {
        val marquee = GiftMarqueeView<MsgExchange>(RuntimeEnvironment.getApplication())
        val gifts = GiftManager(marquee, null)
        repeat(3) {
            gifts.post(MsgExchange(MessageInfoEntity().apply {
                sender = SenderInfo().apply { senderId = 8 }
                giftMessage = GiftMessage().apply { giftId = 1; amount = 1 }
            }), false)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("8 x2", (marquee as TextView).text.toString())
    }

    /** The room's announcement, closed and then shown again, can be seen. */
    @Test
    fun announcementClosedThenShownAgainIsSeen() {
        val notice = IMAnnouncementView(RuntimeEnvironment.getApplication())
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContentView(notice)
        val settle = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        notice.setViewVisibility(View.VISIBLE, true)
        settle()
        notice.findViewById<View>(R.id.im_announcement_tv_close).tap()
        settle()
        notice.setViewVisibility(View.VISIBLE, true)
        settle()
        assertTrue(notice.isShown && notice.alpha == 1f && notice.translationY == 0f)
    }

    @Test
    fun adminBlocksAMemberAndRecallsTheirMessageAndOnceBlockedStaysOut() {
        val creator = signInByPhone("2025550103")["token"].asString
        val me = signInByPhone("5550702")["principal"].asJsonObject["userid"].asInt
        // The creator blocks a member of their ClapHouse (1) or lets them back (0), as an earlier run may have left them.
        val block = { user: Int, status: Int -> standIn("/im/group/black/user/deal", "token" to creator, "groupId" to 20003, "blackUserId" to user, "status" to status) }
        block(20001, 0)
        block(me, 0)
        val activity = openClapHouse(20003, "Orange Sun")
        val group = activity.supportFragmentManager.fragments.filterIsInstance<GroupConversationFragment>().first()
        waitUntil { me in ImServer.members(20003L) } // the member's client has joined the room's group
        standIn("/im/group/group/manager/add", "token" to creator, "targetUserId" to me, "status" to 1)
        Socket(StubServer.HOST, StubServer.CHAT_PORT).use {
            it.getOutputStream().write(("{\"op\":\"auth\",\"userId\":20001,\"userName\":\"Blue Lake\"}\n{\"op\":\"join\",\"groupId\":20003}\n" +
                "{\"op\":\"send\",\"req\":{\"clientMsgId\":\"s1\",\"groupId\":20003,\"msgType\":\"text\",\"content\":\"spam\"}}\n").toByteArray())
            val at = { group.adapter!!.data.indexOfFirst { m -> m is MessageItemType.Message && m.message.clientMsgId == "s1" } }
            waitUntil { at() >= 0 }
            // An admin's actions on a member's message: reply, recall, report, block (confirmed in its pop).
            group.act(at(), 3)
            val app = shadowOf(RuntimeEnvironment.getApplication())
            waitUntil { app.latestPopupWindow?.contentView?.findViewById<View>(R.id.im_conversation_block_confirm) != null }
            app.latestPopupWindow.contentView.findViewById<View>(R.id.im_conversation_block_confirm).tap()
            var blocked: Boolean? = null
            waitUntil { 20001 in ConversationManager.blockedUsers }
            IMApi.checkUserBlack(20001, 20003L) { blocked = it }
            waitUntil { blocked == true }
            group.act(at(), 1)
            waitUntil { (group.adapter!!.data[at()] as MessageItemType.Message).message.systemMsgType == "recall" }
        }
        // Blocked in turn, the admin's own message reaches nobody: it leaves their room, which says why.
        block(me, 1)
        BlockHintPop.isShow = false
        activity.say("hi")
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.contentView?.findViewById<View>(R.id.im_pop_block_description) != null }
        assertFalse(group.adapter!!.data.any { m -> m is MessageItemType.Message && m.message.textContent?.text == "hi" })
    }
}
