package com.zj.rebuild.live

import android.content.Context
import android.media.AudioManager
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.standIn
import org.robolectric.shadows.ShadowToast
import com.zj.provider.service.live.api.LiveApi
import com.zj.provider.service.live.beans.LiveBlockWorkRequest
import com.ixrazo.messagecenter.tap
import com.ixrazo.messagecenter.tapRow
import com.ixrazo.usercenter.mainScreen
import com.ixrazo.messagecenter.waitUntil
import com.zj.rebuild.R
import com.zj.rebuild.live.adpter.LiveMightLikeAdapter
import com.zj.rebuild.live.adpter.LiveMessageAdapter
import com.ixrazo.baselibrary.utils.LoginUtils
import android.widget.EditText
import android.view.inputmethod.EditorInfo
import com.zj.rebuild.live.adpter.LiveOnlineViewerAdapter
import com.zj.rebuild.live.ui.LiveOverActivity
import com.zj.rebuild.live.ui.LiveWatchActivity
import com.ixrazo.elvarix.rebuild.act.MainActivity2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ImServer
import stubserver.StubServer
import java.net.Socket

/** A live creator's avatar among the main screen's Discover ClapHouses (each showing its last message) opens their live room, which plays the stand-in's live and takes gifts and messages; a room that is off air ends at the over screen, which offers the lives on air. */
@RunWith(RobolectricTestRunner::class)
class LiveWatchTest : StandInTest() {

    /** The double-tap guard (DoubleClickUtils), which would take a tap for a second one after the tap just before it. */
    private fun unguard() = DoubleClickUtils::class.java.getDeclaredField("pressTime").apply { isAccessible = true }.setLong(null, 0L)

    /** The main screen's Discover ClapHouses; row 0 is the header, then Blue Lake, Green Hill (on air in the stand-in's data) and Orange Sun. */
    private fun discoverHouses(): Pair<RecyclerView, MainActivity2> {
        val main = mainScreen()
        main.findViewById<View>(R.id.act_main_bottom_nav_dtv_discover).tap()
        waitUntil { main.findViewById<RecyclerView>(R.id.mHotClapHouseHotRV) != null }
        return main.findViewById<RecyclerView>(R.id.mHotClapHouseHotRV) to main
    }

    @Test
    fun liveCreatorsAvatarOpensTheirRoom() {
        val diamonds = signInByPhone("2025550123")["principal"].asJsonObject["diamond"].asInt
        Socket(StubServer.HOST, StubServer.CHAT_PORT).use {
            it.getOutputStream().write(("{\"op\":\"auth\",\"userId\":20002}\n{\"op\":\"join\",\"groupId\":20002}\n" +
                "{\"op\":\"send\",\"req\":{\"clientMsgId\":\"w1\",\"groupId\":20002,\"msgType\":\"text\",\"content\":\"On air now\"}}\n").toByteArray())
            it.getInputStream().bufferedReader().lineSequence().first { line -> "On air now" in line }
        }
        val (houses, main) = discoverHouses()
        houses.tapRow(2, R.id.mHotClapHouseAvatar)
        waitUntil { houses.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.mHotClapHouseMsg).text.toString() == "On air now" }
        val room = Robolectric.buildActivity(LiveWatchActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitUntil { room.mLiveId > 0 }
        assertEquals(20002, room.mAnchorId)

        // A rose (10 diamonds), the gift pop's first, is sent to the anchor and paid with the watcher's diamonds.
        room.findViewById<View>(R.id.live_watch_iv_gift).tap()
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        waitUntil { pop.findViewById<ViewPager>(R.id.live_gifts_vp_gifts).adapter != null }
        unguard()
        pop.findViewById<View>(R.id.live_gifts_tv_send).tap()
        waitUntil { pop.findViewById<TextView>(R.id.live_send_gifts_tv_user_price).text == "${diamonds - 10}" }
        // The room's viewers list the watcher first, for the diamonds they gave.
        room.findViewById<View>(R.id.live_header_tv_people_number).tap()
        val viewers = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.live_user_rank_rv_user)
        waitUntil { (viewers.adapter as LiveOnlineViewerAdapter).data.firstOrNull()?.name == "Lake Walker" }
        // A message sent in the room comes back to all in it through the room's channel.
        waitUntil { LoginUtils.userId in ImServer.liveMembers(20002) }
        unguard()
        room.findViewById<EditText>(R.id.live_et_message).apply { setText("Lovely view") }.onEditorAction(EditorInfo.IME_ACTION_SEND)
        val messages = room.findViewById<RecyclerView>(R.id.live_message_rv_message).adapter as LiveMessageAdapter
        waitUntil { messages.data.any { it.text == "Lovely view" } }
    }

    @Test
    fun roomTurnsDownBlockedMessagesAndTakesAReport() {
        // Orange Sun goes on air with a blocked word.
        val anchor = signInByPhone("2025550103")["token"].asString
        standIn("/live/liver/new-live", "token" to anchor, "coverImage" to "c.png", "title" to "Rain")
        var added: Boolean? = null
        LiveApi.modifyBlockWork(RuntimeEnvironment.getApplication(), "junk", LiveBlockWorkRequest.BlockWorkRequestMethod.ADD) { _, done -> added = done }
        waitUntil { added != null }
        val watcher = signInByPhone("2025550732")["principal"].asJsonObject["userid"].asInt
        val (houses, main) = discoverHouses()
        houses.tapRow(3, R.id.mHotClapHouseAvatar)
        val room = Robolectric.buildActivity(LiveWatchActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitUntil { room.mLiveId > 0 }
        val say = { text: String, toast: String ->
            unguard()
            room.findViewById<EditText>(R.id.live_et_message).apply { setText(text) }.onEditorAction(EditorInfo.IME_ACTION_SEND)
            waitUntil { ShadowToast.getTextOfLatestToast() == toast }
        }
        // A blocked word is turned down, and the room says which message; a watcher whom the anchor blocked can't speak at all.
        say("no junk here", room.getString(R.string.live_send_message_black_work, "no junk here"))
        standIn("/im/group/black/user/deal", "token" to anchor, "blackUserId" to watcher, "status" to 1)
        say("hello", room.getString(R.string.live_send_message_add_black_list))

        // The watcher reports the live with a reason from the report pop.
        room.findViewById<View>(R.id.live_watch_iv_report).tap()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        pop.findViewById<RecyclerView>(R.id.common_report_rv_content).tapRow(1)
        pop.findViewById<View>(R.id.common_report_v_ok).tap()
        waitUntil { ShadowToast.getTextOfLatestToast() == room.getString(R.string.live_report_success) }

        // The anchor ends the live; back in Discover the watcher taps the avatar again: the room, off air, closes to the over screen.
        room.finish()
        runCatching { standIn("/live/liver/stop-live", "token" to anchor) } // its answer is a plain "ok"
        unguard()
        houses.tapRow(3, R.id.mHotClapHouseAvatar)
        val off = Robolectric.buildActivity(LiveWatchActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitUntil { off.isFinishing }
        val overIntent = shadowOf(off).nextStartedActivity
        assertEquals(LiveOverActivity::class.java.name, overIntent.component!!.className)
        // Its "might like" offers the lives on air, Green Hill's among them.
        val over = Robolectric.buildActivity(LiveOverActivity::class.java, overIntent).setup().get()
        waitUntil { (over.findViewById<RecyclerView>(R.id.live_broadcast_over_rv_might_like).adapter as LiveMightLikeAdapter).data.any { it.userId == 20002 } }
    }

    /** The system closes a watched room without finishing it (to free memory): the watcher leaves the room's channel and the audio mode is given back. */
    @Test
    fun roomClosedByTheSystemIsLeft() {
        signInByPhone("2025550123")
        val (houses, main) = discoverHouses()
        houses.tapRow(2, R.id.mHotClapHouseAvatar)
        val room = Robolectric.buildActivity(LiveWatchActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        waitUntil { LoginUtils.userId in ImServer.liveMembers(20002) }
        room.pause().stop().destroy()
        waitUntil { LoginUtils.userId !in ImServer.liveMembers(20002) }
        assertEquals(AudioManager.MODE_NORMAL, (RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager).mode)
    }

    /** A live opened over the watched room (as a live card in a chat does) takes its place: the watcher leaves the first room's channel for the new one. */
    @Test
    fun liveOpenedOverTheRoomLeavesTheFirstRoom() {
        val anchor = signInByPhone("2025550103")
        standIn("/live/liver/new-live", "token" to anchor["token"].asString, "coverImage" to "c.png", "title" to "Rain")
        signInByPhone("2025550123")
        val (houses, main) = discoverHouses()
        houses.tapRow(2, R.id.mHotClapHouseAvatar)
        val room = Robolectric.buildActivity(LiveWatchActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        waitUntil { LoginUtils.userId in ImServer.liveMembers(20002) }
        unguard()
        houses.tapRow(3, R.id.mHotClapHouseAvatar)
        room.newIntent(shadowOf(main).nextStartedActivity)
        waitUntil { LoginUtils.userId in ImServer.liveMembers(anchor["principal"].asJsonObject["userid"].asInt) }
        assertFalse(LoginUtils.userId in ImServer.liveMembers(20002))
    }
}
