package com.zj.player

import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import com.zj.player.z.ZController
import com.zj.player.z.ZRender
import com.zj.player.z.ZVideoPlayer
import com.zj.player.z.ZVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.IOException

/**
 * A video view plays through the controller that ZPlayer builds: play, pause on a tap, an error
 * that brings the play button back, and full screen in and out with the back key.
 */
@RunWith(RobolectricTestRunner::class)
class ZPlayerTest {

    private fun view(): Pair<Activity, ZVideoView> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val holder = FrameLayout(activity)
        val view = ZVideoView(activity)
        holder.addView(view, FrameLayout.LayoutParams(-1, 300))
        activity.setContentView(holder)
        return activity to view
    }

    /** A view whose player has started [path], a 5000 ms video. */
    private fun playing(path: String): Triple<Activity, ZVideoView, ZController<ZVideoPlayer, ZRender>> {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(5000, 0))
        val (activity, view) = view()
        val controller = ZPlayer.build("test", view)
        view.setController(controller)
        controller.playOrResume(path)
        shadowOf(Looper.getMainLooper()).idle()
        return Triple(activity, view, controller)
    }

    @Test
    fun playsPausesAndGoesFullScreen() {
        val (activity, view, controller) = playing("http://127.0.0.1/v.mp4")
        assertTrue(controller.isPlaying())
        assertTrue(view.vPlay!!.isSelected)
        assertEquals(View.GONE, view.thumbView!!.visibility)

        view.onPlayClick(true)
        assertTrue(controller.isPause())
        assertEquals(View.VISIBLE, view.vPlay!!.visibility)

        view.fullScreen(true)
        assertTrue(view.isFullScreen)
        assertSame(activity.findViewById(android.R.id.content), view.videoRoot!!.parent)
        view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertFalse(view.isFullScreen)
        assertSame(view, view.videoRoot!!.parent)
    }

    @Test
    fun movingTheSeekBarSeeksThePlayer() {
        val (_, view) = playing("http://127.0.0.1/seek.mp4")
        view.onPlayClick(true)
        view.seekBar!!.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        assertEquals(250L, view.curPlayingTime) // one key step is 5 of 100, of a 5000 ms video
    }

    @Test
    fun aSourceThatFailsShowsThePlayButtonAgain() {
        val path = "http://127.0.0.1/broken.mp4"
        ShadowMediaPlayer.addException(DataSource.toDataSource(path), IOException("no such video"))
        val (_, view) = view()
        val controller = ZPlayer.build("test", view)
        view.setController(controller)
        controller.playOrResume(path)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(controller.isPlaying())
        assertEquals(View.VISIBLE, view.vPlay!!.visibility)
        assertFalse(view.vPlay!!.isSelected)
    }
}
