package com.zj.rebuild.detail

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.view.children
import androidx.lifecycle.Lifecycle.State.RESUMED
import androidx.lifecycle.Lifecycle.State.STARTED
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.elvarix.rebuild.act.MainActivity2
import com.ixrazo.elvarix.receiver.NotificationReceiver
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.standIn
import com.ixrazo.messagecenter.tap
import com.ixrazo.messagecenter.waitUntil
import com.zj.player.z.ZVideoView
import com.zj.provider.base.RBaseActivity
import com.zj.provider.privilege.CCPrivilegeConfiguration
import com.zj.provider.privilege.new_.PiggyBankManager
import com.zj.provider.privilege.new_.PiggyBankSeeAdPop
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.rebuild.R
import com.zj.rebuild.barrage.drawer.BarrageSurfaceView
import com.zj.rebuild.barrage.factory.BarrageRepository
import com.zj.rebuild.barrage.pop.BarrageInputDialog
import com.zj.rebuild.feed.view.controllers.FeedController
import com.zj.views.list.adapters.BaseAdapter
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/**
 * Signed in as [phone], the main screen (which loads the app's config and the user's privileges, as at a fresh start)
 * shows the feed; the user scrolls on to the video [sourceId] and taps it, which plays it in full screen (the media [ms] long).
 */
internal fun openFromFeed(phone: String, sourceId: String, ms: Int = 60_000): FeedController {
    leaveMainScreens() // signing in again leaves the main screen
    signInByPhone(phone)
    CCPrivilegeConfiguration.release()
    PiggyBankManager.release() // and its timer, whose ticks an earlier test's looper took along
    ShadowChoreographer.setPaused(true)
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(ms, 0) }
    val main = Robolectric.buildActivity(MainActivity2::class.java).setup().also { mainScreens += it }
    val list = main.get().findViewById<RecyclerView>(R.id.main_frg_feed_rv)
    @Suppress("UNCHECKED_CAST") val feed = { (list.adapter as BaseAdapter<VideoSource>).data.map { it.sourceId } }
    val scrollTo = { p: Int -> list.scrollToPosition(p); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) } // a frame lays the list out
    // the privileges that the main screen asked for: a video's full screen sets the piggy bank up from them (one tapped before they came has it at its next full screen)
    waitUntil { list.frame(); CCPrivilegeConfiguration.isUseNewTimerBar != null }
    waitUntil { scrollTo(maxOf(list.adapter?.itemCount ?: 0, 1) - 1); list.adapter != null && sourceId in feed() }
    scrollTo(feed().indexOf(sourceId))
    val vc = list.findViewHolderForAdapterPosition(feed().indexOf(sourceId))!!.itemView.findViewById<FeedController>(R.id.r_main_fg_feed_item_vc)
    vc.vPlay!!.takeIf { it.isShown }?.tap() // a video that the feed did not start by itself
    vc.videoRoot!!.apply { touch(MotionEvent.ACTION_DOWN, 100f, 100f); touch(MotionEvent.ACTION_UP, 100f, 100f) }
    waitUntil { vc.videoRoot!!.frame(); vc.isFullScreen() && vc.isPlaying() && vc.curPlayingTime >= 1000 }
    return vc
}

internal val mainScreens = mutableListOf<ActivityController<out RBaseActivity>>()

/** Closes the screens that [openFromFeed], [openFromPush] and mainScreen opened, the last first, which would otherwise still hear the app's events (a balance change, say). */
internal fun leaveMainScreens() {
    mainScreens.asReversed().forEach { c -> c.get().lifecycle.currentState.let { if (it == RESUMED) c.pause(); if (it >= STARTED) c.stop() }; c.destroy() } // one that a push opened is stopped
    mainScreens.clear()
}

/**
 * Signed in as [phone], the user taps a push naming the video [sourceId]: it opens the main screen (which loads the app's config),
 * which opens the video's detail; the main screen goes behind it, paused and stopped, as on a device. The detail's video plays.
 */
internal fun openFromPush(phone: String, sourceId: String, ms: Int = 60_000): ZVideoView {
    signInByPhone(phone)
    ShadowChoreographer.setPaused(true)
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(ms, 0) }
    val app = RuntimeEnvironment.getApplication()
    NotificationReceiver().onReceive(app, Intent(app, NotificationReceiver::class.java).putExtra("clickBarToJumpPage", "videoDetail").putExtra("videoId", sourceId))
    val main = Robolectric.buildActivity(MainActivity2::class.java, shadowOf(app).nextStartedActivity).setup().also { mainScreens += it }
    val detail = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == VideoDetailActivity::class.java.name }
    main.pause().stop()
    val video = Robolectric.buildActivity(VideoDetailActivity::class.java, detail).setup().also { mainScreens += it }.get().findViewById<ZVideoView>(R.id.act_video_detail_vc)
    waitUntil { video.frame(); video.isPlaying() && video.curPlayingTime >= 1000 }
    return video
}

private fun barrage(v: View): BarrageSurfaceView? = v as? BarrageSurfaceView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { barrage(g.getChildAt(it)) } }

/** 50 ms pass and the display draws the window's barrage. */
internal fun View.frame(): BarrageSurfaceView? {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    return barrage(rootView)?.takeIf { it.width > 0 }?.apply { draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))) }
}

private fun View.touch(action: Int, x: Float, y: Float) = dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0))

@RunWith(RobolectricTestRunner::class)
class PlayingVideoTest : StandInTest() {

    private fun barrages() = standIn("/video/barrage/read/list", "sourceId" to "v1", "begin" to 0, "end" to 60)["videoBarrageList"].toString()

    /**
     * A video tapped in the main screen's feed plays in full screen with its tools and their send control; a bullet
     * comment posted at the playing second comes back from the stand-in over the video; another user, whom a push brings to
     * the video's detail, sees it there, likes it and reports it.
     */
    @Test
    fun bulletCommentIsPostedReadBackLikedAndReported() {
        val video = openFromFeed("5550021", "v1")
        waitUntil { video.videoRoot!!.frame(); BarrageRepository.getToken() == "v1" && BarrageRepository.getTimeLine() >= 6 } // seconds enough for the second page's read to come first
        video.videoRoot!!.findViewById<View>(R.id.mSendBarrage).tap()
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<EditText>(R.id.barrage_edit).setText("Nice lake")
        input.findViewById<View>(R.id.send_barrage).tap()
        waitUntil { barrages().contains("Nice lake") }
        // watched again by another user: the drawer reads it from the stand-in; a tap on the video folds its tools, which lets barrages take taps
        leaveMainScreens() // signing in again leaves the main screen
        val detail = openFromPush("5550121", "v1")
        Thread.sleep(ViewConfiguration.getDoubleTapTimeout().toLong()) // the player tells a double tap by real time
        detail.videoRoot!!.rootView.apply { touch(MotionEvent.ACTION_DOWN, 160f, 100f); touch(MotionEvent.ACTION_UP, 160f, 100f) }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val tapBarrage = { // a finger on a barrage going by opens its pop (which closes on a choice)
            var at: Pair<Float, Float>? = null
            waitUntil {
                val v = detail.videoRoot!!.frame()
                at = v?.let { (0 until v.height step 6).flatMap { y -> (120..200 step 4).map { x -> x.toFloat() to y.toFloat() } }.firstOrNull { v.touch(MotionEvent.ACTION_DOWN, it.first, it.second) } }
                at != null
            }
            barrage(detail.videoRoot!!)!!.touch(MotionEvent.ACTION_UP, at!!.first, at!!.second)
            app.latestPopupWindow.contentView
        }
        tapBarrage().findViewById<View>(R.id.barrage_operate_pop_iv_laud).tap()
        waitUntil { barrages().contains("\"praiseCount\":1") }
        tapBarrage().findViewById<View>(R.id.barrage_operate_pop_iv_report).tap() // another user's barrage: reported for a reason
        app.latestPopupWindow.contentView.apply { findViewById<ViewGroup>(R.id.barrage_report_box).getChildAt(0).tap() }.findViewById<View>(R.id.barrage_report_commit).tap()
        val backend = StubServer::class.java.getDeclaredField("backend").apply { isAccessible = true }.get(null)
        val reports = backend.javaClass.getDeclaredField("reports").apply { isAccessible = true }.get(backend) as Map<*, *>
        waitUntil { reports.keys.any { "$it".startsWith("barrage ${LoginUtils.userId} ") } }
    }

    /**
     * For a user whose privileges turn the new timer on, a video played in full screen from the feed fills the piggy
     * bank; full, it shows its claim, and a tap on it (the ad's offer declined) books the coins that the coin toast shows.
     */
    @Test
    fun playingFromTheFeedFillsThePiggyBankWhoseCoinsAreClaimed() {
        val bank = openFromFeed("5550024", "v1").videoRoot!!.findViewById<ViewGroup>(R.id.coin_piggy_bottle)
        val bottle = bank.findViewById<ImageView>(R.id.piggy_bottle)
        waitUntil { bank.frame(); bottle.drawable?.let { shadowOf(it).createdFromResId != R.drawable.im_empty_bottle } == true } // the privileges' interval: 5 s
        val claim = { bank.children.firstOrNull { (it as? ImageView)?.drawable?.let { d -> shadowOf(d).createdFromResId == R.drawable.im_full_claim } == true } }
        waitUntil { bank.frame(); claim()?.isShown == true }
        val balance = { standIn("/user/self/info", "userid" to LoginUtils.userId, "token" to LoginUtils.token)["data"].asJsonObject["coinBalance"].asInt }
        val before = balance()
        bank.tap()
        (ShadowDialog.getLatestDialog() as PiggyBankSeeAdPop).findViewById<View>(R.id.no_ad).tap()
        var coins = 0
        waitUntil { bank.frame(); coins = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.add_coin_txt)?.text?.removePrefix("+")?.toString()?.toIntOrNull() ?: 0; coins > 0 }
        assertEquals(before + coins, balance())
    }

    /** A piggy bank claim that the network loses leaves the bank's coins in it, for the next claim. */
    @Test
    fun aClaimLostToTheNetworkKeepsThePiggyBanksCoins() {
        signInByPhone("5550024")
        CCPrivilegeConfiguration.release()
        PiggyBankManager.release()
        CCPrivilegeConfiguration.loadConfiguration() // which starts the bank's timer
        waitUntil { CCPrivilegeConfiguration.isUseNewTimerBar != null }
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var held = 0
        PiggyBankManager.addObserver(screen) { held = it?.totalReward ?: 0 }
        PiggyBankManager.resume()
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); held > 0 } // the privileges' interval: 5 s
        val coins = held
        val server = System.getProperty(StubServer.PROPERTY)
        System.setProperty(StubServer.PROPERTY, "http://127.0.0.1:9") // the network is gone
        PiggyBankManager.claimCoins(View(screen), false) { _, _ -> }
        waitUntil { PiggyBankManager.piggyBankManager?.isCommitting == false }
        System.setProperty(StubServer.PROPERTY, server)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the bank ticks on
        assertEquals(coins, held)
        PiggyBankManager.release()
    }

    /** A video that ended in its detail shows the finish view, which goes when a double tap plays the video again. */
    @Test
    fun theFinishViewGoesWhenTheDetailPlaysAgain() {
        val detail = openFromPush("5550118", "v1", 3000)
        val replay = { detail.videoRoot!!.findViewById<View>(R.id.finish_override_view_replay) }
        waitUntil { detail.frame(); replay()?.isShown == true }
        Thread.sleep(ViewConfiguration.getDoubleTapTimeout().toLong()) // the player tells a double tap by real time
        repeat(2) { detail.videoRoot!!.apply { touch(MotionEvent.ACTION_DOWN, 10f, 10f); touch(MotionEvent.ACTION_UP, 10f, 10f) } } // a double tap plays it again
        waitUntil { detail.frame(); detail.isPlaying() }
        assertEquals(null, replay())
    }

    /** The watch time of a video played from the feed goes up to the stand-in (10 s timer) and fills the video medal. */
    @Test
    fun watchTimeFillsTheMedal() {
        val medal = { standIn("/achievement/video/medal/info", "userid" to LoginUtils.userId, "token" to LoginUtils.token)["totalValue"].asLong }
        signInByPhone("5550024")
        val before = medal()
        val video = openFromFeed("5550024", "v1", 3000)
        waitUntil { video.videoRoot?.frame(); medal() > before } // the timer counts real time, which the looper's clock outruns
    }

    /** A second bullet comment typed right after the first is not sent before the 5 s countdown ends. */
    @Test
    fun secondBulletCommentWaitsForTheCountdown() {
        signInByPhone("5550021")
        BarrageRepository.release() // no video's token: the comments go to no video's list
        val input = BarrageInputDialog(Robolectric.buildActivity(Activity::class.java).setup().get(), R.style.inputDialog)
        var sent = 0
        input.monitorClick { sent++ }
        listOf("Nice lake", "Nicer lake").forEach {
            input.show()
            input.findViewById<EditText>(R.id.barrage_edit).setText(it)
            input.findViewById<View>(R.id.send_barrage).tap()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1, sent)
    }

    /** A bullet comment leaves out punctuation and emoji, typed or pasted, and keeps the rest of the text. */
    @Test
    fun bulletCommentKeepsTheTextAroundLeftOutMarks() {
        val input = BarrageInputDialog(Robolectric.buildActivity(Activity::class.java).setup().get(), R.style.inputDialog)
        input.show()
        val field = input.findViewById<EditText>(R.id.barrage_edit)
        field.setText("Nice, lake!")
        assertEquals("Nice lake", field.text.toString())
        listOf("lake\uD83D\uDE00" to "lake", "lake-side" to "lakeside").forEach { (typed, kept) ->
            field.setText("")
            field.onCreateInputConnection(EditorInfo())!!.setComposingText(typed, 1) // as the keyboard types
            assertEquals(kept, field.text.toString())
        }
    }
}
