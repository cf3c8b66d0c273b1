package com.ixrazo.elvarix

import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.elvarix.rebuild.act.MainActivity2
import com.ixrazo.elvarix.ui.activity.CCActiveActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 2: the in-house splash ad counts down, can be skipped, and a tap hands its URL to the main screen. */
@RunWith(RobolectricTestRunner::class)
class SplashAdTest {

    private fun splash(): CCActiveActivity {
        LoginUtils.isSignUp = false
        return Robolectric.buildActivity(CCActiveActivity::class.java).setup().get()
    }

    @Test
    fun countsDownAndThenOpensTheMainScreen() {
        LoginUtils.adverturl = ""
        val splash = splash()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        val skip = splash.findViewById<TextView>(R.id.skip_txt)
        assertTrue(skip.text.toString(), skip.text.startsWith("3 "))
        // Without an ad URL a tap on the image does nothing.
        splash.findViewById<ImageView>(R.id.test_im).performClick()
        assertNull(shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity2::class.java.name, next.component!!.className)
        assertNull(next.getStringExtra("clickBarToJumpPage"))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun skipOpensTheMainScreenAtOnce() {
        val splash = splash()
        splash.findViewById<TextView>(R.id.skip_txt).performClick()
        assertEquals(MainActivity2::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun tapHandsTheAdUrlToTheMainScreen() {
        LoginUtils.adverturl = "http://127.0.0.1/ad"
        val splash = splash()
        splash.findViewById<ImageView>(R.id.test_im).performClick()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals("ads", next.getStringExtra("clickBarToJumpPage"))
        assertEquals("http://127.0.0.1/ad", next.getStringExtra("adJumpUrl"))
    }
}
