package com.zj.rebuild.detail

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.standIn
import com.ixrazo.messagecenter.waitUntil
import com.zj.rebuild.R
import com.zj.rebuild.barrage.drawer.BarrageSurfaceView
import com.zj.rebuild.barrage.factory.BarrageRepository
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import stubserver.StubServer
import java.time.Duration

/**
 * A video that plays in full screen (VideoDetailActivity) for [ms] of the looper's clock. Robolectric's vsync moves the
 * clock on while anything asks for frames, so the choreographer is paused; and it draws no views: [frame] draws the barrage.
 */
private fun play(ms: Int): VideoDetailActivity {
    ShadowChoreographer.setPaused(true)
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(ms, 0) }
    val intent = Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity::class.java).putExtra("video_sid", "v2")
    return Robolectric.buildActivity(VideoDetailActivity::class.java, intent).setup().get()
}

private fun barrage(v: View): BarrageSurfaceView? = v as? BarrageSurfaceView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { barrage(g.getChildAt(it)) } }

/** 50 ms pass and the display draws the page's barrage. */
private fun VideoDetailActivity.frame(): BarrageSurfaceView? {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    return barrage(window.decorView)?.takeIf { it.width > 0 }?.apply { draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))) }
}

private fun View.touch(action: Int, x: Float, y: Float) = dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0))

@RunWith(RobolectricTestRunner::class)
class PlayingVideoTest : StandInTest() {

    private fun barrages() = standIn("/video/barrage/read/list", "sourceId" to "v2", "begin" to 0, "end" to 60)["videoBarrageList"].toString()

    /** Job 21: a bullet comment posted at the playing second comes back from the stand-in over the video; another user likes it and reports it. */
    @Test
    fun bulletCommentIsPostedReadBackLikedAndReported() {
        signInByPhone("5550021")
        var page = play(60_000)
        waitUntil { page.frame(); BarrageRepository.getToken() == "v2" && BarrageRepository.getTimeLine() >= 6 } // seconds enough for the second page's read to come first
        page.findViewById<View>(R.id.mSendBarrage).performClick()
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<EditText>(R.id.barrage_edit).setText("Nice hill")
        input.findViewById<View>(R.id.send_barrage).performClick()
        waitUntil { barrages().contains("Nice hill") }
        // watched again by another user: the drawer reads it from the stand-in; a tap on the video folds its tools, which lets barrages take taps
        page.onKeyDown(4, null)
        signInByPhone("5550121")
        page = play(60_000)
        waitUntil { page.frame() != null }
        page.window.decorView.apply { touch(MotionEvent.ACTION_DOWN, 160f, 100f); touch(MotionEvent.ACTION_UP, 160f, 100f) }
        var at: Pair<Float, Float>? = null
        waitUntil {
            val v = page.frame()
            at = v?.let { (0 until v.height step 6).flatMap { y -> (120..200 step 4).map { x -> x.toFloat() to y.toFloat() } }.firstOrNull { v.touch(MotionEvent.ACTION_DOWN, it.first, it.second) } }
            at != null
        }
        barrage(page.window.decorView)!!.touch(MotionEvent.ACTION_UP, at!!.first, at!!.second)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val pop = app.latestPopupWindow.contentView
        pop.findViewById<View>(R.id.barrage_operate_pop_iv_laud).performClick()
        waitUntil { barrages().contains("\"praiseCount\":1") }
        pop.findViewById<View>(R.id.barrage_operate_pop_iv_report).performClick() // another user's barrage: reported for a reason
        app.latestPopupWindow.contentView.apply { findViewById<ViewGroup>(R.id.barrage_report_box).getChildAt(0).performClick() }.findViewById<View>(R.id.barrage_report_commit).performClick()
        val backend = StubServer::class.java.getDeclaredField("backend").apply { isAccessible = true }.get(null)
        val reports = backend.javaClass.getDeclaredField("reports").apply { isAccessible = true }.get(backend) as Map<*, *>
        waitUntil { reports.keys.any { "$it".startsWith("barrage ${LoginUtils.userId} ") } }
        page.onKeyDown(4, null)
    }

    /** Job 24: the watch time of a video played to its end goes up to the stand-in (10 s timer) and fills the video medal. */
    @Test
    fun watchTimeFillsTheMedal() {
        val user = signInByPhone("5550024")
        val medal = { standIn("/achievement/video/medal/info", "userid" to LoginUtils.userId, "token" to user["token"].asString)["totalValue"].asLong }
        val before = medal()
        val page = play(3000)
        waitUntil { page.frame(); page.isFinishing }
        waitUntil { medal() > before } // the timer counts real time, which the looper's clock outruns
    }
}
