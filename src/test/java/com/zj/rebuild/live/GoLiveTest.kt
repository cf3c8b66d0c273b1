package com.zj.rebuild.live

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.tap
import com.ixrazo.messagecenter.tapRow
import com.ixrazo.usercenter.mainScreen
import com.zj.emotionbar.adapt2cc.CCEmojiLayout
import com.zj.rebuild.im.act.ConversationActivity
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.messagecenter.nextScreen
import com.ixrazo.messagecenter.standIn
import com.zj.rebuild.live.adpter.LiveAnchorBlockWorkAdapter
import com.zj.rebuild.live.adpter.LiveAnchorDataStatisticsAdapter
import com.zj.rebuild.live.adpter.LiveAnchorEndStreamingDataAdapter
import com.zj.rebuild.live.adpter.LiveAnchorGiftsRecordAdapter
import com.zj.rebuild.live.ui.anchor.LiveAnchorEndStreamingActivity
import com.zj.rebuild.live.ui.anchor.LiveAnchorGiftsRecordActivity
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import android.Manifest
import com.ixrazo.usercenter.meHub
import com.ixrazo.usercenter.tapToOpen
import com.zj.provider.service.live.beans.LiveStreamingSettingBean
import com.zj.rebuild.R
import com.zj.rebuild.live.ui.anchor.LiveAnchorStreamingActivity
import com.zj.rebuild.live.ui.anchor.LiveStartStreamingSettingActivity
import com.zj.rebuild.live.utils.LiveSPreferenceUtils
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowToast
import com.zj.rebuild.live.ui.anchor.LiveAnchorPersonalCenterActivity
import com.zj.rebuild.live.ui.anchor.LiveAnchorBlockWordActivity
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import org.junit.Test
import org.junit.runner.RunWith
import android.view.ViewGroup
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A creator goes live from their own ClapHouse, as the Chat tab lists it: the input's "+" panel's live entry opens the set-up screen. */
@RunWith(RobolectricTestRunner::class)
class GoLiveTest : StandInTest() {

    /** The signed-in creator's live set-up screen: the main screen's Chat tab, their own ClapHouse (listed first), the input's "+" panel, its live entry. */
    private fun liveSetting(): LiveStartStreamingSettingActivity {
        val main = mainScreen()
        waitUntil { LoginUtils.getShowLive() } // the app's config, which the main screen loads, switches the live entry on
        main.findViewById<View>(R.id.act_main_bottom_nav_dtv_chat).tap()
        waitUntil { main.findViewById<RecyclerView>(R.id.im_session_list_recycler_view) != null }
        val rows = main.findViewById<RecyclerView>(R.id.im_session_list_recycler_view)
        waitUntil { rows.measure(1080 or View.MeasureSpec.EXACTLY, 1920 or View.MeasureSpec.EXACTLY); rows.layout(0, 0, 1080, 1920); rows.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.im_session_username)?.text == "Orange Sun" }
        rows.tapRow(0, R.id.im_session_layout)
        val room = nextScreen<ConversationActivity>()
        val input = room.findViewById<CCEmojiLayout<*, *>>(R.id.im_conversation_input_layout).chatInputRootView as ViewGroup
        waitUntil { input.isShown }
        input.getChildAt(3).tap()
        val live = arrayListOf<View>().apply { input.rootView.findViewsWithText(this, room.getString(R.string.im_func_live), View.FIND_VIEWS_WITH_TEXT) }
        live.single().tap()
        return Robolectric.buildActivity(LiveStartStreamingSettingActivity::class.java, shadowOf(room).nextStartedActivity).setup().get()
    }

    @Test
    fun anchorGoesOnAir() {
        val fan = signInByPhone("2025550123")["token"].asString
        val anchor = signInByPhone("2025550103")["principal"].asJsonObject["userid"].asInt
        LiveSPreferenceUtils.saveStreamingSetting(LiveStreamingSettingBean().apply { coverImage = "cover.png"; title = "Night lake"; introduce = "Filming the lake" })
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*LiveStartStreamingSettingActivity.REQUESTED_PERMISSIONS)
        val setting = liveSetting()
        // The permissions are checked half a second after the screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        setting.findViewById<View>(R.id.live_start_live_setting_tv_start_live).tap()
        waitUntil { setting.isFinishing }
        val onAir = shadowOf(setting).nextStartedActivity
        assertEquals(LiveAnchorStreamingActivity::class.java.name, onAir.component!!.className)
        val streaming = Robolectric.buildActivity(LiveAnchorStreamingActivity::class.java, onAir).setup().get()
        // The preview starts half a second after the screen opens; the live after the 3 s countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitUntil { streaming.findViewById<View>(R.id.live_anchor_streaming_ll_countdown).visibility == View.GONE }

        // A fan joins the live and gives a rose (10 diamonds), as their room does (LiveWatchTest).
        val live = standIn("/live/watcher/live-info", "token" to fan, "queryType" to 1, "queryId" to anchor)
        standIn("/live/send-gift", "token" to fan, "liveId" to live["liveId"], "roomId" to anchor, "giftId" to 1, "count" to 1, "toUser" to anchor)
        // The anchor closes the live (confirmed in its pop); the end summary counts the sparks, the viewer, the gift and its giver, whom the gift record lists.
        streaming.findViewById<View>(R.id.live_anchor_iv_close_live).tap()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.live_base_pop_tv_confirm).tap()
        waitUntil { streaming.isFinishing }
        val end = nextScreen<LiveAnchorEndStreamingActivity>()
        val rows = end.findViewById<RecyclerView>(R.id.live_anchor_end_streaming_rv_data).adapter as LiveAnchorEndStreamingDataAdapter
        waitUntil { rows.itemCount == 6 }
        assertEquals(listOf("10", "0", "1", "1", "1", "0"), rows.data.map { it.num })
        end.findViewById<View>(R.id.live_anchor_end_streaming_iv_more_gift_user).tap()
        val record = nextScreen<LiveAnchorGiftsRecordActivity>().findViewById<RecyclerView>(R.id.live_anchor_gifts_record_rv_list).adapter as LiveAnchorGiftsRecordAdapter
        waitUntil { record.data.singleOrNull()?.income == 10 }
        // The anchor centre's totals count the live too.
        end.findViewById<View>(R.id.live_anchor_end_streaming_dtv_to_center).tap()
        val totals = nextScreen<LiveAnchorPersonalCenterActivity>().findViewById<RecyclerView>(R.id.live_anchor_personal_rv_total_data).adapter as LiveAnchorDataStatisticsAdapter
        waitUntil { totals.itemCount == 3 }
        assertTrue(totals.data[0].num.toInt() >= 10)
    }

    /** The Me hub's upload menu offers Start live only to those allowed to go live, which a new user is not. */
    @Test
    fun uploadMenuHasNoStartLiveForAUserNotAllowed() {
        signInByPhone("5550510")
        val hub = meHub()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        hub.tapToOpen(R.id.mUserUpLoadClickLayout)
        waitUntil { app.latestPopupWindow?.contentView?.findViewById<View>(R.id.mLLStartLive) != null }
        val pop = app.latestPopupWindow.contentView
        assertTrue(pop.findViewById<View>(R.id.mUploadMethodGallery).isShown)
        assertFalse(pop.findViewById<View>(R.id.mLLStartLive).isShown)
    }

    @Test
    fun anchorBlocksAWordFromTheirCentre() {
        signInByPhone("2025550103")
        val setting = liveSetting()
        setting.findViewById<View>(R.id.live_start_live_setting_tv_personal_center).tap()
        val centre = Robolectric.buildActivity(LiveAnchorPersonalCenterActivity::class.java, shadowOf(setting).nextStartedActivity).setup().get()
        centre.findViewById<View>(R.id.live_anchor_personal_iv_block_word).tap()
        val words = Robolectric.buildActivity(LiveAnchorBlockWordActivity::class.java, shadowOf(centre).nextStartedActivity).setup().get()
        words.findViewById<EditText>(R.id.live_anchor_et_block_word).setText("spam")
        words.findViewById<View>(R.id.live_anchor_tv_block_word_add).tap()
        waitUntil { ShadowToast.getTextOfLatestToast() == words.getString(R.string.live_add_block_succ) }
        // Opened again from the centre, the page lists the word from the back end.
        words.finish()
        centre.findViewById<View>(R.id.live_anchor_personal_iv_block_word).tap()
        val again = Robolectric.buildActivity(LiveAnchorBlockWordActivity::class.java, shadowOf(centre).nextStartedActivity).setup().get()
        waitUntil { "spam" in (again.findViewById<RecyclerView>(R.id.live_anchor_block_word_rv_list).adapter as LiveAnchorBlockWorkAdapter).getData().orEmpty() }
    }
}
