package com.ixrazo.elvarix

import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.elvarix.rebuild.act.MainActivity2
import com.ixrazo.elvarix.ui.activity.CCActiveActivity
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.nextScreen
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.tap
import com.ixrazo.messagecenter.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The main screen keeps the splash ad of the back end's config; at the next start the ad counts down, and a tap on it hands its link to the main screen. */
@RunWith(RobolectricTestRunner::class)
class SplashAdTest : StandInTest() {

    @Test
    fun configsAdShowsAtTheNextStart() {
        ElvaRixConstant.isChoiceLanguageOrExitLogin = false // as a new process starts
        signInByPhone("2025550123") // a registered user: the splash opens the main screen, not the profile form
        Robolectric.buildActivity(MainActivity2::class.java).setup()
        waitUntil { File(RuntimeEnvironment.getApplication().filesDir, "ccActive.jpg").exists() }
        Robolectric.buildActivity(MainActivity2::class.java).setup()
        val splash = nextScreen<CCActiveActivity>()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        val skip = splash.findViewById<TextView>(R.id.skip_txt)
        assertTrue(skip.text.toString(), skip.text.startsWith("3 "))
        splash.findViewById<ImageView>(R.id.test_im).tap()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity2::class.java.name to "ads", next.component!!.className to next.getStringExtra("clickBarToJumpPage"))
        assertEquals(System.getProperty("elvarix.server") + "/media/ad.html", next.getStringExtra("adJumpUrl"))
    }

    /** A user who backs out of the splash before its countdown ends is not sent to a screen when the countdown would have ended. */
    @Test
    fun leavingTheSplashOpensNoScreenLater() {
        signInByPhone("2025550123")
        val splash = Robolectric.buildActivity(CCActiveActivity::class.java).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
        splash.get().onBackPressed()
        splash.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
        assertNull(app.nextStartedActivity?.component?.className)
    }
}
