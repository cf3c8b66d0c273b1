package com.ixrazo.elvarix

import android.content.Intent
import android.os.Looper
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.elvarix.rebuild.act.MainActivity2
import com.ixrazo.elvarix.ui.activity.GuideActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** GuideActivity routes a half-made profile to PerfectInformationActivity and a logged-in user to MainActivity2. */
@RunWith(RobolectricTestRunner::class)
class LoginGateTest {

    private fun routeFrom(intent: Intent): Intent {
        val guide = Robolectric.buildActivity(GuideActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(guide.application).nextStartedActivity ?: shadowOf(guide).nextStartedActivity
    }

    @Test
    fun halfMadeProfileGoesToProfileCompletion() {
        LoginUtils.isLogin = true
        LoginUtils.isSignUp = true
        val next = routeFrom(Intent(RuntimeEnvironment.getApplication(), GuideActivity::class.java))
        assertEquals("com.ixrazo.logincenter.ui.activity.PerfectInformationActivity", next.component!!.className)
    }

    @Test
    fun loggedInUserGoesToMainWithThePushExtras() {
        LoginUtils.isLogin = true
        LoginUtils.isSignUp = false
        val intent = Intent(RuntimeEnvironment.getApplication(), GuideActivity::class.java)
            .putExtra("custom", """{"clickBarToJumpPage":"videoDetail","ext":{"videoId":"v42","groupInfoId":"","ownerId":7}}""")
        val next = routeFrom(intent)
        assertEquals(MainActivity2::class.java.name, next.component!!.className)
        assertEquals("videoDetail", next.getStringExtra("clickBarToJumpPage"))
        assertEquals("v42", next.getStringExtra("videoId"))
        assertEquals("7", next.getStringExtra("ownerId"))
    }

    @Test
    fun pushWithoutPageOrTargetCarriesNoExtras() {
        LoginUtils.isLogin = true
        LoginUtils.isSignUp = false
        val intent = Intent(RuntimeEnvironment.getApplication(), GuideActivity::class.java)
            .putExtra("custom", """{"ext":{"ownerId":7}}""")
        val next = routeFrom(intent)
        assertEquals(MainActivity2::class.java.name, next.component!!.className)
        assertEquals(null, next.getStringExtra("clickBarToJumpPage"))
    }
}
