package com.zj.rebuild.live

import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.waitUntil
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 51: an anchor whose last live's cover, title and introduction are saved goes on air from the set-up screen. */
@RunWith(RobolectricTestRunner::class)
class GoLiveTest : StandInTest() {

    @Test
    fun anchorGoesOnAir() {
        signInByPhone("2025550123")
        LiveSPreferenceUtils.saveStreamingSetting(LiveStreamingSettingBean().apply { coverImage = "cover.png"; title = "Night lake"; introduce = "Filming the lake" })
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*LiveStartStreamingSettingActivity.REQUESTED_PERMISSIONS)
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        LiveStartStreamingSettingActivity.start(host)
        val setting = Robolectric.buildActivity(LiveStartStreamingSettingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The permissions are checked half a second after the screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        setting.findViewById<View>(R.id.live_start_live_setting_tv_start_live).performClick()
        waitUntil { setting.isFinishing }
        assertEquals(LiveAnchorStreamingActivity::class.java.name, shadowOf(setting).nextStartedActivity.component!!.className)
    }

    @Test
    fun anchorBlocksAWordFromTheirCentre() {
        signInByPhone("2025550123")
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        LiveStartStreamingSettingActivity.start(host)
        val setting = Robolectric.buildActivity(LiveStartStreamingSettingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        setting.findViewById<View>(R.id.live_start_live_setting_tv_personal_center).performClick()
        val centre = Robolectric.buildActivity(LiveAnchorPersonalCenterActivity::class.java, shadowOf(setting).nextStartedActivity).setup().get()
        centre.findViewById<View>(R.id.live_anchor_personal_iv_block_word).performClick()
        val intent = shadowOf(centre).nextStartedActivity
        val words = Robolectric.buildActivity(LiveAnchorBlockWordActivity::class.java, intent).setup().get()
        words.findViewById<EditText>(R.id.live_anchor_et_block_word).setText("spam")
        words.findViewById<View>(R.id.live_anchor_tv_block_word_add).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == words.getString(R.string.live_add_block_succ) }
        // Opened again, the page lists the word from the back end.
        val again = Robolectric.buildActivity(LiveAnchorBlockWordActivity::class.java, intent).setup().get()
        waitUntil { again.findViewById<RecyclerView>(R.id.live_anchor_block_word_rv_list).adapter!!.itemCount == 1 }
    }
}
