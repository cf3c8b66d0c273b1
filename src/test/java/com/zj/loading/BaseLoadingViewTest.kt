package com.zj.loading

import com.ixrazo.messagecenter.tap
import android.app.Activity
import android.view.View
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BaseLoadingViewTest {

    /** The cover on a screen, where a finger can reach it. */
    private val view = Robolectric.buildActivity(Activity::class.java).setup().get().let { a -> BaseLoadingView(a).also { a.setContentView(it) } }

    @Test
    fun modesShowAndHideTheCoverAndOnlyFailuresReportTaps() {
        var taps = 0
        view.setOnTapListener { taps++ }

        view.setMode(DisplayMode.LOADING)
        assertEquals(View.VISIBLE, view.visibility)
        view.tap()
        assertEquals("a tap while loading starts no retry", 0, taps)

        view.mode = DisplayMode.NO_NETWORK
        view.tap()
        view.setMode(DisplayMode.NO_DATA, "empty")
        view.tap()
        assertEquals(2, taps)

        view.setMode(DisplayMode.NORMAL)
        assertEquals(View.GONE, view.visibility)
        assertEquals(DisplayMode.NORMAL, view.mode)
    }

    @Test
    fun delayedModeAppliesLaterUnlessReplaced() {
        view.setMode(DisplayMode.LOADING)
        view.setMode(DisplayMode.NORMAL.delay(300))
        assertEquals(DisplayMode.LOADING, view.mode)
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)
        assertEquals(DisplayMode.NORMAL, view.mode)

        view.setMode(DisplayMode.NO_DATA.delay(300))
        view.setMode(DisplayMode.LOADING)
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)
        assertEquals("a newer mode cancels the pending one", DisplayMode.LOADING, view.mode)
    }
}
