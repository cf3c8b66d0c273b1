package com.ixrazo.usercenter

import com.ixrazo.messagecenter.StandInTest
import android.app.Dialog
import android.view.View
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.ixrazo.baselibrary.widgets.LineControlView
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.standIn
import com.ixrazo.messagecenter.tap
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.usercenter.ui.activity.UserAboutActivity
import com.ixrazo.usercenter.ui.activity.UserSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The settings page (the Me hub's Settings row): clear cache, Wi-Fi mode, about, log out and delete account. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : StandInTest() {

    /** The page shows its rows by the config that the main screen asks for (/app/config), as the config stands when the page opens. */
    private fun settings(): UserSettingActivity {
        val hub = meHub()
        waitUntil { LoginUtils.showVideoUpload } // the config's answer, which turns the delete-account row on
        return Robolectric.buildActivity(UserSettingActivity::class.java, hub.tapToOpen(R.id.mUserCenterSetting)).setup().get()
    }

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as Dialog).findViewById<View>(R.id.mDialogConfirm).tap()
    }

    private fun nextScreen(): String? =
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    @Test
    fun rowsDoTheirJobs() {
        signInByPhone("5550061")
        val page = settings()
        page.findViewById<View>(R.id.mUserClearCache).tap()
        confirm()
        assertEquals("0.0B", page.findViewById<LineControlView>(R.id.mUserClearCache).getContent().toString())

        val wifi = LoginUtils.isWIFIMode
        page.findViewById<View>(R.id.mUserWIFIModeSwitchButton).tap()
        assertEquals(!wifi, LoginUtils.isWIFIMode)

        page.findViewById<View>(R.id.mUserAbout).tap()
        assertEquals(UserAboutActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun logOutSignsOut() {
        signInByPhone("5550161")
        settings().findViewById<View>(R.id.mBtnLogOut).tap()
        confirm()
        assertFalse(LoginUtils.isLogin)
        assertEquals("com.ixrazo.logincenter.ui.activity.BootLogonActivity", nextScreen())
    }

    @Test
    fun deletedAccountSignsUpAnew() {
        val before = signInByPhone("5550261")
        settings().findViewById<View>(R.id.mBtnDelete).tap()
        confirm()
        waitUntil { !LoginUtils.isLogin }
        assertEquals("com.ixrazo.logincenter.ui.activity.BootLogonActivity", nextScreen())
        val after = signInByPhone("5550261")
        assertNotEquals(before["principal"].asJsonObject["userid"], after["principal"].asJsonObject["userid"])
        assertEquals("Please sign in again", standIn("/user/self/info", "token" to before["token"].asString)["msg"].asString)
    }

    @Test
    fun aDeleteThatFailsKeepsTheUserSignedIn() {
        signInByPhone("5550361")
        val page = settings()
        val server = System.getProperty("elvarix.server")
        System.setProperty("elvarix.server", "http://localhost:1") // nothing answers there
        try {
            page.findViewById<View>(R.id.mBtnDelete).tap()
            confirm()
            waitUntil { !ViewLoading.isDialogShowing() }
        } finally {
            System.setProperty("elvarix.server", server)
        }
        assertTrue(LoginUtils.isLogin)
        assertEquals("Network error, please try again later", ShadowToast.getTextOfLatestToast())
    }
}
