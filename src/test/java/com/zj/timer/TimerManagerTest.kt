package com.zj.timer

import android.os.Looper
import androidx.lifecycle.Observer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TimerManagerTest {

    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)

    @Test
    fun ticksElapsedTimeAndStopsWhilePausedOrRemoved() {
        val seen = ArrayList<Long>()
        val observer = Observer<Long> { seen.add(it) }
        TimerManager.addObserverForever(1000L, "tick", observer)
        advance(2000)
        assertEquals(listOf(1000L, 1000L), seen)

        TimerManager.pause("tick")
        advance(3000)
        TimerManager.resume("tick")
        advance(1000)
        assertEquals("paused time is not counted", 3000L, seen.sum())

        TimerManager.removeObserver("tick", observer)
        advance(3000)
        assertEquals(3, seen.size)
    }
}
