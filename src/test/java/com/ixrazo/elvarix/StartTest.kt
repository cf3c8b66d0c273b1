package com.ixrazo.elvarix

import com.ixrazo.messagecenter.StandInTest
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ixrazo.elvarix.ui.activity.GuideActivity
import com.ixrazo.logincenter.ui.activity.BootLogonActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start: a first run's GuideActivity leads to BootLogonActivity, which shows its sign-in buttons. */
@RunWith(RobolectricTestRunner::class)
class StartTest : StandInTest() {

    @Test
    fun firstRunOpensSignIn() {
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(guide.application).nextStartedActivity ?: shadowOf(guide).nextStartedActivity
        assertEquals(BootLogonActivity::class.java.name, next.component!!.className)

        val logon = Robolectric.buildActivity(BootLogonActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The sign-in buttons that BootLogonActivity shows: Google shows, Facebook is hidden.
        val google = logon.findViewById<TextView>(com.ixrazo.logincenter.R.id.mNewBootLogonSignGoogle)
        assertTrue(google.isShown)
        assertEquals(logon.getString(com.ixrazo.logincenter.R.string.login_sign_in_with_google), google.text.toString())
        assertEquals(View.GONE, logon.findViewById<View>(com.ixrazo.logincenter.R.id.mNewBootLogonSignFacebook).visibility)
    }
}
